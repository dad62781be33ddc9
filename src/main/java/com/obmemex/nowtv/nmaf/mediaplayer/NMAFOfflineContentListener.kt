/*
 * Satisfies the player's OfflineContentManagerListener with empty bodies, so it can be registered
 * with the offline content manager without reacting to any event. Errors passed to onError are
 * neither logged nor rethrown here, and progress values are dropped as well.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig

/**
 * Offline content listener that ignores all events.
 */
class NMAFOfflineContentListener : OfflineContentManagerListener {
    override fun onError(sourceConfig: SourceConfig, errorEvent: ErrorEvent) {

    }

    override fun onProgress(sourceConfig: SourceConfig, v: Float) {

    }

    override fun onOptionsAvailable(sourceConfig: SourceConfig, offlineContentOptions: OfflineContentOptions) {

    }

    override fun onCompleted(sourceConfig: SourceConfig, offlineContentOptions: OfflineContentOptions) {

    }

    override fun onDrmLicenseUpdated(sourceConfig: SourceConfig) {

    }

    override fun onSuspended(sourceConfig: SourceConfig) {

    }

    override fun onResumed(sourceConfig: SourceConfig) {

    }
}
