package com.obmemex.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import com.obmemex.concurrent.AppExecutors
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.HttpsURLConnection

@Singleton
class NetworkConnectivity @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val executors: AppExecutors
) {
    /**
     * Requests the target URL to validate the internet connection, the result will be returned
     * asynchronously to the callback on the main thread.
     *
     * @param targetUrl the HTTPS URL to request.
     * @param callback the callback function to receive the result.
     */
    @Synchronized
    fun checkInternetConnection(targetUrl: String, callback: ConnectivityCallback) {
        // Synchronized only covers queuing the job. The probe itself runs on the network IO
        // executor, so probes from separate calls can overlap there.
        executors.getNetworkIO().execute(Runnable {
            if (!isNetworkAvailable()) {
                postCallback(callback, false)
                return@Runnable
            }
            var connection: HttpsURLConnection? = null
            try {
                // A URL that is not HTTPS fails this cast. Like any other exception, it lands in
                // the catch and reports false.
                connection = URL(targetUrl).openConnection() as HttpsURLConnection
                connection.setRequestProperty("User-Agent", "Now-TV")
                // Asks the server to close the socket after the response instead of keeping it
                // alive for reuse.
                connection.setRequestProperty("Connection", "close")
                // The connect step and reading the status code below are each bounded to one
                // second.
                connection.connectTimeout = 1000 // 1 second
                connection.readTimeout = connection.connectTimeout
                connection.connect()
                // Only 200 and 204 count as reachable; redirects and error statuses report false.
                postCallback(callback, isResponseSuccess(connection.responseCode))
                connection.disconnect()
            } catch (e: Exception) {
                // Malformed URLs, timeouts and I/O errors all end here and report false instead of
                // propagating to the caller.
                postCallback(callback, false)
                connection?.disconnect()
            }
        })
    }

    /**
     * Checks the network state. If no network connection is detected, false is returned.
     *
     * @return boolean value indicating the network connection is available or not.
     *
     * On API level 29 and above, the active network must report the
     * `NetworkCapabilities.NET_CAPABILITY_VALIDATED` capability.
     * On older versions, any connected network is accepted.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // activeNetwork may be null when nothing is connected. getNetworkCapabilities then
            // yields null and the result is false.
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            return if (networkCapabilities != null) {
                // VALIDATED means the system's own check reached the internet, not merely that a
                // link is up.
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else false
        }
        // Older versions: accept any network that reports itself as connected
        val networks = cm.allNetworks
        for (network in networks) {
            val networkInfo = cm.getNetworkInfo(network)
            if (networkInfo != null && networkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the Wifi interface state.
     * @return boolean value indicating the Wifi interface is enabled or not.
     */
    fun isWifiInterfaceEnabled(): Boolean {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wm.isWifiEnabled
    }

    /**
     * Checks if the device's active network uses the Wi-Fi transport.
     *
     * @return true if the active network is a Wi-Fi network, false otherwise.
     *
     * This method retrieves the active network and its network capabilities using the
     * ConnectivityManager. It then checks if the active network is connected to
     * Wi-Fi ( `NetworkCapabilities.TRANSPORT_WIFI`).
     */
    fun isWifiAvailable(): Boolean {
        // Get a reference to the ConnectivityManager system service
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Retrieve the currently active network
        val network = connectivityManager.activeNetwork ?: return false

        // Get the NetworkCapabilities for the active network
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Check if the active network is connected to Wi-Fi (TRANSPORT_WIFI)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }



    /**
     * Posts the connectivity state result on the main thread.
     * @param callback the callback function to receive the result.
     * @param connected boolean value of the network connection.
     */
    private fun postCallback(callback: ConnectivityCallback, connected: Boolean) {
        // Results reach the callback only through the main-thread executor, never on the IO thread
        // that produced them.
        executors.getMainThread().execute { callback.onDetected(connected) }
    }

    /**
     * Analyze the HTTP response code.
     * @param responseCode the response code received from http call.
     * @return boolean value indicating the success of the response code.
     */
    private fun isResponseSuccess(responseCode: Int): Boolean {
        return HttpURLConnection.HTTP_OK == responseCode || HttpURLConnection.HTTP_NO_CONTENT == responseCode
    }

    /**
     * The connectivity callback to receives the detection result.
     * The callback will be return asynchronously on the main thread.
     */
    interface ConnectivityCallback {
        fun onDetected(isConnected: Boolean)
    }

}
