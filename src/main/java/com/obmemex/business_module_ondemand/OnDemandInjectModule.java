/*
 * Tells Dagger which concrete class to supply for each on-demand contract interface. Each @Binds
 * method maps one interface to its implementation, so injection sites request the interface alone.
 * For these bindings to resolve, the four presenters and the data manager must each be
 * constructible by Dagger.
 */
package com.obmemex.business_module_ondemand;

import com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager;
import com.obmemex.business_module_ondemand.presenters.AdultVodCategoryPresenter;
import com.obmemex.business_module_ondemand.presenters.OnDemandFragmentPresenter;
import com.obmemex.business_module_ondemand.presenters.VodCategoryFragmentPresenter;
import com.obmemex.business_module_ondemand.presenters.VodListActivityPresenter;

import dagger.Binds;

@dagger.Module
public abstract class OnDemandInjectModule {

     @Binds
     public abstract OnDemandContract.OnDemandFragmentContract.IPresenter provideOnDemandPresenter(OnDemandFragmentPresenter onDemandFragmentPresenter);

     /**
      * Any injection site that requests IModel receives an OnDemandModuleDataManager.
      */
     @Binds
     public abstract OnDemandContract.IModel provideOnDemandModel(OnDemandModuleDataManager onDemandModuleDataManager);


     @Binds
     public abstract OnDemandContract.VodCategoryFragmentContract.IPresenter provideVodCategoryPresenter(VodCategoryFragmentPresenter vodCategoryFragmentPresenter);

     @Binds
     public abstract OnDemandContract.AdultVodCategoryContract.IPresenter provideAdultVodCategoryPresenter(AdultVodCategoryPresenter adultVodCategoryPresenter);

     @Binds
     public abstract OnDemandContract.VodListActivityContract.IPresenter provideVodListPresenter(VodListActivityPresenter vodListActivityPresenter);

}
