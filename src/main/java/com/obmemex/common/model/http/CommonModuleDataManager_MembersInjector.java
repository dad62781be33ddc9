package com.obmemex.common.model.http;

import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets the three injected fields of an already-built CommonModuleDataManager. Each provider is
 * asked for a value once per injectMembers call, not when this injector is created.
 */
public final class CommonModuleDataManager_MembersInjector implements MembersInjector<CommonModuleDataManager> {
  private final Provider<CommonApis> mCommonApisProvider;

  private final Provider<ApiUrlBase> apiUrlBaseProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private CommonModuleDataManager_MembersInjector(Provider<CommonApis> mCommonApisProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider, Provider<Environment> mEnvironmentProvider) {
    this.mCommonApisProvider = mCommonApisProvider;
    this.apiUrlBaseProvider = apiUrlBaseProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<CommonModuleDataManager> create(
      Provider<CommonApis> mCommonApisProvider, Provider<ApiUrlBase> apiUrlBaseProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new CommonModuleDataManager_MembersInjector(mCommonApisProvider, apiUrlBaseProvider, mEnvironmentProvider);
  }

  @Override
  public void injectMembers(CommonModuleDataManager instance) {
    // Fields are assigned in this order: APIs, URL base, environment. Each provider's get() runs
    // here, so any failure in it leaves the later fields unset.
    injectMCommonApis(instance, mCommonApisProvider.get());
    injectApiUrlBase(instance, apiUrlBaseProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  /**
   * Injects the mCommonApis field of the provided {@code instance} without checking its
   * final modifier at runtime.
   */
  @InjectedFieldSignature("com.obmemex.common.model.http.CommonModuleDataManager.mCommonApis")
  public static void injectMCommonApis(CommonModuleDataManager instance, CommonApis mCommonApis) {
    // Direct field write: the target field must stay non-private and in this package.
    instance.mCommonApis = mCommonApis;
  }

  /**
   * Injects the apiUrlBase field of the provided {@code instance} without checking its
   * final modifier at runtime.
   */
  @InjectedFieldSignature("com.obmemex.common.model.http.CommonModuleDataManager.apiUrlBase")
  public static void injectApiUrlBase(CommonModuleDataManager instance, ApiUrlBase apiUrlBase) {
    instance.apiUrlBase = apiUrlBase;
  }

  /**
   * Injects the mEnvironment field of the provided {@code instance} without checking its
   * final modifier at runtime.
   */
  @InjectedFieldSignature("com.obmemex.common.model.http.CommonModuleDataManager.mEnvironment")
  public static void injectMEnvironment(CommonModuleDataManager instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
