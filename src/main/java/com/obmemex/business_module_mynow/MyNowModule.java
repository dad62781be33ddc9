/*
 * Dagger module that binds each my-now contract interface to its concrete class:
 * MyNowContract.IModel to MyNowDataManager and each of the four presenter interfaces to its
 * presenter. Dagger generates the delegation for these abstract @Binds methods, and each concrete
 * class must itself be injectable.
 */
package com.obmemex.business_module_mynow;

import com.obmemex.business_module_mynow.model.MyNowDataManager;
import com.obmemex.business_module_mynow.presenter.MyNowActivityPresenter;
import com.obmemex.business_module_mynow.presenter.MyNowFragmentPresenter;
import com.obmemex.business_module_mynow.presenter.ShowingTimePresenter;
import com.obmemex.business_module_mynow.presenter.WatchListPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyNowModule {

    /**
     * Dagger resolves a binding from the return and parameter types only, so this method's name
     * has no effect.
     */
    @Binds
    public abstract MyNowContract.IModel provideMyOnModule(MyNowDataManager iModel);

    @Binds
    public abstract MyNowContract.MyNowFragmentContract.IPresenter provideMyNowFragmentPresenter(MyNowFragmentPresenter iPresenter);

    @Binds
    public abstract MyNowContract.MyNowActivityContract.IPresenter provideMyNowActivityPresenter(MyNowActivityPresenter iPresenter);

    @Binds
    public abstract MyNowContract.WatchListActivityContract.IPresenter provideWatchListPresenter(WatchListPresenter iPresenter);

    @Binds
    public abstract MyNowContract.ShowingTimeContract.IPresenter provideShowingTimePresenter(ShowingTimePresenter iPresenter);
}
