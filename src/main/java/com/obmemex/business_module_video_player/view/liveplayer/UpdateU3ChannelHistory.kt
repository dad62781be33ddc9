/*
 * Passes the current profile id and channel id to the view model's channel history use case; with
 * no current profile id, nothing is called.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import com.obmemex.common.util.ProfileUtils

internal suspend fun updateU3ChannelHistory(model: LivePlayerActivityViewModel, channelId: String) {
    ProfileUtils.getCurrentProfileId()?.let { profileId ->
        model.channelHistoryUseCase.updateProfileLastChannelFromServer(profileId, channelId)
    }
}
