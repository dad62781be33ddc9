/*
 * Builds ITGService and ITGAnalyticsService clients against LibraryModule.environment.apiBaseURL.
 * Unlike the other modules, its properties are plain getters, so each read makes a new client and
 * picks up any later environment change.
 */
package com.valnolio.inthegametv.di

import com.valnolio.inthegametv.network.ITGAnalyticsService
import com.valnolio.inthegametv.network.ITGService

internal object NetworkManager {
    private fun provideCommonService() = ITGService.create(
            LibraryModule.environment.apiBaseURL
        )

    /**
     * The authorized and analytics clients receive the shared ITGPreferences, which the plain base
     * client does not.
     */
    private fun provideAuthorizedService() = ITGService.create(
            LibraryModule.environment.apiBaseURL,
            ITGPreferencesModule.ITGPreferences
        )

    private fun provideAnalyticsService() = ITGAnalyticsService.create(
            LibraryModule.environment.apiBaseURL,
            ITGPreferencesModule.ITGPreferences
        )

    private fun provideAuthorizedServiceShortTimeout() = ITGService.create(
            LibraryModule.environment.apiBaseURL,
            ITGPreferencesModule.ITGPreferences,
            3000L
        )

    /**
     * A caller that stores a returned client keeps the one built at that read; later environment
     * changes reach it only through a fresh read.
     */
    internal val baseService get() = provideCommonService()
    internal val authorizedService get() = provideAuthorizedService()
    internal val authorizedServiceShortTimeout get() = provideAuthorizedServiceShortTimeout()
    internal val analyticsService get() = provideAnalyticsService()
}
