/*
 * Converts between Android Bundles and JSON text. toJson wraps each bundle value into a
 * JSONObject. The fromJson pair parses a string, then copies each key into a Bundle by the value's
 * runtime class, recursing into nested objects. A parse failure is logged and returns null.
 */
package com.obmemex.nowtv.utils

import android.os.Bundle
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "BundleUtils"

object BundleUtils {
    fun toJson(bundle: Bundle): String {
        val jsonObj = JSONObject()
        val keys: Set<String> = bundle.keySet()
        for (key in keys) {
            try {
                // A key whose value fails to convert is logged and skipped, so the remaining keys
                // are still written.
                jsonObj.put(key, JSONObject.wrap(bundle[key]))
            } catch (e: JSONException) {
                Log.e(TAG, "Failed to convert bundle to json.", e)
            }
        }
        return jsonObj.toString()
    }

    fun fromJson(jsonStr: String): Bundle? {
        var bundle: Bundle? = null
        try {
            val jsonObj = JSONObject(jsonStr)
            bundle = fromJson(jsonObj)
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to parse json string to bundle.", e)
        }
        return bundle
    }

    fun fromJson(jsonObj: JSONObject): Bundle? {
        var bundle: Bundle? = Bundle()
        try {
            val it = jsonObj.keys()
            while (it.hasNext()) {
                val key = it.next()
                val value = jsonObj[key]
                // Dispatch is on the simple class name, so any type not listed, such as an array,
                // is stored as a string holding its class name rather than its content.
                when (value.javaClass.simpleName) {
                    "String" -> bundle!!.putString(key, value.toString())
                    "Integer" -> bundle!!.putInt(key, value as Int)
                    "Long" -> bundle!!.putLong(key, value as Long)
                    "Float" -> bundle!!.putFloat(key, value as Float)
                    "Boolean" -> bundle!!.putBoolean(key, value as Boolean)
                    "JSONObject" -> bundle!!.putBundle(key, fromJson(value as JSONObject))
                    "Double" -> bundle!!.putDouble(key, value as Double)
                    else -> bundle!!.putString(key, value.javaClass.simpleName)
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to parse json object to bundle.", e)
            // Any error drops the partly filled bundle, so the caller gets null, never partial
            // data.
            bundle = null
        }
        return bundle
    }
}
