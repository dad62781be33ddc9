package com.nornelor.tuner.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contract for the tuner channel provider: authority, URIs and column names.
 */
public final class ChannelContract {
    /**
     * The authority for the channels provider.
     */
    public static final String AUTHORITY = "com.nornelor.tuner.provider.channel";

    /**
     * Base of every table URI in this contract, so changing AUTHORITY changes all of them.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Holds constants and helpers only and cannot be instantiated.
     */
    private ChannelContract() {}

    /**
     * Flattens a JSON object into a key-to-text map. Malformed JSON is only printed and yields an
     * empty map, so callers never get an exception from bad text. Key order is not kept.
     */
    public static final Map<String, String> getMultilingualMap(String multilingualStr) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject;
        Iterator<String> keys;
        try {
            jsonObject = new JSONObject(multilingualStr);
            keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                // toString turns every value into text: numbers as digits, nested objects or
                // arrays as their JSON text, and JSON null as "null". For example
                // {"eng":"News","n":3} gives eng→"News" and n→"3".
                map.put(key, value.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Columns to describe an EPG Column.
     */
    public interface BaseEpgColumns extends BaseColumns {
        /**
         * A EPG ID.
         * <p>
         * Type: INTEGER (long)
         * </p>
         */
        static final String COLUMN_ID = "id";
        /**
         * The start time of the program in epoch seconds.
         * <p>
         * Type: INTEGER
         * </p>
         */
        static final String COLUMN_START_TIME = "start_time";
        /**
         * The duration of the program in seconds.
         * <p>
         * Type: INTEGER (int)
         * </p>
         */
        static final String COLUMN_DURATION = "duration";
    }

    /**
     * Columns to describe a Transport Stream.
     * <p>
     * New/updated channels should be associated with a Transport Stream. A channel should be
     * treated as a different channel if it is under the same transport stream but has a different
     * Service ID.
     * </p>
     */
    public interface BaseTransportStreamColumns extends BaseColumns {
        /**
         * The transport stream ID of the channel.
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_TRANSPORT_STREAM_ID = "transport_stream_id";
        /**
         * The original network ID of the channel.
         * <p>
         * Type: INTEGER
         * </p>
         */
        static final String COLUMN_ORIGINAL_NETWORK_ID = "original_network_id";

        /**
         * The service ID of the channel.
         * <p>
         * The service ID of the channel, a unique ID specifying the channel in the scope of its
         * original network.
         * </p>
         * <p>
         * Type: INTEGER
         * </p>
         */
        static final String COLUMN_SERVICE_ID = "service_id";
    }

    /**
     * Columns to describe a Channel.
     *
     */
    public interface BaseChannelColumns extends BaseTransportStreamColumns {
        /**
         * The ID of the channel.
         * <p>
         * Type: INTEGER (long)
         * </p>
         *
         */
        static final String COLUMN_ID = "id";
        /**
         * A concise display number of a channel associated.
         * <p>
         * This has a text even if the channel has only the major number with no minor number.
         * </p>
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_DISPLAY_NUMBER = "display_number";
        /**
         * A human-readable display name of a channel associated to be shown to users.
         * <p>
         * Type: TEXT
         * </p>
         *
         */
        static final String COLUMN_SHORT_NAME = "short_name";

        /**
         * Full name of the channel.
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_FULL_NAME = "full_name";
    }

    /**
     * Columns to describe a Tuner Channel.
     */
    public interface BaseTunerChannelColumns extends BaseChannelColumns {
        /**
         * The channel type
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_TYPE = "type";
        /**
         * The channel frequency (Hz)
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_FREQUENCY = "frequency";

        /**
         * The channel bandwidth (Hz)
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_BANDWIDTH = "bandwidth";

        /**
         * The channel symbol rate
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_SYMBOL_RATE = "symbol_rate";

        /**
         * The channel program number
         * <p>
         * Type: TEXT
         * </p>
         */
        static final String COLUMN_PROGRAM_NUMBER = "program_number";
    }

    /**
     * Columns to describe a DVB Channel.
     */
    public static final class DvbChannels implements BaseTunerChannelColumns {
        /**
         * Besides BaseColumns._ID ("_id"), this type inherits COLUMN_ID as "id". The two name
         * different columns and must not be swapped in queries.
         */
        public static final String CONTENT = "dvb_channels";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, CONTENT);
        /**
         * Directory type for the whole table. CONTENT_ITEM_TYPE below is the type for a single-row
         * URI built by buildUri.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/dvb_channels";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/dvb_channels";
        public static final String COLUMN_MULTILINGUAL_SERVICE_NAME = "multilingual_service_name";
        public static final String COLUMN_MULTILINGUAL_PROVIDER_NAME = "multilingual_provider_name";

        public static final Uri buildUri(long channelId) {
            return ContentUris.withAppendedId(CONTENT_URI, channelId);
        }

        private DvbChannels() {}
    }

    /**
     * Columns to describe a EPG Channel.
     */
    public static final class EpgChannels implements BaseEpgColumns {
        /**
         * COLUMN_ID here is also "id", separate from BaseColumns._ID ("_id").
         */
        public static final String CONTENT = "epg_channels";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, CONTENT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/epg_channels";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/epg_channels";
        public static final String COLUMN_MULTILINGUAL_PROGRAM_NAME = "multilingual_program_name";
        public static final String COLUMN_MULTILINGUAL_PROGRAM_SYNOPSIS =
                "multilingual_program_synopsis";

        /**
         * Same form as DvbChannels.buildUri, but under epg_channels.
         */
        public static final Uri buildUri(long channelId) {
            return ContentUris.withAppendedId(CONTENT_URI, channelId);
        }

        private EpgChannels() {}
    }
}
