/*
 * Binds the contract interfaces to their concrete classes so the injector can supply the model and
 * the presenter wherever those interfaces are requested.
 */
package com.obmemex.business_module_video_player.http;

import dagger.Binds;
import dagger.Module;

/**
 * Description: dagger inject
 */
@Module
public abstract class AminoVodInjectModule {
    @Binds
    public abstract AminoContract.IModel aminoVodModel(AminoDataManager aminoDataManager);

    @Binds
    public abstract AminoContract.AminoVodViewContract.IPresenter aminoVodPresenter(AminoPresenter aminoPresenter);
}
