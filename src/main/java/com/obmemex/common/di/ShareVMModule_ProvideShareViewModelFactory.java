/*
 * Dagger factory that yields a ShareViewModelInterface from ShareVMModule, given the application
 * Context. Unlike the other module factories here, it holds no module instance. The static
 * provideShareViewModel calls the module's singleton INSTANCE, so only the Context provider is
 * stored.
 */
package com.obmemex.common.di;

import android.content.Context;

import com.obmemex.common.mvvm.base.ShareViewModelInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareVMModule_ProvideShareViewModelFactory implements Factory<ShareViewModelInterface> {
  private final Provider<Context> appContextProvider;

  private ShareVMModule_ProvideShareViewModelFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ShareViewModelInterface get() {
    return provideShareViewModel(appContextProvider.get());
  }

  public static ShareVMModule_ProvideShareViewModelFactory create(
      Provider<Context> appContextProvider) {
    return new ShareVMModule_ProvideShareViewModelFactory(appContextProvider);
  }

  public static ShareViewModelInterface provideShareViewModel(Context appContext) {
    // checkNotNullFromProvides rejects a null result from the module.
    return Preconditions.checkNotNullFromProvides(ShareVMModule.INSTANCE.provideShareViewModel(appContext));
  }
}
