package com.obmemex.nowtv.inject

import com.obmemex.appinitializers.AppInitializer
import com.obmemex.appinitializers.AppInitializerComparator
import com.obmemex.nowtv.appinitializers.DeviceInitializer
import com.obmemex.nowtv.appinitializers.SessionInitializer
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module(includes = [AppModule.Initializers::class])
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * The device id and log APIs are set before the session starts, which reads them.
     */
    @Provides
    fun provideAppInitializerComparator(): AppInitializerComparator =
        AppInitializerComparator(listOf(DeviceInitializer::class.java, SessionInitializer::class.java))

    /**
     * The set of AppInitializer that AppInitializers runs.
     */
    @Module
    interface Initializers {
        @Binds
        @IntoSet
        fun bindDeviceInitializer(initializer: DeviceInitializer): AppInitializer

        @Binds
        @IntoSet
        fun bindSessionInitializer(initializer: SessionInitializer): AppInitializer
    }
}
