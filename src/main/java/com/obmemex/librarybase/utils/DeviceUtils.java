/*
 * Builds device identifiers: getDeviceId returns the hardware serial when the privileged
 * phone-state permission is granted, otherwise the literal "android_id", and getStbId prefixes
 * that with "001", e.g. serial "ABC123" gives "001ABC123". The private constructor throws, so the
 * class cannot be instantiated.
 */
package com.obmemex.librarybase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.obmemex.library_logger.PccwLogger;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    private DeviceUtils() {
        throw new AssertionError();
    }


    public static String getStbId(Context context) {
        String deviceIdStr = getDeviceId(context);
        if (deviceIdStr != null) {
            deviceIdStr = "001" + deviceIdStr;
        }
        return deviceIdStr;
    }

    public static String getDeviceId(Context context) {
        String SerialNo = null;
        try {
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                SerialNo = Build.getSerial();
            } else {
                SerialNo = "android_id";
            }
        } catch (Exception e) {
            // After logging, null is returned, and getStbId passes that null on without a prefix.
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        return SerialNo;
    }
}
