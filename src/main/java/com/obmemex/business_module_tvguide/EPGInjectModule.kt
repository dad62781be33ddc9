/*
 * Dagger module that binds three concrete classes to their contract interfaces, so any request for
 * the EPG model, the EPG presenter or the linear-program model is served by these implementations.
 */
package com.obmemex.business_module_tvguide

import com.obmemex.business_module_tvguide.model.http.EPGDataManager
import com.obmemex.business_module_tvguide.presenter.EPGFragmentPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class EPGInjectModule {
    @Binds
    abstract fun provideEPGModel(epgDataManager: EPGDataManager): EPGContract.IModel

    @Binds
    abstract fun provideEPGPresenter(presenter: EPGFragmentPresenter): EPGContract.IPresenter

    @Binds
    abstract fun provideLandingFragmentModel(programDataManager: ProgramDataManager): EPGContract.LinearProgramContract.IModel
}
