/*
 * Fills the three injectable fields of a SettingModuleDataManager that already exists.
 * injectMembers asks each provider for a value and passes it to the matching static setter. The
 * factory calls those same setters directly after it constructs an instance, so both paths assign
 * the fields identically. Each setter writes the field directly, so the target fields must be
 * visible from this package.
 */
package com.obmemex.business_module_setting.model.data;

import com.obmemex.business_module_setting.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_setting.model.http.ApiUrls;
import com.obmemex.business_module_setting.model.http.SettingApis;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SettingModuleDataManager_MembersInjector implements MembersInjector<SettingModuleDataManager> {
  private final Provider<SettingApis> settingApisProvider;

  private final Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private SettingModuleDataManager_MembersInjector(Provider<SettingApis> settingApisProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.settingApisProvider = settingApisProvider;
    this.atvWebTVApiDomainProvider = atvWebTVApiDomainProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  /**
   * The order is API interface, then domain, then URLs. If a provider throws partway through, the
   * earlier fields stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(SettingModuleDataManager instance) {
    injectSettingApis(instance, settingApisProvider.get());
    injectAtvWebTVApiDomain(instance, atvWebTVApiDomainProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  /**
   * Stores the providers without resolving them. Values are taken only when injectMembers runs,
   * once per call.
   */
  public static MembersInjector<SettingModuleDataManager> create(
      Provider<SettingApis> settingApisProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,Provider<ApiUrls> apiUrlsProvider) {
    return new SettingModuleDataManager_MembersInjector(settingApisProvider, atvWebTVApiDomainProvider,apiUrlsProvider);
  }

  /**
   * The annotation names the full path of the field this setter writes, so it has to match that
   * field's declared name and class.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.model.data.SettingModuleDataManager.settingApis")
  public static void injectSettingApis(SettingModuleDataManager instance,
      SettingApis settingApis) {
    instance.settingApis = settingApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.model.data.SettingModuleDataManager.atvWebTVApiDomain")
  public static void injectAtvWebTVApiDomain(SettingModuleDataManager instance,
      ATVWebTVApiDomain atvWebTVApiDomain) {
    instance.atvWebTVApiDomain = atvWebTVApiDomain;
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.model.data.SettingModuleDataManager.apiUrls")
  public static void injectApiUrls(SettingModuleDataManager instance,ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
