package com.android.tv.tuner;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class to abstract TV tuner hardware
 */
public class TunerHal {
    private static final String TAG = "TunerHal";
    /**
     * Tune timeouts in milliseconds, picked by modulation in tune().
     */
    protected static final int DEFAULT_VSB_TUNE_TIMEOUT_MS = 2000;
    protected static final int DEFAULT_QAM_TUNE_TIMEOUT_MS = 4000;
    private int mFrequency;
    private String mModulationType;
    private int mSymbolRate;
    private int mBandwidth;
    private long mDeviceId;
    private boolean mTuned;
    protected int mDeliverySystemType;

    public static final String MODULATION_8VSB = "8VSB";
    public static final String MODULATION_QAM16 = "QAM16";
    public static final String MODULATION_QAM64 = "QAM64";
    public static final String MODULATION_QAM256 = "QAM256";
    public static final String MODULATION_QPSK = "QPSK";

    /**
     * PID 0x00 carries the Program Association Table. 0x11 and 0x12 below are the DVB SDT and EIT
     * PIDs.
     */
    protected static final int PID_PAT = 0x00;

    public static final int FILTER_TYPE_OTHER = 0;
    public static final int FILTER_TYPE_AUDIO = 1;
    public static final int FILTER_TYPE_VIDEO = 2;
    public static final int FILTER_TYPE_PCR = 3;

    public static final int DELIVERY_SYSTEM_UNDEFINED = 0;
    public static final int DELIVERY_SYSTEM_ATSC = 1;
    public static final int DELIVERY_SYSTEM_DVBC = 2;
    public static final int DELIVERY_SYSTEM_DVBS = 3;
    public static final int DELIVERY_SYSTEM_DVBS2 = 4;
    public static final int DELIVERY_SYSTEM_DVBT = 5;
    public static final int DELIVERY_SYSTEM_DVBT2 = 6;

    private static boolean mLoadedLibrary;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModulationType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeliverySystemType {}

    /**
     * Protected PID values
     */
    protected static final int PID_ATSC_SI_BASE = 0x1FFB;
    protected static final int PID_DVB_SDT = 0x11;
    protected static final int PID_DVB_EIT = 0x12;

    public TunerHal(@DeliverySystemType int deliverySystemType,
            int frequency,
            @ModulationType String modulationtype,
            int symbolrate,
            int bandwidth) {
        /**
         * Initialize members
         */
        mFrequency = frequency;
        mModulationType = modulationtype;
        mSymbolRate = symbolrate;
        mBandwidth = bandwidth;
        /**
         * Open the system tuner device
         */
        if (mLoadedLibrary) {
            mDeviceId = nativeGetDeviceId();
            nativeSetDeliverySystemType(mDeviceId, deliverySystemType);
            // Reads the type back so the field holds what the device reports, which may differ
            // from the requested value.
            mDeliverySystemType = nativeGetDeliverySystemType(mDeviceId);
            // -1 means the device setting is left as it is. untune() resets both fields to -1.
            if (mSymbolRate != -1) {
                nativeSetSymbolRate(mDeviceId, mSymbolRate);
            }
            if (mBandwidth != -1) {
                nativeSetBandwidth(mDeviceId, mBandwidth);
            }
        }
        // Stays false until tune() succeeds. untune() uses it to decide whether PID filters need
        // closing.
        mTuned = false;
    }

    /**
     *
     * untune:
     * Stops tuning in to a transport stream, closes the PID filters if tuned, and resets the
     * tuning parameters.
     *
     */
    public void untune() {
        Log.i(TAG, "untune: IN - mTuned=" + mTuned);
        if (mLoadedLibrary) {
            if (mTuned) {
                // Filters are only closed after a successful tune, but stopping the tune is always
                // requested.
                nativeCloseAllPidFilters(mDeviceId);
            }
            nativeStopTune(mDeviceId);
        }
        mTuned = false;
        mFrequency = -1;
        mModulationType = null;
        mSymbolRate = -1;
        mBandwidth = -1;
        Log.i(TAG, "untune: OUT");
    }

