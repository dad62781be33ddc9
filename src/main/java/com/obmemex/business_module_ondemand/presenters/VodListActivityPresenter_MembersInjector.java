/*
 * Sets the three injected fields of a presenter that already exists. injectMembers reads each
 * provider once and passes the value to a static setter, and the factory calls those same setters
 * directly after constructing a presenter. The setters assign the package-visible fields directly,
 * which is why this class sits in the presenter's package. Each InjectedFieldSignature names the
 * field its setter writes.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class VodListActivityPresenter_MembersInjector implements MembersInjector<VodListActivityPresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> environmentProvider;

  private VodListActivityPresenter_MembersInjector(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> environmentProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Only stores the providers; no values are read until injectMembers runs.
   */
  public static MembersInjector<VodListActivityPresenter> create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> environmentProvider) {
    return new VodListActivityPresenter_MembersInjector(commonModuleDataManagerProvider, apiUrlsProvider, environmentProvider);
  }

  @Override
  public void injectMembers(VodListActivityPresenter instance) {
    // Each call takes a new value from every provider and overwrites whatever the fields held
    // before.
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Static so the factory can set this field without creating an injector.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodListActivityPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(VodListActivityPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodListActivityPresenter.apiUrls")
  public static void injectApiUrls(VodListActivityPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodListActivityPresenter.environment")
  public static void injectEnvironment(VodListActivityPresenter instance, Environment environment) {
    instance.environment = environment;
  }
}
