/*
 * Binds ShareViewModelInterface to one ShareViewModelImpl, built from the Application and created
 * once for the singleton component.
 */
package com.obmemex.common.di

import android.app.Application
import android.content.Context

import com.obmemex.common.mvvm.base.ShareViewModelImpl
import com.obmemex.common.mvvm.base.ShareViewModelInterface

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object ShareVMModule {
    @Provides
    @Singleton
    fun provideShareViewModel(@ApplicationContext appContext: Context): ShareViewModelInterface {
        // The cast requires the application context to be an Application, which is what the
        // constructor takes.
        return ShareViewModelImpl((appContext as Application))
    }
}
