/*
 * Holds two process-wide debug flags; the setters are synchronized and log each change, while
 * other classes can read the public fields directly.
 */
package com.obmemex.android.ad.common;

import com.obmemex.android.ad.util.Logger;

public final class GlobalInfo {
    public static boolean DEBUG = false;
    public static boolean PRINTDEBUG = false;
    private static final String TAG = GlobalInfo.class.getSimpleName();
    
    public static synchronized void setDebug(boolean isDebug) {
        DEBUG = isDebug;
        Logger.d(TAG, "setDebug to "+isDebug);
    }
    
    public static synchronized void setPrintDebug(boolean isDebug) {
        PRINTDEBUG = isDebug;
        Logger.d(TAG, "setPrintDebug to "+isDebug);
    }
}
