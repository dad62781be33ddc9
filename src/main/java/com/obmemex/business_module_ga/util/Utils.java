/*
 * Returns the device serial from Build.getSerial when this process or its caller holds
 * READ_PRIVILEGED_PHONE_STATE, and a fixed warning string otherwise, so the result is not always a
 * real serial.
 */
package com.obmemex.business_module_ga.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Utils {

  public static String getSTBID(Context context) {
    if (checkPermission(context)) {
      return Build.getSerial();
    } else {
      return "NO READ_PRIVILEGED_PHONE_STATE granted!!";
    }
  }

  private static boolean checkPermission(Context context) {
    int permissionResult = context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE");
    return (permissionResult == PackageManager.PERMISSION_GRANTED);
  }

}
