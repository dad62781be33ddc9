/*
 * Declares the hook that injects a SplashActivity's dependencies.
 */
package com.obmemex.nowtv.feature.login.splash;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
