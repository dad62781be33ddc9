/*
 * Converts the formats of a media track group into subtitle tracks and checks whether a track is
 * already declared in a source config. Each format that has an id becomes one track. The track
 * label comes from the track label provider and may then be replaced by the subtitle label
 * resolver. After that, a forced-subtitle callback can override the forced flag. Each step returns
 * either the same track or a copy, so the steps chain without mutating anything.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.format.associatedLanguage
import com.bitmovin.player.core.format.isForced
import com.bitmovin.player.core.format.roles
import com.bitmovin.player.core.subtitlelabel.SubtitleLabelResolver
import com.bitmovin.player.core.tracklabel.TrackLabelProvider
import com.bitmovin.player.core.tracks.formats

internal object SubtitleTrackMapper {
    @JvmStatic
    fun toSubtitleTracks(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        trackLabelProvider: TrackLabelProvider,
    ): List<SubtitleTrack> {
        return buildSubtitleTracks(
            trackGroup = trackGroup,
            sourceConfig = sourceConfig,
            forcedSubtitleCallback = forcedSubtitleCallback,
            trackLabelProvider = trackLabelProvider,
        )
    }

    @JvmStatic
    fun containsSubtitleTrack(sourceConfig: SourceConfig, subtitleTrack: SubtitleTrack): Boolean {
        return sourceConfig.hasMatchingTrackId(subtitleTrack)
    }

    private fun buildSubtitleTracks(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        trackLabelProvider: TrackLabelProvider,
    ): List<SubtitleTrack> {
        // Formats without an id are skipped, so the output can be shorter than the group. For
        // example, three formats where one has a null id give two tracks.
        return trackGroup.formats
            .filter { it.id != null }
            .map {
                createSubtitleTrack(
                    format = it,
                    sourceConfig = sourceConfig,
                    forcedSubtitleCallback = forcedSubtitleCallback,
                    trackLabelProvider = trackLabelProvider,
                )
            }
    }

    private fun createSubtitleTrack(
        format: Format,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        trackLabelProvider: TrackLabelProvider,
    ): SubtitleTrack {
        // Tracks built from a track group have an empty url and are never marked default. Their
        // other fields are read from the format.
        return SubtitleTrack(
            url = "",
            mimeType = format.sampleMimeType,
            label = trackLabelProvider.getLabel(sourceConfig.type, format),
            id = format.id!!,
            isDefault = false,
            language = format.language,
            isForced = format.isForced,
            roles = format.roles,
            associatedLanguage = format.associatedLanguage,
        ).let { track -> track.applyLabel(sourceConfig) }
            .let { track -> track.applyForcedFlag(forcedSubtitleCallback) }
    }

    private fun SubtitleTrack.applyLabel(sourceConfig: SourceConfig): SubtitleTrack {
        val resolvedLabel = SubtitleLabelResolver.resolve(sourceConfig, this)
        // A copy is made only when the resolved label differs; otherwise the same instance is
        // returned.
        return if (resolvedLabel != label) {
            SubtitleTrack(
                url = url,
                mimeType = mimeType,
                label = resolvedLabel,
                id = id,
                isDefault = isDefault,
                language = language,
                isForced = isForced,
                roles = roles,
                associatedLanguage = associatedLanguage,
            )
        } else {
            this
        }
    }

    private fun SubtitleTrack.applyForcedFlag(forcedSubtitleCallback: ForcedSubtitleCallback?): SubtitleTrack {
        // A null callback keeps the forced flag read from the format. A non-null callback replaces
        // that flag completely, even when the format marked the track as forced.
        return if (forcedSubtitleCallback != null) {
            val isForcedSubtitle = forcedSubtitleCallback.isForcedSubtitle(this)
            SubtitleTrack(
                url = url,
                mimeType = mimeType,
                label = label,
                id = id,
                isDefault = isDefault,
                language = language,
                isForced = isForcedSubtitle,
                roles = roles,
                associatedLanguage = associatedLanguage,
            )
        } else {
            this
        }
    }

    private fun SourceConfig.hasMatchingTrackId(track: SubtitleTrack): Boolean {
        // Matching compares ids only, so a declared track with the same id counts as contained
        // whatever its other fields are.
        return subtitleTracks.any { it.id == track.id }
    }
}
