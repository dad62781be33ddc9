/*
 * Turns media player info codes into one debug log line. Only code 3, the rendering-start label,
 * and code 805, the not-playing label, are logged; every other code returns early without logging.
 * The line is built as "label:extra[:resp]", with "UNKNOWN" in place of a missing extra. For
 * example, infoRes 3 with infoExtra null and infoResp "x" logs "MEDIA_INFO:
 * MEDIA_INFO_VIDEO_RENDERING_START:UNKNOWN:x". A null context only adds a warning and changes
 * nothing else.
 */
package com.obmemex.librarywidget.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obmemex.library_logger.PccwLogger;

public class MediaEngageLogging {

    private static final String TAG = "MediaEngageLogging";

    public static final String MEDIA_INFO_VIDEO_RENDERING_START = "MEDIA_INFO_VIDEO_RENDERING_START";
    public static final String MEDIA_INFO_VIDEO_NOT_PLAYING = "MEDIA_INFO_VIDEO_NOT_PLAYING";

    private MediaEngageLogging() {
        throw new AssertionError();
    }

    /**
     * Media player event logging
     *
     * @param context   Context
     * @param infoRes   Result information
     * @param infoExtra Extra information
     * @param infoResp  Response information
     */
    public static void logMediaPlayerEvent(Context context, int infoRes, String infoExtra, String infoResp) {
        try {
            String info = "";
            if (3 == infoRes) {
                info = MEDIA_INFO_VIDEO_RENDERING_START;

            } else if (805 == infoRes) {
                info = MEDIA_INFO_VIDEO_NOT_PLAYING;

            } else {
                // Do nothing for other results
                return;
            }

            info += ":" + (TextUtils.isEmpty(infoExtra) ? "UNKNOWN" : infoExtra);
            if (!TextUtils.isEmpty(infoResp)) {
                info += ":" + infoResp;
            }

            PccwLogger.d(TAG, "MEDIA_INFO: " + info);

            if (null == context) {
                PccwLogger.w(TAG, "Parameter context is null...");
            }

        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }
}
