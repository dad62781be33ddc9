/*
 * Assigns ProgramDataManager's two injected fields. injectMembers sets both at once from the
 * stored providers, and the static helpers, which the factory also calls, set one field each.
 */
package com.obmemex.business_module_tvguide;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonApis;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramDataManager_MembersInjector implements MembersInjector<ProgramDataManager> {
  private final Provider<CommonApis> mCommonApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private ProgramDataManager_MembersInjector(Provider<CommonApis> mCommonApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mCommonApisProvider = mCommonApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public void injectMembers(ProgramDataManager instance) {
    // Providers are queried on each call, so two injected instances may get the same or different
    // service objects depending on the providers' scope.
    injectMCommonApis(instance, mCommonApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  public static MembersInjector<ProgramDataManager> create(
      Provider<CommonApis> mCommonApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new ProgramDataManager_MembersInjector(mCommonApisProvider, apiUrlsProvider);
  }

  // The annotation records which field this helper writes; the assignment works only because the
  // field is package-private and this class shares its package.
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.ProgramDataManager.mCommonApis")
  public static void injectMCommonApis(ProgramDataManager instance, CommonApis mCommonApis) {
    instance.mCommonApis = mCommonApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.ProgramDataManager.apiUrls")
  public static void injectApiUrls(ProgramDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
