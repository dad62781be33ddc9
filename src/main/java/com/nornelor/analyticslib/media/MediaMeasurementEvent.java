/*
 * Names the measurement keys a media session can report, as string constants grouped by subject.
 * It builds the list of keys expected for a given media type. The list always starts from a fixed
 * set of stalling and error keys, and getAllMeasurementDataKeys adds extra keys for time-shift,
 * dynamic streaming and app media types. Callers get a fresh mutable list with duplicates removed,
 * so changing it does not affect later calls.
 */
package com.nornelor.analyticslib.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MediaMeasurementEvent {

    // RTP
    public static final String RTP_PACKET_COUNT = "RTP_PACKET_COUNT";
    /**
     * Each key constant's value is the same text as its name, so a key read back from a reported
     * map matches the constant exactly.
     */
    public static final String RTP_LOST_PACKET_COUNT = "RTP_LOST_PACKET_COUNT";

    // FEC packet metrics
    public static final String FEC_CORRECTED_PACKET_COUNT = "FEC_CORRECTED_PACKET_COUNT";
    public static final String FEC_UNCORRECTED_PACKET_COUNT = "FEC_UNCORRECTED_PACKET_COUNT";

    // RF info
    public static final String RF_SIGNAL_STRENGTH = "RF_SIGNAL_STRENGTH";
    /**
     * None of the RF and tuning keys below is added by getAllMeasurementDataKeys, so a caller that
     * needs them must ask for them explicitly.
     */
    public static final String RF_SIGNAL_STRENGTH_DBM = "RF_SIGNAL_STRENGTH_DBM";
    public static final String RF_BER_PRE_DECODE = "RF_BER_PRE_DECODE";
    public static final String RF_SNR = "RF_SNR";
    public static final String TUNED_FREQUENCY = "TUNED_FREQUENCY";
    /**
     * Unlike the keys around them, these hold lowercase values such as "dvb-c" and never appear in
     * any key list built here.
     */
    public static final String TUNER_STANDARD_DVBC = "dvb-c";
    public static final String TUNER_STANDARD_DVBS = "dvb-s";
    public static final String TUNER_STANDARD_DVBT = "dvb-t";
    public static final String TUNER_STANDARD_ISDBT = "isdb-t";
    public static final String TUNER_STANDARD_ASTC = "astc";
    public static final String TUNER_STANDARD_DTMB = "dtmb";
    /**
     * These modulation strings are values too, not measurement keys, and no list in this class
     * includes them.
     */
    public static final String TUNER_MODULATION_8VSB = "8VSB";
    public static final String TUNER_MODULATION_8PSK = "8PSK";
    public static final String TUNER_MODULATION_QPSK = "QPSK";
    public static final String TUNER_MODULATION_16QAM = "16QAM";
    public static final String TUNER_MODULATION_32QAM = "32QAM";
    public static final String TUNER_MODULATION_64QAM = "64QAM";
    public static final String TUNER_MODULATION_128QAM = "128QAM";
    public static final String TUNER_MODULATION_256QAM = "256QAM";
    /**
     * TUNER_LOCKED is a key, but it is not part of the default or any per-type key set.
     */
    public static final String TUNER_LOCKED = "TUNER_LOCKED";

    // tuning time
    public static final String TUNING_TIME = "TUNING_TIME";

    // channel change time
    public static final String CHANNEL_CHANGE_TIME = "CHANNEL_CHANGE_TIME";

    // pltv delay
    public static final String TIMESHIFT_DELAY = "TIMESHIFT_DELAY";

    // vod setup delay
    public static final String VOD_SETUP_DELAY = "VOD_SETUP_DELAY";
    
    // dynamic streaming metrics
    public static final String DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES = "DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES";
    /**
     * MediaSession sets DS_SEGMENT_PROFILE_BITRATE and DS_SEGMENT_READ_BITRATE directly for
     * dynamic streaming sessions, yet neither is added to any key list below.
     */
    public static final String DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES = "DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES";
    public static final String DS_NR_OF_SEGMENTS_REQUESTED = "DS_NR_OF_SEGMENTS_REQUESTED";
    public static final String DS_NR_OF_SEGMENTS_RECEIVED = "DS_NR_OF_SEGMENTS_RECEIVED";
    public static final String DS_NR_OF_SEGMENT_FAILURES = "DS_NR_OF_SEGMENT_FAILURES";
    public static final String DS_SEGMENT_PROFILE_BITRATE = "DS_SEGMENT_PROFILE_BITRATE";
    public static final String DS_SEGMENT_READ_BITRATE = "DS_SEGMENT_READ_BITRATE";
    public static final String DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE = "DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE";

    
    // stalling
    public static final String AUDIO_DISCONTINUITY = "AUDIO_DISCONTINUITY";
    /**
     * Most of these stalling and error keys form the default set below. NR_OF_FRAMES_DROPPED is
     * the one that is left out.
     */
    public static final String VIDEO_DISCONTINUITY = "VIDEO_DISCONTINUITY";
    public static final String NON_AV_DISCONTINUITY = "NON_AV_DISCONTINUITY";
    public static final String AUDIO_BUFFER_UNDERFLOW = "AUDIO_BUFFER_UNDERFLOW";
    public static final String VIDEO_BUFFER_UNDERFLOW = "VIDEO_BUFFER_UNDERFLOW";
    public static final String AUDIO_BUFFER_RESET = "AUDIO_BUFFER_RESET";
    public static final String VIDEO_BUFFER_RESET = "VIDEO_BUFFER_RESET";
    public static final String SOURCE_BUFFER_OVERFLOW = "SOURCE_BUFFER_OVERFLOW";
    public static final String AUDIO_BUFFER_OVERFLOW = "AUDIO_BUFFER_OVERFLOW";
    public static final String VIDEO_BUFFER_OVERFLOW = "VIDEO_BUFFER_OVERFLOW";
    public static final String VIDEO_OUT_OF_SYNC_ERROR = "VIDEO_OUT_OF_SYNC_ERROR";
    public static final String VIDEO_DECODING_ERROR = "VIDEO_DECODING_ERROR";
    public static final String AUDIO_DECODING_ERROR = "AUDIO_DECODING_ERROR";
    public static final String NR_OF_FRAMES_DROPPED = "NR_OF_FRAMES_DROPPED";

    /**
     * Holds the 13 keys returned for every media type. Arrays.asList gives a fixed-size list,
     * which is why getAllMeasurementDataKeys copies it before adding to it.
     */
    private static final List<String> DEFAULT_TARGET_MEASUREMENT_KEYS = Arrays.asList(
            NON_AV_DISCONTINUITY,
            AUDIO_DISCONTINUITY,
            VIDEO_DISCONTINUITY,
            SOURCE_BUFFER_OVERFLOW,
            AUDIO_BUFFER_UNDERFLOW,
            AUDIO_BUFFER_OVERFLOW,
            AUDIO_BUFFER_RESET,
            VIDEO_BUFFER_OVERFLOW,
            VIDEO_BUFFER_UNDERFLOW,
            VIDEO_BUFFER_RESET,
            VIDEO_OUT_OF_SYNC_ERROR,
            AUDIO_DECODING_ERROR,
            VIDEO_DECODING_ERROR
    );

    /**
     * Matched exactly and case-sensitively against the mediaType argument. "dynamic streaming" is
     * the same text MediaSession stores as the channel type for DASH, Smooth Streaming and HLS
     * sources.
     */
    private final static String MEDIA_TYPE_DTV_TIME_SHIFT = "pltv";
    private final static String MEDIA_TYPE_DS = "dynamic streaming";
    private final static String MEDIA_TYPE_THIRD_PARTY_APP = "app";

    /**
     * Returns the 13 default keys plus any keys for the given type. For example, "pltv" gives 14
     * keys, "dynamic streaming" gives 19, "app" gives 17, and null or any other string gives 13.
     */
    public static List<String> getAllMeasurementDataKeys(String mediaType) {
        List<String> dataKeys = new ArrayList<>(DEFAULT_TARGET_MEASUREMENT_KEYS);
        // A switch on a null String throws NullPointerException, so a null type skips it and keeps
        // only the defaults.
        if (mediaType != null) {
            switch (mediaType) {
                case MEDIA_TYPE_DTV_TIME_SHIFT:
                    dataKeys.add(TIMESHIFT_DELAY);
                    break;
                case MEDIA_TYPE_DS:
                    dataKeys.add(DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES);
                    dataKeys.add(DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES);
                    dataKeys.add(DS_NR_OF_SEGMENT_FAILURES);
                    dataKeys.add(DS_NR_OF_SEGMENTS_REQUESTED);
                    dataKeys.add(DS_NR_OF_SEGMENTS_RECEIVED);
                    dataKeys.add(DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE);
                    break;
                // The app type gets a subset of the dynamic streaming keys: down changes, up
                // changes, failures and segments received. It leaves out segments requested and
                // read bitrate below profile.
                case MEDIA_TYPE_THIRD_PARTY_APP:
                    dataKeys.add(DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES);
                    dataKeys.add(DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES);
                    dataKeys.add(DS_NR_OF_SEGMENT_FAILURES);
                    dataKeys.add(DS_NR_OF_SEGMENTS_RECEIVED);
                    break;
                default:
                    break;
            }
        }
        // distinct keeps the first occurrence of each key in its original order. With the cases
        // above no extra key repeats a default one, so the result is the same list in a new
        // instance.
        return dataKeys.stream().distinct().collect(Collectors.toList());
    }

}
