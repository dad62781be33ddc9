/*
 * Tracks whether the default network reports internet capability and exposes it as a StateFlow.
 * The flow is seeded by a check at construction. startNetworkStateListener re-checks and registers
 * a default-network callback, whose events emit on the injected scope, and
 * stopNetworkStateListener unregisters it. The listening flag turns repeated start or stop calls
 * into no-ops.
 */
package com.obmemex.nowtv.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

private const val TAG: String = "NetworkConnMgrI"

/**
 * Follows the default network through ConnectivityManager while listening, and publishes whether it
 * has internet access.
 */
class NetworkConnectionManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScope: CoroutineScope
) : NetworkConnectionManager {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager, because its initializer calls isNetworkConnected, which
     * reads that property during construction.
     */
    private val _isNetworkConnectedFlow = MutableStateFlow(isNetworkConnected())

    private var listening = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            publish(isNetworkConnected())
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            publish(isNetworkConnected())
        }

        override fun onLost(network: Network) {
            // Emits false without querying; a later onAvailable for a replacement default network
            // re-checks and can emit true.
            publish(false)
        }
    }

    private fun publish(connected: Boolean) {
        // Emission runs asynchronously on the injected scope, so the flow may update after the
        // callback has returned.
        coroutineScope.launch {
            Log.d(TAG, "network connected: $connected")
            _isNetworkConnectedFlow.emit(connected)
        }
    }

    override fun startNetworkStateListener() {
        if (listening) return
        listening = true
        // Refreshes synchronously so collectors see the current state before the first callback
        // arrives.
        _isNetworkConnectedFlow.value = isNetworkConnected()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun stopNetworkStateListener() {
        if (!listening) return
        listening = false
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun isNetworkConnectedFlow(): StateFlow<Boolean> = _isNetworkConnectedFlow

    override fun isNetworkConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
