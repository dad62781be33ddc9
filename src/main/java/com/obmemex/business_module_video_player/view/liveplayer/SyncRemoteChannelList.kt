/*
 * Feeds channel list JSON through the channel processor and hands any parsed data to the view
 * model.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.util.Log

internal fun syncRemoteChannelList(viewModel: LivePlayerActivityViewModel, json: String?) {
    // A null result from the processor skips the update, the log line and the cache refresh
    // together.
    viewModel.channelProcessor.processChannelListResponse(json!!)?.let { channelListData ->
        viewModel.processChannelListData(channelListData)
        Log.i("LivePlayerActivityViewModel", "Sync remote channel list successfully")
        viewModel.refreshCachedLiveChannelList()
    }
}
