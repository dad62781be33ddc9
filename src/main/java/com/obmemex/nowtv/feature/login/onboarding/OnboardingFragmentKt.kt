/*
 * Holds the fragment's log tag and network-check timeout in milliseconds.
 */
package com.obmemex.nowtv.feature.login.onboarding

private const val TAG = "OnboardingFragment"

private const val TIMEOUT_NETWORK_CHECKING = 2000L
