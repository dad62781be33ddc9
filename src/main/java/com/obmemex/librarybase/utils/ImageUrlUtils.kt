/*
 * Builds an image URL that carries a width and height, inserted just before the last dot.
 */
package com.obmemex.librarybase.utils

object ImageUrlUtils {

    @JvmStatic
    fun getImageUrlFormatWH(imageUrl: String?, width: Int, height: Int): String {
        try {
            imageUrl?.takeIf { it.isNotBlank() && !it.endsWith(".") }?.let { url ->
                url.lastIndexOf(".").takeIf { it > -1 }
                    ?.run {
                        val urlPrex = url.substring(0, this)
                        val urlSuf = url.substring(this + 1)
                        // Example: "a.jpg" with 300 and 200 becomes "a_300_200.jpg".
                        return "${urlPrex}_${width}_${height}.${urlSuf}"
                    }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        // Blank input, no dot, or a trailing dot appends the size, so "img." becomes
        // "img._300_200".
        return "${imageUrl}_${width}_${height}"
    }

}
