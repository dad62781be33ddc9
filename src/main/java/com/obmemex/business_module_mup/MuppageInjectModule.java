/*
 * Binds the profile contract interfaces to their implementations: injecting
 * MuppageContract.IModel, IPresenter or MuppageEnterNameContract.IPresenter yields
 * MupModuleDataManager, MuppagePresenter or MuppageEnterNamePresenter respectively.
 */
package com.obmemex.business_module_mup;

import com.obmemex.business_module_mup.model.http.MupModuleDataManager;
import com.obmemex.business_module_mup.presenters.MuppageEnterNamePresenter;
import com.obmemex.business_module_mup.presenters.MuppagePresenter;

import dagger.Binds;

@dagger.Module
public abstract class MuppageInjectModule {
    @Binds
    public abstract MuppageContract.IModel provideMuppageModel(MupModuleDataManager model);

    @Binds
    public abstract MuppageContract.IPresenter provideMuppagePresenter(MuppagePresenter presenter);

    @Binds
    public abstract MuppageContract.MuppageEnterNameContract.IPresenter provideMuppageEnterNamePresenter(MuppageEnterNamePresenter presenter);
}
