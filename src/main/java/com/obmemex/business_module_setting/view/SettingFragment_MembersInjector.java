/*
 * Wires six dependencies into a SettingFragment by writing them straight into its fields. One
 * provider per field is handed to create and kept for the injector's lifetime. injectMembers then
 * calls get on each provider and passes the result to the matching static setter, in a fixed
 * order. The setters can also be called on their own to set a single field.
 */
package com.obmemex.business_module_setting.view;

import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {

    /**
     * One provider per injected field. Each is read only in injectMembers, with a fresh get call
     * on every injection.
     */
    private final Provider<SettingContract.IModel> mDataManagerProvider;

    private final Provider<SettingContract.IPresenter> mPresenterProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<LoginNavigation> mLoginNavigationProvider;

    private final Provider<Environment> mEnvironmentProvider;

    private final Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider;

    /**
     * Private, so create is the only way to build an injector. Arguments are stored in the same
     * order that create receives them.
     */
    private SettingFragment_MembersInjector(Provider<SettingContract.IModel> mDataManagerProvider,
                                           Provider<SettingContract.IPresenter> mPresenterProvider,
                                           Provider<Session> mSessionProvider,
                                           Provider<LoginNavigation> mLoginNavigationProvider,
                                           Provider<Environment> mEnvironmentProvider,
                                           Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {

        this.mDataManagerProvider = mDataManagerProvider;

        this.mPresenterProvider = mPresenterProvider;
        this.mSessionProvider = mSessionProvider;
        this.mLoginNavigationProvider = mLoginNavigationProvider;

        this.mEnvironmentProvider = mEnvironmentProvider;

        this.mGuestProfileUpdaterProvider = mGuestProfileUpdaterProvider;

    }

    /**
     * The parameter order here must match the constructor's, because all six arguments share the
     * Provider shape and differ only by type argument; mixing up two of the same type would still
     * compile.
     */
    public static MembersInjector<SettingFragment> create(Provider<SettingContract.IModel> mDataManagerProvider,
                                                          Provider<SettingContract.IPresenter> mPresenterProvider,
                                                          Provider<Session> mSessionProvider,
                                                          Provider<LoginNavigation> mLoginNavigationProvider,
                                                          Provider<Environment> mEnvironmentProvider,
                                                          Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {

        return new SettingFragment_MembersInjector(
                mDataManagerProvider,
                mPresenterProvider,
                mSessionProvider,
                mLoginNavigationProvider,
                mEnvironmentProvider,
                mGuestProfileUpdaterProvider
        );
    }

    /**
     * Fields are set in declaration order: data manager, presenter, session, login navigation,
     * environment, guest profile updater. Calling this again on the same fragment asks every
     * provider again and overwrites all six fields.
     */
    @Override
    public void injectMembers(SettingFragment instance) {

        injectMDataManager(instance, mDataManagerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
        injectMSession(instance, mSessionProvider.get());
        injectMLoginNavigation(instance, mLoginNavigationProvider.get());

        injectMEnvironment(instance, mEnvironmentProvider.get());

        injectMGuestProfileUpdater(instance, mGuestProfileUpdaterProvider.get());
    }

    /**
     * The annotation records the fully qualified field each setter writes. The assignment needs
     * the field to be visible from this package, so SettingFragment's fields cannot be private.
     */
    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mDataManager")
    public static void injectMDataManager(SettingFragment instance, SettingContract.IModel mDataManager) {
        instance.mDataManager = mDataManager;
    }

    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mPresenter")
    public static void injectMPresenter(SettingFragment instance, SettingContract.IPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mSession")
    public static void injectMSession(SettingFragment instance, Session mSession) {
        instance.mSession = mSession;
    }

    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mLoginNavigation")
    public static void injectMLoginNavigation(SettingFragment instance, LoginNavigation mLoginNavigation) {
        instance.mLoginNavigation = mLoginNavigation;
    }

    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mEnvironment")
    public static void injectMEnvironment(SettingFragment instance, Environment mEnvironment) {
        instance.mEnvironment = mEnvironment;
    }

    @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingFragment.mGuestProfileUpdater")
    public static void injectMGuestProfileUpdater(SettingFragment instance, GuestProfileUpdater mGuestProfileUpdater) {
        instance.mGuestProfileUpdater = mGuestProfileUpdater;
    }

}
