/*
 * Routes playback errors from the wrapped ExoPlayer to the matching reporting path. A listener
 * registered at construction first offers each error to the recovery service. Errors it does not
 * recover are translated. Source errors go to the error handler of the source resolved from the
 * current timeline, and player errors go to the deficiency service. Disposal sets a flag,
 * unregisters the listener and disposes the recovery service.
 */
package com.bitmovin.player.core.error

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.deficiency.SourceErrorHandler
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.playback.ExoPlayerErrorRecoveryService
import com.bitmovin.player.core.playback.ExoPlayerErrorTranslator
import com.bitmovin.player.core.playback.SourceProvider

internal class PlayerErrorHandler(
    private val sourceProvider: SourceProvider,
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: ExoPlayerWrapper,
    private val exoPlayerErrorRecoveringService: ExoPlayerErrorRecoveryService,
    private val exoPlayerErrorTranslator: ExoPlayerErrorTranslator,
) : Disposable {
    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // The disposed check comes first, so no recovery is attempted after dispose. When
            // tryRecover returns true, the error is consumed and nothing is reported.
            if (disposed || exoPlayerErrorRecoveringService.tryRecover(error)) {
                return
            }

            // Errors that are not an ExoPlaybackException are dropped, and so are errors that the
            // translator maps to null.
            val exoPlaybackException = error as? ExoPlaybackException ?: return

            val bitmovinError = exoPlayerErrorTranslator.translate(exoPlaybackException) ?: return

            when (bitmovinError) {
                is SourceEvent.Error -> {
                    // When no source id can be resolved, or the provider has no entry for it, the
                    // source error is dropped without being reported.
                    findSourceErrorHandler(exoPlaybackException)?.handle(bitmovinError)
                }
                is PlayerEvent.Error -> {
                    deficiencyService.emit(bitmovinError)
                }
            }
        }
    }

    private var disposed: Boolean = false

    init {
        exoPlayer.addListener(playerListener)
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
        exoPlayerErrorRecoveringService.dispose()
    }

    private fun findSourceErrorHandler(exoException: ExoPlaybackException): SourceErrorHandler? {
        // The source id is derived from the exception and the current timeline. A null id ends the
        // lookup.
        val sourceId = ErrorSourceResolver.resolve(exoException, exoPlayer.currentTimeline) ?: return null
        return sourceProvider.getEntry(sourceId)?.errorHandler
    }
}
