/*
 * Lazily wraps DatabaseModule's shared preferences in one ITGPreferences instance, reused by
 * network and repository modules.
 */
package com.valnolio.inthegametv.di

import com.valnolio.inthegametv.ITGPreferences

internal object ITGPreferencesModule {

    private fun provideITGPreferences() = ITGPreferences(
        DatabaseModule.sharedPreferences
    )

    internal val ITGPreferences by lazy { provideITGPreferences() }

}
