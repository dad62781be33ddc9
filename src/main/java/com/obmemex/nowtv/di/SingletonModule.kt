/*
 * Dagger module that binds NetworkConnectionManager to its implementation and supplies one shared
 * CoroutineScope, both as singletons.
 */
package com.obmemex.nowtv.di

import com.obmemex.nowtv.network.NetworkConnectionManager
import com.obmemex.nowtv.network.NetworkConnectionManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
abstract class SingletonModule {
    @Binds
    @Singleton
    abstract fun bindNetworkConnectionManager(networkConnectionManagerImpl: NetworkConnectionManagerImpl): NetworkConnectionManager

    companion object {
        @Provides
        @Singleton
        fun provideCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
}
