/*
 * Declares the hook that injects an OnboardingActivity's dependencies.
 */
package com.obmemex.nowtv.feature.login.onboarding;

public interface OnboardingActivity_GeneratedInjector {
    void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
