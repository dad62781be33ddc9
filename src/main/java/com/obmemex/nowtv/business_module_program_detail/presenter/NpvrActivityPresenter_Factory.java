/*
 * Builds NpvrActivityPresenter objects: get creates a fresh presenter through the no-argument
 * constructor and then sets its model from modelProvider, so each call yields a new, injected
 * object.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.nowtv.business_module_program_detail.NpvrContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NpvrActivityPresenter_Factory implements Factory<NpvrActivityPresenter> {
  private final Provider<NpvrContract.IModel> modelProvider;

  private NpvrActivityPresenter_Factory(Provider<NpvrContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public NpvrActivityPresenter get() {
    NpvrActivityPresenter instance = newInstance();
    // newInstance alone leaves model null, so this step must come before the instance is returned.
    NpvrActivityPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static NpvrActivityPresenter_Factory create(Provider<NpvrContract.IModel> modelProvider) {
    return new NpvrActivityPresenter_Factory(modelProvider);
  }

  public static NpvrActivityPresenter newInstance() {
    return new NpvrActivityPresenter();
  }
}
