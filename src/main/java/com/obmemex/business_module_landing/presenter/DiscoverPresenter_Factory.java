/*
 * Builds a fully injected DiscoverPresenter. create only stores the four providers. get calls the
 * no-argument constructor, then sets the fields through DiscoverPresenter_MembersInjector's static
 * setters in the order data manager, common data manager, context, URL table. Each provider is
 * read once per call, and each call returns a new presenter.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private DiscoverPresenter_Factory(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  /**
   * Injection happens after construction, so the constructor cannot use these fields; they stay
   * null until the setters below run.
   */
  @Override
  public DiscoverPresenter get() {
    DiscoverPresenter instance = newInstance();
    DiscoverPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    DiscoverPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    DiscoverPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DiscoverPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static DiscoverPresenter_Factory create(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new DiscoverPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  /**
   * Returns a bare presenter whose four injected fields are all still null.
   */
  public static DiscoverPresenter newInstance() {
    return new DiscoverPresenter();
  }
}
