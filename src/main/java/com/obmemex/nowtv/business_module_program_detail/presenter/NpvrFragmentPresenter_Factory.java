/*
 * Builds NpvrFragmentPresenter objects: get calls the no-argument constructor and then fills
 * model, programModel and commonModuleDataManager from their providers, in that order. It uses the
 * static setters of NpvrFragmentPresenter_MembersInjector rather than its injectMembers. A new
 * injected field therefore has to be added both to get here and to the injector.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NpvrFragmentPresenter_Factory implements Factory<NpvrFragmentPresenter> {
  private final Provider<NpvrContract.IModel> modelProvider;

  private final Provider<ProgramDetailContract.IModel> programModelProvider;

  private final Provider<CommonModuleDataManager> commonModuleDataManagerProvider;

  private NpvrFragmentPresenter_Factory(Provider<NpvrContract.IModel> modelProvider,
      Provider<ProgramDetailContract.IModel> programModelProvider,
      Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    this.modelProvider = modelProvider;
    this.programModelProvider = programModelProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public NpvrFragmentPresenter get() {
    // None of the three fields is set until the lines below run.
    NpvrFragmentPresenter instance = newInstance();
    NpvrFragmentPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    NpvrFragmentPresenter_MembersInjector.injectProgramModel(instance, programModelProvider.get());
    // Each provider is asked once for every presenter built.
    NpvrFragmentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  public static NpvrFragmentPresenter_Factory create(Provider<NpvrContract.IModel> modelProvider,
      Provider<ProgramDetailContract.IModel> programModelProvider,
      Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    return new NpvrFragmentPresenter_Factory(modelProvider, programModelProvider,commonModuleDataManagerProvider);
  }

  public static NpvrFragmentPresenter newInstance() {
    return new NpvrFragmentPresenter();
  }
}
