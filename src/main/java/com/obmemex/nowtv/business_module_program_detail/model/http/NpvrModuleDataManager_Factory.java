/*
 * Builds NpvrModuleDataManager in two steps: it calls the empty constructor, then assigns each
 * injected field through the static setters of NpvrModuleDataManager_MembersInjector. It keeps one
 * provider per field and queries each one on every get, so whether dependencies are shared depends
 * on the providers passed to create.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.common.model.http.CommonApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NpvrModuleDataManager_Factory implements Factory<NpvrModuleDataManager> {
  // One provider per injected field; the constructor only stores them and asks none of them for a
  // value.
  private final Provider<ProgramDetailApis> mProgramDetailApisProvider;

  private final Provider<ProgramApis> mProgramApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<CommonApis> commonApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private NpvrModuleDataManager_Factory(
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

  // Fields are set in the same order as the member injector uses: program detail APIs, program
  // APIs, URLs, common APIs, environment. If any provider throws, the half-built instance is never
  // returned.
  @Override
  public NpvrModuleDataManager get() {
    NpvrModuleDataManager instance = newInstance();
    NpvrModuleDataManager_MembersInjector.injectMProgramDetailApis(instance, mProgramDetailApisProvider.get());
    NpvrModuleDataManager_MembersInjector.injectMProgramApis(instance, mProgramApisProvider.get());
    NpvrModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    NpvrModuleDataManager_MembersInjector.injectCommonApis(instance, commonApisProvider.get());
    NpvrModuleDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static NpvrModuleDataManager_Factory create(
      Provider<ProgramDetailApis> mProgramDetailApisProvider,
      Provider<ProgramApis> mProgramApisProvider,
      Provider<ApiUrls> apiUrlsProvider,
      Provider<CommonApis> commonApisProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new NpvrModuleDataManager_Factory(mProgramDetailApisProvider, mProgramApisProvider, apiUrlsProvider, commonApisProvider, mEnvironmentProvider);
  }

  // Returns a new manager with every field null; it must be injected before use.
  public static NpvrModuleDataManager newInstance() {
    return new NpvrModuleDataManager();
  }
}
