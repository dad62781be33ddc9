/*
 * Fills four injected fields of an EPGFragment: its presenter, typed as EPGContract.IPresenter,
 * two coroutine dispatchers and a SmartTVEnvironment. injectMembers reads each provider once and
 * writes the value straight into the fragment field through a public static setter. The fragment
 * sees the presenter only through the interface. Which implementation arrives is decided by the
 * provider passed to create.
 */
package com.obmemex.business_module_tvguide.view;

import com.obmemex.business_module_tvguide.EPGContract;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EPGFragment_MembersInjector implements MembersInjector<EPGFragment> {
  private final Provider<EPGContract.IPresenter> mPresenterProvider;

  /**
   * This provider has the same type as mMainDispatcherProvider; the two are told apart only by
   * their position in the constructor and in create.
   */
  private final Provider<CoroutineDispatcher> mDefaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mMainDispatcherProvider;

  private final Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider;

  /**
   * Both dispatcher parameters share a type, so swapping them at a call site still compiles but
   * puts the main dispatcher in mDefaultDispatcher and the default one in mMainDispatcher.
   */
  private EPGFragment_MembersInjector(Provider<EPGContract.IPresenter> mPresenterProvider,
      Provider<CoroutineDispatcher> mDefaultDispatcherProvider,
      Provider<CoroutineDispatcher> mMainDispatcherProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDefaultDispatcherProvider = mDefaultDispatcherProvider;
    this.mMainDispatcherProvider = mMainDispatcherProvider;
    this.mSmartTVEnvironmentProvider = mSmartTVEnvironmentProvider;
  }

  @Override
  public void injectMembers(EPGFragment instance) {
    // Order is presenter, then default dispatcher, main dispatcher and environment; if a provider
    // throws, the fields already written stay set.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDefaultDispatcher(instance, mDefaultDispatcherProvider.get());
    injectMMainDispatcher(instance, mMainDispatcherProvider.get());
    injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
  }

  public static MembersInjector<EPGFragment> create(Provider<EPGContract.IPresenter> mPresenterProvider,
      Provider<CoroutineDispatcher> mDefaultDispatcherProvider,
      Provider<CoroutineDispatcher> mMainDispatcherProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    return new EPGFragment_MembersInjector(mPresenterProvider, mDefaultDispatcherProvider, mMainDispatcherProvider, mSmartTVEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGFragment.mPresenter")
  public static void injectMPresenter(EPGFragment instance, EPGContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGFragment.mDefaultDispatcher")
  public static void injectMDefaultDispatcher(EPGFragment instance,
      CoroutineDispatcher mDefaultDispatcher) {
    instance.mDefaultDispatcher = mDefaultDispatcher;
  }

  /**
   * Writes the field directly with no check, so a null from the provider is stored as null.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGFragment.mMainDispatcher")
  public static void injectMMainDispatcher(EPGFragment instance, CoroutineDispatcher mMainDispatcher) {
    instance.mMainDispatcher = mMainDispatcher;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGFragment.mSmartTVEnvironment")
  public static void injectMSmartTVEnvironment(EPGFragment instance,
      SmartTVEnvironment mSmartTVEnvironment) {
    instance.mSmartTVEnvironment = mSmartTVEnvironment;
  }
}
