/*
 * States that PlayerManagerImpl moves through: playNext reuses the player when it is RECYCLED and
 * queues the request while it is WAIT_FOR_RECYCLING.
 */
package com.obmemex.librarywidget.mediaplayer

enum class PlayerState {
    IDLE,
    CREATED,
    WAIT_FOR_RECYCLING,
    RECYCLED
}
