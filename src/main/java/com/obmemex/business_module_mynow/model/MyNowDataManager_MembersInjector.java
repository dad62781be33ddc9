/*
 * Fills MyNowDataManager's five @Inject fields. injectMembers asks each stored provider for a
 * value and assigns it. The static inject methods assign a value they are given, and
 * MyNowDataManager_Factory also calls them right after construction. The direct writes work
 * because the target fields are package-private and this class is in the same package. Each
 * @InjectedFieldSignature names the fully qualified field that its method writes.
 */
package com.obmemex.business_module_mynow.model;

import com.obmemex.business_module_mynow.model.http.ATVCatalogEngineApiDomain;
import com.obmemex.business_module_mynow.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_mynow.model.http.MyNowApis;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MyNowDataManager_MembersInjector implements MembersInjector<MyNowDataManager> {
  private final Provider<MyNowApis> myNowApisProvider;

  private final Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider;

  private final Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  /**
   * Private, so instances come only from create().
   */
  private MyNowDataManager_MembersInjector(Provider<MyNowApis> myNowApisProvider,
      Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<CommonApis> commonApisProvider, Provider<Environment> mEnvironmentProvider) {
    this.myNowApisProvider = myNowApisProvider;
    this.atvCatalogEngineApiDomainProvider = atvCatalogEngineApiDomainProvider;
    this.atvWebTVApiDomainProvider = atvWebTVApiDomainProvider;
    this.commonApisProvider = commonApisProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  /**
   * Returns the MembersInjector type rather than this class, so callers see only injectMembers.
   */
  public static MembersInjector<MyNowDataManager> create(
      Provider<MyNowApis> myNowApisProvider,
      Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<CommonApis> commonApisProvider, Provider<Environment> mEnvironmentProvider) {
    return new MyNowDataManager_MembersInjector(myNowApisProvider, atvCatalogEngineApiDomainProvider, atvWebTVApiDomainProvider, commonApisProvider, mEnvironmentProvider);
  }

  @Override
  public void injectMembers(MyNowDataManager instance) {
    injectMyNowApis(instance, myNowApisProvider.get());
    injectAtvCatalogEngineApiDomain(instance, atvCatalogEngineApiDomainProvider.get());
    injectAtvWebTVApiDomain(instance, atvWebTVApiDomainProvider.get());
    injectCommonApis(instance, commonApisProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.model.MyNowDataManager.myNowApis")
  public static void injectMyNowApis(MyNowDataManager instance, MyNowApis myNowApis) {
    instance.myNowApis = myNowApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.model.MyNowDataManager.atvCatalogEngineApiDomain")
  public static void injectAtvCatalogEngineApiDomain(MyNowDataManager instance,
      ATVCatalogEngineApiDomain atvCatalogEngineApiDomain) {
    // The catalog engine domain set here supplies the base URL for almost every request in
    // MyNowDataManager.
    instance.atvCatalogEngineApiDomain = atvCatalogEngineApiDomain;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.model.MyNowDataManager.atvWebTVApiDomain")
  public static void injectAtvWebTVApiDomain(MyNowDataManager instance,
      ATVWebTVApiDomain atvWebTVApiDomain) {
    // The web TV domain set here supplies the base URL for getMyCurrentPlaylist.
    instance.atvWebTVApiDomain = atvWebTVApiDomain;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.model.MyNowDataManager.commonApis")
  public static void injectCommonApis(MyNowDataManager instance, CommonApis commonApis) {
    // Sets the client used for the watchlist add and remove calls in MyNowDataManager.
    instance.commonApis = commonApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.model.MyNowDataManager.mEnvironment")
  public static void injectMEnvironment(MyNowDataManager instance, Environment mEnvironment) {
    // Sets the environment whose platform value MyNowDataManager writes into the watchlist request
    // bodies.
    instance.mEnvironment = mEnvironment;
  }
}
