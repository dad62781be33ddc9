package com.obmemex.business_module_tvguide.view

private const val TAG = "EPGActivity"
/**
 * 1000 ms × 60 × 60 = 3,600,000 ms, which is one hour.
 */
private const val IDLE_TIMEOUT = 1000L * 60 * 60
