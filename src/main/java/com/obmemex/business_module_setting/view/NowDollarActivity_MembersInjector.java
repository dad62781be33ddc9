/*
 * Fills NowDollarActivity's injected presenter and session fields from providers. create keeps
 * both providers. injectMembers pulls one value from each provider and hands it to the matching
 * static setter. Each setter assigns the activity's package-visible field directly, and its
 * InjectedFieldSignature annotation names the exact field it writes.
 */
package com.obmemex.business_module_setting.view;

import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("javadoc")
public final class NowDollarActivity_MembersInjector implements MembersInjector<NowDollarActivity> {
  private final Provider<SettingContract.IPresenter> mPresenterProvider;

  private final Provider<Session> mSessionProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NowDollarActivity_MembersInjector(Provider<SettingContract.IPresenter> mPresenterProvider,
      Provider<Session> mSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public void injectMembers(NowDollarActivity instance) {
    // The presenter is fetched and set first, then the session. Each call to injectMembers calls
    // each provider's get once.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSession(instance, mSessionProvider.get());
  }

  public static MembersInjector<NowDollarActivity> create(
      Provider<SettingContract.IPresenter> mPresenterProvider,
      Provider<Session> mSessionProvider) {
    return new NowDollarActivity_MembersInjector(mPresenterProvider, mSessionProvider);
  }

  /**
   * The annotation string must match the field's fully qualified name. It names the presenter
   * field assigned below.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.NowDollarActivity.mPresenter")
  public static void injectMPresenter(NowDollarActivity instance,
      SettingContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * This setter writes mSession in the same way, and its annotation names that field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.NowDollarActivity.mSession")
  public static void injectMSession(NowDollarActivity instance, Session mSession) {
    instance.mSession = mSession;
  }
}
