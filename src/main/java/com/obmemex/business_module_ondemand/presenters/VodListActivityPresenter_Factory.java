/*
 * Creates VodListActivityPresenter instances for dependency injection. get() calls the no-argument
 * constructor, then sets commonModuleDataManager, apiUrls and environment through the
 * members-injector's static setters, reading each provider once per call. create only stores the
 * three providers, and newInstance returns a presenter with none of its fields set.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VodListActivityPresenter_Factory implements Factory<VodListActivityPresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> environmentProvider;

  private VodListActivityPresenter_Factory(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> environmentProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public VodListActivityPresenter get() {
    // The fields stay null between construction and the three injection calls below, so the
    // constructor must not use them.
    VodListActivityPresenter instance = newInstance();
    VodListActivityPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    VodListActivityPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    VodListActivityPresenter_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static VodListActivityPresenter_Factory create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> environmentProvider) {
    return new VodListActivityPresenter_Factory(commonModuleDataManagerProvider, apiUrlsProvider, environmentProvider);
  }

  /**
   * Skips injection, so the caller must set the three fields before any request is made.
   */
  public static VodListActivityPresenter newInstance() {
    return new VodListActivityPresenter();
  }
}
