/*
 * Lists the user action types that a CWEvent can carry.
 */
package com.obmemex.common.event

enum class CWAction {
    VOD_STOP,
    CHANNEL_END,

    VOD_RENTED,

    CHANNEL_ADD_FAVORITE,
    CHANNEL_REMOVE_FAVORITE,

    RECOMMENDED_ITEM_CLICK,
}
