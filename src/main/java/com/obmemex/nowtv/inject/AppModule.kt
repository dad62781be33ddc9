package com.obmemex.nowtv.inject

import com.obmemex.appinitializers.AppInitializer
import com.obmemex.appinitializers.AppInitializerComparator
import com.obmemex.nowtv.appinitializers.DeviceInitializer
import com.obmemex.nowtv.appinitializers.SessionInitializer
import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module(includes = [AppModule.Initializers::class, AppModule.Contexts::class])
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

    /**
     * The data managers, API domains and presenters take a plain Context: the application's.
     */
    @Module
    interface Contexts {
        @Binds
        fun bindContext(@ApplicationContext context: Context): Context
    }
}
