/*
 * Declares the hook that injects an OnboardingFragment's dependencies.
 */
package com.obmemex.nowtv.feature.login.onboarding;

public interface OnboardingFragment_GeneratedInjector {
    void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
