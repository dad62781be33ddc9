/*
 * Turns a movie list item into the arguments and background for a linear program detail screen,
 * then hands both to a listener. The arguments carry a map of logging fields, and the background
 * falls back to transparent when there is no blurred bitmap.
 */
package com.obmemex.nowtv.feature.linearprogram.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment
import com.obmemex.nowtv.feature.linearprogram.OnLinearProgramPrepareListener

object LinearProgramUtils {
    @JvmStatic
    fun prepareLinearProgramDetail(
        item: MovieList.Item,
        screenId: String,
        blurBitmap: Bitmap?,
        res: Resources?,
        listener: OnLinearProgramPrepareListener,
    ) {
        try {
            val args = LinearProgramFragment.createArgs(item.nodeId, item.type, "HOME")
                    ?.apply {
                        // The map is stored in the bundle as a Serializable under "log_events".
                        // Its "ref" value is the calling screenId.
                        putSerializable("log_events", HashMap<Any?, Any?>().apply {
                            put("rcu", "KEY_SELECT")
                            put("ref", screenId)
                            put("productType", item.type)
                            put("info_pid", item.nodeId)
                        })
                    }
            // 將背景圖轉為 Drawable
            val backgroundDrawable = blurBitmap?.let { BitmapDrawable(res, it) } ?: ColorDrawable(Color.TRANSPARENT)
            if (args != null) {
                // The listener is called only when createArgs returns a bundle; otherwise it is
                // never called.
                listener.onReady(args, backgroundDrawable)
            } else {
                PccwLogger.ii("Missing bundle args")
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the listener gets no callback.
            PccwLogger.e("Error preparing linear program detail: ${e.message}", e)
        }
    }
}
