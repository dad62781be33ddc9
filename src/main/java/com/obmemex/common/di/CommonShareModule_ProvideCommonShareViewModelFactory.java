/*
 * Dagger factory that builds a CommonShareDataViewModule by asking CommonShareModule for one with
 * the application Context. Each get resolves the Context provider and delegates to the static
 * provideCommonShareViewModel, which callers can also use directly with a Context they already
 * hold.
 */
package com.obmemex.common.di;

import android.content.Context;

import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonShareModule_ProvideCommonShareViewModelFactory implements Factory<CommonShareDataViewModule> {
  private final CommonShareModule module;

  private final Provider<Context> appContextProvider;

  private CommonShareModule_ProvideCommonShareViewModelFactory(CommonShareModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CommonShareDataViewModule get() {
    return provideCommonShareViewModel(module, appContextProvider.get());
  }

  public static CommonShareModule_ProvideCommonShareViewModelFactory create(CommonShareModule module,
      Provider<Context> appContextProvider) {
    return new CommonShareModule_ProvideCommonShareViewModelFactory(module, appContextProvider);
  }

  public static CommonShareDataViewModule provideCommonShareViewModel(CommonShareModule instance,
      Context appContext) {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonShareViewModel(appContext));
  }
}
