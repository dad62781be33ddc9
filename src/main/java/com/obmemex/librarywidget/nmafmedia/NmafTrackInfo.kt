/*
 * Describes one player track as exposed to SDK consumers. It is built through Builder, which
 * gathers an id, a type from the TYPE_ constants, an optional group index and an optional audio or
 * subtitle track. The constructor keeps only the track object that matches the type, and
 * trackInfoCode and trackInfoDisplayName read from that object.
 */
package com.obmemex.librarywidget.nmafmedia

import android.os.Bundle
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass
import java.util.Objects

/**
 * Title   : NMAF format track information
 * Purpose : Exposed track information to SDK consumer
 */

const val AUDIO_CODE_MIS = "MIS"

// Track types
const val TYPE_UNKNOWN = 0
/**
 * mType is compared with these values; only TYPE_AUDIO and TYPE_SUBTITLE attach track details.
 */
const val TYPE_VIDEO = 1
const val TYPE_AUDIO = 2
const val TYPE_SUBTITLE = 4
const val TYPE_TELETEXT = 5

class NmafTrackInfo private constructor(builder: Builder) {
      private var mType: Int
      private var mId: Int
      private var mFormat: Bundle? = null
      /**
       * Stays -1 unless the builder's setIdInGroup was called.
       */
      private var mIdInGroup = -1

      var audioTrack: NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerAudioTrackInfo? = null
          private set

      var subtitleTrack: NMAFMediaPlayerControllerBaseClass.SubtitleConfig.SubtitleConfigItem? = null
          private set

      init {
          mId = builder.id
          mType = builder.type
          mIdInGroup = builder.idInGroup
          // A track that does not match the type is dropped: Builder(3,
          // TYPE_VIDEO).setAudioTrackInfo(a).build() leaves audioTrack null.
          if (TYPE_AUDIO == builder.type && null != builder.audioTrack) {
              audioTrack = builder.audioTrack
          }
          if (TYPE_SUBTITLE == builder.type && null != builder.subtitleTrack) {
              subtitleTrack = builder.subtitleTrack
          }
      }

      val trackType: Int
      get() = mType

      /**
       * Hands out a deep copy of the Bundle, so callers cannot change this track's format; a null
       * format stays null.
       */
      val format: Bundle?
          get() = if (mFormat == null) {
              mFormat
          } else {
              mFormat?.deepCopy()
          }

      val trackId: Int
          get() = mId

      val trackInfoCode: String?
          get() {
              var result: String? = null
              // An audio track gives its code, a subtitle track its code, and any other type gives
              // null.
              if (TYPE_AUDIO == mType) {
                  result = audioTrack?.code
              } else if (TYPE_SUBTITLE == mType) {
                  result = subtitleTrack?.code
              }
              return result
          }

      // Subtitle tracks report their code as the display name
      val trackInfoDisplayName: String?
          get() {
              // An audio track gives its displayName; types other than audio and subtitle give
              // null.
              var result: String? = null
              if (TYPE_AUDIO == mType) {
                  result = audioTrack?.displayName
              } else if (TYPE_SUBTITLE == mType) {
                  result = subtitleTrack?.code
              }
              return result
          }

      override fun toString(): String {
          return "NmafTrackInfo{" +
                  "mType=" + mType +
                  ", mFormat=" + mFormat +
                  ", mId=" + mId +
                  ", mIdInGroup=" + mIdInGroup +
                  '}'
      }

      override fun hashCode(): Int {
          return Objects.hash(mType, mFormat, mId, mIdInGroup)
      }

      /**
       * Equality compares type, id and idInGroup only; the audio and subtitle track objects and
       * the format play no part.
       */
      override fun equals(other: Any?): Boolean {
          var result = false
          if (this === other) {
              result = true
          } else if (null == other || javaClass != other.javaClass) {
              result = false
          } else {
              val object1 = other as NmafTrackInfo?
              if (mType == object1!!.mType && mId == object1.mId && mIdInGroup == object1.mIdInGroup) {
                  result = true
              }
          }
          return result
      }

      /**
       * Collects the values for the private constructor. Its setters return the builder so calls
       * can be chained, and each call to build makes a new NmafTrackInfo from the current values.
       */
      class Builder(
          internal var id: Int,
          internal var type: Int) {
          internal var idInGroup: Int = -1
          internal var audioTrack: NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerAudioTrackInfo? = null
          internal var subtitleTrack: NMAFMediaPlayerControllerBaseClass.SubtitleConfig.SubtitleConfigItem? = null

          fun setIdInGroup(inGroup: Int): Builder {
              idInGroup = inGroup
              return this
          }

          fun setAudioTrackInfo(trackInfo: NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerAudioTrackInfo): Builder {
              audioTrack = trackInfo
              return this
          }

          fun setSubtitleTrackInfo(item: NMAFMediaPlayerControllerBaseClass.SubtitleConfig.SubtitleConfigItem): Builder {
              subtitleTrack = item
              return this
          }

          fun build(): NmafTrackInfo {
              return NmafTrackInfo(this)
          }

      }
  }
