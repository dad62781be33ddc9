/*
 * Binds LivePlayerPresenter as the implementation injected wherever LivePlayerContract.IPresenter
 * is requested.
 */
package com.obmemex.business_module_video_player;

import com.obmemex.business_module_video_player.presenter.LivePlayerPresenter;

import dagger.Binds;

@dagger.Module
public abstract class PlayerInjectModule {
    @Binds
    public abstract LivePlayerContract.IPresenter provideLivePlayerPresenter(LivePlayerPresenter livePlayerPresenter);

}
