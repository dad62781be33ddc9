/*
 * Fills the dependency fields of a ProgramDetailFragment from nine Dagger providers. create stores
 * the providers, and injectMembers takes one value from each provider and passes it to a static
 * setter that assigns the matching field directly. The setters can also be called on their own to
 * set a single field. Two separate Environment providers feed two different fields, mEnvironment
 * and environment, and each is asked separately, so nothing here makes them share an instance.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.NowIdApi;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ProgramDetailFragment_MembersInjector implements MembersInjector<ProgramDetailFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again; whether
   * that yields a new or shared object depends on how each provider is bound.
   */
  private final Provider<ProgramDetailContract.IPresenter> mPresenterProvider;

  private final Provider<ProgramDetailContract.IModel> mIModelProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<MediaCheckout> mMediaCheckoutProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<NowIdApi> mNowIdApiProvider;

  /**
   * Second Environment provider, distinct from mEnvironmentProvider; it feeds the field
   * environment rather than mEnvironment.
   */
  private final Provider<Environment> environmentProvider;

  /**
   * Private, so create is the only way to build an instance; the parameter order must match create
   * and the field list.
   */
  private ProgramDetailFragment_MembersInjector(
      Provider<ProgramDetailContract.IPresenter> mPresenterProvider,
      Provider<ProgramDetailContract.IModel> mIModelProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider,
      Provider<Environment> mEnvironmentProvider, Provider<NowIdApi> mNowIdApiProvider,
      Provider<Environment> environmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mIModelProvider = mIModelProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.mMediaCheckoutProvider = mMediaCheckoutProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mNowIdApiProvider = mNowIdApiProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Arguments are positional, and mEnvironmentProvider and environmentProvider share the type
   * Provider<Environment>, so the compiler cannot catch the two being swapped.
   */
  public static MembersInjector<ProgramDetailFragment> create(
      Provider<ProgramDetailContract.IPresenter> mPresenterProvider,
      Provider<ProgramDetailContract.IModel> mIModelProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider,
      Provider<Environment> mEnvironmentProvider, Provider<NowIdApi> mNowIdApiProvider,
      Provider<Environment> environmentProvider) {
    return new ProgramDetailFragment_MembersInjector(mPresenterProvider, mIModelProvider, mDpUtilsProvider, mSessionProvider, mLoginNavigationProvider, mMediaCheckoutProvider, mEnvironmentProvider, mNowIdApiProvider, environmentProvider);
  }

  @Override
  public void injectMembers(ProgramDetailFragment instance) {
    // Calls get on every provider once per injection, in this order; if any provider throws, the
    // fields after it stay unset while the earlier ones are already assigned.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMIModel(instance, mIModelProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectMMediaCheckout(instance, mMediaCheckoutProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMNowIdApi(instance, mNowIdApiProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter targets; the setter writes the
   * field directly, so the field must be visible to this class and not private.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mPresenter")
  public static void injectMPresenter(ProgramDetailFragment instance,
      ProgramDetailContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Assigns the model, taken from its own provider, separately from the presenter.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mIModel")
  public static void injectMIModel(ProgramDetailFragment instance,
      ProgramDetailContract.IModel mIModel) {
    instance.mIModel = mIModel;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mDpUtils")
  public static void injectMDpUtils(ProgramDetailFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mSession")
  public static void injectMSession(ProgramDetailFragment instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mLoginNavigation")
  public static void injectMLoginNavigation(ProgramDetailFragment instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  /**
   * Plain assignment with no null check, so whatever the provider returns, null included, ends up
   * in the field.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mMediaCheckout")
  public static void injectMMediaCheckout(ProgramDetailFragment instance,
      MediaCheckout mMediaCheckout) {
    instance.mMediaCheckout = mMediaCheckout;
  }

  /**
   * Fills mEnvironment; the separate field environment is filled by injectEnvironment from a
   * different provider.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mEnvironment")
  public static void injectMEnvironment(ProgramDetailFragment instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.mNowIdApi")
  public static void injectMNowIdApi(ProgramDetailFragment instance, NowIdApi mNowIdApi) {
    instance.mNowIdApi = mNowIdApi;
  }

  /**
   * Fills the second Environment field from environmentProvider, independently of
   * injectMEnvironment.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment.environment")
  public static void injectEnvironment(ProgramDetailFragment instance, Environment environment) {
    instance.environment = environment;
  }
}
