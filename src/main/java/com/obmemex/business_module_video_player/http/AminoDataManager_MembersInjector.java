/*
 * Fills the three injected fields of an existing AminoDataManager. injectMembers sets them all at
 * once from the stored providers, while the static setters set them one at a time. The setters
 * write the package-visible fields directly, which requires this class to sit in the same package,
 * and AminoDataManager_Factory calls them right after construction.
 */
package com.obmemex.business_module_video_player.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AminoDataManager_MembersInjector implements MembersInjector<AminoDataManager> {
  private final Provider<AminoApis> mAminoApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private AminoDataManager_MembersInjector(Provider<AminoApis> mAminoApisProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
    this.mAminoApisProvider = mAminoApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<AminoDataManager> create(Provider<AminoApis> mAminoApisProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
    return new AminoDataManager_MembersInjector(mAminoApisProvider, apiUrlsProvider, mEnvironmentProvider);
  }

  @Override
  public void injectMembers(AminoDataManager instance) {
    // Each provider is queried once per call, in the order APIs, URLs, environment.
    injectMAminoApis(instance, mAminoApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  /**
   * The annotation records, by its fully qualified name, which field this setter writes.
   */
  @InjectedFieldSignature("com.obmemex.business_module_video_player.http.AminoDataManager.mAminoApis")
  public static void injectMAminoApis(AminoDataManager instance, AminoApis mAminoApis) {
    // Overwrites any existing value, so calling it again replaces the manager's API client.
    instance.mAminoApis = mAminoApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.http.AminoDataManager.apiUrls")
  public static void injectApiUrls(AminoDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.http.AminoDataManager.mEnvironment")
  public static void injectMEnvironment(AminoDataManager instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
