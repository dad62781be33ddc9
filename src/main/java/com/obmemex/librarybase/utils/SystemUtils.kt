package com.obmemex.librarybase.utils

import android.util.Log

object SystemUtils {
    private const val TAG = "SystemUtils"

    /**
     * Reads a system property through the hidden android.os.SystemProperties; "" when it is unset
     * or cannot be read.
     */
    fun getSystemProperty(key: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "getSystemProperty: key=$key", e)
            ""
        }
    }
}
