package com.obmemex.data.landing

/**
 * Cached playback details for a content node. Only the constructor
 * properties take part in equality, hashing and [toString].
 */
data class MovieCacheEntity(
    val nodeId: String,
    val sessionId: String,
    val trackId: String,
    val contentType: String
) {
    /**
     * Set after construction, so equal entities may differ here.
     */
    var channelId: String? = null
    /**
     * Starts as an empty string, not null.
     */
    var libraryDisplayName: String? = ""
}
