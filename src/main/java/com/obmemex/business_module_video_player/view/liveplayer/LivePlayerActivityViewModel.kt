package com.obmemex.business_module_video_player.view.liveplayer

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "LivePlayerActivityViewModel"
