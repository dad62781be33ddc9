/*
 * Describes a thumbnail sprite grid: the resolution of a single tile and the numbers of columns
 * and rows.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.util.Resolution

internal data class ThumbnailTileData(
    val resolution: Resolution,
    val numberHorizontalTiles: Int,
    val numberVerticalTiles: Int,
)
