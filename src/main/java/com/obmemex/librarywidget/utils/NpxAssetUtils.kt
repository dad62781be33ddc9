/*
 * Decides whether an NPX asset is playable and whether the CTA play button shows, using string
 * flags tested with isTrue and isFalse. The MovieList.Item overloads only pull the fields out and
 * delegate to the string versions.
 */
package com.obmemex.librarywidget.utils

import com.obmemex.common.extension.isFalse
import com.obmemex.common.extension.isTrue
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList

/**
 * NPX Asset相关util.
 */
object NpxAssetUtils {

    /**
     * NPX Asset是否可播放
     */
    fun isAssetPlayable(mbts: String, hls: String): Boolean {
        // Playable when either the MBTS flag or the HLS flag passes isTrue.
        return (mbts.isTrue() || hls.isTrue())
    }

    /**
     * NPX Asset是否可播放
     */
    fun isAssetPlayable(movieItem: MovieList.Item): Boolean {
        val mbts = movieItem.productMBTSOnAirMBTS
        val hls = movieItem.productHLSOnAirHLS
        return isAssetPlayable(mbts, hls)
    }

    /**
     * CTA页面播放按钮是否显示
     */
    fun canCtaPlayBtnBeDisplayed(isNpvr: String?, mbts: String?, hls: String?, productEncodingUHD: String?, is4kAvailability: Boolean): Boolean {
        // Every input is logged on each call.
        PccwLogger.dd("NpxAssetUtils, " +
                "isNpvr: $isNpvr, mbts: $mbts, hls: $hls, " +
                "productEncodingUHD: $productEncodingUHD, " +
                "is4kAvailability: $is4kAvailability")
        // The button needs mbts or hls to be true, plus one of: isNpvr false, UHD encoding false,
        // or 4K available. Example: mbts true, isNpvr true, UHD true and 4K unavailable gives
        // false; the same inputs with 4K available give true.
        return ((mbts.isTrue() || hls.isTrue()))
                && (isNpvr.isFalse()
                || (productEncodingUHD.isFalse() || is4kAvailability))
    }

    /**
     * CTA页面播放按钮是否显示
     */
    fun canCtaPlayBtnBeDisplayed(movieItem: MovieList.Item, is4kAvailability: Boolean): Boolean {
        return canCtaPlayBtnBeDisplayed(
            movieItem.isNpvrProg,
            movieItem.productMBTSOnAirMBTS,
            movieItem.productHLSOnAirHLS,
            movieItem.productEncodingUHD,
            is4kAvailability
        )
    }
}
