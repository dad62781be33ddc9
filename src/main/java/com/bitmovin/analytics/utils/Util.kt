package com.bitmovin.analytics.utils

import android.net.Uri
import java.util.Locale
import kotlin.text.substringAfterLast

/**
 * Gets the file ending of the provided URI in lower case, or null if the URI has no path.
 * If the path contains no dot, the whole path is returned in lower case.
 */
fun Uri.getFileExtension(): String? {
    val path = path ?: return null
    // Only text after the final dot is kept, e.g. "/v/Master.M3U8" gives "m3u8".
    return path
        .substringAfterLast(".")
        .lowercase(Locale.ROOT)
}
