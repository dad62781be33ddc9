/*
 * Holds the fragment-result request key and the bundle key for closing.
 */
package com.obmemex.nowtv.feature.login.onboarding

internal const val REQUEST_KEY_NETWORK_UNAVAILABILITY = "network_request_key"

internal const val BUNDLE_NETWORK_ACTION_CLOSE = "network_action_close"
