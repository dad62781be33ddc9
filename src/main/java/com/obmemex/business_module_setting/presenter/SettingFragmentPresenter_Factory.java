/*
 * Builds a fully injected SettingFragmentPresenter for Dagger. create stores six providers. Each
 * call to get makes a new presenter with the no-argument constructor, then passes one value taken
 * from each provider to SettingFragmentPresenter_MembersInjector's static methods, which assign
 * the presenter's fields. No instance is cached, so every get call yields a separate presenter and
 * asks every provider again.
 */
package com.obmemex.business_module_setting.presenter;

import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.repositories.LockedChannelListRepository;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Suppresses all compiler warnings for this class.
 */
@SuppressWarnings("all")
public final class SettingFragmentPresenter_Factory implements Factory<SettingFragmentPresenter> {
  /**
   * These six providers are held for the factory's lifetime and are read again on every get call
   * rather than once.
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
  private SettingFragmentPresenter_Factory(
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
   * Field injection runs after construction, so the presenter's constructor cannot use any of the
   * six fields. If a provider throws, get fails and the partly injected instance is lost.
   */
  @Override
  public SettingFragmentPresenter get() {
    // newInstance does no injection, so every field is still null at this point.
    SettingFragmentPresenter instance = newInstance();
    SettingFragmentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    SettingFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    SettingFragmentPresenter_MembersInjector.injectMSession(instance, mSessionProvider.get());
    SettingFragmentPresenter_MembersInjector.injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    SettingFragmentPresenter_MembersInjector.injectMLockedChannelListRepository(instance, mLockedChannelListRepositoryProvider.get());
    SettingFragmentPresenter_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them; no dependency is resolved until get runs.
   */
  public static SettingFragmentPresenter_Factory create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<SettingContract.IModel> mDataManagerProvider,
      Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<LockedChannelListRepository> mLockedChannelListRepositoryProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new SettingFragmentPresenter_Factory(commonModuleDataManagerProvider, mDataManagerProvider, mSessionProvider, mLoginNavigationProvider, mLockedChannelListRepositoryProvider, mEnvironmentProvider);
  }

  /**
   * Returns a bare presenter. A caller using this directly must inject the fields itself, for
   * example through the members injector.
   */
  public static SettingFragmentPresenter newInstance() {
    return new SettingFragmentPresenter();
  }
}
