/*
 * Fills the five injectable fields of an existing HomeFragmentPresenter. injectMembers asks each
 * provider for one value and passes it to a static method per field.
 * HomeFragmentPresenter_Factory.get() calls the same static methods, so presenters built by the
 * factory and presenters injected afterwards get their fields set the same way. Each static method
 * writes the field directly, which needs those fields to be visible from this package. Each
 * @InjectedFieldSignature names the field its method sets.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * 成员注入 HomeFragmentPresenter
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
// 注入器模式：成员注入
public final class HomeFragmentPresenter_MembersInjector implements MembersInjector<HomeFragmentPresenter> {

    // Providers are held for the injector's lifetime, and each injectMembers call reads a fresh
    // value from every one of them.
    private final Provider<LandingContract.IModel> mDataManagerProvider;

    private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

    private final Provider<ApiUrls> apiUrlsProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<SmartTVEnvironment> mEnvironmentProvider;

    private HomeFragmentPresenter_MembersInjector(
            Provider<LandingContract.IModel> mDataManagerProvider,
            Provider<CommonContract.IModel> commonModuleDataManagerProvider,
            Provider<ApiUrls> apiUrlsProvider,
            Provider<Session> mSessionProvider,
            Provider<SmartTVEnvironment> mEnvironmentProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
        this.apiUrlsProvider = apiUrlsProvider;
        this.mSessionProvider = mSessionProvider;
        this.mEnvironmentProvider = mEnvironmentProvider;
    }

    // Returns the MembersInjector interface type, so callers only see injectMembers. The static
    // per-field methods stay reachable through the class name.
    public static MembersInjector<HomeFragmentPresenter> create(
            Provider<LandingContract.IModel> mDataManagerProvider,
            Provider<CommonContract.IModel> commonModuleDataManagerProvider,
            Provider<ApiUrls> apiUrlsProvider,
            Provider<Session> mSessionProvider,
            Provider<SmartTVEnvironment> mEnvironmentProvider) {
        return new HomeFragmentPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mSessionProvider, mEnvironmentProvider);
    }

    // Running this again on the same instance overwrites all five fields with whatever the
    // providers return at that moment.
    @Override
    public void injectMembers(HomeFragmentPresenter instance) {
        // The order matches the factory's get(). Each step is a separate field write, so no step
        // reads a field set by another.
        injectMDataManager(instance, mDataManagerProvider.get());
        injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
        injectApiUrls(instance, apiUrlsProvider.get());
        injectMSession(instance, mSessionProvider.get());
        injectMEnvironment(instance, mEnvironmentProvider.get());
    }

    // Sets the landing-module data manager. It does no null check and no check for a value already
    // present.
    @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.HomeFragmentPresenter.mDataManager")
    public static void injectMDataManager(HomeFragmentPresenter instance,
            LandingContract.IModel mDataManager) {
        instance.mDataManager = mDataManager;
    }

    // Sets the common-module data manager. It writes the given value directly, including null.
    @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.HomeFragmentPresenter.commonModuleDataManager")
    public static void injectCommonModuleDataManager(HomeFragmentPresenter instance,
            CommonContract.IModel commonModuleDataManager) {
        instance.commonModuleDataManager = commonModuleDataManager;
    }

    // Sets the ApiUrls dependency with a direct field write.
    @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.HomeFragmentPresenter.apiUrls")
    public static void injectApiUrls(HomeFragmentPresenter instance, ApiUrls apiUrls) {
        instance.apiUrls = apiUrls;
    }

    // Sets the Session dependency with a direct field write.
    @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.HomeFragmentPresenter.mSession")
    public static void injectMSession(HomeFragmentPresenter instance, Session mSession) {
        instance.mSession = mSession;
    }

    // Sets the SmartTVEnvironment dependency with a direct field write.
    @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.HomeFragmentPresenter.mEnvironment")
    public static void injectMEnvironment(HomeFragmentPresenter instance,
            SmartTVEnvironment mEnvironment) {
        instance.mEnvironment = mEnvironment;
    }
}
