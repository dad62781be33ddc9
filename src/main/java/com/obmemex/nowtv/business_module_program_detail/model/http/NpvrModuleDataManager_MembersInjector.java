/*
 * Fills in the five package-visible @Inject fields of an existing NpvrModuleDataManager.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter. The factory calls the same setters directly, so both paths set the fields the same way.
 * Each setter writes straight into the field, which works only because this class is in the same
 * package as the manager.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.common.model.http.CommonApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NpvrModuleDataManager_MembersInjector implements MembersInjector<NpvrModuleDataManager> {
  private final Provider<ProgramDetailApis> mProgramDetailApisProvider;

  private final Provider<ProgramApis> mProgramApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  // Private, so instances come only from create, which returns them typed as MembersInjector.
  private NpvrModuleDataManager_MembersInjector(
      Provider<ProgramDetailApis> mProgramDetailApisProvider,
      Provider<ProgramApis> mProgramApisProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<Environment> mEnvironmentProvider) {
    this.mProgramDetailApisProvider = mProgramDetailApisProvider;
    this.mProgramApisProvider = mProgramApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.commonApisProvider = commonApisProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<NpvrModuleDataManager> create(
      Provider<ProgramDetailApis> mProgramDetailApisProvider,
      Provider<ProgramApis> mProgramApisProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new NpvrModuleDataManager_MembersInjector(mProgramDetailApisProvider, mProgramApisProvider, apiUrlsProvider, commonApisProvider, mEnvironmentProvider);
  }

  // Sets the fields in a fixed order and asks each provider at the moment of injection; any value
  // already in a field is overwritten.
  @Override
  public void injectMembers(NpvrModuleDataManager instance) {
    injectMProgramDetailApis(instance, mProgramDetailApisProvider.get());
    injectMProgramApis(instance, mProgramApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectCommonApis(instance, commonApisProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  // The annotation records the fully qualified field this setter writes to; keep it in step if
  // that field is renamed or moved.
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager.mProgramDetailApis")
  public static void injectMProgramDetailApis(NpvrModuleDataManager instance,
      ProgramDetailApis mProgramDetailApis) {
    // Plain assignment with no null check, so a null argument leaves the field null.
    instance.mProgramDetailApis = mProgramDetailApis;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager.mProgramApis")
  public static void injectMProgramApis(NpvrModuleDataManager instance, ProgramApis mProgramApis) {
    instance.mProgramApis = mProgramApis;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager.apiUrls")
  public static void injectApiUrls(NpvrModuleDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager.commonApis")
  public static void injectCommonApis(NpvrModuleDataManager instance, CommonApis commonApis) {
    instance.commonApis = commonApis;
  }

  // Environment is set last. getNpvrSeriesListList reads it at call time, so replacing it later
  // changes the platform that is sent.
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.NpvrModuleDataManager.mEnvironment")
  public static void injectMEnvironment(NpvrModuleDataManager instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
