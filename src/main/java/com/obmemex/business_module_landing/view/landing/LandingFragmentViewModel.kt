package com.obmemex.business_module_landing.view.landing

/**
 * Log tag that is visible only within this file.
 */
private const val TAG = "LandingFragmentViewModel"
