/*
 * Maps a playback time to the tile inside a thumbnail sprite segment. The segment duration is
 * split evenly across all tiles, which are numbered row by row. The tile index then gives the
 * tile's time window and its pixel offset in the image.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.util.toUri

internal class ThumbnailMapper : ThumbnailProvider {
    override fun getThumbnail(time: Double, tileData: ThumbnailTileData, segmentData: ThumbnailSegment): Thumbnail {
        // Example: a 10 s segment with 5 columns and 2 rows gives 1 s per tile. A time 3.5 s after
        // startTime gives index 3, which covers startTime+3 to startTime+4. The offset is x = 3 ×
        // width and y = 0. Index 7 would give x = 2 × width and y = 1 × height.
        val thumbnailSegmentTileTime = segmentData.duration / (tileData.numberHorizontalTiles * tileData.numberVerticalTiles)
        val thumbnailSegmentTileIndex = ((time - segmentData.startTime) / thumbnailSegmentTileTime).toInt()
        val thumbnailSegmentTileStartTime = segmentData.startTime + (thumbnailSegmentTileIndex * thumbnailSegmentTileTime)
        val thumbnailSegmentTileEndTime = segmentData.startTime + ((thumbnailSegmentTileIndex + 1) * thumbnailSegmentTileTime)

        val x = (thumbnailSegmentTileIndex % tileData.numberHorizontalTiles) * tileData.resolution.width
        val y = (thumbnailSegmentTileIndex / tileData.numberHorizontalTiles) * tileData.resolution.height

        return Thumbnail(
            thumbnailSegmentTileStartTime,
            thumbnailSegmentTileEndTime,
            x,
            y,
            tileData.resolution.width,
            tileData.resolution.height,
            segmentData.uri.toUri(),
            segmentData.uri,
        )
    }
}
