/*
 * Binds the pack page contract to concrete classes for Dagger: a request for IModel gets
 * PackPageDataManager, and one for IPresenter gets PackPagePresenter.
 */
package com.obmemex.business_module_pack_page_detail;

import com.obmemex.business_module_pack_page_detail.model.http.PackPageDataManager;
import com.obmemex.business_module_pack_page_detail.presenter.PackPagePresenter;

import dagger.Binds;

@dagger.Module
public abstract class PagePageInjectModule {

    @Binds
    public abstract PackPageContract.IModel providePackPageModule(PackPageDataManager iDataManager);

    @Binds
    public abstract PackPageContract.IPresenter providePackPagePresenter(PackPagePresenter presenter);

}
