/*
 * Guesses whether the soft keyboard is up by comparing the decor view height with the bottom of
 * the visible display frame, after taking away the navigation bar height.
 */
package com.obmemex.common.util

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics

class ScreenUtils {
    companion object {
        @JvmStatic
        fun isSoftShowing(activity: Activity): Boolean {
            //获取当屏幕的高度
            val screenHeight = activity.window.decorView.height
            //获取可见区域的范围
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            val softButtonsBarHeight = getSoftButtonsBarHeight(activity)
            // Example: decor 2400, bar 120, visible bottom 2280 gives 0, so false; a keyboard of
            // 800 makes bottom 1480, giving 800, so true. Any non-zero result counts.
            return (screenHeight - rect.bottom - softButtonsBarHeight).toLong() != 0L
        }

        @JvmStatic
        fun getSoftButtonsBarHeight(activity: Activity): Int {
            val metrics1 = DisplayMetrics()
            //这个方法获取可能不是真实屏幕的高度
            activity.windowManager.defaultDisplay.getMetrics(metrics1)
            val usableHeight = metrics1.heightPixels
            //获取当前屏幕的真实高度
            activity.windowManager.defaultDisplay.getRealMetrics(metrics1)
            val realHeight = metrics1.heightPixels
            // The bar height is the gap between real and usable display height, never negative.
            return if (realHeight > usableHeight) {
                realHeight - usableHeight
            } else {
                0
            }
        }
    }
}
