/*
 * Puts a value into a nullable map and returns that map, or null when the map is null.
 */
package com.obmemex.common.extension

@Suppress("NOTHING_TO_INLINE")
inline fun <K, V> MutableMap<K, V>?.safePut(key: K, value: V): MutableMap<K,V>? {
    if (this != null) {
        this.put(key, value)
    } else {
        return null
    }
    return this
}
