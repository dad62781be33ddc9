/*
 * Assembles one lazily created, then reused, instance of each domain repository from data sources,
 * the Room DAO, preferences and network clients. Network-backed repositories get function
 * references to NetworkManager getters rather than clients, so each invocation builds a fresh
 * client using the environment current at that moment. The user repository reaches the database,
 * so LibraryModule must be initialized before it is first accessed.
 */
package com.valnolio.inthegametv.di

import com.valnolio.inthegametv.data.repository.ActivityRepositoryImpl
import com.valnolio.inthegametv.data.repository.AnalyticsRepositoryImpl
import com.valnolio.inthegametv.data.repository.ChannelRepositoryImpl
import com.valnolio.inthegametv.data.repository.DebugRepositoryImpl
import com.valnolio.inthegametv.data.repository.SessionSettingsRepositoryImpl
import com.valnolio.inthegametv.data.repository.UserRepositoryImpl
import com.valnolio.inthegametv.data.source.ChannelSourceImpl
import com.valnolio.inthegametv.data.source.UserLocaleSourceImpl
import com.valnolio.inthegametv.data.source.UserRemoteSourceImpl
import com.valnolio.inthegametv.data.source.UserTokenSourceImpl
import com.valnolio.inthegametv.domain.repository.ActivityRepository
import com.valnolio.inthegametv.domain.repository.AnalyticsRepository
import com.valnolio.inthegametv.domain.repository.ChannelRepository
import com.valnolio.inthegametv.domain.repository.DebugRepository
import com.valnolio.inthegametv.domain.repository.SessionSettingsRepository
import com.valnolio.inthegametv.domain.repository.UserRepository

internal object RepositoryModule {
    /**
     * Combines a local source over the user DAO and ITGPreferences, a remote source, and a token
     * source; the local and token sources share one preferences instance.
     */
    private fun provideUserRepository(): UserRepository = UserRepositoryImpl(
        UserLocaleSourceImpl(
            DatabaseModule.DB.userDao(), ITGPreferencesModule.ITGPreferences
        ), UserRemoteSourceImpl(), UserTokenSourceImpl(ITGPreferencesModule.ITGPreferences)
    )

    private fun provideChannelRepository(): ChannelRepository = ChannelRepositoryImpl(
        ChannelSourceImpl(NetworkManager::baseService)
    )

    /**
     * The session settings and debug repositories take no dependencies here.
     */
    private fun provideSessionSettingsRepository(): SessionSettingsRepository = SessionSettingsRepositoryImpl()

    private fun provideActivityRepository(): ActivityRepository = ActivityRepositoryImpl(NetworkManager::authorizedService)

    private fun provideAnalyticsRepository(): AnalyticsRepository = AnalyticsRepositoryImpl(NetworkManager::analyticsService)

    private fun provideDebugRepository(): DebugRepository = DebugRepositoryImpl()


    internal val userRepository by lazy { provideUserRepository() }
    internal val channelRepository by lazy { provideChannelRepository() }
    internal val sessionSettingsRepository by lazy { provideSessionSettingsRepository() }
    internal val activityRepository by lazy { provideActivityRepository() }
    internal val analyticsRepository by lazy { provideAnalyticsRepository() }
    internal val debugRepository by lazy { provideDebugRepository() }

}
