/*
 * Turns a track description from either the platform MediaPlayer.TrackInfo or an ExoPlayer Format
 * into one immutable value: an Amino type constant, a Bundle of format fields keyed by MediaFormat
 * key names, an id, and an id within its group. The platform constructor copies only the keys the
 * MediaFormat holds, while the Format constructor writes its fields unconditionally and defaults
 * missing languages to und. getFormat returns a deep copy, so the internal bundle is only written
 * during construction. equals compares the type, both ids and every bundle entry.
 */
package com.nornelor.mediaplayer;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.util.Objects;

/**
 * Class wrapper of the android.media.MediaPlayer.TrackInfo.
 */
public final class AminoTrackInfo {

  /**
   * Amino custom track type
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_VIDEO = 1;
  public static final int TYPE_AUDIO = 2;
  public static final int TYPE_SUBTITLE = 4;
  public static final int TYPE_TELETEXT = 5;

  private static final String TAG = "AminoTrackInfo";

  private final int mType;
  private final Bundle mFormat = new Bundle();

  final int mId; // CAUTION: field used behind package
  /**
   * This is -1 for tracks built from a platform TrackInfo, which carry no group index.
   */
  final int mIdInGroup; // CAUTION: field used behind package

  AminoTrackInfo(MediaPlayer.TrackInfo trackInfo, int id) {
    MediaFormat format = trackInfo.getFormat();
    // A missing format becomes an empty one, so every containsKey check below fails and only the
    // type is recorded.
    if (format == null) {
      format = new MediaFormat();
    }
    if (format.containsKey(MediaFormat.KEY_MIME)) {
      mFormat.putString(MediaFormat.KEY_MIME, format.getString(MediaFormat.KEY_MIME));
    }
    // android media track types
    switch (trackInfo.getTrackType()) {
      case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
        mType = TYPE_VIDEO;
        if (format.containsKey(MediaFormat.KEY_WIDTH)) {
          mFormat.putInt(MediaFormat.KEY_WIDTH, format.getInteger(MediaFormat.KEY_WIDTH));
        }
        if (format.containsKey(MediaFormat.KEY_HEIGHT)) {
          mFormat.putInt(MediaFormat.KEY_HEIGHT, format.getInteger(MediaFormat.KEY_HEIGHT));
        }
        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
          mFormat.putInt(MediaFormat.KEY_BIT_RATE, format.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
          // Frame rate is stored as an int here but as a float by the Format constructor, so code
          // reading getFormat must handle both types.
          mFormat.putInt(MediaFormat.KEY_FRAME_RATE, format.getInteger(MediaFormat.KEY_FRAME_RATE));
        }
        if (format.containsKey("codecs-string")) {
          mFormat.putString("codecs-string", format.getString("codecs-string"));
        }
        break;
      case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
        mType = TYPE_AUDIO;
        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
          mFormat.putInt(MediaFormat.KEY_CHANNEL_COUNT,
              format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        }
        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
          mFormat.putInt(MediaFormat.KEY_BIT_RATE, format.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
          mFormat.putInt(MediaFormat.KEY_SAMPLE_RATE,
              format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        }
        if (format.containsKey(MediaFormat.KEY_LANGUAGE)) {
          mFormat.putString(MediaFormat.KEY_LANGUAGE, format.getString(MediaFormat.KEY_LANGUAGE));
        }
        if (format.containsKey("codecs-string")) {
          mFormat.putString("codecs-string", format.getString("codecs-string"));
        }
        break;
      case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
        mType = TYPE_SUBTITLE;
        if (format.containsKey(MediaFormat.KEY_LANGUAGE)) {
          mFormat.putString(MediaFormat.KEY_LANGUAGE, format.getString(MediaFormat.KEY_LANGUAGE));
        }
        break;
      case 5:
        mType = TYPE_TELETEXT;
        if (format.containsKey(MediaFormat.KEY_LANGUAGE)) {
          mFormat.putString(MediaFormat.KEY_LANGUAGE, format.getString(MediaFormat.KEY_LANGUAGE));
        }
        break;
      default:
        // Unmatched platform types keep only the mime entry, if the source has one.
        mType = TYPE_UNKNOWN;
        break;
    }
    mId = id;
    mIdInGroup = -1;
  }

  AminoTrackInfo(Format format, int type, int id, int idInGroup) {
    // exoplayer track types
    switch (type) {
      case C.TRACK_TYPE_VIDEO:
        mType = TYPE_VIDEO;
        // Fields are copied unconditionally, so values the Format leaves unset are stored as they
        // are.
        mFormat.putInt(MediaFormat.KEY_WIDTH, format.width);
        mFormat.putInt(MediaFormat.KEY_HEIGHT, format.height);
        mFormat.putInt(MediaFormat.KEY_BIT_RATE, format.bitrate);
        mFormat.putFloat(MediaFormat.KEY_FRAME_RATE, format.frameRate);
        if (format.codecs != null) {
          mFormat.putString("codecs-string", format.codecs);
        }
        break;
      case C.TRACK_TYPE_AUDIO:
        mType = TYPE_AUDIO;
        mFormat.putInt(MediaFormat.KEY_CHANNEL_COUNT, format.channelCount);
        mFormat.putInt(MediaFormat.KEY_BIT_RATE, format.bitrate);
        mFormat.putInt(MediaFormat.KEY_SAMPLE_RATE, format.sampleRate);
        // A null or empty language is stored as und.
        mFormat.putString(MediaFormat.KEY_LANGUAGE,
            TextUtils.isEmpty(format.language) ? "und" : format.language);
        if (format.codecs != null) {
          mFormat.putString("codecs-string", format.codecs);
        }
        break;
      case C.TRACK_TYPE_TEXT:
        mType = TYPE_SUBTITLE;
        mFormat.putString(MediaFormat.KEY_LANGUAGE,
            TextUtils.isEmpty(format.language) ? "und" : format.language);
        break;
      case 5:
        mType = TYPE_TELETEXT;
        mFormat.putString(MediaFormat.KEY_LANGUAGE,
            TextUtils.isEmpty(format.language) ? "und" : format.language);
        break;
      default:
        mType = TYPE_UNKNOWN;
        break;
    }
    // The mime key is always present here, even with a null value, while the platform constructor
    // adds it only when the source has it.
    mFormat.putString(MediaFormat.KEY_MIME, format.sampleMimeType);
    mId = id;
    mIdInGroup = idInGroup;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AminoTrackInfo aminoTrackInfo = (AminoTrackInfo) o;
    // The cheap field comparison runs first; bundle contents are only walked when the type and
    // both ids match.
    final boolean same =
        mType == aminoTrackInfo.mType &&
            mId == aminoTrackInfo.mId &&
            mIdInGroup == aminoTrackInfo.mIdInGroup;
    if (!same) return false;
    if (mFormat == aminoTrackInfo.mFormat) return true;
    // Key sets must match exactly; for example, a track with a bit rate entry never equals one
    // without it.
    if (!mFormat.keySet().equals(aminoTrackInfo.mFormat.keySet())) return false;
    for (String key : mFormat.keySet()) {
      Object o1 = mFormat.get(key), o2 = aminoTrackInfo.getFormat().get(key);
      if (o1 == o2) continue;
      // Values must share a class as well as be equal, so an Integer frame rate of 30 never
      // matches a Float 30.0.
      if (o1 == null || o2 == null || o1.getClass() != o2.getClass() || !o1.equals(o2)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The bundle is left out of the hash; equal objects always share the type and both ids, so the
    // equals contract still holds.
    return Objects.hash(mType, mId, mIdInGroup);
  }

  public int getTrackType() {
    return mType;
  }

  public Bundle getFormat() {
    // A deep copy keeps callers from changing this object's stored format.
    return mFormat.deepCopy();
  }

  @Override
  public String toString() {
    return "AminoTrackInfo{" +
        "mType=" + mType +
        ", mFormat=" + mFormat +
        ", mId=" + mId +
        ", mIdInGroup=" + mIdInGroup +
        '}';
  }
}
