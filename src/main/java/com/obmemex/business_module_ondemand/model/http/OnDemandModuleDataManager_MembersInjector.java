/*
 * Fills the two injected fields of an existing OnDemandModuleDataManager. injectMembers takes one
 * value from each provider and writes it through the static setters.
 * OnDemandModuleDataManager_Factory also calls those setters right after construction. The setters
 * write the fields directly, which works because the fields are package-private and in the same
 * package.
 */
package com.obmemex.business_module_ondemand.model.http;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class OnDemandModuleDataManager_MembersInjector implements MembersInjector<OnDemandModuleDataManager> {
  private final Provider<OnDemandApis> mOnDemandApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private OnDemandModuleDataManager_MembersInjector(Provider<OnDemandApis> mOnDemandApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mOnDemandApisProvider = mOnDemandApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  public static MembersInjector<OnDemandModuleDataManager> create(
      Provider<OnDemandApis> mOnDemandApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new OnDemandModuleDataManager_MembersInjector(mOnDemandApisProvider, apiUrlsProvider);
  }

  @Override
  public void injectMembers(OnDemandModuleDataManager instance) {
    // Each call asks the providers again, so injecting the same instance twice can replace its
    // fields with new objects unless the providers are scoped.
    injectMOnDemandApis(instance, mOnDemandApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  /**
   * The annotation names the field this setter writes; the string has to match the field's full
   * name in OnDemandModuleDataManager.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager.mOnDemandApis")
  public static void injectMOnDemandApis(OnDemandModuleDataManager instance,
      OnDemandApis mOnDemandApis) {
    instance.mOnDemandApis = mOnDemandApis;
  }

  /**
   * Writes the apiUrls field in the same way the setter above writes mOnDemandApis.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager.apiUrls")
  public static void injectApiUrls(OnDemandModuleDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
