/*
 * Public entry point for SDK settings. The constructor sets up dependency injection from the
 * context, then takes the preferences store and the user repository from it. The methods pass
 * block flags straight through to those preferences or sign the user out.
 */
package com.valnolio.inthegametv

import android.content.Context
import com.valnolio.inthegametv.di.ITGPreferencesModule
import com.valnolio.inthegametv.di.LibraryModule
import com.valnolio.inthegametv.di.RepositoryModule
import com.valnolio.inthegametv.domain.repository.UserRepository
import com.valnolio.inthegametv.network.ITGEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ITGSettings internal constructor(
    context: Context
) {
    constructor(context: Context, environment: ITGEnvironment) : this(context)

    private val preferences: ITGPreferences
    private val userRepository: UserRepository

    init {
        // Must run first, because the two module getters below read from the injection set up
        // here.
        LibraryModule.initializeDI(context)
        preferences = ITGPreferencesModule.getITGPreferences()
        userRepository = RepositoryModule.getUserRepository()
    }

    // User Repository
    fun clearAll() {
        // Blocks the calling thread until signOut has finished on the IO dispatcher, so the user
        // is signed out by the time clearAll returns.
        runBlocking {
            withContext(Dispatchers.IO) {
                userRepository.signOut()
            }
        }
    }

    /**
     * Each setter returns whatever Boolean the preferences store reports for the write.
     */
    fun setBlockMenu(block: Boolean): Boolean = preferences.setBlockMenu(block)
    fun setBlockSidebar(block: Boolean): Boolean = preferences.setBlockSidebar(block)
    fun setBlockSlip(block: Boolean): Boolean = preferences.setBlockSlip(block)
    fun setBlockNotifications(block: Boolean): Boolean = preferences.setBlockNotifications(block)

    fun getBlockMenu(): Boolean = preferences.getBlockMenu()
    fun getBlockSidebar(): Boolean = preferences.getBlockSidebar()
    fun getBlockSlip(): Boolean = preferences.getBlockSlip()
    fun getBlockNotifications(): Boolean = preferences.getBlockNotifications()
}
