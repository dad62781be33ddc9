/*
 * Builds ProgramDataManager instances in two steps: it calls the empty constructor, then fills
 * both fields from the stored providers through ProgramDataManager_MembersInjector.
 */
package com.obmemex.business_module_tvguide;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonApis;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramDataManager_Factory implements Factory<ProgramDataManager> {
  private final Provider<CommonApis> mCommonApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private ProgramDataManager_Factory(Provider<CommonApis> mCommonApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mCommonApisProvider = mCommonApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  // Each call asks both providers again, so this factory adds no caching of its own.
  @Override
  public ProgramDataManager get() {
    // The order matters: newInstance alone leaves mCommonApis and apiUrls null, so get() must
    // inject both before returning the object.
    ProgramDataManager instance = newInstance();
    ProgramDataManager_MembersInjector.injectMCommonApis(instance, mCommonApisProvider.get());
    ProgramDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static ProgramDataManager_Factory create(Provider<CommonApis> mCommonApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    return new ProgramDataManager_Factory(mCommonApisProvider, apiUrlsProvider);
  }

  public static ProgramDataManager newInstance() {
    return new ProgramDataManager();
  }
}
