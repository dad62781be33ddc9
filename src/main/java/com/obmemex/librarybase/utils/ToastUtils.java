/*
 * Shows a toast with the caller's duration, but only while CommonConstant.isShowToast() returns
 * true; otherwise the call does nothing.
 */
package com.obmemex.librarybase.utils;

import android.content.Context;
import android.widget.Toast;

import com.obmemex.librarybase.constant.CommonConstant;

public class ToastUtils {
    private static final int SHORT_TOAST_DURATION = 2000;

    public static void showToast(Context application, CharSequence element, int duration) {
        if(CommonConstant.isShowToast()) {
            Toast.makeText(application, element, duration).show();
        }

    }
}
