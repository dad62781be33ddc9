package com.obmemex.data.landing

/**
 * In-memory cache of [MovieCacheEntity] items keyed by node id.
 */
object DicMovieItemData {

    /**
     * LinkedHashMap keeps insertion order, which queryCacheByChannel relies on.
     */
    private val map: MutableMap<String, MovieCacheEntity> = LinkedHashMap()

    @JvmStatic
    fun clearCache() {
        map.clear()
    }

    @JvmStatic
    fun addCacheEntity(entity: MovieCacheEntity) {
        // Entities with a blank nodeId or sessionId are dropped silently. A later entity with the
        // same nodeId replaces the earlier one but keeps its original insertion position.
        if (entity.nodeId.isBlank() || entity.nodeId.isBlank() || entity.sessionId.isBlank()) return
        map[entity.nodeId] = entity
    }

    @JvmStatic
    fun queryCache(nodeId: String?): MovieCacheEntity? {
        if (nodeId.isNullOrBlank()) return null
        return map[nodeId]
    }

    @JvmStatic
    fun queryCacheByChannel(channelId: String?): MovieCacheEntity? {
        if (channelId.isNullOrBlank()) return null
        // Returns the first cached entry (in insertion order) for the channel.
        for ((_, existing) in map) {
            if (channelId == existing.channelId) return existing
        }
        return null
    }
}
