/*
 * Reads, and privately sets, Android system properties by reflecting on
 * android.os.SystemProperties, which is not in the public SDK. Each typed getter looks up the
 * matching method on every call and returns the caller's default, or an empty string for the
 * one-argument get, when reflection fails. The public device getters cache their first result in
 * static fields, so later property changes are not seen for the life of the process.
 */
package com.nornelor.exoplayer2;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * SystemProperties to get the getter APIs via Java reflection
 */
public class SystemProperties {
    private static String TAG = "SystemProperties";

    static private final String PROPERTY_HWBLK_SN = "persist.sys.hwblk.sn";
    static private final String PROPERTY_HWBLK_MAC = "persist.sys.hwblk.mac";
    static private final String PROPERTY_PRODUCT_MODEL = "ro.product.model";
    static private final String PROPERTY_APOLLO_ENABLE = "ro.vendor.amino.apollo.enable";

    static private String SN;
    static private String PRODUCT;
    static private String MAC;
    static private String PRODUCT_MODEL;
    static private Boolean APOLLO_ENABLE;

    private SystemProperties() {
    }

    /**
     * The Class object is passed as receiver but ignored by invoke, since the target method is
     * static.
     */
    static String get(String key) {
        String value = "";
        try {
            Class p = Class.forName("android.os.SystemProperties");
            Method get = p.getMethod("get", String.class);
            value = (String) get.invoke(p, key);
            Log.d(TAG, "get: key=" + key + ", value=" + value);
        } catch (Exception e) {
            Log.e(TAG, "get: key=" + key, e);
        }

        return value;
    }

    /**
     * On any reflection failure the default is returned unchanged.
     */
    static String get(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class p = Class.forName("android.os.SystemProperties");
            Method get = p.getMethod("get", String.class, String.class);
            value = (String) get.invoke(p, key, defaultValue);
            Log.d(TAG, "get: key=" + key + ", value=" + value);
        } catch (Exception e) {
            Log.e(TAG, "get: key=" + key + ", def=" + defaultValue, e);
        }

        return value;
    }

    /**
     * invoke boxes the int result, hence the Integer cast; the default is returned when the lookup
     * fails.
     */
    static Integer getInt(String key, int defaultValue) {
        Integer value = defaultValue;
        try {
            Class p = Class.forName("android.os.SystemProperties");
            Method get = p.getMethod("getInt", String.class, int.class);
            value = (Integer) get.invoke(p, key, defaultValue);
            Log.d(TAG, "getInt: key=" + key + ", value=" + value);
        } catch (Exception e) {
            Log.e(TAG, "getInt: key=" + key + ", def=" + defaultValue, e);
        }

        return value;
    }

    static Long getLong(String key, long defaultValue) {
        Long value = defaultValue;
        try {
            Class p = Class.forName("android.os.SystemProperties");
            Method get = p.getMethod("getLong", String.class, long.class);
            value = (Long) get.invoke(p, key, defaultValue);
            Log.d(TAG, "getLong: key=" + key + ", value=" + value);
        } catch (Exception e) {
            Log.e(TAG, "getLong: key=" + key + ", def=" + defaultValue, e);
        }

        return value;
    }

    static Boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = defaultValue;
        try {
            Class p = Class.forName("android.os.SystemProperties");
            Method get = p.getMethod("getBoolean", String.class, boolean.class);
            value = (Boolean) get.invoke(p, key, defaultValue);
            Log.d(TAG, "getBoolean: key=" + key + ", value=" + value);
        } catch (Exception e) {
            Log.e(TAG, "getBoolean: key=" + key + ", def=" + defaultValue, e);
        }

        return value;
    }

    /**
     * Returns false when the reflective lookup or call throws; true otherwise.
     */
    private static boolean set(String key, String value) {
        boolean ret = true;
        try {
            Class clazz_SystemProperties = Class.forName("android.os.SystemProperties");
            Method set = clazz_SystemProperties.getMethod("set", String.class, String.class);
            set.invoke(clazz_SystemProperties, key, value);
        } catch (Exception e) {
            ret = false;
            Log.e(TAG, "set: key=" + key + ", value=" + value, e);
        }
        return ret;
    }

    static public String getPropHwblkSn() {
        // The cache test is null, so a missing property is cached as the empty string and later
        // calls return it without the error log.
        if (SN == null) {
            SN = get(PROPERTY_HWBLK_SN);
            if ((SN.equals(""))) {
                Log.e(TAG, "Serial number is empty, no serial number found or is empty!");
                return SN;
            }
            // Keeps the part after the first dash, e.g. AB-1234-X gives 1234; with no dash the
            // whole value stays.
            String[] parts = SN.split("-");
            if (parts.length > 1) {
                SN = parts[1];
            }
        }
        return SN;
    }

    static public String getPropHwblkProduct() {
        if (PRODUCT == null) {
            // Reads the raw property again rather than the trimmed SN, keeping the text before the
            // first dash; an empty property gives an empty product.
            String serial = get(PROPERTY_HWBLK_SN);
            PRODUCT = serial.split("-")[0];
        }
        return PRODUCT;
    }

    static public String getPropHwblkMac() {
        // Cached once like the other getters; an empty value is cached too.
        if (MAC == null) {
            MAC = get(PROPERTY_HWBLK_MAC);
        }
        return MAC;
    }

    static public String getPropProductModel() {
        if (PRODUCT_MODEL == null) {
            PRODUCT_MODEL = get(PROPERTY_PRODUCT_MODEL);
        }
        return PRODUCT_MODEL;
    }

    static public boolean getPropApolloEnabled() {
        // Defaults to false when the property is unset or reflection fails.
        if (APOLLO_ENABLE == null) {
            APOLLO_ENABLE = getBoolean(PROPERTY_APOLLO_ENABLE, false);
        }
        return APOLLO_ENABLE;
    }
}
