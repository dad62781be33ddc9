/*
 * Creates AminoDataManager instances by calling the no-argument constructor and then filling the
 * three injected fields from their providers through AminoDataManager_MembersInjector. create()
 * only stores the providers, and each get() returns a new, fully injected instance.
 */
package com.obmemex.business_module_video_player.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AminoDataManager_Factory implements Factory<AminoDataManager> {
  private final Provider<AminoApis> mAminoApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private AminoDataManager_Factory(Provider<AminoApis> mAminoApisProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
    this.mAminoApisProvider = mAminoApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public AminoDataManager get() {
    // The constructor runs before any field is set, so the manager's fields can be used only once
    // get() returns.
    AminoDataManager instance = newInstance();
    AminoDataManager_MembersInjector.injectMAminoApis(instance, mAminoApisProvider.get());
    AminoDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    AminoDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static AminoDataManager_Factory create(Provider<AminoApis> mAminoApisProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
    return new AminoDataManager_Factory(mAminoApisProvider, apiUrlsProvider, mEnvironmentProvider);
  }

  /**
   * The returned instance still has all of its injected fields set to null.
   */
  public static AminoDataManager newInstance() {
    return new AminoDataManager();
  }
}
