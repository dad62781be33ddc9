package com.obmemex.library_amino.apis

import android.content.Context
import android.os.RemoteException

interface IDttTuner {

    /**
     * Establish a connection with the tuner service.
     */
    fun connect(context: Context)

    /**
     * Disconnect from the tuner service.
     */
    fun disconnect(context: Context)

    /**
     * Sets interface to receive notifications during the scanning process.
     * @param listener a [ScanProcessingListener]
     */
    fun setOnScanProcessingListener(listener: ScanProcessingListener)

    /**
     * Start a scan/tune operation on the given frequency.
     */
    @Throws(RemoteException::class)
    fun scan(frequency: Int): Boolean

    /**
     * Start an auto scan/tune operation.
     */
    @Throws(RemoteException::class)
    fun autoScan(): Boolean

    /**
     * Request to cancel the current scan process.
     */
    @Throws(RemoteException::class)
    fun cancelScan(): Boolean

    /**
     * Clear last auto_scan/tune request.
     */
    @Throws(RemoteException::class)
    fun clearLastResult()

    /**
     * onConnectionStandby passes the tuner back, so listeners can act on it without holding their
     * own reference.
     */
    interface ScanProcessingListener {
        /* Notification indicating scanning progress. */
        fun onScanProgress(percent: Int, frequency: Int)

        /**
         * Notification that the tuner connection is on standby.
         */
        fun onConnectionStandby(tuner: IDttTuner)
    }
}
