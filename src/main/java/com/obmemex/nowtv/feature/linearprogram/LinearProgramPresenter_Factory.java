/*
 * Dagger factory that builds a presenter with its no-argument constructor, then fills its two
 * injected fields from the stored providers. It reuses the static setters of the presenter's
 * members injector, so both construction paths write the fields the same way.
 */
package com.obmemex.nowtv.feature.linearprogram;

import android.content.Context;

import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LinearProgramPresenter_Factory implements Factory<LinearProgramPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private LinearProgramPresenter_Factory(Provider<Context> contextProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public LinearProgramPresenter get() {
    // Each get builds a new presenter. Both providers are asked at that moment, and the fields are
    // set before the instance is returned.
    LinearProgramPresenter instance = newInstance();
    LinearProgramPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LinearProgramPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public static LinearProgramPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new LinearProgramPresenter_Factory(contextProvider, commonModuleDataManagerProvider);
  }

  /**
   * Returns a bare presenter whose context and data manager stay null until the setters run.
   */
  public static LinearProgramPresenter newInstance() {
    return new LinearProgramPresenter();
  }
}
