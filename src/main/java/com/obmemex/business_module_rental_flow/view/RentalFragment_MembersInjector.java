/*
 * Fills the dependency fields of a RentalFragment that already exists, rather than building one. A
 * caller gets an injector through create with seven providers, then calls injectMembers on a
 * fragment, which pulls one value from every provider and hands it to a static setter that writes
 * straight into the matching fragment field. The setters are public and static, so the same
 * assignments can also be made without an injector, one field at a time. Nothing is shared between
 * fragments except the providers themselves.
 */
package com.obmemex.business_module_rental_flow.view;

import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentalFragment_MembersInjector implements MembersInjector<RentalFragment> {
  /**
   * No provider is read until injectMembers runs, so building the injector resolves nothing.
   * Whether two fragments get the same presenter depends on how that provider was bound.
   */
  private final Provider<RentalFlowContract.IPresenter> mPresenterProvider;

  private final Provider<CWUserEventManager> managerProvider;

  private final Provider<CommonShareDataViewModule> commonShareDataVMProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<MediaCheckout> mMediaCheckoutProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  /**
   * The constructor is private, so instances come only from create, which passes its arguments
   * straight through in the same order.
   */
  private RentalFragment_MembersInjector(
      Provider<RentalFlowContract.IPresenter> mPresenterProvider,
      Provider<CWUserEventManager> managerProvider,
      Provider<CommonShareDataViewModule> commonShareDataVMProvider,
      Provider<Session> mSessionProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider,
      Provider<Environment> environmentProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.managerProvider = managerProvider;
    this.commonShareDataVMProvider = commonShareDataVMProvider;
    this.mSessionProvider = mSessionProvider;
    this.mMediaCheckoutProvider = mMediaCheckoutProvider;
    this.environmentProvider = environmentProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
  }

  @Override
  public void injectMembers(RentalFragment instance) {
    // Fields are written in this order: presenter, event manager, shared view model, session,
    // media checkout, environment, login navigation. Each get() is called just before its
    // assignment, so a provider that throws leaves every later field unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectManager(instance, managerProvider.get());
    injectCommonShareDataVM(instance, commonShareDataVMProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMMediaCheckout(instance, mMediaCheckoutProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
  }

  public static MembersInjector<RentalFragment> create(
      Provider<RentalFlowContract.IPresenter> mPresenterProvider,
      Provider<CWUserEventManager> managerProvider,
      Provider<CommonShareDataViewModule> commonShareDataVMProvider,
      Provider<Session> mSessionProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider,
      Provider<Environment> environmentProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    return new RentalFragment_MembersInjector(mPresenterProvider, managerProvider, commonShareDataVMProvider, mSessionProvider, mMediaCheckoutProvider, environmentProvider, mLoginNavigationProvider);
  }

  /**
   * The annotation records the fully qualified field this setter writes. The field must be visible
   * from this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.mPresenter")
  public static void injectMPresenter(RentalFragment instance,
      RentalFlowContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.manager")
  public static void injectManager(RentalFragment instance, CWUserEventManager manager) {
    instance.manager = manager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.commonShareDataVM")
  public static void injectCommonShareDataVM(RentalFragment instance,
      CommonShareDataViewModule commonShareDataVM) {
    instance.commonShareDataVM = commonShareDataVM;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.mSession")
  public static void injectMSession(RentalFragment instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.mMediaCheckout")
  public static void injectMMediaCheckout(RentalFragment instance, MediaCheckout mMediaCheckout) {
    instance.mMediaCheckout = mMediaCheckout;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.environment")
  public static void injectEnvironment(RentalFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Every setter stores whatever it is given, including null, without checking it. Until injection
   * runs, the fragment's fields keep their initial values.
   */
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalFragment.mLoginNavigation")
  public static void injectMLoginNavigation(RentalFragment instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }
}
