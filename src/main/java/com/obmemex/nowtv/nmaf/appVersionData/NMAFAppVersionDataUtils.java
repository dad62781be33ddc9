/*
 * Runs at framework launch and decides whether the app may start, by fetching the app
 * configuration, checking the OS and app versions against it, and optionally downloading and
 * unpacking a zipped data bundle into the cache directory. Initialization reads parameters and
 * prepares the cache folder. Launch then either uses a bypass mode, skips the work, or starts a
 * background task. That task stores the result in the shared module instance and reports a numeric
 * result code through the callback. The static flags for recommended app updates and OS updates
 * are set during these checks and read later through static getters.
 */
package com.obmemex.nowtv.nmaf.appVersionData;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFAppVersionDataUtils extends NMAFBaseModule {

    private static final String LOGTAG = NMAFAppVersionDataUtils.class.getSimpleName();

    private String mApiVersion;
    /**
     * Name of the bundle last unpacked. It is compared with the newly announced name to decide
     * whether a download can be skipped.
     */
    private String mLastUpdatedJsonVersion;
    private File mAppDataLocalPath;
    /**
     * Kept in memory and in snapshots only, never in preferences, so after a restart it is 0 and
     * the refresh-window check fails, which forces a fresh download even when the version matches.
     */
    private long mLastUpdateTime;
    /**
     * Null until a fetch succeeds, bypass mode builds one, or a snapshot is loaded.
     */
    private NMAFAppInfo mAppInfo;
    /**
     * Measured in seconds and compared against a difference of milliseconds, after multiplying by
     * 1000.
     */
    private int mAppDataRefreshTime = DEFAULT_APP_DATA_REFRESH_TIME;
    private static boolean sRecommendUpdate; //Indicating the existence of new version, but current version is still usable. Thus no forced update is required.
    private static boolean sRemindOSUpdate; //Indicating the phone should upgrade OS version (minRemindOSVersion) to receive the best user experience

    private static final String PREF_LAST_JSON_VERSION = "LastJsonVersion";

    private static final int DEFAULT_APP_DATA_REFRESH_TIME = 14400;

    public static final String NMAFAVDUInitParam_ApiVersion = "NMAFAVDUInitParam_ApiVersion"; //default "1"
    public static final String NMAFAVDUInitParam_AppDataRefreshTime = "NMAFAVDUInitParam_AppDataRefreshTime"; //default 14400 (seconds)

    public static final String NMAFAVDUInitParam_AppId = "NMAFAVDUInitParam_AppId";
    public static final String NMAFAVDUInitParam_BypassMode = "NMAFAVDUInitParam_BypassMode"; //optional. If available, this mode is assumed and no getAppInfo is used

    public static final String NMAFAVDUInitParam_U3AmsAppId = "NMAFAVDUInitParam_U3AmsAppId";
    public static final String NMAFAVDUInitParam_RequireJsonZip = "NMAFAVDUInitParam_RequireJsonZip";
    public String mBypassMode = null;

    public static String _frameworkGetVersion() {
        return "20260107-NTV24-5224";
    }

    public static NMAFAppVersionDataUtils getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFAppVersionDataUtils.class);
    }

    /**
     * Lists networking as the only dependency, since the download path uses it.
     */
    public static Class[] _frameworkGetDependencies() {
        return new Class[]{NMAFNetworking.class};
    }

    @Override
    protected boolean _frameworkInitialize(Map<String, String> params) {
        if (params!= null) {
            mApiVersion = params.get(NMAFAVDUInitParam_ApiVersion);
            final String refreshTimeStr = params.get(NMAFAVDUInitParam_AppDataRefreshTime);
            if (refreshTimeStr != null) {
                mAppDataRefreshTime = Integer.parseInt(refreshTimeStr);
            }
            mBypassMode = params.get(NMAFAVDUInitParam_BypassMode);

            if (mApiVersion == null) {
                mApiVersion = "1";
            }

            mAppDataLocalPath = new File(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getCacheDir(), "AppData");

            // The stored bundle version is trusted only when the cache folder already exists. A
            // newly created folder holds no data, so the version stays null and the next check
            // will download again.
            if (mAppDataLocalPath.exists()) {
                SharedPreferences pref = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFAppVersionDataUtils", Context.MODE_PRIVATE);
                mLastUpdatedJsonVersion = pref.getString(PREF_LAST_JSON_VERSION, "");
            } else {
                if (!mAppDataLocalPath.mkdirs()) {
                    Log.w(LOGTAG, "Failed creating app data path: " + mAppDataLocalPath.getAbsolutePath());
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected boolean _frameworkLaunch(final ResultCallback callback) {

        if (!TextUtils.isEmpty(mBypassMode)) {
            Log.i(LOGTAG, "Bypass AppConfig and force mode: " + mBypassMode);
            mAppInfo = new NMAFAppInfo();
            mAppInfo.mode = mBypassMode;

            callback.operationComplete(0);
            return true;
        }


        if (!"26".equals(NMAFFramework.getSharedInstance().getAppId())) {
            updateApplicationInfoData(callback);
        } else {
            callback.operationComplete(0);
        }
        return true;
    }

    /**
     * Scans the public fields of Build.VERSION_CODES for one whose int value equals apilevel. For
     * these static fields the object passed to getInt is ignored. Fields that cannot be read as
     * int count as -1 and never match. With no match, for example level 99, the result is
     * "(unknown sdk 99)".
     */
    public static String getOSVersionString(int apilevel) {
        Field[] buildCodes = Build.VERSION_CODES.class.getFields();
        for (Field f : buildCodes) {
            String name = f.getName();
            int thisApiLevel;
            try {
                thisApiLevel = f.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
                thisApiLevel = -1;
            }
            if (thisApiLevel == apilevel) return name;
        }
        return "(unknown sdk " + apilevel + ")";
    }

    public void updateApplicationInfoData(ResultCallback callback) {
        // The task runs off the main thread, so the callback is invoked on a background thread.
        new UpdateApplicationInfoDataAsyncTask().setParameters(this, callback).execute();
    }

    public static boolean isRecommendUpdate(){
        return sRecommendUpdate;
    }

    public static boolean isRemindOSUpdate(){
        return sRemindOSUpdate;
    }

    private static class GetAppInfoInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String appVersion;
        public String deviceType = "ANDROID";

        GetAppInfoInputModel(Context context) {
            appVersion = getShortAppVersion(context);
        }

        public static String getShortAppVersion(Context context) {
            try {
                String baseVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                String[] split = baseVersion.split("\\.");

                if (split.length > 3) {
                    split = Arrays.copyOf(split, 3);
                }

                return TextUtils.join(".", split);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

    }

    /**
     * setParameters must be called before execute, because doInBackground reads both fields
     * without checking them.
     */
    private static class UpdateApplicationInfoDataAsyncTask extends AsyncTask<Void, Void, Void> {

        private NMAFAppVersionDataUtils context;
        private ResultCallback callback;

        @Override
        protected Void doInBackground(Void... params) {
            Thread.currentThread().setName("AsyncTask: NMAFAppVersionDataUtils");


            // Offline mode reports success without touching mAppInfo.
            if (NMAFFramework.getSharedInstance().isOfflineMode()) {
                callback.operationComplete(0);
            } else {
                Exception networkException = null;
                final NMAFNetworking networking = NMAFNetworking.getSharedInstance();
                final NMAFBaseModule u3 = NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityBootstrapper);
                try {
                    context.mAppInfo = null;
                    String u3AmsId = null;
                    // Used as a block that can be left with break: a missing AMS id jumps past the
                    // static-config fetch to the service fallback below.
                    do
                    {
                        String appId = NMAFUUID.getDeviceTypeName();
                        //NOTE: OTT TV uses ANDROID_TV as device type
                        if (u3 != null && u3.getClass().getName().equals("com.obmemex.nowtv.nmaf.npx.NOWOTT")) {
                            appId = "ANDROID_TV";
                            u3AmsId = NMAFFramework.getSharedInstance().getBaseContext().getPackageName();
                        } else {
                            u3AmsId = NMAFFramework.getSharedInstance().getParameter(NMAFAVDUInitParam_U3AmsAppId, null);
                        }

                        if (u3AmsId == null) {
                            break;
                        }

                        try {
                            context.mAppInfo = networking.getRestSync("https://images.vendor.example/shares/appconfig/" + u3AmsId + "_" + appId + ".json", null, NMAFAppInfo.class);
                        } catch (Exception e) {
                            try {
                                context.mAppInfo = networking.getRestSync("https://images.vendor.example/shares/appconfig/" + u3AmsId + "_" + "ANDROID" + ".json", null, NMAFAppInfo.class);
                            } catch (Exception e1) {
                                throw e1;
                            }
                        }

                        if (context != null) {
                            // The static config file is marked SUCCESS here so that it passes the
                            // response-code check below, which the service response must pass as
                            // well.
                            context.mAppInfo.responseCode = "SUCCESS";
                        }
                    }

                    while (false);

                    GetAppInfoInputModel inputModel = null;
                    // The service is asked only when no AMS id was available. One app id instead
                    // reads a fixed JSON file over GET, and all others POST the short app version
                    // and device type.
                    if (u3AmsId == null && context.mAppInfo == null) {
                        if ("01".equals(NMAFFramework.getSharedInstance().getAppId()) == false) {
                            final String path = networking.translatePattern("[webtvapi]/[appId]/[version]/getAppInfo",
                                    context.mApiVersion);
                            inputModel = new GetAppInfoInputModel(NMAFFramework.getSharedInstance().getBaseContext());
                            context.mAppInfo = networking.postRestSync(path, null, inputModel, NMAFAppInfo.class);
                        } else {
                            context.mAppInfo = networking.getRestSync("https://203.0.113.10/appInfo.json", null, NMAFAppInfo.class);
                        }
                    }

                    // Also turns a null response into null, so that every kind of failure reaches
                    // the single invalid-AppInfo branch.
                    if (!(context.mAppInfo instanceof NMAFAppInfo)) {
                        context.mAppInfo = null;
                    }

                    if (context.mAppInfo != null && !"SUCCESS".equals(context.mAppInfo.responseCode)) {
                        // The request and the rejected response are recorded before the AppInfo is
                        // dropped, and the case is then reported as code 2.
                        NMAFNetworking.setLastFailedObjects(inputModel, context.mAppInfo);
                        context.mAppInfo = null;
                    }

                    // Order decides which code wins: 2 invalid config, 10002 maintenance, 10001 OS
                    // too old, 10000 forced app update, then the data download (1 on failure, 0 on
                    // success or no bundle). The update flags are refreshed only when their check
                    // is reached.
                    if (context.mAppInfo == null) {
                        Log.e(LOGTAG, "Invalid downloaded AppInfo");
                        callback.operationComplete(2);
                    } else if ("Y".equals(context.mAppInfo.maintenanceMode)) {
                        callback.operationComplete(10002);
                    } else if (!checkOSVersion()) {
                        callback.operationComplete(10001);
                    } else if (checkVersion()) {
                        if ("Y".equals(NMAFFramework.getSharedInstance().getParameter(NMAFAVDUInitParam_RequireJsonZip, "N"))) {
                            if (context.mAppInfo.jsonVersionPath != null && context.mAppInfo.jsonVersionPath.length() != 0) {
                                // The first download is a small text file whose content is the
                                // bundle name.
                                byte data[] = networking.getSync(context.mAppInfo.jsonVersionPath);
                                if (data == null || data.length == 0) {
                                    Log.e(LOGTAG, "Failed downloading JSON version");
                                    callback.operationComplete(1);
                                } else {
                                    String jsonVersionBaseName;
                                    jsonVersionBaseName = new String(data, "UTF-8");

                                    final String language = NMAFLanguageUtils.getSharedInstance().getLanguage().toUpperCase();
                                    // A name such as "data_v5_.zip" with the language "en" becomes
                                    // "data_v5_EN.zip".
                                    jsonVersionBaseName = jsonVersionBaseName.replace("_.zip", "_" + language + ".zip");

                                    Log.i(LOGTAG, "Current JSON version: " + context.mLastUpdatedJsonVersion);

                                    if (context.mLastUpdatedJsonVersion != null && context.mLastUpdatedJsonVersion.equals(jsonVersionBaseName)) {
                                        // Skips the download when the same bundle was unpacked
                                        // within the refresh window. With the default of 14400 s,
                                        // that is 14,400,000 ms since mLastUpdateTime.
                                        if ((System.currentTimeMillis() - context.mLastUpdateTime) <= context.mAppDataRefreshTime * 1000) {
                                            Log.i(LOGTAG, "AppData file is current");
                                            callback.operationComplete(0);
                                            Thread.currentThread().setName("AsyncTask: Ended");
                                            return null;
                                        }
                                    }

                                    data = networking.getSync(jsonVersionBaseName);
                                    if (data == null || data.length == 0) {
                                        Log.i(LOGTAG, "Failed downloading AppData");
                                        callback.operationComplete(1);
                                    } else {

                                        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data))) {
                                        byte[] buf = new byte[64 * 1024];
                                        // The trailing separator keeps a sibling folder whose name
                                        // only starts with the same text from passing the prefix
                                        // check.
                                        final String basePath = context.mAppDataLocalPath.getCanonicalPath() + File.separator;
                                        for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
                                            Log.i(LOGTAG, "Extracting " + entry.getName() + " (" + entry.getSize() + ")");
                                            // Entries are written straight under the cache folder,
                                            // replacing files of the same name. Folders inside the
                                            // archive are not created here.
                                            File outFile = new File(context.mAppDataLocalPath, entry.getName());
                                            // Skip entries that would be written outside the app data directory
                                            if (!outFile.getCanonicalPath().startsWith(basePath)) {
                                                Log.w(LOGTAG, "Skipping entry outside app data path: " + entry.getName());
                                                continue;
                                            }
                                            try (FileOutputStream fos = new FileOutputStream(outFile)) {
                                            int read;
                                            int extractedSize = 0;
                                            while ((read = zis.read(buf)) != -1) {
                                                fos.write(buf, 0, read);

                                                extractedSize += read;
                                            }

                                            Log.i(LOGTAG, "Total extracted size=" + extractedSize);
                                            fos.close();
                                            }
                                        }

                                        zis.close();
                                        }
                                        Log.i(LOGTAG, "All files extracted successfully");

                                        // The version is saved with commit, which writes it
                                        // synchronously, only after every entry has been
                                        // extracted, so an interrupted extraction is not
                                        // remembered as done.
                                        context.mLastUpdatedJsonVersion = jsonVersionBaseName;
                                        final SharedPreferences pref = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFAppVersionDataUtils", Context.MODE_PRIVATE);
                                        pref.edit().putString(PREF_LAST_JSON_VERSION, jsonVersionBaseName).commit();

                                        context.mLastUpdateTime = System.currentTimeMillis();
                                        callback.operationComplete(0);
                                    }
                                }
                            } else {
                                Log.i(LOGTAG, "No data file available for this app");
                                callback.operationComplete(0);
                            }
                        } else {
                            Log.i(LOGTAG, "No data file available for this app");
                            callback.operationComplete(0);
                        }
                    } else {
                        Log.e(LOGTAG, "Force update required");
                        callback.operationComplete(10000);
                    }
                } catch (Exception e) {
                    Log.e(LOGTAG, "AppInfo/AppData download exception", e);
                    networkException = e;
                }

                if (networkException != null) {
                    // Parse errors count as an invalid config (2), and all other exceptions count
                    // as a download failure (1). This includes a NumberFormatException from
                    // checkVersion.
                    if (networkException instanceof JsonParseException) {
                        callback.operationComplete(2);
                    } else {
                        callback.operationComplete(1);
                    }
                }
            }

            Thread.currentThread().setName("AsyncTask: Ended");
            return null;
        }

        /**
         * forceUpdateVersion decides whether the app may run at all, and allowedVersion only
         * raises the recommend flag. For current "3.2.0", force "3.1" and allowed "3.3", the first
         * check passes because 2 > 1, the second fails because 2 < 3, and the result is true with
         * the recommend flag set.
         */
        private boolean checkVersion() {
            final String currentVersion = GetAppInfoInputModel.getShortAppVersion(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()));
            boolean statusOk;

            sRecommendUpdate = false;
            do {
                statusOk = isVersionAllowed(currentVersion, context.mAppInfo.forceUpdateVersion);
                if (!statusOk) {
                    break;
                }

                if (!isVersionAllowed(currentVersion, context.mAppInfo.allowedVersion)) {
                    sRecommendUpdate = true;
                }
            }
            while (false);
            return statusOk;
        }

        /**
         * A non-numeric OS version or reference makes the check pass, with the remind flag still
         * false.
         */
        private boolean checkOSVersion() {
            Log.d(LOGTAG, "checkOSVersion: OS=" + Build.VERSION.RELEASE + " minOSVersion=" + context.mAppInfo.minOSVersion + " minRemindOSVersion=" + context.mAppInfo.minRemindOSVersion);
            sRemindOSUpdate = false;
            try {
                boolean statusOk;

                do {
                    statusOk = isOSAllowed(context.mAppInfo.minOSVersion);
                    if (!statusOk) {
                        break;
                    }
                    if (!isOSAllowed(context.mAppInfo.minRemindOSVersion)) {
                        sRemindOSUpdate = true;
                    }
                } while (false);
                return statusOk;
            } catch (NumberFormatException e) {
                Log.e(LOGTAG, "Error = server responded with incorrect minOSVersion(" + context.mAppInfo.minOSVersion + "), should be API Level");
                return true;
            }
        }

        /**
         * Compares numbers part by part, only up to the length of the reference. "3.2.5" passes
         * against "3.2", while "3.2" fails against "3.2.1" because it runs out of parts. An empty
         * or null reference always passes.
         */
        private boolean isVersionAllowed(String currentVersion, String reference) {
            boolean statusOk = true;
            if (!TextUtils.isEmpty(reference)) {
                String[] referenceArray = reference.split("\\.");
                String[] forceUpdateArray = currentVersion.split("\\.");

                for (int i = 0; i < referenceArray.length; i++) {
                    if (i >= forceUpdateArray.length) {
                        statusOk = false; //Not allowed if the version number has fewer parts than the reference
                        break;
                    }

                    final int currentValue = Integer.parseInt(forceUpdateArray[i]);
                    final int referenceValue = Integer.parseInt(referenceArray[i]);

                    if (currentValue < referenceValue) {
                        statusOk = false; //Not allowed if the version number is lower than the reference
                        break;
                    } else if (currentValue > referenceValue) {
                        break;
                    }
                }
            }
            return statusOk;
        }

        private boolean isOSAllowed(String reference) {
            boolean statusOk = true;
            if (!TextUtils.isEmpty(reference)) {

                // Build.VERSION.RELEASE is the user-visible version string such as "11", not the
                // API level.
                String[] OSArray = Build.VERSION.RELEASE.split("\\.");
                String[] referenceArray = reference.split("\\.");

                // The shorter array is padded with "0" parts. Only one of the two copies below can
                // run, because longestLength equals at least one of the lengths, so the shared
                // padding array is never filled twice. Release "11" against "11.0.1" becomes
                // 11,0,0 against 11,0,1 and fails, while "9" against "8.1" passes because 9 > 8.
                int longestLength = Math.max(OSArray.length, referenceArray.length);
                String[] paddedZero = new String[longestLength];
                Arrays.fill(paddedZero, "0");

                if (longestLength > OSArray.length) {
                    System.arraycopy(OSArray, 0, paddedZero, 0, OSArray.length);
                    OSArray = paddedZero;
                }
                if (longestLength > referenceArray.length) {
                    System.arraycopy(referenceArray, 0, paddedZero, 0, referenceArray.length);
                    referenceArray = paddedZero;
                }

                for (int i = 0; i < longestLength; i++) {
                    final int current = Integer.parseInt(OSArray[i]);
                    final int referenceValue = Integer.parseInt(referenceArray[i]);
                    if (current < referenceValue) {
                        statusOk = false; //Not allowed if the OS version is lower than the reference
                        break;
                    } else if (current > referenceValue) {
                        break;
                    }
                }
            }
            return statusOk;
        }

        /**
         * Returns the task itself, so that creating it, setting the parameters and calling execute
         * fit in one chained call.
         */
        UpdateApplicationInfoDataAsyncTask setParameters(NMAFAppVersionDataUtils context, ResultCallback callback) {
            this.context = context;
            this.callback = callback;
            return this;
        }
    }

    public NMAFAppInfo getAppInfo() {
        return mAppInfo;
    }

    /**
     * Resets only the in-memory version and time, which is enough to make the next update download
     * again. It deletes only the direct children of the cache folder, and a non-empty subfolder
     * cannot be deleted and is only logged.
     */
    public void clearAllAppData() {
        mLastUpdatedJsonVersion = null;
        mLastUpdateTime = 0;
        File[] files = mAppDataLocalPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.w(LOGTAG, "Unable to delete " + file);
                }
            }
        }
    }

    public String getVersion( Context context ) {
        return GetAppInfoInputModel.getShortAppVersion(context);
    }

    @Override
    protected void _saveSnapshot(Gson gson, JSONObject outSnapshot) throws JSONException {
        outSnapshot.put("mApiVersion", mApiVersion);
        outSnapshot.put("mAppDataLocalPath", mAppDataLocalPath.getAbsolutePath());
        outSnapshot.put("mLastUpdatedJsonVersion", mLastUpdatedJsonVersion);
        outSnapshot.put("mLastUpdateTime", mLastUpdateTime);
        outSnapshot.put("mAppInfo", gson.toJson(mAppInfo));
        outSnapshot.put("mAppDataRefreshTime", mAppDataRefreshTime);
        outSnapshot.put("sRecommendUpdate", sRecommendUpdate);
        outSnapshot.put("sRemindOSUpdate", sRemindOSUpdate);
    }

    @Override
    protected boolean _loadSnapshot(Gson gson, JSONObject snapshot) throws JSONException {
        mApiVersion = snapshot.optString("mApiVersion", null);
        mAppDataLocalPath = new File(snapshot.getString("mAppDataLocalPath"));
        mLastUpdatedJsonVersion = snapshot.optString("mLastUpdatedJsonVersion", null);
        mLastUpdateTime = snapshot.getLong("mLastUpdateTime");
        mAppInfo = gson.fromJson(snapshot.getString("mAppInfo"), NMAFAppInfo.class);
        mAppDataRefreshTime = snapshot.getInt("mAppDataRefreshTime");
        sRecommendUpdate = snapshot.getBoolean("sRecommendUpdate");
        sRemindOSUpdate = snapshot.getBoolean("sRemindOSUpdate");
        return true;
    }
}
