/*
 * Sets the CommonModuleDataManager field of a SplashFragment from a Dagger provider. create builds
 * the injector around the provider. injectMembers reads the provider once per call and passes the
 * value to the static setter, which writes the fragment's field directly.
 */
package com.obmemex.nowtv.feature.login.splash;

import com.obmemex.common.model.http.CommonModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
    private final Provider<CommonModuleDataManager> commonModuleDataManagerProvider;

    private SplashFragment_MembersInjector(Provider<CommonModuleDataManager> provider) {
        this.commonModuleDataManagerProvider = provider;
    }

    @Override
    public void injectMembers(SplashFragment splashFragment) {
        injectCommonModuleDataManager(splashFragment, this.commonModuleDataManagerProvider.get());
    }

    /**
     * This is the only way to build the injector, since its constructor is private.
     */
    public static MembersInjector<SplashFragment> create(Provider<CommonModuleDataManager> provider) {
        return new SplashFragment_MembersInjector(provider);
    }

    public static void injectCommonModuleDataManager(SplashFragment splashFragment, CommonModuleDataManager commonModuleDataManager) {
        splashFragment.commonModuleDataManager = commonModuleDataManager;
    }
}
