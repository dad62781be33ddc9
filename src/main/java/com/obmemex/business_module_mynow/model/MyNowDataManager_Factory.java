/*
 * Dagger factory for MyNowDataManager. It holds one provider per injected field. get() builds an
 * instance with the empty constructor, then sets all five fields through
 * MyNowDataManager_MembersInjector's static methods, asking each provider for a value at that
 * moment. Each get() call returns a new instance.
 */
package com.obmemex.business_module_mynow.model;

import com.obmemex.business_module_mynow.model.http.ATVCatalogEngineApiDomain;
import com.obmemex.business_module_mynow.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_mynow.model.http.MyNowApis;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyNowDataManager_Factory implements Factory<MyNowDataManager> {
  private final Provider<MyNowApis> myNowApisProvider;

  private final Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider;

  private final Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  /**
   * Private, so instances come only from create(). The providers are stored and not called until
   * get().
   */
  private MyNowDataManager_Factory(Provider<MyNowApis> myNowApisProvider,
      Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<CommonApis> commonApisProvider, Provider<Environment> mEnvironmentProvider) {
    this.myNowApisProvider = myNowApisProvider;
    this.atvCatalogEngineApiDomainProvider = atvCatalogEngineApiDomainProvider;
    this.atvWebTVApiDomainProvider = atvWebTVApiDomainProvider;
    this.commonApisProvider = commonApisProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public MyNowDataManager get() {
    // The instance's fields are null here and become usable only after the five injection calls
    // that follow.
    MyNowDataManager instance = newInstance();
    MyNowDataManager_MembersInjector.injectMyNowApis(instance, myNowApisProvider.get());
    MyNowDataManager_MembersInjector.injectAtvCatalogEngineApiDomain(instance, atvCatalogEngineApiDomainProvider.get());
    MyNowDataManager_MembersInjector.injectAtvWebTVApiDomain(instance, atvWebTVApiDomainProvider.get());
    MyNowDataManager_MembersInjector.injectCommonApis(instance, commonApisProvider.get());
    MyNowDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    // The fields are set in the order they are declared in MyNowDataManager. No field depends on
    // another during injection.
    return instance;
  }

  public static MyNowDataManager_Factory create(Provider<MyNowApis> myNowApisProvider,
      Provider<ATVCatalogEngineApiDomain> atvCatalogEngineApiDomainProvider,
      Provider<ATVWebTVApiDomain> atvWebTVApiDomainProvider,
      Provider<CommonApis> commonApisProvider, Provider<Environment> mEnvironmentProvider) {
    return new MyNowDataManager_Factory(myNowApisProvider, atvCatalogEngineApiDomainProvider, atvWebTVApiDomainProvider, commonApisProvider, mEnvironmentProvider);
  }

  /**
   * Returns an instance with no fields set. A caller using it directly must inject all five fields
   * before making any request.
   */
  public static MyNowDataManager newInstance() {
    return new MyNowDataManager();
  }
}
