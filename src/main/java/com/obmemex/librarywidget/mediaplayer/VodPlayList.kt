/*
 * Keeps a cursor over a list of samples for playback in order. setSamples swaps in a new list and
 * moves the cursor back to -1. nextPlayItem moves the cursor forward by one and hands
 * playingIntent, if set, to the chosen sample's addToIntent. getCurrentPlayItem caches the first
 * item it gets until resetPlaying clears the cache.
 */
package com.obmemex.librarywidget.mediaplayer

import android.content.Intent
import com.obmemex.librarywidget.amino.PlayerType
import com.obmemex.librarywidget.model.Sample

class VodPlayList {
    var playerType: PlayerType = PlayerType.black_screen
    /**
     * -1 means nothing has been picked yet, so the first nextPlayItem returns index 0; an empty or
     * null list leaves the cursor unchanged.
     */
    var playingIndex: Int = -1
        private set
    var playingIntent: Intent? = null

    private var sampleList: List<Sample>? = null

    fun setSamples(samples: List<Sample>) {
        sampleList = samples
        resetPlaying()
    }

    val playItemSize: Int
        get() = sampleList?.size ?: 0

    val isContentPlaying: Boolean = false

    fun hasNext(): Boolean {
        return with(sampleList) {
            this != null &&
                    (playingIndex + 1).let { index -> isNotEmpty() && index < size }
        }
    }

    fun nextPlayItem(): Sample? {
        return with(sampleList) {
            if (this != null) {
                val newIndex = playingIndex + 1
                if (newIndex < size && isNotEmpty()) {
                    // The cursor moves only when a next item exists; at the end of the list,
                    // nextPlayItem returns null and the cursor stays on the last index.
                    playingIndex = newIndex
                    get(newIndex)?.apply { playingIntent?.let { addToIntent(it) } }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private var playingItem: Sample? = null

    /**
     * Later nextPlayItem calls do not update this cache. Only resetPlaying, which setSamples also
     * calls, lets it pick up a new item.
     */
    fun getCurrentPlayItem(): Sample? {
        if (playingItem == null) {
            //  while playingItem is null, get the next item
            playingItem = nextPlayItem()
        }
        return playingItem
    }

    fun resetPlaying() {
        playingIndex = -1
        playingItem = null
    }
}
