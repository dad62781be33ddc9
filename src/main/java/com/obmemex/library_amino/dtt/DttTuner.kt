/*
 * Wraps a bound remote tuner service. connect binds to it, and once bound the connection object
 * fetches the service interface, registers a progress callback and tells the scan listener the
 * tuner is ready. scan, autoScan, cancelScan and clearLastResult forward to the service and do
 * nothing, or return false, until it is connected. Progress from the service goes to the listener,
 * and the first report after autoScan is adjusted. The listener should be set before connect so
 * the ready notice reaches it, and disconnect undoes everything in reverse.
 */
package com.obmemex.library_amino.dtt

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.nornelor.tuner.ITunerRemoteService
import com.nornelor.tuner.ITunerRemoteServiceCallback
import com.obmemex.library_amino.apis.IDttTuner
import com.obmemex.library_logger.PccwLogger
import javax.inject.Inject

private const val TUNER_TAG = "DttTuner"

class DttTuner @Inject constructor() : IDttTuner {
    /**
     * Kept so disconnect can unbind this same connection object; null before connect and after
     * disconnect.
     */
    private var mConnection: ServiceConnection? = null
    /**
     * Null makes every forwarding call a no-op; cleared by disconnect or when the service process
     * drops.
     */
    private var mService: ITunerRemoteService? = null
    /**
     * Held so disconnect can unregister exactly the instance that was registered.
     */
    private var mRemoteCallbacks: ITunerRemoteServiceCallback.Stub? = null

    /**
     * Nulled by disconnect, so late callbacks from the service reach no one.
     */
    private var mScanListener: IDttTuner.ScanProcessingListener? = null

    /**
     * Set as autoScan starts a scan, and cleared by the first progress callback after that or
     * when the service rejects the scan.
     */
    @Volatile
    private var isScanStarting = false

    private inner class TunerRemoteServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            PccwLogger.d(TUNER_TAG, "onServiceConnected() -- ComponentName=${name ?: "null"}")
            // A null binder leaves the tuner unusable: nothing is registered and the listener is
            // never told it is ready.
            if (service != null) {
                mService = ITunerRemoteService.Stub.asInterface(service)
                try {
                    // Built afresh on each connection, so a rebind replaces the earlier callback
                    // object.
                    mRemoteCallbacks = object : ITunerRemoteServiceCallback.Stub() {
                        override fun onScanProgress(percentage: Int, frequency: Int) {
                            PccwLogger.d(
                                TUNER_TAG,
                                "onScanProgress() -- percent: $percentage; frequency: $frequency"
                            )

                            // The first progress after starting a scan may wrongly report 100,
                            // so it is reported as 1 (still scanning) instead
                            var currentPercentage = percentage
                            // With autoScan just started, a first report of 100 reaches the
                            // listener as 1, and every later report passes through unchanged.
                            if (isScanStarting) {
                                isScanStarting = false
                                if (currentPercentage == 100) currentPercentage = 1
                            }
                            mScanListener?.onScanProgress(currentPercentage, frequency)
                        }

                        override fun getInterfaceVersion() =
                            1
                    }
                    if (mService != null) {
                        // Registering before the ready notice means a scan that the listener
                        // starts inside that notice still has its progress delivered.
                        mService!!.registerCallback(mRemoteCallbacks)
                    }
                    PccwLogger.d(TUNER_TAG, "Tuner connection is ready.")
                    // Sent only when registration did not throw; a RemoteException skips it and is
                    // only logged.
                    mScanListener?.onConnectionStandby(this@DttTuner)
                } catch (e: RemoteException) {
                    PccwLogger.e(
                        TUNER_TAG,
                        e.message ?: "DTT tuner remote connection failed.",
                        e
                    )
                }
            } else {
                PccwLogger.e(TUNER_TAG, "Parameter service is null.")
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            PccwLogger.d(TUNER_TAG, "onServiceDisconnected() -- ComponentName=${name ?: "null"}")
            // Only the service is dropped; the callback and connection stay, so a later disconnect
            // still unbinds.
            mService = null
        }
    }

    override fun connect(context: Context) {
        PccwLogger.d(TUNER_TAG, "BEGIN connecting to remote tuner")
        // Bind to the remote tuner service, creating it if needed
        val serviceIntent = Intent()
            .apply { component = ComponentName("com.nornelor.tuner", "com.nornelor.tuner.TunerRemoteService") }
        // Binding is asynchronous, and the service is usable only after onServiceConnected runs.
        mConnection = TunerRemoteServiceConnection().also {
            context.bindService(serviceIntent, it, Context.BIND_AUTO_CREATE)
        }
    }

    override fun disconnect(context: Context) {
        PccwLogger.d(TUNER_TAG, "Disconnect to remote tuner")
        try {
            // Cleared first, so no progress or ready callback reaches the listener during
            // teardown.
            mScanListener = null
            mRemoteCallbacks?.let { callback ->
                try {
                    // A failed unregister is logged and teardown continues.
                    mService?.unregisterCallback(callback)
                } catch (e: RemoteException) {
                    PccwLogger.e(TUNER_TAG, e.message, e)
                }
                mRemoteCallbacks = null
            }
            mService = null
            // unbindService throws IllegalArgumentException if not bound; the outer catch logs it.
            mConnection?.let { context.unbindService(it) }
            mConnection = null
        } catch (e: Exception) {
            PccwLogger.e(TUNER_TAG, e.message, e)
        }
    }


    /**
     * Scans the given frequency
     */
    override fun scan(frequency: Int): Boolean {
        PccwLogger.d(TUNER_TAG, "--- scan --- frequency: $frequency")
        // Returns false when no service is connected.
        return mService?.scan(frequency) ?: false
    }

    override fun autoScan(): Boolean {
        PccwLogger.d(TUNER_TAG, "--- autoScan ---")
        var result = false
        mService?.let {
            // Set before the remote call so that progress arriving while autoScan runs is already
            // flagged.
            isScanStarting = true
            result = it.autoScan()
        }
        // Cleared again when the service did not accept the scan.
        if (!result) isScanStarting = false
        return result
    }

    override fun cancelScan(): Boolean {
        PccwLogger.d(TUNER_TAG, "--- cancelScan ---")
        return mService?.cancelScan() ?: false
    }

    /**
     * Clear last result
     */
    override fun clearLastResult() {
        PccwLogger.d(TUNER_TAG, "--- clearLastResult ---")
        // Does nothing when no service is connected.
        mService?.clearScanResult()
    }

    override fun setOnScanProcessingListener(listener: IDttTuner.ScanProcessingListener) {
        // Replaces any earlier listener; only one receives events.
        mScanListener = listener
    }
}
