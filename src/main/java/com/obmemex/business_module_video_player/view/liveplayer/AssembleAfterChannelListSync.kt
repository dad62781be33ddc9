/*
 * Runs the JSON step on defaultDispatcher, then clears the fetch flag and disposable on the
 * caller's context before assembling. Clearing first keeps assemblePlayItem from treating the
 * fetch as still in progress.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import kotlinx.coroutines.withContext

/**
 * 在 [defaultDispatcher] 上解析频道列表 JSON，完成后重置拉取状态并组装播放项。
 */
internal suspend fun LivePlayerActivityViewModel.assembleAfterChannelListSync(
    channelId: String,
    backFromControlLive: Boolean,
    live3HoursClick: Boolean,
    json: String,
) {
    withContext(defaultDispatcher) {
        fetchChannelListFromJson(json)
    }
    isFetchingRemoteChannelList = false
    channelListDisposable = null
    assemblePlayItem(channelId, backFromControlLive, live3HoursClick)
}
