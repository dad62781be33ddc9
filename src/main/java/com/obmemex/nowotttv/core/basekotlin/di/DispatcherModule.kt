/*
 * Dagger module that supplies Dispatchers.IO, Dispatchers.Default and Dispatchers.Main under the
 * matching qualifier annotations, so injection sites choose a dispatcher by qualifier instead of
 * referencing Dispatchers directly.
 */
package com.obmemex.nowotttv.core.basekotlin.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatcherModule {
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
