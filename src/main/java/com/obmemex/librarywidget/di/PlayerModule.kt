/*
 * Dagger module that binds PlayerManagerImpl to PlayerManager in singleton scope, so everything
 * injecting the interface shares one implementation instance.
 */
package com.obmemex.librarywidget.di

import com.obmemex.librarywidget.mediaplayer.PlayerManager
import com.obmemex.librarywidget.mediaplayer.PlayerManagerImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class PlayerModule {

    @Singleton
    @Binds
    abstract fun bindPlayerManager(
        playerMgrImpl: PlayerManagerImpl
    ): PlayerManager

}
