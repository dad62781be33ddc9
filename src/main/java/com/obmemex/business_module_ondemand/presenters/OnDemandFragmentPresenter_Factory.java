/*
 * Dagger factory that builds OnDemandFragmentPresenter in two steps: it calls the no-argument
 * constructor, then writes the model and URL fields through the members injector's static setters.
 * Each get call creates a new presenter and asks both providers for fresh values, so scoping
 * depends on the providers passed to create.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDemandFragmentPresenter_Factory implements Factory<OnDemandFragmentPresenter> {
  private final Provider<OnDemandContract.IModel> mDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private OnDemandFragmentPresenter_Factory(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public OnDemandFragmentPresenter get() {
    // Construction must come before injection, because the setters write into an existing
    // instance.
    OnDemandFragmentPresenter instance = newInstance();
    OnDemandFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    OnDemandFragmentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static OnDemandFragmentPresenter_Factory create(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    return new OnDemandFragmentPresenter_Factory(mDataManagerProvider, apiUrlsProvider);
  }

  public static OnDemandFragmentPresenter newInstance() {
    return new OnDemandFragmentPresenter();
  }
}
