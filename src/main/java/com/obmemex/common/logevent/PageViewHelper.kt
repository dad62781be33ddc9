/*
 * Turns log parameters carried under KEY_LOG_EVENTS in an Intent or Bundle into a page-view event.
 * It sets the given screen id as the source screen and hands the map to DataLogging.logPageView.
 * It can also read a reference screen id from an Intent, with a fallback. The deserialized map is
 * modified in place before logging.
 */
package com.obmemex.common.logevent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.obmemex.common.logevent.LoggingParameter.REFERENCE_SCREEN
import com.obmemex.common.logevent.LoggingParameter.SOURCE_SCREEN
import com.obmemex.library_logger.PccwLogger

object PageViewHelper {
    /**
     * Logging the page view event with the parameters stored in the intent
     *
     * @param intent : Intent for page view with KEY_LOG_EVENTS
     */
    fun logFromIntent(intent: Intent?, screenId: String) {
        if (intent == null)
            return

        try {
            val params = intent.getSerializableExtra(KEY_LOG_EVENTS)
            // Nothing is logged when the extra is missing, is not a HashMap, or screenId is empty.
            if (params is HashMap<*, *> && !TextUtils.isEmpty(screenId)) {
                val convertedParams = params as HashMap<String, String>
                // Replaces any source screen already in the map with the screen being shown.
                convertedParams[SOURCE_SCREEN] = screenId
                DataLogging.logPageView(convertedParams)
            }
        } catch (e: Exception) {
            PccwLogger.e(screenId, e.message, e)
        }
    }

    /**
     * Same steps as logFromIntent, reading the map from a Bundle instead.
     */
    fun logFromBundle(bundle: Bundle?, screenId: String) {
        if (bundle == null)
            return

        try {
            val params = bundle.getSerializable(KEY_LOG_EVENTS)
            if (params is HashMap<*, *> && !TextUtils.isEmpty(screenId)) {
                val convertedParams = params as HashMap<String, String>
                convertedParams[SOURCE_SCREEN] = screenId
                DataLogging.logPageView(convertedParams)
            }
        } catch (e: Exception) {
            PccwLogger.e(screenId, e.message, e)
        }
    }

    /**
     * Returns defaultId unless the intent's map holds a non-empty reference screen value.
     */
    fun getRefScreenId(intent: Intent?, defaultId: String): String {
        var refScreenId = defaultId

        if (intent != null) {
            val params = intent.getSerializableExtra(KEY_LOG_EVENTS)
            if (params is HashMap<*, *>) {
                val convertedParams = params as HashMap<String, String>
                if (convertedParams.containsKey(REFERENCE_SCREEN) && !TextUtils.isEmpty(convertedParams[REFERENCE_SCREEN]))
                    refScreenId = convertedParams[REFERENCE_SCREEN].toString()
            }
        }

        return refScreenId
    }
}
