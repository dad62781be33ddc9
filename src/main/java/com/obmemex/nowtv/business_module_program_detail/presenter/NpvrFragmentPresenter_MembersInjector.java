/*
 * Injects the three dependencies of an existing NpvrFragmentPresenter. injectMembers draws one
 * value from each provider and passes it to the matching static setter, and each setter writes
 * straight into a non-private field of the presenter. NpvrFragmentPresenter_Factory also calls the
 * static setters. Changing a field's name or type therefore means updating the setter, its
 * InjectedFieldSignature string and both callers.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NpvrFragmentPresenter_MembersInjector implements MembersInjector<NpvrFragmentPresenter> {
  private final Provider<NpvrContract.IModel> modelProvider;

  private final Provider<ProgramDetailContract.IModel> programModelProvider;

  /**
   * Supplies the concrete CommonModuleDataManager type rather than an interface, matching the
   * presenter field written in injectCommonModuleDataManager.
   */
  private final Provider<CommonModuleDataManager> commonModuleDataManagerProvider ;
  private NpvrFragmentPresenter_MembersInjector(Provider<NpvrContract.IModel> modelProvider,
                                               Provider<ProgramDetailContract.IModel> programModelProvider,
                                               Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    this.modelProvider = modelProvider;
    this.programModelProvider = programModelProvider;
    this.commonModuleDataManagerProvider=commonModuleDataManagerProvider;
  }

  public static MembersInjector<NpvrFragmentPresenter> create(Provider<NpvrContract.IModel> modelProvider,
                                                              Provider<ProgramDetailContract.IModel> programModelProvider,
                                                              Provider<CommonModuleDataManager> commonModuleDataManagerProvider){
    return new NpvrFragmentPresenter_MembersInjector(modelProvider,programModelProvider,commonModuleDataManagerProvider);
  }

  @Override
  public void injectMembers(NpvrFragmentPresenter instance) {
    // The order is model, programModel, then commonModuleDataManager, and the factory follows the
    // same order.
    injectModel(instance, modelProvider.get());
    injectProgramModel(instance, programModelProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.NpvrFragmentPresenter.model")
  public static void injectModel(NpvrFragmentPresenter instance, NpvrContract.IModel model) {
    instance.model = model;
  }

  /**
   * The string names the field this setter writes; keep it in step with the field's name.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.NpvrFragmentPresenter.programModel")
  public static void injectProgramModel(NpvrFragmentPresenter instance, ProgramDetailContract.IModel model) {
    instance.programModel = model;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.NpvrFragmentPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(NpvrFragmentPresenter instance, CommonModuleDataManager model) {
    // Assigns the manager object as given, with no null check.
    instance.commonModuleDataManager = model;
  }
}
