/*
 * Defines how an offline source configuration is stored with kotlinx.serialization, under a fixed
 * serial name. URL, type, source options and the two File objects are passed to
 * SourceConfigSurrogate but marked transient, so they are never written and take their declared
 * defaults when decoded. The cache directory and track state file are persisted only as absolute
 * path strings derived in the class body.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceAdaptationConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.File

/**
 * Title, thumbnailTrack, drmId and isRestrictToOffline have no defaults, so any input lacking
 * their keys fails to decode. The vr, liveConfig, networkConfig and adaptationConfig entries are
 * left out of the output whenever they equal their default values. Contextual types are encoded
 * only if a serializer for them is registered in the SerializersModule in use. drmId is written
 * under the key "drm_key", and DRM settings go through DrmConfigSerializer.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
    @Transient
    private val url: String = "",
    @Transient
    private val type: SourceType = SourceType.Progressive,
    @SerialName("title")
    override val title: String?,
    @SerialName("description")
    override val description: String? = null,
    @SerialName("poster")
    private val poster: String? = null,
    @SerialName("isPersistentPoster")
    private val isPersistentPoster: Boolean = false,
    @Transient
    private val sourceOptions: SourceOptions? = null,
    @SerialName("subtitleTracks")
    override val subtitleTracks: List<@Contextual SubtitleTrack> = emptyList(),
    @SerialName("thumbnailTrack")
    override val thumbnailTrack: @Contextual ThumbnailTrack?,
    @SerialName("drm")
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    @SerialName("vr")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: @Contextual VrConfig = VrConfig(),
    @SerialName("videoCodecPriority")
    override val videoCodecPriority: List<String> = emptyList(),
    @SerialName("audioCodecPriority")
    override val audioCodecPriority: List<String> = emptyList(),
    @SerialName("metadata")
    override val metadata: Map<String, String>? = null,
    @SerialName("drm_key")
    val drmId: ByteArray?,
    @Transient
    private val cacheDirectory: File? = null,
    @Transient
    private val trackStateFile: File? = null,
    @SerialName("restrict_to_offline")
    val isRestrictToOffline: Boolean,
    @SerialName("liveConfig")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val liveConfig: @Contextual SourceLiveConfig? = null,
    @SerialName("networkConfig")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val networkConfig: @Contextual SourceNetworkConfig = SourceNetworkConfig(),
    @SerialName("adaptationConfig")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val adaptationConfig: @Contextual SourceAdaptationConfig = SourceAdaptationConfig(),
) : SourceConfigSurrogate(url, type, poster, isPersistentPoster, sourceOptions) {
    // The files themselves are not serialized; only their absolute paths are persisted.
    @SerialName("cache_dir")
    val cacheDir: String? = cacheDirectory?.absolutePath

    // Null when no state file is given; a relative File such as "state" is stored resolved against
    // the working directory.
    @SerialName("state_file")
    val stateFile: String? = trackStateFile?.absolutePath
}
