/*
 * Fills four fields of an OnboardingFragment from Dagger providers: the network connection
 * manager, the session, the login navigation and the caption repository. create wraps the
 * providers in an injector. injectMembers then pulls one value from each provider with get and
 * hands it to a matching static setter, which writes straight to the fragment's field. The static
 * setters can also be called alone to set a single field.
 */
package com.obmemex.nowtv.feature.login.onboarding;

import com.obmemex.librarywidget.repositories.ItemCaptionRepository;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.network.NetworkConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
    private final Provider<ItemCaptionRepository> mCaptionRepoProvider;
    private final Provider<LoginNavigation> mLoginNavigationProvider;
    private final Provider<NetworkConnectionManager> networkConnectionManagerProvider;
    private final Provider<Session> sessionProvider;

    /**
     * The constructor is private, so instances come only from create, which passes the providers
     * in this same order.
     */
    private OnboardingFragment_MembersInjector(Provider<NetworkConnectionManager> provider, Provider<Session> provider2, Provider<LoginNavigation> provider3, Provider<ItemCaptionRepository> provider4) {
        this.networkConnectionManagerProvider = provider;
        this.sessionProvider = provider2;
        this.mLoginNavigationProvider = provider3;
        this.mCaptionRepoProvider = provider4;
    }

    @Override
    public void injectMembers(OnboardingFragment onboardingFragment) {
        // Fields are filled in constructor order, and each provider's get runs once per
        // injectMembers call. A provider that builds new objects on every get therefore gives each
        // injected fragment its own instance.
        injectNetworkConnectionManager(onboardingFragment, this.networkConnectionManagerProvider.get());
        injectSession(onboardingFragment, this.sessionProvider.get());
        injectMLoginNavigation(onboardingFragment, this.mLoginNavigationProvider.get());
        injectMCaptionRepo(onboardingFragment, this.mCaptionRepoProvider.get());
    }

    public static MembersInjector<OnboardingFragment> create(Provider<NetworkConnectionManager> provider, Provider<Session> provider2, Provider<LoginNavigation> provider3, Provider<ItemCaptionRepository> provider4) {
        return new OnboardingFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    public static void injectNetworkConnectionManager(OnboardingFragment onboardingFragment, NetworkConnectionManager networkConnectionManager) {
        onboardingFragment.networkConnectionManager = networkConnectionManager;
    }

    public static void injectSession(OnboardingFragment onboardingFragment, Session session) {
        onboardingFragment.session = session;
    }

    public static void injectMLoginNavigation(OnboardingFragment onboardingFragment, LoginNavigation loginNavigation) {
        onboardingFragment.mLoginNavigation = loginNavigation;
    }

    public static void injectMCaptionRepo(OnboardingFragment onboardingFragment, ItemCaptionRepository itemCaptionRepository) {
        onboardingFragment.mCaptionRepo = itemCaptionRepository;
    }
}
