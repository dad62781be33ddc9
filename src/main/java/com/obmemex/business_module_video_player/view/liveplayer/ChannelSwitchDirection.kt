/*
 * The two directions for stepping from one channel to another.
 */
package com.obmemex.business_module_video_player.view.liveplayer

enum class ChannelSwitchDirection {
    FORWARD,
    BACKWARD,
}
