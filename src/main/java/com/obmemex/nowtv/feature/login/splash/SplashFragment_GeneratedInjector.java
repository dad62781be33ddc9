/*
 * Declares the hook that injects a SplashFragment's dependencies.
 */
package com.obmemex.nowtv.feature.login.splash;

public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
