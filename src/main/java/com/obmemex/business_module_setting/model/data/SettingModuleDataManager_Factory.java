/*
 * Builds SettingModuleDataManager objects for Dagger. Each get() call first makes a bare instance
 * through the no-argument constructor. It then fills the instance's three fields from the held
 * providers, in a fixed order: API interface, then domain, then URLs. The providers are stored as
 * they are and only asked for values inside get(), so every call asks each provider again.
 */
package com.obmemex.business_module_setting.model.data;

import com.obmemex.business_module_setting.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_setting.model.http.ApiUrls;
import com.obmemex.business_module_setting.model.http.SettingApis;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingModuleDataManager_Factory implements Factory<SettingModuleDataManager> {
  private final Provider<SettingApis> settingApisProvider;

  private final Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private SettingModuleDataManager_Factory(Provider<SettingApis> settingApisProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.settingApisProvider = settingApisProvider;
    this.atvWebTVApiDomainProvider = atvWebTVApiDomainProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public SettingModuleDataManager get() {
    // The fields are set only after construction, so code inside the SettingModuleDataManager
    // constructor cannot rely on any of the three values.
    SettingModuleDataManager instance = newInstance();
    // These are the same static setters the members injector uses, so both paths write the fields
    // in the same way. If a provider throws, the instance is not returned.
    SettingModuleDataManager_MembersInjector.injectSettingApis(instance, settingApisProvider.get());
    SettingModuleDataManager_MembersInjector.injectAtvWebTVApiDomain(instance, atvWebTVApiDomainProvider.get());
    SettingModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private. The providers
   * are kept as given, with no null check.
   */
  public static SettingModuleDataManager_Factory create(
      Provider<SettingApis> settingApisProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,Provider<ApiUrls> apiUrlsProvider) {
    return new SettingModuleDataManager_Factory(settingApisProvider, atvWebTVApiDomainProvider,apiUrlsProvider);
  }

  public static SettingModuleDataManager newInstance() {
    return new SettingModuleDataManager();
  }
}
