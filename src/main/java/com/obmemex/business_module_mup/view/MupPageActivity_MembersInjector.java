/*
 * Fills five fields of a MupPageActivity from providers held by this injector. create stores the
 * providers, and injectMembers calls get on each one for every instance and hands the result to a
 * matching static method that assigns the field directly. Fields are set in a fixed order,
 * presenter first and environment last. Each static method writes a field of the activity, so
 * those fields must stay non-private and in this package.
 */
package com.obmemex.business_module_mup.view;

import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Holds one provider per injected field; the constructor is private, so instances come only from
 * create.
 */
public final class MupPageActivity_MembersInjector implements MembersInjector<MupPageActivity> {
  private final Provider<MuppageContract.IPresenter> mPresenterProvider;

  private final Provider<MuppageContract.IModel> mDataManagerProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private MupPageActivity_MembersInjector(Provider<MuppageContract.IPresenter> mPresenterProvider,
      Provider<MuppageContract.IModel> mDataManagerProvider, Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  /**
   * Nothing is cached here, so injecting two activities calls every provider twice; whether they
   * share objects depends on what each provider returns.
   */
  @Override
  public void injectMembers(MupPageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  /**
   * Arguments are passed straight to the constructor in the same order: presenter, data manager,
   * dp utility, login navigation, environment.
   */
  public static MembersInjector<MupPageActivity> create(Provider<MuppageContract.IPresenter> mPresenterProvider,
      Provider<MuppageContract.IModel> mDataManagerProvider, Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    return new MupPageActivity_MembersInjector(mPresenterProvider, mDataManagerProvider, mDpUtilsProvider, mLoginNavigationProvider, mEnvironmentProvider);
  }

  /**
   * The annotation names the fully qualified field that the method below assigns; the other
   * injectM methods follow the same pattern for their own fields.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupPageActivity.mPresenter")
  public static void injectMPresenter(MupPageActivity instance, MuppageContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupPageActivity.mDataManager")
  public static void injectMDataManager(MupPageActivity instance, MuppageContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupPageActivity.mDpUtils")
  public static void injectMDpUtils(MupPageActivity instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupPageActivity.mLoginNavigation")
  public static void injectMLoginNavigation(MupPageActivity instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupPageActivity.mEnvironment")
  public static void injectMEnvironment(MupPageActivity instance,
      SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
