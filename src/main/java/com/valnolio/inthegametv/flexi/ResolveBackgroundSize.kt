/*
 * Pre-caches a background's image via the controller's frame resolver, records the frame metadata
 * and manifest on the background, and returns the manifest size.
 */
package com.valnolio.inthegametv.flexi

import com.valnolio.inthegametv.flexi.domain.model.FlexiBackground
import com.valnolio.inthegametv.flexi.domain.model.FlexiVideoMetadata

suspend fun resolveBackgroundSize(background: FlexiBackground, controller: FlexiController): Long {
    val frames = background.frames ?: FlexiVideoMetadata.DEFAULT
    // Stores the default back so the background keeps the metadata passed to preCache.
    background.frames = frames

    val manifest = controller.flexiFrameResolver.preCache(
        urlString = background.image.orEmpty(),
        metadata = frames,
        lastModified = background.lastModified,
        ignoreLmt = false,
        deleteHeaders = false
    )
    background.manifest = manifest

    // Falls back to a nominal size when no manifest size is known
    return manifest?.size ?: 10L
}
