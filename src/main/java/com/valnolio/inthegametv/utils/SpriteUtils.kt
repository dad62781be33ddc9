/*
 * Loads a sprite sheet from a resource URL and cuts it into equal tiles arranged in rows and
 * columns, then hands the tiles to a callback. prepareSlices does the loading and passes the
 * bitmap to splitImage. recycleSprites frees every tile in a list and then empties it.
 */
package com.valnolio.inthegametv.utils

import android.content.Context
import android.graphics.Bitmap

import com.valnolio.inthegametv.di.LibraryModule

object SpriteUtils {

    /**
     * Each bitmap is recycled before the list is cleared. If an exception occurs partway, it is
     * printed and the list may stay partly recycled and uncleared.
     */
    fun MutableList<Bitmap>.recycleSprites() {
        try {
            forEach { it.recycle() }
            clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun String.prepareSlices(
            context: Context,
            rectangleWidthSize: Int,
            margin: Int = 0,
            rectangleHeightSize: Int? = null,
            rowsCount: Int = 1,
            onReady: (List<Bitmap>) -> Unit
    ) {
        // The receiver string goes through prepareResourceBiUrl before loading. The slices reach
        // onReady only through the loader's callback.
        ImageUtils.loadImageAsBitmap(
                LibraryModule.environment.prepareResourceBiUrl(this),
                context
        ) { bitmap ->
            onReady(bitmap.splitImage(rectangleWidthSize, margin, rectangleHeightSize, rowsCount))
        }
    }

    internal fun Bitmap.splitImage(
            rectangleWidthSize: Int,
            margin: Int = 0,
            rectangleHeightSize: Int? = null,
            rowsCount: Int = 1
    ): MutableList<Bitmap> {
        val imgs = ArrayList<Bitmap>()
        // When no height is given, each tile is square.
        val imgHeight = rectangleHeightSize ?: rectangleWidthSize
        // The formula counts a margin before every tile and one more after the last. For example,
        // width 130, tile 40 and margin 2 give 128 / 42 = 3 columns, at x = 2, 44 and 86.
        val columnCount = (width - margin) / (rectangleWidthSize + margin)
        for (j in 0 until rowsCount) {
            for (i in 0 until columnCount) {
                // Rows are stacked with no vertical margin, so row j starts at y = j * tile
                // height. That height is capped at the bitmap height.
                imgs.add(
                        Bitmap.createBitmap(
                                this,
                                (i * (rectangleWidthSize + margin) + margin).coerceAtMost(width),
                                (imgHeight.coerceAtMost(height) * j),
                                rectangleWidthSize,
                                imgHeight.coerceAtMost(height)
                        )
                )
            }
        }
        return imgs
    }

}
