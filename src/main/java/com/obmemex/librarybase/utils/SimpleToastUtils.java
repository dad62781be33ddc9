package com.obmemex.librarybase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast with the given duration (unlike ToastUtils, not gated by the debug toast switch).
 */
public class SimpleToastUtils {
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
