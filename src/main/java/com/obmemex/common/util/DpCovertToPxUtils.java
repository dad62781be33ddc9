/*
 * Scales a dp value by the display density, using either the injected context or a context passed
 * in; the instance and static methods compute the same result.
 */
package com.obmemex.common.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DpCovertToPxUtils {

    public Context context;

    @Inject
    public DpCovertToPxUtils(Context context) {
        this.context = context;
    }

    public int convertDpToPixel(int dp) {
        if (context != null && dp != 0) {
            // Math.round returns an int, so /2 is integer division and the cast drops the 0.5: dp
            // 10 at density 3.0 gives 30/2 = 15. A result of 0, such as dp 1 at density 1.0, is
            // raised to 1.
            int result = (int) (Math.round(dp * context.getResources().getDisplayMetrics().density)/2 + 0.5);
            result = result == 0 ? 1 : result;
            return result;
        }
        return dp;
    }

    public static int convertDpToPixel(Context context, int dp) {
        if (context != null && dp != 0) {
            int result = (int) (Math.round(dp * context.getResources().getDisplayMetrics().density)/2 + 0.5);
            result = result == 0 ? 1 : result;
            return result;
        }
        return dp;
    }

}
