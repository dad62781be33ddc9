package com.obmemex.nowtv.network

/**
 * Log tag shared by everything in this file; it is file-private.
 */
private const val TAG: String = "NetworkConnMgrI"
