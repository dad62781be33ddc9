/*
 * Routes each received broadcast to a static onReceiveBroadcast(Context, Intent) method on a
 * downloader class found by reflection. That class defaults to NMAFStreamDownloader. The
 * receiver's manifest meta-data key "downloader_class" can name a different one.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public class NMAFStreamDownloaderBroascastReceiver extends BroadcastReceiver {
    /**
     * These are public action names. onReceive itself only checks that an action is present and
     * never compares it against them.
     */
    public final static String ACTION_SQP_START        = "SQP_START";
    public final static String ACTION_SQP_RESUME       = "SQP_RESUME";
    public final static String ACTION_SQP_COMPLETED    = "SQP_COMPLETED";
    public final static String ACTION_SQP_FAIL         = "SQP_FAIL";
    public final static String ACTION_SQP_PAUSE         = "SQP_PAUSE";
    public final static String ACTION_SQP_NEWDURATION  = "SQP_NEWDURATION";
    public final static String ACTION_SQP_PROGRESS  = "SQP_PROGRESS";

    private static final String LOGTAG = NMAFStreamDownloaderBroascastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOGTAG, "onReceive: " + intent.getAction());
        if (intent.getAction() == null) {
            return;
        }
        String className = null;
        Class downloadClass = null;

        // If the default class cannot be loaded, downloadClass stays null unless the meta-data
        // supplies one.
        try {
            downloadClass = Class.forName("com.obmemex.nowtv.nmaf.mediaplayer.NMAFStreamDownloader");
        } catch (ClassNotFoundException e) {
            // Class not found is expected in some cases
        }
        try {
            ComponentName component = intent.getComponent();
            // A failed component or class lookup is logged, and the previously resolved class is
            // used instead.
            ActivityInfo info = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                if (info != null && info.metaData != null && info.metaData.containsKey("downloader_class")) {
                    className = info.metaData.getString("downloader_class");
                    Log.d(LOGTAG, "Debug: ClassName: " + className);
                    downloadClass = Class.forName(className);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.e(LOGTAG, "Could not resolve downloader class " + className + ", using default", e);
        }

        try {
            // The target method must be static, because it is invoked with a null receiver. If no
            // class was resolved, requireNonNull throws a NullPointerException that this catch
            // does not handle. Exceptions thrown by the target arrive wrapped in
            // InvocationTargetException and are only printed.
            Objects.requireNonNull(downloadClass).getMethod("onReceiveBroadcast", Context.class, Intent.class).invoke(null, context, intent);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        Log.d(LOGTAG, "Debug: downloadClass = " + downloadClass);
    }
}
