/*
 * Fills the model field of an existing NpvrActivityPresenter, either through injectMembers with a
 * value from modelProvider or through the static injectModel, which the factory also calls
 * directly.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.nowtv.business_module_program_detail.NpvrContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NpvrActivityPresenter_MembersInjector implements MembersInjector<NpvrActivityPresenter> {
  private final Provider<NpvrContract.IModel> modelProvider;

  private NpvrActivityPresenter_MembersInjector(Provider<NpvrContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NpvrActivityPresenter> create(
      Provider<NpvrContract.IModel> modelProvider) {
    return new NpvrActivityPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(NpvrActivityPresenter instance) {
    // Draws a value from the provider on each call rather than keeping one here.
    injectModel(instance, modelProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.NpvrActivityPresenter.model")
  public static void injectModel(NpvrActivityPresenter instance, NpvrContract.IModel model) {
    // A direct field write, which compiles only while model is not private in
    // NpvrActivityPresenter.
    instance.model = model;
  }
}
