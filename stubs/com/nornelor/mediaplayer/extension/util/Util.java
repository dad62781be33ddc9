// Stand-in for the set-top-box player extension's Util: the platform SDK level.
package com.nornelor.mediaplayer.extension.util;

import android.os.Build;

public final class Util {
  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private Util() {}
}
