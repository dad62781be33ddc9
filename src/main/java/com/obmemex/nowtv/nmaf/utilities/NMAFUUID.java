/*
 * Supplies device identity values: a persistent device id, a display name and a form-factor type.
 * The id is computed once and cached in a static field. Sources are tried in this order: a mock id
 * from framework parameters outside production builds, a value saved in encrypted preferences, a
 * player library found by reflection, the Widevine device id combined with the package name,
 * ANDROID_ID, and finally a random UUID. An id from any source except the mock or storage is
 * written back to encrypted preferences so later runs get the same value. Name and type are cached
 * after first success; the type comes from a system property refined by UI mode, and
 * getDeviceTypeName maps it to platform labels.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.obmemex.nowtv.nmaf.core.NMAFFramework;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.UUID;

public class NMAFUUID {
    /**
     * Null means not yet computed; each getter fills its field on first success and returns it
     * from then on.
     */
    private static String deviceName;
    private static String deviceType;
    private static String secureUuid;

    private static final boolean DEVICE_ID_DRY_RUN = false;

    public static String getDeviceUUID() {
        // Both methods return the same cached id.
        return getVerimatrixUUID();
    }

    public static String getVerimatrixUUID() {
        // Once secureUuid is set, every later call returns it without touching storage, reflection
        // or DRM.
        if (secureUuid == null) {
            if (!NMAFFramework.isProductionBuild()) {
                // debug mode, support mock Device ID
                final String mockDeviceID = NMAFFramework.getSharedInstance().getParameter("NMAFInitParam_DeviceID", null);
                if (!TextUtils.isEmpty(mockDeviceID)) {
                    secureUuid = mockDeviceID;
                    Log.i("NMAFUUID", "Mock Device ID: " + secureUuid);
                    return secureUuid;
                }
            }

            // Returning null before the framework has a context leaves the cache empty, so a later
            // call can try again.
            if (NMAFFramework.getSharedInstance().getBaseContext() == null)
                return null;
            // try to retrieve from Secured Storage
            try {
                // File name, key schemes and the key "secureUuid" must match the write below, or a
                // stored id would never be found.
                secureUuid = EncryptedSharedPreferences.create(
                        "nmaf_uuid",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        NMAFFramework.getSharedInstance().getBaseContext(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                ).getString("secureUuid", null);

                if (secureUuid != null) {
                    Log.i("NMAFUUID", "Device ID from Secured Storage: " + secureUuid);
                    return secureUuid;
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // try deriving from VOPlayer
            if (secureUuid == null) {
                // Tries two class names in turn and calls the static getUniqueIdentifier(Context)
                // on whichever loads; a reflection failure or a null result leaves the id null for
                // the next source.
                Class<?> voPlayerClass = null;
                try {
                    voPlayerClass = Class.forName("com.viaccessorca.voplayer.VOPlayer");
                } catch (ClassNotFoundException ignored) {
                    try {
                        voPlayerClass = Class.forName("b.dg.r.a");
                    } catch (ClassNotFoundException e) {
                        voPlayerClass = null;
                    }
                }

                if (voPlayerClass != null) {
                    try {
                        final Method method = voPlayerClass.getDeclaredMethod("getUniqueIdentifier", Context.class);
                        secureUuid = (String)method.invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
                        if (secureUuid != null) {
                            Log.i("NMAFUUID", "Device ID from VOPlayer: " + secureUuid);
                        }
                    } catch (Exception e) {
                        Log.w("NMAFUUID", "Device ID exception from VOPlayer: " + e.getMessage());
                    }
                }
            }

            // Derive from Widevine
            if (secureUuid == null) {
                // This UUID selects the Widevine scheme in MediaDrm; when the scheme is
                // unsupported, this source is skipped.
                final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
                if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
                    MediaDrm wvDrm = null;
                    try {
                        wvDrm = new MediaDrm(WIDEVINE_UUID);
                        byte[] widevineDeviceID = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                        // The package name bytes are appended to the DRM device id before hashing
                        // into a name-based (MD5, version 3) UUID, so apps on the same device get
                        // different ids, each stable across runs.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        baos.write(widevineDeviceID);
                        baos.write(NMAFFramework.getSharedInstance().getBaseContext().getPackageName().getBytes(Charset.defaultCharset()));
                        byte[] rtv = baos.toByteArray();
                        secureUuid = UUID.nameUUIDFromBytes(rtv).toString();
                        Log.i("NMAFUUID", "Device ID from Widevine: " + secureUuid);

                    } catch (UnsupportedSchemeException | IOException | MediaDrmResetException e) {
                        Log.w("NMAFUUID", "Error retrieving Widevine Device ID");
                    } finally {
                        // The MediaDrm instance is released whether reading succeeded or failed.
                        if (wvDrm != null) {
                            wvDrm.release();
                        }
                    }
                } else {
                    Log.w("NMAFUUID", "Widevine is not supported on this device, cannot derive Device ID from Widevine");
                }
            }

            // Fall back to a UUID derived from the legacy ANDROID_ID
            if (secureUuid == null) {
                Log.w("NMAFUUID", "WARNING! No Device ID can be derived, using legacy ID");
                String android_id = Settings.Secure.getString(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getContentResolver(), Settings.Secure.ANDROID_ID);
                // ANDROID_ID is hashed the same way into a name-based UUID, giving the same format
                // as the Widevine path; a null ANDROID_ID leaves the id null.
                secureUuid = (android_id == null) ? null : UUID.nameUUIDFromBytes(android_id.getBytes(Charset.defaultCharset())).toString();
                Log.i("NMAFUUID", "Device ID from Legacy: " + secureUuid);
            }

            // Null, empty or the compared literal value are all replaced by a random UUID, which
            // is then persisted below like any derived id.
            if (TextUtils.isEmpty(secureUuid) || secureUuid.equals("ANDROID_ID")) {
                Log.w("NMAFUUID", "WARNING! Legacy ID is also empty or null! Generate random UUID");
                secureUuid = UUID.randomUUID().toString();
                Log.i("NMAFUUID", "Random Device ID: " + secureUuid);
            }

            // persist the secureUuid in Secured Storage
            try {
                // apply writes asynchronously; if storing fails, it is only logged, so the id
                // stays cached for this process but is derived again on the next launch.
                EncryptedSharedPreferences.create(
                        "nmaf_uuid",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        NMAFFramework.getSharedInstance().getBaseContext(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                ).edit().putString("secureUuid", secureUuid).apply();

            } catch (GeneralSecurityException | IOException e) {
                // Unable to store - warning
                Log.w("NMAFUUID", "WARNING! Unable to store secureUuid", e);
            }
        }
        return secureUuid;
    }

    // returns the device name
    public static String getDeviceName() {
        // Uses the global device name setting and adds a prefix only when that name exists and the
        // package manager reports the feature checked; otherwise it falls back to manufacturer and
        // model, so "Maker" and "X1" give "Maker X1".
        if (deviceName == null) {
            // Android method
            final Context context = NMAFFramework.getSharedInstance().getBaseContext();
            deviceName = Settings.Global.getString(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getContentResolver(), Settings.Global.DEVICE_NAME);
            if ((deviceName != null) && (context != null) && (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv"))) {
                // Amazon method
                deviceName = "Fire TV " + deviceName;
            }

            // Old method
            if (deviceName == null) {
                deviceName = Build.MANUFACTURER + " " + Build.MODEL;
            }
        }
        return deviceName;
    }

    // returns the device type: tablet, phone, or tv
    public static String getDeviceType() {
        return getDeviceType(null);
    }

    /**
     * Runs getprop for ro.build.characteristics and reads at most 256 bytes in a single read.
     * "tablet" is checked before the tv markers; any other value falls back to the UI mode, which
     * is the only step that needs a context.
     */
    public static String getDeviceType(Context context) {

        if (deviceType == null) {

            //choose method to get device type
            deviceType = "unknown";

            Process defaultProcess = null;
            try {
                defaultProcess = Runtime.getRuntime().exec("getprop ro.build.characteristics");
                byte[] data = new byte[256];
                int count = defaultProcess.getInputStream().read(data);
                if (count > 0) {
                    String type = (new String(data, 0, count)).trim();
                    if (type.contains("tablet")) {
                        deviceType = "tablet";
                    } else if (type.contains("mbox") || type.contains("mbx") || type.contains("tv")) {
                        deviceType = "tv";
                    } else {
                        if (context == null) {
                            context = NMAFFramework.getSharedInstance().getBaseContext();
                        }
                        if (context == null) {
                            throw new RuntimeException(new IllegalArgumentException("You must provide a context when calling NMAFUUID.getDeviceType() before initializing NMAF."));
                        }

                        if (Configuration.UI_MODE_TYPE_TELEVISION == ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType()) {
                            deviceType = "tv";
                        } else {
                            deviceType = "phone";
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (defaultProcess != null) {
                    defaultProcess.destroy();
                }
                // An "unknown" result is turned back into null so the next call retries, while
                // callers still receive "unknown".
                if ("unknown".equals(deviceType)) {
                    deviceType = null;
                }
            }
        }
        return deviceType != null ? deviceType : "unknown";
    }

    public static String getDeviceTypeName(){
        String type = getDeviceType();
        // The tv label has a variant chosen by Build.BRAND; "unknown" and any other value map to
        // "UNKNOWN".
        switch(type) {
            case "tablet":
                return "ANDROID_TABLET";
            case "phone":
                return "ANDROID_PHONE";
            case "tv":
                return "Now_E".equals(Build.BRAND) ? "ANDROID_TV_NOWE" : "ANDROID_TV";
            default:
                return "UNKNOWN";
        }
    }

}
