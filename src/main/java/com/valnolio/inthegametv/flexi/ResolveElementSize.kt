/*
 * Pre-caches an element's value URL through the controller's frame resolver, records the frame
 * metadata and manifest on the element, and returns the manifest size.
 */
package com.valnolio.inthegametv.flexi

import com.valnolio.inthegametv.flexi.domain.model.FlexiElement
import com.valnolio.inthegametv.flexi.domain.model.FlexiVideoMetadata

suspend fun resolveElementSize(element: FlexiElement, controller: FlexiController): Long {
    val frames = element.frames ?: FlexiVideoMetadata.DEFAULT
    // Writes the chosen metadata back so the element holds what preCache received.
    element.frames = frames

    val manifest = controller.flexiFrameResolver.preCache(
        urlString = element.value.orEmpty(),
        metadata = frames,
        lastModified = element.lastModified,
        ignoreLmt = false,
        deleteHeaders = false
    )
    element.manifest = manifest

    // Falls back to a nominal size when no manifest size is known
    return manifest?.size ?: 10L
}
