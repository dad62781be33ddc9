/*
 * Sets the presenter's context and data-manager fields from two Dagger providers. injectMembers
 * fetches a fresh value from each provider on every call and writes it through the static setters.
 * The presenter factory calls those same setters right after construction.
 */
package com.obmemex.nowtv.feature.linearprogram;

import android.content.Context;

import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LinearProgramPresenter_MembersInjector implements MembersInjector<LinearProgramPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private LinearProgramPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(LinearProgramPresenter instance) {
    // Context is written first, then the data manager; neither setter checks for null.
    injectContext(instance, contextProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
  }

  public static MembersInjector<LinearProgramPresenter> create(
      Provider<Context> contextProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    // Only stores the providers; nothing is fetched until injectMembers runs.
    return new LinearProgramPresenter_MembersInjector(contextProvider, commonModuleDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.linearprogram.LinearProgramPresenter.context")
  public static void injectContext(LinearProgramPresenter instance, Context context) {
    // Direct field write. It needs the field to be non-private and visible from this package.
    instance.context = context;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.linearprogram.LinearProgramPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(LinearProgramPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    // Overwrites any data manager set earlier, so calling injectMembers again replaces both
    // fields.
    instance.commonModuleDataManager = commonModuleDataManager;
  }
}
