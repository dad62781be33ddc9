/*
 * Declares how callers start and stop network monitoring and read connectivity, directly or as a
 * StateFlow.
 */
package com.obmemex.nowtv.network

import kotlinx.coroutines.flow.StateFlow

interface NetworkConnectionManager {
    fun startNetworkStateListener()
    fun stopNetworkStateListener()
    fun isNetworkConnectedFlow(): StateFlow<Boolean>
    fun isNetworkConnected(): Boolean
}
