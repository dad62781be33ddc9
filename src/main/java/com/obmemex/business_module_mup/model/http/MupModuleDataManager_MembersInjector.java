/*
 * Performs field injection for MupModuleDataManager: injectMembers takes a value from each
 * provider and writes it straight into the instance's fields. The static inject methods let the
 * factory set the same fields without an injector object, and each InjectedFieldSignature names
 * the field its method writes.
 */
package com.obmemex.business_module_mup.model.http;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MupModuleDataManager_MembersInjector implements MembersInjector<MupModuleDataManager> {
  private final Provider<MupApis> mMupApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private MupModuleDataManager_MembersInjector(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mMupApisProvider = mMupApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  public static MembersInjector<MupModuleDataManager> create(
      Provider<MupApis> mMupApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new MupModuleDataManager_MembersInjector(mMupApisProvider, apiUrlsProvider);
  }

  @Override
  public void injectMembers(MupModuleDataManager instance) {
    // Each call asks the providers again; whether the same objects come back depends on how those
    // bindings are scoped.
    injectMMupApis(instance, mMupApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.model.http.MupModuleDataManager.mMupApis")
  public static void injectMMupApis(MupModuleDataManager instance, MupApis mMupApis) {
    // A direct field write, which is why the target field cannot be private.
    instance.mMupApis = mMupApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.model.http.MupModuleDataManager.apiUrls")
  public static void injectApiUrls(MupModuleDataManager instance, ApiUrls apiUrls) {
    // Overwrites any value already in the field.
    instance.apiUrls = apiUrls;
  }
}
