/*
 * Builds HomeFragmentPresenter objects for Dagger. Each get() call makes a new presenter through
 * the empty constructor, then sets its five fields through the static setters of
 * HomeFragmentPresenter_MembersInjector, asking each stored provider for one value. The private
 * constructor means factories come only from create(). Whether two presenters share a dependency
 * is decided by the providers passed in, not by this class.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * 工厂模式生成 HomeFragmentPresenter
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {

    // One provider per injected presenter field. They are kept for the factory's lifetime and
    // queried again on every get().
    private final Provider<LandingContract.IModel> mDataManagerProvider;

    private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

    private final Provider<ApiUrls> apiUrlsProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<SmartTVEnvironment> mEnvironmentProvider;

    private HomeFragmentPresenter_Factory(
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

    @Override
    public HomeFragmentPresenter get() {
        // The presenter returned here has all five fields still unset. They are only usable after
        // the injector calls below have run.
        HomeFragmentPresenter instance = newInstance();
        // Each injector call is a plain field write, so the five calls do not depend on their
        // order. A null from a provider is stored as is.
        HomeFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
        HomeFragmentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
        HomeFragmentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
        HomeFragmentPresenter_MembersInjector.injectMSession(instance, mSessionProvider.get());
        HomeFragmentPresenter_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
        return instance;
    }

    public static HomeFragmentPresenter_Factory create(
            Provider<LandingContract.IModel> mDataManagerProvider,
            Provider<CommonContract.IModel> commonModuleDataManagerProvider,
            Provider<ApiUrls> apiUrlsProvider,
            Provider<Session> mSessionProvider,
            Provider<SmartTVEnvironment> mEnvironmentProvider) {
        // The providers are stored only; none of them is asked for a value until get() runs.
        return new HomeFragmentPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mSessionProvider, mEnvironmentProvider);
    }

    // Creates a presenter without touching any provider, so every injected field is left unset.
    // The caller must fill those fields before using the presenter.
    public static HomeFragmentPresenter newInstance() {
        return new HomeFragmentPresenter();
    }
}
