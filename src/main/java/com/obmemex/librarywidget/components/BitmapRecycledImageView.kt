/*
 * An ImageView that catches runtime exceptions thrown while drawing, so a failed draw does not
 * crash the app. It logs the first failure and sends it to Crashlytics; later failures in the same
 * view are dropped without a report.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.library_logger.PccwLogger

class BitmapRecycledImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    private var drawException: RuntimeException? = null

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // Report a drawing failure (e.g. recycled bitmap) only once per view
            if (drawException == null) {
                // A new exception carrying the context and view id is reported instead of e, so
                // the report does not include the stack trace of e.
                RuntimeException("image bitmap Recycled $context imageID $id").also {
                    drawException = it
                    PccwLogger.e(it, "")
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }
    }

}
