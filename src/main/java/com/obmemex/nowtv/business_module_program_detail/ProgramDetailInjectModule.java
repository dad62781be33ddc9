/*
 * Binds each contract interface to its concrete presenter or data-manager class, so that injection
 * sites can request the interface. Each @Binds method is abstract and only maps one type to
 * another. The concrete classes must themselves be injectable. Binding a second implementation to
 * the same interface in one component would conflict.
 */
package com.obmemex.nowtv.business_module_program_detail;

import com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager;
import com.obmemex.nowtv.business_module_program_detail.presenter.NpvrActivityPresenter;
import com.obmemex.nowtv.business_module_program_detail.presenter.NpvrFragmentPresenter;
import com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter;

import dagger.Binds;

@dagger.Module
public abstract class ProgramDetailInjectModule {

    @Binds
    public abstract NpvrContract.NpvrActivityContract.IPresenter provideNpvrActivityPresenter(NpvrActivityPresenter newsPresenter);

    @Binds
    public abstract NpvrContract.NpvrFragmentContract.IPresenter provideNpvrFragmentPresenter(NpvrFragmentPresenter newsPresenter);

    @Binds
    public abstract NpvrContract.IModel provideNpvrModel(NpvrModuleDataManager newsDataManager);

    @Binds
    public abstract ProgramDetailContract.IPresenter provideProgramDetailPresenter(ProgramDetailFragmentPresenter newsPresenter);

    @Binds
    public abstract ProgramDetailContract.IModel provideProgramDetailModel(ProgramDetailModuleDataManager newsDataManager);
}
