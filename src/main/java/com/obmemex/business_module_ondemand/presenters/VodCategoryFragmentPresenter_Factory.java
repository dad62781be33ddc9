/*
 * Dagger factory for VodCategoryFragmentPresenter that keeps four providers: the on-demand model,
 * the common model, the smart-TV environment and the API URLs. get builds the presenter with its
 * no-argument constructor, then assigns each field through the members injector's static setters
 * in that same order. A new presenter is returned on every call, with values taken fresh from each
 * provider.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VodCategoryFragmentPresenter_Factory implements Factory<VodCategoryFragmentPresenter> {
  private final Provider<OnDemandContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> mCommonModelProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  /**
   * Private; instances come only from create, which keeps the providers for later get calls.
   */
  private VodCategoryFragmentPresenter_Factory(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> mCommonModelProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCommonModelProvider = mCommonModelProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public VodCategoryFragmentPresenter get() {
    // The fields are unset until the four setter calls below finish, so the presenter is complete
    // only when it is returned.
    VodCategoryFragmentPresenter instance = newInstance();
    VodCategoryFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    VodCategoryFragmentPresenter_MembersInjector.injectMCommonModel(instance, mCommonModelProvider.get());
    VodCategoryFragmentPresenter_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    VodCategoryFragmentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static VodCategoryFragmentPresenter_Factory create(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> mCommonModelProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new VodCategoryFragmentPresenter_Factory(mDataManagerProvider, mCommonModelProvider, mEnvironmentProvider, apiUrlsProvider);
  }

  /**
   * Builds a bare presenter with no fields injected.
   */
  public static VodCategoryFragmentPresenter newInstance() {
    return new VodCategoryFragmentPresenter();
  }
}
