/*
 * Dagger members injector that fills the three @Inject fields of MupWelcomeActivity. It holds one
 * Provider per field, set once through the static create factory because the constructor is
 * private. injectMembers asks each provider for a value in turn and passes it to a static helper
 * that assigns the activity's package-private field; each helper can also be called on its own.
 */
package com.obmemex.business_module_mup.view;

import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MupWelcomeActivity_MembersInjector implements MembersInjector<MupWelcomeActivity> {
  // The providers are final and fixed by create, and no value they return is cached here.
  private final Provider<MuppageContract.IModel> mDataManagerProvider;

  private final Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider;

  private final Provider<SmartTVEnvironment> mSmartEnvironmentProvider;

  private MupWelcomeActivity_MembersInjector(
      Provider<MuppageContract.IModel> mDataManagerProvider,
      Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider,
      Provider<SmartTVEnvironment> mSmartEnvironmentProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSmartEnvironmentProvider = mSmartEnvironmentProvider;
  }

  // get is called on every injection, so whether the activity receives a shared or a new instance
  // depends on each provider's binding.
  @Override
  public void injectMembers(MupWelcomeActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSmartEnvironment(instance, mSmartEnvironmentProvider.get());
  }

  public static MembersInjector<MupWelcomeActivity> create(
      Provider<MuppageContract.IModel> mDataManagerProvider,
      Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider,
      Provider<SmartTVEnvironment> mSmartEnvironmentProvider) {
    return new MupWelcomeActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, mSmartEnvironmentProvider);
  }

  // The annotation records the fully qualified field that this helper writes.
  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupWelcomeActivity.mDataManager")
  public static void injectMDataManager(MupWelcomeActivity instance, MuppageContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupWelcomeActivity.mPresenter")
  public static void injectMPresenter(MupWelcomeActivity instance,
      MuppageContract.MuppageEnterNameContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupWelcomeActivity.mSmartEnvironment")
  public static void injectMSmartEnvironment(MupWelcomeActivity instance,
      SmartTVEnvironment mSmartEnvironment) {
    instance.mSmartEnvironment = mSmartEnvironment;
  }
}
