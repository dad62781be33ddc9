/*
 * Sets PackPageDataManager's two @Inject fields. injectMembers takes one value from each provider
 * and passes it to the static injectors, which write straight into the fields.
 * PackPageDataManager_Factory calls the same static methods, so both paths set the fields the same
 * way.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PackPageDataManager_MembersInjector implements MembersInjector<PackPageDataManager> {
  private final Provider<ApiUrls> mApisProvider;

  private final Provider<PackPageApi> mPackPageApiProvider;

  private PackPageDataManager_MembersInjector(Provider<ApiUrls> mApisProvider,
      Provider<PackPageApi> mPackPageApiProvider) {
    this.mApisProvider = mApisProvider;
    this.mPackPageApiProvider = mPackPageApiProvider;
  }

  public static MembersInjector<PackPageDataManager> create(
      Provider<ApiUrls> mApisProvider, Provider<PackPageApi> mPackPageApiProvider) {
    return new PackPageDataManager_MembersInjector(mApisProvider, mPackPageApiProvider);
  }

  @Override
  public void injectMembers(PackPageDataManager instance) {
    injectMApis(instance, mApisProvider.get());
    injectMPackPageApi(instance, mPackPageApiProvider.get());
  }

  /**
   * The annotation names the field this method writes; the direct assignment works only because
   * this class shares PackPageDataManager's package and mApis has default access.
   */
  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.model.http.PackPageDataManager.mApis")
  public static void injectMApis(PackPageDataManager instance, ApiUrls mApis) {
    instance.mApis = mApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.model.http.PackPageDataManager.mPackPageApi")
  public static void injectMPackPageApi(PackPageDataManager instance, PackPageApi mPackPageApi) {
    instance.mPackPageApi = mPackPageApi;
  }
}