    /**
     *
     * tune:
     *
     * Tunes in to the transport stream with the stored frequency and modulation. The timeout
     * depends on whether the modulation is 8VSB or QAM.
     *
     * return - Returns true if tuning succeeded, false otherwise.
     */
    public boolean tune() {
        int timeout;
        boolean status = false;

        if (mLoadedLibrary) {
            Log.i(TAG, "tune: IN - frequency=" + mFrequency + "Hz, modulation=" + mModulationType);
            // The modulation must be non-null here, and untune() sets it to null.
            if (mModulationType.equals(MODULATION_8VSB)) {
                timeout = DEFAULT_VSB_TUNE_TIMEOUT_MS;
            } else {
                // Every other modulation, including QPSK, gets the 4000 ms QAM timeout.
                timeout = DEFAULT_QAM_TUNE_TIMEOUT_MS;
            }
            // On failure mTuned keeps its previous value.
            status = nativeTune(mDeviceId, mFrequency, mModulationType, timeout);
            if (status) {
                mTuned = true;
                Log.i(TAG, "tune: OUT");
            } else {
                Log.e(TAG, "tune: failed" + ", frequency=" + mFrequency + "Hz, modulation=" +
                        mModulationType);
            }
        }

        return status;
    }

    /**
     * Adds a filter to the filter array
     *
     * @param pid The PID to demux
     * @param type The filter type
     *
     * @return - Returns true if the PID is valid and the filter is added, false otherwise
     */
    public synchronized boolean addPidFilter(int pid, @FilterType int type) {

        // 8191 (0x1FFF) is the largest 13-bit transport stream PID. A true result only means the
        // request was passed on, because the native call's outcome is not checked.
        if (mLoadedLibrary && pid >= 0 && pid <= 8191) {
            nativeAddPidFilter(mDeviceId, pid, type);
            return true;
        }

        return false;
    }

    /**
     * Reads data from the tuned Transport Stream via the driver
     *
     * @param data The buffer to read data into
     * @param datalength The number of bytes to read
     *
     * @return - Returns number of bytes read, or -1 when the library is not loaded
     */
    public int readData(byte [] data, int datalength) {
        int len = -1;

        /**
         * Only read if the library loaded successfully
         */
        if (mLoadedLibrary) {
            // The byte count comes straight from the native layer.
            len = nativeWriteInBuffer(mDeviceId, data, datalength);
        }

        return len;
    }

    /**
     * ATSC and UNDEFINED are the only types not counted as DVB.
     */
    private boolean isDvbDeliverySystem(@DeliverySystemType int deliverySystem) {
        return deliverySystem == DELIVERY_SYSTEM_DVBC ||
                deliverySystem == DELIVERY_SYSTEM_DVBS ||
                deliverySystem == DELIVERY_SYSTEM_DVBS2 ||
                deliverySystem == DELIVERY_SYSTEM_DVBT ||
                deliverySystem == DELIVERY_SYSTEM_DVBT2;
    }

    /*
     * Native methods implemented by the 'tunertvinput_jni_amino' native library.
     */
    protected native int nativeGetNumberOfDevices();
    protected native int nativeGetDeviceId();
    protected native void nativeFinalize(long deviceId);
    protected native boolean nativeTune(long deviceId, int frequency, String modulationtype,
            int timeout);
    protected native void nativeStopTune(long deviceId);
    protected native int nativeGetSignalStrength(long deviceId);
    protected native int nativeWriteInBuffer(long deviceId, byte [] data, int datalength);
    protected native void nativeAddPidFilter(long deviceId, int pid, int type);
    protected native void nativeCloseAllPidFilters(long deviceId);
    protected native void nativeSetHasPendingTune(long deviceId, boolean pendingTune);
    protected native int nativeSetDeliverySystemType(long deviceId,
            @DeliverySystemType int deliverySystemType);
    protected native int nativeGetDeliverySystemType(long deviceId);
    protected native boolean nativeSetSymbolRate(long deviceId, int symbolRate);
    protected native boolean nativeSetBandwidth(long deviceId, int bandwidth);


    /*
     * Loads the native tuner library when the class is loaded.
     */
    static {
        // Catching UnsatisfiedLinkError lets the class load without the library, and
        // mLoadedLibrary then stays false for every instance.
        try {
            Log.e("TunerHal", "LoadLibrary");
            System.loadLibrary("tunertvinput_jni_amino");
            mLoadedLibrary = true;
        } catch(UnsatisfiedLinkError e) {
            Log.e("TunerHal", "Failed to LoadLibrary");
            e.printStackTrace();
        }
    }
}
