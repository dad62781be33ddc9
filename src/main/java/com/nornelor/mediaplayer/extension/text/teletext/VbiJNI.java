/*
 * Static native bridge to the VBI teletext decoder. The static block loads the native library the
 * first time the class is used; if loading fails, the error is only logged, and each native call
 * afterwards throws UnsatisfiedLinkError.
 */
package com.nornelor.mediaplayer.extension.text.teletext;

import android.util.Log;

/**
 * VBI JNI bridge class.
 */
class VbiJNI {
    private static final String TAG = "AminoVbiJNI";

    static {
        try {
            Log.e(TAG, "LoadLibrary");
            System.loadLibrary("AminoVbiJNI");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to LoadLibrary");
            e.printStackTrace();
        }
    }

    /**
     * The native side calls back the named static method on the given class; TeletextDecoder
     * passes itself and "onTeletextPageAvailable", which takes (byte[], int, int, int).
     */
    public static native void initDecoder(Class listenerClass, String callBackMethod);

    public static native void configureDecoder(int type, int page);

    public static native void feedDataToDecode(byte[] data);

    public static native void destroyDecoder();

    /**
     * The page is in hex-digit form, for example 0x100 for magazine 1, page 00.
     */
    public static native void selectPage(int page, int subPage);

    public static native void selectColorPage(int option);

    public static native void setToNextPage();

    public static native void setToPreviousPage();

    public static native void setToNextSubPage(int page, int subPage);

    public static native void setToPrevSubPage(int page, int subPage);


}
