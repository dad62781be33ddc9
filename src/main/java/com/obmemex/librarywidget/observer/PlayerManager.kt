/*
 * Process-wide registry that maps string keys to PlayerListener callbacks. subscribe returns the
 * key that a caller later passes to unsubscribe or to notifyRelease as its own skip, so every
 * other registered listener is asked to release.
 */
package com.obmemex.librarywidget.observer

import com.obmemex.utils.UniqueKey

object PlayerManager {
    private val listeners: HashMap<String, PlayerListener> by lazy {
        kotlin.collections.HashMap<String, PlayerListener>()
    }

    fun subscribe(listener: PlayerListener): String {
        val key = UniqueKey.getLastNDigits(12)
        listeners[key] = listener
        return key
    }

    fun subscribe(key: String?, listener: PlayerListener): String {
        // A null or empty key gets a generated one, and an existing key has its listener replaced.
        return if (key.isNullOrEmpty()) {
            subscribe(listener)
        } else {
            listeners[key] = listener
            key
        }
    }

    fun unsubscribe(key: String, listener: PlayerListener) {
        listeners.remove(key)
    }

    fun notifyRelease(skip: String) {
        notifyRelease(listOf(skip))
    }

    fun notifyRelease(skips: List<String>) {
        for (mutableEntry in listeners) {
            if (mutableEntry.key !in skips) {
                mutableEntry.value.onRelease()
            }
        }
    }
}
