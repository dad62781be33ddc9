/*
 * Keeps player settings in one shared object that is created on first use, and answers key lookups
 * either from a device-service client or from a set of override values stored on the device.
 * loadEngageConfig and setCustomConfig both create that object and its client if needed, then
 * connect the client. The first switches lookups back to the device service. The second replaces
 * the stored overrides and switches lookups to them. Both forward any keys starting with "csai."
 * to an ad-manager content provider. getInstance returns null until one of the two loaders has
 * run.
 */
package com.nornelor.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Reads player configuration from the 'Device Service', or from custom values set through setCustomConfig.
 */
public class PlayerConfiguration {
    private static final String TAG = "PlayerConfiguration";

    private static final String AD_MANAGER_PROVIDER_AUTHORITY = "content://com.nornelor.adsmanager.AdsProvider";
    private static final String AD_MANAGER_METHOD_SET_CONFIG = "setCsaiConfigs";
    private static final String SHARED_PREF_PLAYER_CONFIGURATION = "player_configuration";

    /**
     * Created by the first loader call and never reset here, so every later load reuses the same
     * object.
     */
    private static PlayerConfiguration instance; //singleton

    /**
     * Built from the bundle of the first loader call only; later calls keep this client and just
     * reconnect it.
     */
    private DeviceServiceClient client;
    private SharedPreferences configPref;
    /**
     * Set to false by loadEngageConfig and true by setCustomConfig; getConfig reads configPref
     * only while it is true.
     */
    private boolean useCustomConfig = false;

    private PlayerConfiguration() {
    }

    static PlayerConfiguration getInstance() {
        return instance;
    }

    //read a string value, custom values take precedence over the device service
    String getConfig(String key, String def) {
        try {
            // Short-circuit order matters: with override mode off, configPref is never read, so it
            // may still be unassigned after loadEngageConfig alone. A stored key wins only if
            // present, so an override set need hold only the keys it changes.
            if (!useCustomConfig || !configPref.contains(key)) {
                return client.getDeviceParameter(key, def);
            } else {
                return configPref.getString(key, def);
            }
        } catch (Exception e) {
            Log.w(TAG, "getString: exception reading " + key, e);
            return def;
        }
    }

    public static class Parameter {
        public static final String LAG_BEHIND_MS_SEEK_TO_LIVE = "player.lag_behind_ms_seek_to_live";
        public static final String DOWNLOAD_RETRY_COUNT = "player.download_retry_count";
        public static final String MIN_DURATION_FOR_QUALITY_INCREASE_MS = "player.min_duration_for_quality_increase_ms";
        public static final String DOWNLOAD_RETRY_DELAY_MS = "player.download_retry_delay_ms";
        public static final String DASH_LIVE_DELAY = "player.dash_live_delay";
        public static final String ABR_LIVE_DELAY = "player.abr_live_delay";
        public static final String DEFAULT_CC_COUNT = "player.default_cc_count";
        public static final String ERROR_SEEK_TO_LIVE = "player.error_seek_to_live";
        public static final String ERROR_SEEK_OFFSET = "player.error_seek_offset";
        public static final String RTSP_INTERLEAVED = "player.enable_rtsp_interleaved";
        public static final String ERROR_SEEK_REMAIN_DURATION = "player.error_seek_remain_duration";
        public static final String DASH_AVAIL_TIME_OFFSET_MS = "player.dash_avail_time_offset_ms";

        @Deprecated
        public static final String CSAI_ADCALL_MAX_DELAY = "csai.adcall_max_delay";
        public static final String CSAI_PREFETCH_INTERVAL = "csai.prefetch_interval";
        public static final String CSAI_PREFETCH_MAX_DELAY = "csai.prefetch_max_delay";
        public static final String CSAI_AD_VOLUME_NORMALIZED_LEVEL = "csai.ad_volume_normalized_level";
        public static final String CSAI_PREFETCH_THROTTLE_SPEED = "csai.prefetch_throttle_speed";
        public static final String CSAI_PREFETCH_RETRY_NUM = "csai.prefetch_retry_num";
        public static final String CSAI_PREFETCH_RETRY_INTERVAL = "csai.prefetch_retry_interval";
        public static final String CSAI_AD_CALL_PROCESS_TIME = "csai.ad_call_process_time";
        public static final String CSAI_END_OF_AD_GRACE_PERIOD = "csai.end_of_ad_grace_period";
        public static final String CSAI_SERVER_URL = "csai.server_url";
        public static final String CSAI_SPLICE_PID_FILTER = "csai.splice_pid_filter";
        public static final String CSAI_SPLICE_EID_FILTER = "csai.splice_eid_filter";
        public static final String CSAI_ON_PON = "csai.on_pon";
    }

    public static void loadEngageConfig(Context mContext, Bundle config) {
        if (instance == null) {
            instance = new PlayerConfiguration();
        }

        if (instance.client == null) {
            instance.client = new DeviceServiceClient(config);
        }

        // Stored overrides stay on disk but are ignored from now on; setCustomConfig clears them
        // before turning override mode back on.
        instance.useCustomConfig = false;
        try {
            // A connect failure is only logged and loading carries on.
            instance.client.connect(mContext.getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "init: cannot connect to AIDL interface", e);
        }

        //also setup CSAI configs to ad manager
        if (config != null) {
            setCSAIConfig(mContext, config);
        }
    }

    public static void loadEngageConfig(Context mContext) {
        loadEngageConfig(mContext, null);
    }

    public static void setCustomConfig(Context mContext, Bundle config) {
        if (instance == null) {
            instance = new PlayerConfiguration();
        }

        if (instance.client == null) {
            instance.client = new DeviceServiceClient(config);
        }
        try {
            instance.client.connect(mContext.getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "init: cannot connect to AIDL interface", e);
        }

        instance.configPref = mContext.getApplicationContext().getSharedPreferences(SHARED_PREF_PLAYER_CONFIGURATION, Context.MODE_PRIVATE);
        // Override mode is enabled before apply, so a lookup made in between still sees the
        // previous stored values.
        instance.useCustomConfig = true;
        SharedPreferences.Editor editor = instance.configPref.edit();
        // The old override set is dropped entirely; with a null bundle, override mode stays on
        // with no keys, so every lookup reaches the device service.
        editor.clear();
        if (config != null) {
            // Each value is stored in its string form; for example, an int 3 under
            // player.download_retry_count becomes "3". A null value becomes putString(key, null),
            // which SharedPreferences treats as a removal, so that key falls back to the device
            // service.
            config.keySet().forEach(key -> editor.putString(key, Objects.toString(config.get(key), null)));
            setCSAIConfig(mContext, config);
        }
        editor.apply();
    }

    private static void setCSAIConfig(Context mContext, Bundle config) {
        // Works on a deep copy so removing keys never alters the caller's bundle.
        Bundle csaiConfigs = config.deepCopy();
        // Iterates a snapshot of the key set, because removing from the bundle while walking its
        // live key set would disturb the iteration.
        new ArrayList<>(csaiConfigs.keySet()).forEach(key -> {
            // Example: {player.download_retry_count=3, csai.server_url=...} leaves only
            // csai.server_url to send.
            if (!key.startsWith("csai.")) {
                csaiConfigs.remove(key);
            }
        });
        // The provider call is skipped when no csai keys remain, and a provider failure is only
        // printed.
        if (!csaiConfigs.isEmpty()) {
            try {
                mContext.getContentResolver().call(Uri.parse(AD_MANAGER_PROVIDER_AUTHORITY), AD_MANAGER_METHOD_SET_CONFIG, null, csaiConfigs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
