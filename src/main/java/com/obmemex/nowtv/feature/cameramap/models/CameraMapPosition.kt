/*
 * Links each channel id to a map image file and builds that image's URL. retrieveCameraMapUrl
 * takes the first entry whose id matches, then joins domain, path, platform, a language segment
 * and the file name. A null or unmatched id gives an empty string.
 */
package com.obmemex.nowtv.feature.cameramap.models

import com.obmemex.librarybase.constant.CommonConstant

enum class CameraMapPosition(val channelId: String, val filePath: String) {
    CH200("200", "/map_CH200.png"),
    YINGYING1("2001", "/map_YY1.png"),
    YINGYING2("2002", "/map_YY2.png"),
    YINGYING3("2003", "/map_YY3.png"),
    BB1("2004", "/map_BB1.png"),
    BB2("2005", "/map_BB2.png"),
    LELE("2006", "/map_LL.png"),
    KEKE("2007", "/map_KK.png"),
    ANAN("2008", "/map_AA.png");

    companion object {
        private const val URL_CAMERA_MAP_PLATFORM = "/TV"
        private const val URL_CAMERA_MAP_PATH = "panda/map"

        fun retrieveCameraMapUrl(domain: String, channelId: String?): String {
            channelId?.let { currentChannelId ->
                val position: CameraMapPosition? = values().firstOrNull { it.channelId == currentChannelId }
                if (position != null) {
                    // No separator is added after the domain: domain "D", id "2004" and English
                    // give "Dpanda/map/TV/EN/map_BB1.png".
                    return domain +
                            URL_CAMERA_MAP_PATH +
                            URL_CAMERA_MAP_PLATFORM +
                            when {
                                CommonConstant.isZhLang() -> "/ZH"
                                else -> "/EN"
                            } +
                            position.filePath
                }
            }
            return ""
        }
    }
}
