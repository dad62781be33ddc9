/*
 * Checks, against Robolectric's shadow ConnectivityManager, that starting the network-state
 * listener twice registers a single callback, that losing a network turns the connected flow
 * false, and that stopping unregisters the callback.
 */
package com.obmemex.nowtv.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkConnectionManagerImplTest {

    @Test
    fun listenerFollowsTheDefaultNetworkUntilStopped() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val shadow = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Unconfined runs any coroutine launched in this scope on the calling thread with no
        // dispatch, so nothing needs pumping before the flow is read.
        val manager = NetworkConnectionManagerImpl(context, CoroutineScope(Dispatchers.Unconfined))

        manager.startNetworkStateListener()
        manager.startNetworkStateListener()
        assertEquals(1, shadow.networkCallbacks.size)

        // The callback is invoked directly, as the system would invoke it on losing a network;
        // single() also fails if more than one callback is registered.
        shadow.networkCallbacks.single().onLost(ShadowNetwork.newInstance(1))
        assertFalse(manager.isNetworkConnectedFlow().value)

        manager.stopNetworkStateListener()
        assertTrue(shadow.networkCallbacks.isEmpty())
    }
}
