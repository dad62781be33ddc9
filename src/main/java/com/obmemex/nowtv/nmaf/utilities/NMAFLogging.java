/*
 * Logging module for the framework: it detects optional analytics and crash-reporting SDKs by
 * reflection, starts those that are present and configured, and records which ones succeeded in
 * per-instance flags. The static entry points look up the registered module instance through
 * NMAFFramework.getModuleInstance and forward an event only when the matching flag is set, so they
 * do nothing before initialization or when an SDK is absent. It also keeps a 100-slot static ring
 * of recent log lines and can install a process-wide uncaught exception handler. That handler
 * writes a JSON crash report under the cache's crash folder, sends it as a New Relic event, and
 * then hands the throwable to the previous handler; launch later deletes the readable cached
 * reports. Snapshot save and load persist the configuration and rebuild the SDK objects by
 * re-running the initializers.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppInfo;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFLogging extends NMAFBaseModule {
    private static final String LOGTAG = "NMAFLogging";
    private static final String CrashReportURL = "http://www.report.example/temp/report/report.php";

    public static final String NMAFLGInitParam_PixelLogAppName = "NMAFLGInitParam_PixelLogAppName";
    public static final String NMAFLGInitParam_GoogleAnalyticsTrackerId = "NMAFLGInitParam_GoogleAnalyticsTrackerId";
    public static final String NMAFLGInitParam_NewRelicApplicationToken = "NMAFLGInitParam_NewRelicApplicationToken";
    public static final String NMAFLGInitParam_GoogleTagManagerContainerId = "NMAFLGInitParam_GoogleTagManagerContainerId";
    /**
     * Any value whose upper-cased form starts with Y disables the handler; a missing or empty
     * value, or anything else, installs it.
     */
    public static final String NMAFLGInitParam_DisableUncaughtExceptionHandler = "NMAFLGInitParam_DisableUncaughtExceptionHandler";

    /**
     * Passed to the Google Analytics logger in production builds; other builds pass the literal 1
     * instead.
     */
    private static final int kGAILogLevelNone = 0;
    private static final int kGAILogLevelVerbose = 4;

    /**
     * Built once by initializePixelLog; addPixelLog appends the region, page ID and query
     * parameters to a copy of it for every hit.
     */
    private String mPixelLogPrefix;
    /**
     * Each mHas flag turns true only after every reflective call of its initializer returns
     * without throwing, and the static entry points check these flags before touching the SDK
     * objects below.
     */
    private boolean mHasPixelLog = false;
    private boolean mHasGoogleAnalytics = false;
    private boolean mHasFirebaseAnalytics = false;
    private boolean mHasGoogleTagManager = false;
    private boolean mHasNewRelic = false;

    private String mGoogleAnalyticsTrackerId = null;
    private String mGoogleTagManagerContainerId = null;
    private String mNewRelicApplicationToken = null;
    private String mPixelLogAppName = null;

    /**
     * Both are held as Object because the SDK types are only reached through reflection; each is
     * non-null exactly when its matching mHas flag is true.
     */
    private Object mGoogleAnalyticsTracker;
    private Object mFirebaseAnalytics;

    /**
     * The flag makes probeCrashlytics run its class lookups once per instance; the two Method
     * handles are static SDK methods, so they are invoked with a null receiver.
     */
    private boolean mCrashlyticsProbed = false;
    private Method mCrashlyticsSetStringMethod = null;
    private Method mCrashlyticsLogExceptionMethod = null;

    /**
     * Set by probeCrashlytics when the Firebase Crashlytics class loads; when non-null it takes
     * precedence over the legacy Method handles in setLastRequest and logException.
     */
    public FirebaseCrashlyticsHelper firebaseCrashlyticsHelper = null;

    /**
     * Starts each SDK in a fixed order from the parameter map, then runs the FirebaseApp
     * initialization attempt and finally the Crashlytics probe; it returns true whether or not any
     * SDK was found.
     */
    protected boolean _frameworkInitialize(Map<String, String> initParam) {
        // With a null map nothing is initialized, no handler is installed and no Crashlytics probe
        // runs, so every static entry point stays a no-op.
        if (initParam != null) {
            initializeGoogleAnalytics(initParam.get(NMAFLGInitParam_GoogleAnalyticsTrackerId));
            initializeNewRelic(initParam.get(NMAFLGInitParam_NewRelicApplicationToken));
            initializePixelLog(initParam.get(NMAFLGInitParam_PixelLogAppName));
            initializeGoogleTagManager(initParam.get(NMAFLGInitParam_GoogleTagManagerContainerId));
            // Firebase Analytics needs no parameter and is enabled whenever its class is on the
            // classpath.
            initializeFirebaseAnalytics();

            String handleException = initParam.get(NMAFLGInitParam_DisableUncaughtExceptionHandler);
            // Example: "yes" upper-cases to "YES" and skips the handler, while "no" or an absent
            // key installs it.
            if (handleException == null || handleException.length() == 0 || !handleException.toUpperCase().startsWith("Y")) {
                initializeUncaughtExceptionHandler();
            }

            // Summary line of which SDKs ended up enabled; Firebase Analytics is not included in
            // it.
            android.util.Log.i(LOGTAG, "GA=" + mHasGoogleAnalytics + " GTM=" + mHasGoogleTagManager + " NR=" + mHasNewRelic + " PL=" + mHasPixelLog);

            // A missing FirebaseApp class is ignored silently; other reflection failures only
            // print a stack trace, and initialization continues either way.
            try {
                Class<?> FirebaseApp = Class.forName("com.google.firebase.FirebaseApp");
                android.util.Log.i(LOGTAG, "Firebase found, initialize");
                FirebaseApp.getMethod("initializeApp", Context.class).invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
            } catch (ClassNotFoundException ex) {
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Runs last so the Firebase Crashlytics lookup happens after the FirebaseApp
            // initialization attempt above.
            probeCrashlytics();
        }
        return true;
    }

    /**
     * Deletes cached crash reports on a background thread and reports completion through the
     * callback; the method returns true at once, before the cleanup has finished.
     */
    protected boolean _frameworkLaunch(final ResultCallback completionHandler) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The thread name is set while the task runs and reset to a fixed value at the
                // end, which makes the task identifiable in thread dumps.
                Thread.currentThread().setName("AsyncTask: " + NMAFLogging.this.getClass().getSimpleName());

                // Clean up obsolete cache files
                File cacheDirectory = new File(NMAFFramework.getSharedInstance().getBaseContext().getCacheDir(), "crash");
                // Files are collected first and deleted only after the directory listing has been
                // fully walked.
                List<File> migrateFiles = new ArrayList<File>();
                // listFiles returns null when the crash folder does not exist, for example when no
                // crash report has ever been written, and the whole cleanup is skipped.
                if (cacheDirectory.listFiles() != null) {
                    for (File sourceFile : cacheDirectory.listFiles()) {
                        try {
                            // Each file is read in full into a buffer sized by available(); only a
                            // file whose open and read succeed is marked for deletion, so a file
                            // that fails to read stays on disk.
                            FileInputStream fileInputStream = new FileInputStream(sourceFile);
                            byte[] buffer = new byte[fileInputStream.available()];
                            fileInputStream.read(buffer);
                            fileInputStream.close();

                            // Mark the cache file for deletion
                            migrateFiles.add(sourceFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Removes from the head until the list is empty; the result of delete() is not
                    // checked, so a file that cannot be deleted is simply left behind.
                    while (migrateFiles.size() > 0) {
                        File f = migrateFiles.remove(0);
                        f.delete();
                    }
                }

                Thread.currentThread().setName("AsyncTask: Ended");

                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // AsyncTask runs onPostExecute on the main thread, so the completion handler is
                // always called there, with the code 0.
                completionHandler.operationComplete(0);
            }

        }.execute();

        return true;
    }

    /**
     * Starts New Relic only when its class is present and a non-empty application token is given;
     * the configuration object returned by withApplicationToken is started with the application's
     * base context.
     */
    @SuppressWarnings("unchecked")
    private void initializeNewRelic(String applicationToken) {
        try {
            // Class.forName throws when the SDK is not bundled; that case is caught and ignored,
            // which leaves mHasNewRelic false without logging anything.
            Class<?> NewRelic = Class.forName("com.newrelic.agent.android.NewRelic");
            if (applicationToken != null && applicationToken.length() > 0) {
                android.util.Log.i(LOGTAG, "Enable logging with New Relic");
                Object agentConfiguration = NewRelic.getDeclaredMethod("withApplicationToken", String.class).invoke(null, applicationToken);
                agentConfiguration.getClass().getMethod("start", Context.class).invoke(agentConfiguration, NMAFFramework.getSharedInstance().getBaseContext());
                // The flag and token are set only after start returns, so a failed start leaves
                // New Relic disabled and leaves no token for the snapshot.
                mHasNewRelic = true;
                mNewRelicApplicationToken = applicationToken;
            }
        } catch (ClassNotFoundException ex) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Google Analytics tracker for the given ID, sets the logger level by build type and
     * turns on exception reporting; an empty or null tracker ID leaves Google Analytics disabled.
     */
    @SuppressWarnings("unchecked")
    private void initializeGoogleAnalytics(String trackerId) {
        try {
            Class<?> GoogleAnalytics = Class.forName("com.google.android.gms.analytics.GoogleAnalytics");
            if (GoogleAnalytics != null && trackerId != null && trackerId.length() > 0) {
                android.util.Log.i(LOGTAG, "Enable logging with Google Analytics");
                // Initialize the Tracker.
                Object analyticsInstance = GoogleAnalytics.getDeclaredMethod("getInstance", Context.class).invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
                // The tracker is stored before the logger and exception-reporting calls, but
                // mHasGoogleAnalytics stays false if any of those later calls throws.
                mGoogleAnalyticsTracker = analyticsInstance.getClass().getMethod("newTracker", String.class).invoke(analyticsInstance, trackerId);
                Object logger = analyticsInstance.getClass().getMethod("getLogger").invoke(analyticsInstance);
                // Production builds get kGAILogLevelNone; all other build types get 1.
                logger.getClass().getMethod("setLogLevel", int.class).invoke(logger, (NMAFFramework.getSharedInstance().getBuildType() == NMAFFramework.BuildType.Production)? kGAILogLevelNone: 1);
                mGoogleAnalyticsTracker.getClass().getMethod("enableExceptionReporting", boolean.class).invoke(mGoogleAnalyticsTracker, true);
                mHasGoogleAnalytics = true;
                mGoogleAnalyticsTrackerId = trackerId;
            }
        } catch (ClassNotFoundException ex) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables Google Tag Manager for a non-empty container ID, with verbose logging turned on
     * everywhere except production builds.
     */
    private void initializeGoogleTagManager(String containerId) {
        try {
            Class<?> TagManager = Class.forName("com.google.android.gms.tagmanager.TagManager");
            if (TagManager != null && containerId != null && containerId.length() > 0) {
                android.util.Log.i(LOGTAG, "Enable logging with Google Tag Manager");
                Object analyticsInstance = TagManager.getDeclaredMethod("getInstance", Context.class).invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
                analyticsInstance.getClass().getMethod("setVerboseLoggingEnabled", boolean.class).invoke(analyticsInstance, !NMAFFramework.isProductionBuild());
                // Starts loading the container with the given ID; the second argument is passed as
                // -1.
                analyticsInstance.getClass().getMethod("loadContainerPreferNonDefault", String.class, int.class).invoke(analyticsInstance, containerId, -1);
                mHasGoogleTagManager = true;
                // The container ID is kept here but _saveSnapshot does not write it, so Tag
                // Manager is not restored by _loadSnapshot.
                mGoogleTagManagerContainerId = containerId;
            }
        } catch (ClassNotFoundException ex) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pure string setup with no SDK involved: a non-empty app name builds the prefix and enables
     * pixel logging, while null or empty leaves it off.
     */
    private void initializePixelLog(String appName) {
        if (appName != null && appName.length() > 0) {
            // The page value is Android, then Tab on tablets, then the app name, then App; for
            // example, app name "Foo" on a tablet yields page=AndroidTabFooApp.
            mPixelLogPrefix = String.format("https://nowplayer.now.com/plog.gif?page=%s%s%s%s",
                    "Android",
                    (NMAFUtilities.isTablet())? "Tab": "",
                    appName,
                    "App"
            );
            mHasPixelLog = true;
            mPixelLogAppName = appName;
        }
    }

    /**
     * Takes the FirebaseAnalytics instance for the base context; the flag is set only after
     * getInstance returns.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirebaseAnalytics() {
        try {
            Class<?> FirebaseAnalytics = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            if (FirebaseAnalytics != null) {
                android.util.Log.i(LOGTAG, "Enable logging with Google Analytics");
                mFirebaseAnalytics = FirebaseAnalytics.getDeclaredMethod("getInstance", Context.class).invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
                mHasFirebaseAnalytics = true;
            }
        } catch (ClassNotFoundException ex) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A static fixed-size ring shared by every instance: currentLogEntry is the next slot to
     * write, and once 100 entries have been added each new entry overwrites the oldest one.
     */
    private static int currentLogEntry = 0;
    private static String[] logBuffer = new String[100];

    /**
     * Converts only the frames of the given throwable, not the frames of its causes, into strings
     * in their original top-down order.
     */
    private List<String> getStackTraces(Throwable t) {
        List<String> stackTraces = new ArrayList<String>();
        StackTraceElement[] stackTraceElements = t.getStackTrace();
        for (StackTraceElement stackTraceElement: stackTraceElements) {
            stackTraces.add(stackTraceElement.toString());
        }
        return stackTraces;
    }

    /**
     * Walks the ring from the slot after currentLogEntry around to the slot before it, so entries
     * come out oldest first and the slot at currentLogEntry itself is not included.
     */
    private List<String> dumpLogs() {
        List<String> result = new ArrayList<String>();
        // Example: with currentLogEntry 3, the walk visits slots 4 to 99 and then 0 to 2, which is
        // at most 99 entries.
        int startDumpEntry = (currentLogEntry + 1) % logBuffer.length;
        int endDumpEntry = currentLogEntry;
        int i = startDumpEntry;
        while (i != endDumpEntry) {
            String logEntry = logBuffer[i];
            // Slots that were never written are still null before the ring first wraps, and they
            // are skipped.
            if (null != logEntry)
                result.add(logEntry);
            i = (i + 1) % logBuffer.length;
        }
        return result;
    }

    /**
     * Gson uses these field names as the JSON keys of the cached crash file and of the New Relic
     * crashreport event.
     */
    private static class NMAFCrashReportInputModel {
        String timestamp;
        String appid;
        String appversion;
        String devicePlatform;
        String deviceVersion;
        String deviceVendor;
        String deviceProduct;
        String deviceUUID;
        String deviceFingerprint;
        String crashDescription;
        String stackTraces;         // Limit to 4000 characters
        String lastLogs;            // Last logs before the crash (in FIFO order). Limit to 4000 characters
        String callerReferenceNo;
        String nowId;
    }

    /**
     * Static so the default handler is hooked at most once per process, even if several module
     * instances initialize or load a snapshot.
     */
    private static boolean s_hooked = false;
    private static Thread.UncaughtExceptionHandler gOriginalUncaughtExceptionHandler;
    /**
     * Replaces the default uncaught exception handler; the previous one is kept so it still runs
     * after the crash report is written.
     */
    private void initializeUncaughtExceptionHandler() {
        if (!s_hooked) {
            s_hooked = true;
            // May be null when no default handler was set before, in which case the hook below
            // only writes the report.
            gOriginalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // Report the root cause
                    Throwable thrown = e;
                    // Follows getCause to the innermost throwable; its message and frames go into
                    // the report, while thrown keeps the original for the previous handler.
                    while (null != e.getCause()) {
                        // Only the innermost cause is reported. The throwable that was thrown,
                        // not the root cause, is what gets passed to the original handler
                        // below.
                        e = e.getCause();
                    }
                    android.util.Log.e(LOGTAG, "Unhandled exception detected, generating report: " + e.getMessage());
                    try {
                        NMAFCrashReportInputModel report = new NMAFCrashReportInputModel();

                        Context context = NMAFFramework.getSharedInstance().getBaseContext();
                        // If the package lookup fails, the NameNotFoundException is caught and no
                        // report is written or sent, but the previous handler is still called.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                        // Whole seconds since the epoch; the same value names the cache file, so
                        // two reports written within the same second share one file name.
                        report.timestamp = Long.toString(System.currentTimeMillis() / 1000);        // Unix timestamp in seconds
                        report.appid = context.getPackageName();
                        report.appversion = packageInfo.versionName;
                        report.devicePlatform = "Android";
                        report.deviceVersion = Build.VERSION.RELEASE;
                        report.deviceVendor = Build.MANUFACTURER;
                        report.deviceProduct = Build.PRODUCT;
                        report.deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        report.deviceFingerprint = Build.FINGERPRINT;
                        // The first eight characters of the device UUID followed by the current
                        // time in milliseconds.
                        report.callerReferenceNo = NMAFUUID.getDeviceUUID().substring(0, 8) + System.currentTimeMillis();
                        report.crashDescription = e.getMessage();

                        // Calculate stack traces
                        report.stackTraces = TextUtils.join("\n", getStackTraces(e));

                        // Calculate last logs
                        report.lastLogs = TextUtils.join("\n", dumpLogs());

                        // Include NowID
                        report.nowId = NMAFnowID.getSharedInstance().getNowId();

                        // Limit to 4000 characters
                        if (report.stackTraces.length() > 4000) {
                            // The start of the trace is kept, since that is where the innermost
                            // frames sit.
                            report.stackTraces = report.stackTraces.substring(0, 4000);
                        }
                        // For the logs the tail is kept instead, because it holds the newest
                        // entries.
                        if (report.lastLogs.length() > 4000) {
                            // Example: a 5000-character log string becomes substring(1000), its
                            // final 4000 characters.
                            report.lastLogs = report.lastLogs.substring(report.lastLogs.length() - 4000);
                        }

                        Gson gson = new Gson();
                        // By default Gson omits null fields, so a null message, version or nowId
                        // is left out of the JSON and of the map built from it.
                        String json = gson.toJson(report);
                        android.util.Log.i(LOGTAG, "Report=" + json);

                        // Save this report to the cache directory
                        File saveCrashFile = new File(context.getCacheDir(), "crash/" + report.timestamp);
                        // Creates the crash folder on first use; the launch cleanup later deletes
                        // the files written here.
                        saveCrashFile.getParentFile().mkdirs();
                        FileOutputStream fileOutputStream = new FileOutputStream(saveCrashFile);
                        fileOutputStream.write(json.getBytes());
                        // Once the file is closed, the JSON is parsed back into a
                        // Map<String,String>, wrapped read-only and sent as the crashreport event,
                        // which addNewRelicEvent drops unless New Relic was started.
                        fileOutputStream.close();

                        // Report to New Relic
                        addNewRelicEvent("crashreport", Collections.unmodifiableMap((Map) gson.fromJson(json, new TypeToken<Map<String, String>>(){}.getType())));
                    } catch (PackageManager.NameNotFoundException e1) {
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    android.util.Log.e(LOGTAG, "Return control to original unhandled exception handler");
                    // The original throwable, not the innermost cause, goes to the previous
                    // handler, so its own processing sees the full chain.
                    if (null != gOriginalUncaughtExceptionHandler) {
                        gOriginalUncaughtExceptionHandler.uncaughtException(t, thrown);
                    }
                }
            });
        }
    }

    /**
     * Add an entry to recent log list
     *
     * @param log
     *      Log text
     */
    public static void addLog(String log) {
        // Stores the entry, then advances the index modulo 100, so the index always names the
        // oldest slot, or the next empty one before the ring first wraps.
        logBuffer[currentLogEntry] = log;
        currentLogEntry = (currentLogEntry + 1) % logBuffer.length;
    }

    /**
     * Saves only the flags and the configuration strings needed to re-run the initializers; the
     * SDK objects themselves cannot go into JSON.
     */
    protected void _saveSnapshot(Gson gson, JSONObject savedObject) throws JSONException {
        savedObject.put("mHasPixelLog", mHasPixelLog);
        savedObject.put("mHasGoogleAnalytics", mHasGoogleAnalytics);
        savedObject.put("mHasNewRelic", mHasNewRelic);
        savedObject.put("mPixelLogPrefix", mPixelLogPrefix);
        savedObject.put("mGoogleAnalyticsTrackerId", mGoogleAnalyticsTrackerId);
        savedObject.put("mNewRelicApplicationToken", mNewRelicApplicationToken);
        savedObject.put("mPixelLogAppName", mPixelLogAppName);
        // The static hook flag is saved too, so a restored module reinstalls the handler unless it
        // is already hooked in this process.
        savedObject.put("s_hooked", s_hooked);
    }

    /**
     * Re-runs the initializers whose saved flag is true; getBoolean and getString throw
     * JSONException when a saved key is missing, which ends the restore early.
     */
    protected boolean _loadSnapshot(Gson gson, JSONObject savedObject) throws JSONException {
        if (savedObject.getBoolean("mHasPixelLog")) {
            initializePixelLog(savedObject.getString("mPixelLogAppName"));
        }
        if (savedObject.getBoolean("mHasGoogleAnalytics")) {
            initializeGoogleAnalytics(savedObject.getString("mGoogleAnalyticsTrackerId"));
        }
        if (savedObject.getBoolean("mHasNewRelic")) {
            initializeNewRelic(savedObject.getString("mNewRelicApplicationToken"));
        }
        if (savedObject.getBoolean("s_hooked")) {
            initializeUncaughtExceptionHandler();
        }
        // Writes back the current hook state, which after the call above is true whenever the
        // saved flag was true.
        savedObject.put("s_hooked", s_hooked);
        return true;
    }

    /**
     * Add a PixelLog entry.
     *
     * @param pageID PageID you want to submit
     */
    public static void addPixelLog(String pageID) {
        // Returns without sending when the page ID is empty, the module is not registered or pixel
        // logging was never enabled.
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (pageID != null && FRinstance != null && pageID.length() > 0 && FRinstance.mHasPixelLog) {
            NMAFAppVersionDataUtils avdSharedInstance = NMAFAppVersionDataUtils.getSharedInstance();
            NMAFAppInfo appInfo = (avdSharedInstance == null) ? null : avdSharedInstance.getAppInfo();
            // Starts from a copy of the stored prefix, so the prefix itself is never changed by a
            // hit.
            StringBuffer message = new StringBuffer(FRinstance.mPixelLogPrefix);

            // The region, or XX when no app info or region is known, is joined directly to the
            // URI-encoded page ID; for example, prefix page=AndroidFooApp, region HK and page home
            // give page=AndroidFooAppHKhome.
            message.append((appInfo != null && appInfo.region != null) ? appInfo.region : "XX")
                   .append(Uri.encode(pageID))
                   .append("&UID=" + NMAFUUID.getDeviceUUID())
                   .append("&osversion=" + Build.VERSION.RELEASE)
                   .append("&nowid=" + NMAFnowID.getSharedInstance().getNowId());

            String fsa = NMAFnowID.getSharedInstance().getFsa();
            // The fsa parameter is added only when it is non-null.
            if (fsa != null) message.append("&fsa=" + fsa);

            // Profile fields are added only when a current profile exists; the name is
            // form-encoded as UTF-8, the ID and icon ID are always appended, and the type and
            // second icon ID only when they are non-empty.
            WebTVAPIModels.NPXMupProfileModel currentProfile = NMAFnowID.getSharedInstance().getCurrentProfile();
            if (null != currentProfile) {
                try {
                    message.append("&mupID=" + currentProfile.mupId);
                    if (!TextUtils.isEmpty(currentProfile.name)) {
                        message.append("&mupName=" + URLEncoder.encode(currentProfile.name, "UTF-8"));
                    }
                    if (!TextUtils.isEmpty(currentProfile.type)) {
                        message.append("&profileType=" + currentProfile.type);
                    }
                    message.append("&mupIconID=" + currentProfile.iconId);
                    if (!TextUtils.isEmpty(currentProfile.iconId2)) {
                        message.append("&mupIconID2=" + currentProfile.iconId2);
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }

            fsa = NMAFnowID.getSharedInstance().getFsaType();
            // A null or empty FSA type is reported as Guest.
            if (null == fsa || "".equals(fsa)) {
                fsa = "Guest";
            }
            message.append("&userType=" + fsa);

            // Append the app version
            try {
                Context context = NMAFFramework.getSharedInstance().getBaseContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                // Dots in the version name are turned into underscores, so 3.2.1 is sent as 3_2_1;
                // if the package lookup fails, the ver parameter is left out.
                message.append("&ver=" + packageInfo.versionName.replace(".", "_"));
            } catch (PackageManager.NameNotFoundException e) {
            }

            android.util.Log.i(LOGTAG, "PixelLog: " + message.toString());
            // Sends the hit as a plain GET with a default callback, so the response is not
            // processed here.
            NMAFNetworking.getSharedInstance().get(null, message.toString(), new NMAFNetworking.NetworkCallback());
        }
    }

    /**
     * Add a custom event to Google Analytics
     * @param category Category of the event
     * @param action Action of the event
     * @param label Optional label of the event
     * @param value Value of the event
     */
    @SuppressWarnings("unchecked")
    public static void addGAEvent(String category, String action, String label, long value) {
        // The HitBuilders event builder is created by reflection, so this compiles without the
        // Google Analytics SDK.
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        // Both category and action must be non-empty; the label is optional, but the value is
        // always set, even when it is 0.
        if (category != null && FRinstance != null && category.length() > 0 && action != null && action.length() > 0 && FRinstance.mHasGoogleAnalytics) {
            try {
                Class<?> EventBuilder = Class.forName("com.google.android.gms.analytics.HitBuilders$EventBuilder");
                Object eventBuilderInstance = EventBuilder.getConstructor(String.class, String.class).newInstance(category, action);
                if (label != null && label.length() > 0) {
                    EventBuilder.getMethod("setLabel", String.class).invoke(eventBuilderInstance, label);
                }
                EventBuilder.getMethod("setValue", long.class).invoke(eventBuilderInstance, value);

                // build() returns the hit map, which is passed to the tracker's send(Map).
                FRinstance.mGoogleAnalyticsTracker.getClass().getMethod("send", Map.class).invoke(FRinstance.mGoogleAnalyticsTracker, EventBuilder.getMethod("build").invoke(eventBuilderInstance));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add a custom screen to Google Analytics
     * @param screenName
     * Name of the screen to be tracked.
     */
    @SuppressWarnings("unchecked")
    public static void addGAScreen(String screenName) {
        // Silently skipped for an empty name or when Google Analytics is not enabled.
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (screenName != null && FRinstance != null && screenName.length() > 0 && FRinstance.mHasGoogleAnalytics) {
            try {
                Class<?> ScreenViewBuilder = Class.forName("com.google.android.gms.analytics.HitBuilders$ScreenViewBuilder");
                Object screenViewBuilderInstance = ScreenViewBuilder.getConstructor().newInstance();

                // The screen name is set on the tracker itself, so later hits sent through that
                // tracker also carry it.
                FRinstance.mGoogleAnalyticsTracker.getClass().getMethod("setScreenName", String.class).invoke(FRinstance.mGoogleAnalyticsTracker, screenName);
                FRinstance.mGoogleAnalyticsTracker.getClass().getMethod("send", Map.class).invoke(FRinstance.mGoogleAnalyticsTracker, ScreenViewBuilder.getMethod("build").invoke(screenViewBuilderInstance));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes a non-empty map into the Tag Manager data layer; an empty map or a disabled Tag
     * Manager is ignored.
     */
    @SuppressWarnings("unchecked")
    public static void addGTMEvent(Map<String, Object> values) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (values != null && FRinstance != null && values.size() > 0 && FRinstance.mHasGoogleTagManager) {
            try {
                Class<?> TagManagerClass = Class.forName("com.google.android.gms.tagmanager.TagManager");
                // The TagManager singleton is fetched again on each call rather than kept from
                // initialization.
                Object tagManager = TagManagerClass.getDeclaredMethod("getInstance", Context.class).invoke(null, NMAFFramework.getSharedInstance().getBaseContext());
                Object dataLayer = TagManagerClass.getMethod("getDataLayer").invoke(tagManager);
                dataLayer.getClass().getMethod("push", Map.class).invoke(dataLayer, values);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add a custom metric to New Relic
     * @param category Category of this metric
     * @param name Name of this metric
     * @param value Numeric value of this metric as text, or null to record without a value
     */
    @SuppressWarnings("unchecked")
    public static void addNewRelicMetric(String category, String name, String value) {
        // Category and name must be non-empty and New Relic must have started.
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (category != null && FRinstance != null && category.length() > 0 && name != null && name.length() > 0 && FRinstance.mHasNewRelic) {
            try {
                Class<?> NewRelic = Class.forName("com.newrelic.agent.android.NewRelic");
                // A null value selects the two-argument recordMetric; otherwise the text is parsed
                // as a double, so "12.5" records 12.5.
                if (value == null) {
                    NewRelic.getDeclaredMethod("recordMetric", String.class, String.class).invoke(null, category, name);
                } else {
                    NewRelic.getDeclaredMethod("recordMetric", String.class, String.class, double.class).invoke(null, category, name, Double.parseDouble(value));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records a custom New Relic event; a null or empty name or map is ignored, and so is any
     * event when New Relic has not started.
     */
    @SuppressWarnings("unchecked")
    public static void addNewRelicEvent(String eventName, Map<String, Object> values) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);

        // The crash handler calls this with the report map, so crash events reach New Relic only
        // when it started successfully.
        if (eventName != null && FRinstance != null && eventName.length() > 0 && values != null && values.size() > 0 && FRinstance.mHasNewRelic) {
            try {
                Class<?> NewRelic = Class.forName("com.newrelic.agent.android.NewRelic");
                NewRelic.getDeclaredMethod("recordEvent", String.class, Map.class).invoke(null, eventName, values);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the current screen on Firebase Analytics for the given activity; the screen class
     * argument is always null.
     */
    @SuppressWarnings("unchecked")
    public static void setFAScreenName(Activity activity, String screenName) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (FRinstance != null && FRinstance.mHasFirebaseAnalytics) {
            try {
                // A missing method or an SDK failure only prints a stack trace.
                FRinstance.mFirebaseAnalytics.getClass().getMethod("setCurrentScreen", Activity.class, String.class, String.class).invoke(FRinstance.mFirebaseAnalytics, activity, screenName, null);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty property name is ignored, but the value is passed through unchanged, including
     * null.
     */
    @SuppressWarnings("unchecked")
    public static void setFAUserProperty(String propertyName, String value) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (!TextUtils.isEmpty(propertyName) && FRinstance != null && FRinstance.mHasFirebaseAnalytics) {
            try {
                FRinstance.mFirebaseAnalytics.getClass().getMethod("setUserProperty", String.class, String.class).invoke(FRinstance.mFirebaseAnalytics, propertyName, value);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty ID is ignored rather than being passed to Firebase Analytics.
     */
    @SuppressWarnings("unchecked")
    public static void setFAUserID(String uid) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (!TextUtils.isEmpty(uid) && FRinstance != null && FRinstance.mHasFirebaseAnalytics) {
            try {
                FRinstance.mFirebaseAnalytics.getClass().getMethod("setUserId", String.class).invoke(FRinstance.mFirebaseAnalytics, uid);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The event name must be non-empty; the params bundle is passed through as given, including
     * null.
     */
    @SuppressWarnings("unchecked")
    public static void addFALog(String eventName, Bundle params) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (!TextUtils.isEmpty(eventName) && FRinstance != null && FRinstance.mHasFirebaseAnalytics) {
            try {
                FRinstance.mFirebaseAnalytics.getClass().getMethod("logEvent", String.class, Bundle.class).invoke(FRinstance.mFirebaseAnalytics, eventName, params);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A thin wrapper used directly rather than by reflection, so it is only constructed after
     * probeCrashlytics has confirmed that the class exists.
     */
    private static class FirebaseCrashlyticsHelper {

        FirebaseCrashlytics firebaseCrashlytics;

        FirebaseCrashlyticsHelper() {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        }

        /**
         * Every primitive overload converts its value to a String first, so all custom keys end up
         * as string values.
         */
        public void setCustomKey(String key, boolean value) { firebaseCrashlytics.setCustomKey(key, Boolean.toString(value)); }
        public void setCustomKey(String key, double value) { firebaseCrashlytics.setCustomKey(key, Double.toString(value)); }
        public void setCustomKey(String key, float value) { firebaseCrashlytics.setCustomKey(key, Float.toString(value)); }
        public void setCustomKey(String key, int value) { firebaseCrashlytics.setCustomKey(key, Integer.toString(value)); }
        public void setCustomKey(String key, long value) { firebaseCrashlytics.setCustomKey(key, Long.toString(value)); }
        public void setCustomKey(String key, String value) { firebaseCrashlytics.setCustomKey(key, value); }
        public void setCustomKeys(CustomKeysAndValues keysAndValues) { firebaseCrashlytics.setCustomKeys(keysAndValues); }

        public void recordException(Throwable ex) { firebaseCrashlytics.recordException(ex); }

        public void log(String msg) { firebaseCrashlytics.log(msg); }

    }

    /**
     * Probes the legacy Crashlytics class and Firebase Crashlytics separately, so either one, both
     * or neither may be available afterwards.
     */
    private void probeCrashlytics() {
        if (!mCrashlyticsProbed) {
            mCrashlyticsProbed = true;
            try {
                // The legacy class supplies the static setString and logException handles; if
                // either method is missing, the stack trace is printed, and a handle found before
                // the failure stays set.
                Class<?> crashlytics = Class.forName("com.crashlytics.android.Crashlytics");
                mCrashlyticsSetStringMethod = crashlytics.getMethod("setString", String.class, String.class);
                mCrashlyticsLogExceptionMethod = crashlytics.getMethod("logException", Throwable.class);
                android.util.Log.i(LOGTAG, "Crashlytics found");
            } catch (ClassNotFoundException ex) {
                android.util.Log.i(LOGTAG, "Crashlytics not found");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            try {
                // This lookup only confirms that the class exists; any failure while constructing
                // the helper falls into the generic catch, which logs a warning and leaves the
                // helper null.
                Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics");
                android.util.Log.i(LOGTAG, "Firebase Crashlytics found");
                firebaseCrashlyticsHelper = new FirebaseCrashlyticsHelper();
            } catch (ClassNotFoundException ex) {
                android.util.Log.i(LOGTAG, "Firebase Crashlytics not found");
            } catch (Exception e) {
                android.util.Log.w(LOGTAG, "Crashlytics found but incompatible", e);
            }
        }
    }

    /**
     * Records the last network exchange as Crashlytics custom keys, preferring the Firebase helper
     * over the legacy handles.
     */
    public static void setLastRequest(String url, String lastRequest, String lastResponse) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (null != FRinstance) {
            if (null != FRinstance.firebaseCrashlyticsHelper) {
                // Use firebase crashlytics compatibility layer
                if (null != url) {
                    FRinstance.firebaseCrashlyticsHelper.setCustomKey("lastUrl", url);
                }
                // The Firebase path turns a null request or response into an empty string, while
                // the legacy path below passes nulls through unchanged.
                FRinstance.firebaseCrashlyticsHelper.setCustomKey("lastRequest", lastRequest == null ? "" : lastRequest);
                FRinstance.firebaseCrashlyticsHelper.setCustomKey("lastResponse", lastResponse == null ? "" : lastResponse);
            } else if (null != FRinstance.mCrashlyticsSetStringMethod) {
                try {
                    if (null != url) {
                        FRinstance.mCrashlyticsSetStringMethod.invoke(null, "lastUrl", url);
                    }
                    FRinstance.mCrashlyticsSetStringMethod.invoke(null, "lastRequest", lastRequest);
                    FRinstance.mCrashlyticsSetStringMethod.invoke(null, "lastResponse", lastResponse);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Throwables with a null or empty message are dropped entirely and reach neither Crashlytics
     * path.
     */
    public static void logException(Throwable ex) {
        if (null != ex && !TextUtils.isEmpty(ex.getMessage())) {
            NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
            if (null != FRinstance) {
                // Only the legacy path writes a confirmation line to logcat.
                if (null != FRinstance.firebaseCrashlyticsHelper) {
                    // Use firebase crashlytics compatibility layer
                    FRinstance.firebaseCrashlyticsHelper.recordException(ex);
                } else if (null != FRinstance.mCrashlyticsLogExceptionMethod) {
                    try {
                        FRinstance.mCrashlyticsLogExceptionMethod.invoke(null, ex);
                        android.util.Log.i(LOGTAG, "Logged \"" + ex.getMessage() + "\" to Crashlytics");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only the Firebase path receives breadcrumb messages; with only the legacy Crashlytics
     * present, or with an empty message, nothing is logged.
     */
    public static void addCrashlyticsLog(String msg) {
        NMAFLogging FRinstance = NMAFFramework.getModuleInstance(NMAFLogging.class);
        if (null != FRinstance) {
            if (!TextUtils.isEmpty(msg)) {
                if (null != FRinstance.firebaseCrashlyticsHelper) {
                    // Use firebase crashlytics compatibility layer
                    FRinstance.firebaseCrashlyticsHelper.log(msg);
                }
            }
        }
    }
}
