/*
 * Binds the common contract interfaces to their implementations. Injecting CommonContract.IModel
 * yields CommonModuleDataManager, and injecting IPresenter yields CommonPresenter.
 */
package com.obmemex.common;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.presenter.CommonPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CommonInjectModule {
    @Binds
    abstract public CommonContract.IModel commonModel(CommonModuleDataManager model);

    @Binds
    abstract public CommonContract.IPresenter providePresenter(CommonPresenter presenter);
}
