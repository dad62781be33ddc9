/*
 * Fills the six injectable fields of an already constructed SettingFragmentPresenter. create
 * stores one provider per field. injectMembers takes one value from each provider and hands it to
 * the matching static inject method, which assigns the presenter's field directly. The static
 * methods are also called by SettingFragmentPresenter_Factory. So the presenter's fields must stay
 * visible within this package, and renaming a field means renaming its setter and annotation here.
 */
package com.obmemex.business_module_setting.presenter;

import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.repositories.LockedChannelListRepository;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Suppresses all compiler warnings for this class.
 */
@SuppressWarnings("all")
public final class SettingFragmentPresenter_MembersInjector implements MembersInjector<SettingFragmentPresenter> {
  /**
   * Each provider is held without being called; a value is taken only when injectMembers runs.
   */
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<SettingContract.IModel> mDataManagerProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<LockedChannelListRepository> mLockedChannelListRepositoryProvider;

  private final Provider<Environment> mEnvironmentProvider;

  /**
   * Private, so instances come only from create.
   */
  private SettingFragmentPresenter_MembersInjector(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<SettingContract.IModel> mDataManagerProvider,
      Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<LockedChannelListRepository> mLockedChannelListRepositoryProvider,
      Provider<Environment> mEnvironmentProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.mLockedChannelListRepositoryProvider = mLockedChannelListRepositoryProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  /**
   * Returns the injector without touching any provider.
   */
  public static MembersInjector<SettingFragmentPresenter> create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<SettingContract.IModel> mDataManagerProvider,
      Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<LockedChannelListRepository> mLockedChannelListRepositoryProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new SettingFragmentPresenter_MembersInjector(commonModuleDataManagerProvider, mDataManagerProvider, mSessionProvider, mLoginNavigationProvider, mLockedChannelListRepositoryProvider, mEnvironmentProvider);
  }

  /**
   * Fields are set one after another in declaration order. If a provider throws partway, the
   * earlier fields are already set and the later ones stay as they were. Calling this again
   * replaces all six fields with fresh provider values.
   */
  @Override
  public void injectMembers(SettingFragmentPresenter instance) {
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectMLockedChannelListRepository(instance, mLockedChannelListRepositoryProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  /**
   * The annotation names the exact field that this setter writes. The value is assigned as given,
   * with no null check.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(SettingFragmentPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  /**
   * Assigns the setting module's data manager as given; a null from the provider is stored as
   * null.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.mDataManager")
  public static void injectMDataManager(SettingFragmentPresenter instance,
      SettingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Stores the session object directly into the presenter's package-visible field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.mSession")
  public static void injectMSession(SettingFragmentPresenter instance, Session mSession) {
    instance.mSession = mSession;
  }

  /**
   * Stores the login navigation object directly into the presenter's field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.mLoginNavigation")
  public static void injectMLoginNavigation(SettingFragmentPresenter instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  /**
   * Stores the locked channel list repository directly into the presenter's field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.mLockedChannelListRepository")
  public static void injectMLockedChannelListRepository(SettingFragmentPresenter instance,
      LockedChannelListRepository mLockedChannelListRepository) {
    instance.mLockedChannelListRepository = mLockedChannelListRepository;
  }

  /**
   * Stores the environment directly into the presenter's field. This is the last of the six
   * assignments both here and in the factory.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.presenter.SettingFragmentPresenter.mEnvironment")
  public static void injectMEnvironment(SettingFragmentPresenter instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
