/*
 * Possible playback states of a channel, from playable to blocked by subscription, login or
 * limits.
 */
package com.obmemex.librarywidget.mediaplayer

enum class ChannelState {
    NO_SUCH_ITEM,
    NOT_SUBSCRIBED,
    NOT_SUBSCRIBED_PARENTS_CHANNEL,
    UNPLAYABLE,
    PLAYABLE,
    NOT_LOGGED_IN,
    EXCEED_CONCURRENT_LIMIT,
    REGISTERED_EXCEEDED,
}
