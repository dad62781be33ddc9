/*
 * Builds argument bundles for the Disney and linear program detail fragments from a MovieList.Item
 * and adds a "log_events" map that records the select key and the calling screen. Each method
 * hands the finished Bundle to the caller's callback instead of returning it. Any exception while
 * building is logged and swallowed, and the callback is then not called. The older overload also
 * turns an optional blurred bitmap into a background drawable for its listener.
 */
package com.obmemex.nowtv.feature.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailFragment
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment
import com.obmemex.nowtv.feature.linearprogram.OnLinearProgramPrepareListener
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Prepare the arguments of program detail pages.
 *
 */
object AdditionalViewUtils {

    @JvmStatic
    fun prepareDisneyProgramDetail(
        item: MovieList.Item,
        screenId: String,
        onReady: ((bundle: Bundle) -> Unit)?
    ) {
        try {
            val bundle = DisneyProgramDetailFragment.createArgs(
                item.nodeId,
                item.type,
                item.libraryName,
                item.qrcodeUrl,
                item.upperLibraryId,
                item.subscribed
            ).apply {
                // HashMap is Serializable, so the cast holds; the map is stored under "log_events"
                // beside the fragment's own arguments.
                putSerializable(
                    "log_events",
                    hashMapOf(
                        "rcu" to "KEY_SELECT",
                        "ref" to screenId
                    ) as Serializable
                )
            }
            // With a null onReady, the bundle is built and then discarded.
            onReady?.invoke(bundle)
        } catch (e: Exception) {
            PccwLogger.e("Error preparing disney program detail: ${e.message}", e)
        }
    }

    @JvmStatic
    fun prepareLinearProgramDetail(
        item: MovieList.Item,
        screenId: String,
        onReady: ((bundle: Bundle) -> Unit)?
    ) {
        try{
            val bundle =
                LinearProgramFragment.createArgs(item.nodeId, item.type, "HOME").apply {
                    // Besides the key and the referrer, linear details also log the item type as
                    // productType and the node id as info_pid.
                    putSerializable(
                        "log_events",
                        hashMapOf(
                            "rcu" to "KEY_SELECT",
                            "ref" to screenId,
                            "productType" to item.type,
                            "info_pid" to item.nodeId
                        ) as Serializable
                    )
                }
            onReady?.invoke(bundle)
        } catch (e: Exception) {
            PccwLogger.e("Error preparing linear program detail: ${e.message}", e)
        }
    }

    /**
     * @deprecated use AdditionalViewUtils.prepareDisneyProgramDetail instead
     */
    @JvmStatic
    @Deprecated("use AdditionalViewUtils.prepareDisneyProgramDetail instead")
    fun prepareLinearProgramDetail(
        item: MovieList.Item,
        screenId: String,
        blurBitmap: Bitmap?,
        res: Resources?,
        listener: OnLinearProgramPrepareListener
    ) {
        try {
            val bundle =
                LinearProgramFragment.createArgs(item.nodeId, item.type, "HOME")?.apply {
                    putSerializable(
                        "log_events",
                        hashMapOf(
                            "rcu" to "KEY_SELECT",
                            "ref" to screenId,
                            "productType" to item.type,
                            "info_pid" to item.nodeId
                        ) as Serializable
                    )
                }
            // Without a bitmap the listener gets a transparent ColorDrawable, so bg is never null;
            // res is passed to BitmapDrawable as given.
            val bg = blurBitmap?.let { BitmapDrawable(res, blurBitmap) } ?: ColorDrawable(Color.TRANSPARENT)
            if (bundle != null) {
                listener.onReady(bundle, bg)
            } else {
                PccwLogger.ii("Missing bundle args")
            }
        } catch (e: Exception) {
            PccwLogger.e("Error preparing linear program detail: ${e.message}", e)
        }
    }
}
