/*
 * Answers playability questions about a program or episode. The OTT checks forward ProgramDetail
 * fields or plain flag strings to NpxAssetUtils. Episode visibility is decided locally from three
 * flag strings.
 */
package com.obmemex.librarywidget.utils

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.model.ProgramDetail

/**
 * 处理ProgramDetail的工具类 Utility class for handling ProgramDetail
 *
 */
object ProgramDetailUtils {

  fun isOttPlayable(detail: ProgramDetail): Boolean {
    // This reads the on-air MBTS and HLS flags from the detail and runs the same check as
    // isOttProductPlayable.
    return NpxAssetUtils.isAssetPlayable(detail.productMBTSOnAirMBTS, detail.productHLSOnAirHLS)
  }

  fun isOttProductPlayable(mbts: String, hls: String): Boolean {
    return NpxAssetUtils.isAssetPlayable(mbts, hls)
  }

  fun canCtaPlayBtnBeDisplayed(isNpvr: String, mbts: String, hls: String, productEncodingUHD: String?, is4kAvailability: Boolean): Boolean {
    return NpxAssetUtils.canCtaPlayBtnBeDisplayed(isNpvr, mbts, hls, productEncodingUHD, is4kAvailability)
  }

  fun isEpisodeViewable(displayWhenAssetReady: String, productMBTSOnAirMBTS: String, productHLSOnAirHLS: String): Boolean {
    PccwLogger.ii("isEpisodeViewable :displayWhenAssetReady($displayWhenAssetReady)---productMBTSOnAirMBTS($productMBTSOnAirMBTS)---productHLSOnAirHLS(${productHLSOnAirHLS})")
    // An episode is viewable when either stream flag is true, or when displayWhenAssetReady is not
    // true. For example, both flags false with displayWhenAssetReady true gives false, while
    // displayWhenAssetReady false gives true whatever the flags are.
    return CommonUtils.isTrue(productMBTSOnAirMBTS) || CommonUtils.isTrue(productHLSOnAirHLS) || !CommonUtils.isTrue(displayWhenAssetReady)
  }

}
