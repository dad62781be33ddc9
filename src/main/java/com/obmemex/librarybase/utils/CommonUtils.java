/*
 * Static helpers for the app shell: reading Y/N and true/false API flags, finding the foreground
 * app or activity, switching the UI language, shutting the app down and probing the device. The
 * one mutable static, VOD_IS_ONCE_UNLOCKED, is a process-wide flag reachable directly as well as
 * through its getter and setter. switchLanguage reads and writes the current language held by
 * CommonConstant, so it shares that state with every other reader of it.
 */
package com.obmemex.librarybase.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class CommonUtils {
    public static final String API_Y = "Y";
    public static final String API_N = "N";
    public static final String API_TRUE = "true";
    public static final String API_FALSE = "false";

    public static final String GA_NAME = "com.google.android.katniss";

    public static boolean VOD_IS_ONCE_UNLOCKED = false;

    public static boolean isVodIsOnceUnlocked() {
        return VOD_IS_ONCE_UNLOCKED;
    }

    public static void setVodIsOnceUnlocked(boolean vodIsOnceUnlocked) {
        CommonUtils.VOD_IS_ONCE_UNLOCKED = vodIsOnceUnlocked;
    }

    /**
     * Case-insensitive match on "Y" or "true"; null, empty or any other text gives false, and
     * isFalse is not its negation, so both can return false for the same input.
     */
    public static boolean isTrue(String temp) {
        return API_Y.equalsIgnoreCase(temp) || API_TRUE.equalsIgnoreCase(temp);
    }

    public static boolean isFalse(String temp) {
        return API_N.equalsIgnoreCase(temp) || API_FALSE.equalsIgnoreCase(temp);
    }

    public static boolean isAdultChannel(String forAdult) {
        if (TextUtils.isEmpty(forAdult)) {
            return false;
        } else {
            // Adult only when the value has exactly three characters and starts with 9: "901" is
            // true, "91" and "9012" are false.
            return forAdult.length() == 3 && forAdult.startsWith("9");
        }
    }

    // Package name of the most recently used app within the last ten minutes
    @SuppressLint("WrongConstant")
    public static String getTopApp(Context application) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) application.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        List<UsageStats> stats = null;
        if (usageStatsManager != null) {
            stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 600000, time);
        }
        if (stats != null && !stats.isEmpty()) {
            // Linear scan for the largest getLastTimeUsed; on ties the earlier entry stays because
            // the comparison is strict.
            int index = 0;
            for (int i = 0; i < stats.size(); i++) {
                if (stats.get(i).getLastTimeUsed() > stats.get(index).getLastTimeUsed()) {
                    index = i;
                }
            }
            return stats.get(index).getPackageName();
        }
        // Returns an empty string rather than null when there is no service or no stats, so
        // topAppIsGA can compare directly.
        return "";
    }

    public static boolean topAppIsGA(Context application) {
        return GA_NAME.equals(getTopApp(application));
    }

    public static String getCurrentActivityName(Context mContext) {
        String currentClassName = null;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // The top task's activity class name is cut at the last dot, e.g.
            // "com.a.ui.MainActivity" gives "MainActivity"; any exception, such as an empty task
            // list, returns null.
            ComponentName componentName = am.getRunningTasks(1).get(0).topActivity;
            String fullClassName = componentName.getClassName();
            String[] classNameSplit = fullClassName.split("\\.");
            return classNameSplit[classNameSplit.length - 1];
        } catch (Exception e) {
            return currentClassName;
        }
    }


    public static Observable<String> switchLanguage(Resources activityResources, String lang) {
        // The body runs only when the Observable is subscribed, and it emits the new language code
        // once.
        return Observable.<String>create(emitter -> {
            DisplayMetrics dm = activityResources.getDisplayMetrics();
            Configuration config = activityResources.getConfiguration();
            String currentLanguage = CommonConstant.getCurrentLanguage();
            String changeToLanguage;
            // With no requested language it toggles: "zh_tw" becomes "en_us", and any other
            // current value, including an unset one, becomes "zh_tw".
            if (TextUtils.isEmpty(lang)) {
                if ("zh_tw".equals(currentLanguage)) {
                    config.setLocale(Locale.ENGLISH);
                    changeToLanguage = "en_us";
                } else {
                    config.setLocale(Locale.SIMPLIFIED_CHINESE);
                    changeToLanguage = "zh_tw";
                }
            } else {
                // Matches when lang is a prefix of "zh_tw", e.g. "zh" or "zh_t"; "en" or "zh_cn"
                // fall to English.
                if ("zh_tw".startsWith(lang)) {
                    config.setLocale(Locale.SIMPLIFIED_CHINESE);
                    changeToLanguage = "zh_tw";
                } else {
                    config.setLocale(Locale.ENGLISH);
                    changeToLanguage = "en_us";
                }
            }
            CommonConstant.setCurrentLanguage(changeToLanguage);
            activityResources.updateConfiguration(config, dm);
            emitter.onNext(changeToLanguage);
            PccwLogger.i("NowOTT-Language", "Switch language : currentLanguage(" + currentLanguage + ")" + ",ChangeToLanguage(" + changeToLanguage + ")");
        });
    }

    /**
     * True only for an end time in the future, in epoch milliseconds; null or 0 means no end time,
     * and a past time also gives false.
     */
    public static boolean needToShowEndTime(Long endTime) {
        if (endTime == null || endTime == 0) {
            return false;
        }
        return System.currentTimeMillis() < endTime;
    }

    /**
     * Finishes and removes each of the app's tasks, then ends the process with System.exit(0); a
     * null application does nothing.
     */
    public static void exitApp(Application mApplication) {
        if (mApplication == null) {
            return;
        }

        Optional.ofNullable(((ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks())
                .ifPresent(tasks -> tasks.forEach(task -> task.finishAndRemoveTask()));
        System.exit(0);
    }

    /**
     * get App versionName
     */
    public static String getAppVersionName(Context context) {
        // Stays "" if the lookup throws; otherwise the returned value is whatever versionName the
        // package info holds.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * This Function check if the Device is based on FireOS or not
     */
    public static boolean isFireTv() {
        // Detection rests only on the manufacturer string, compared case-insensitively with
        // "Amazon".
        return Build.MANUFACTURER.equalsIgnoreCase("Amazon");
    }

    /**
     * Modes 1 and 2 count as connected; every other value, including 0, does not.
     */
    public static boolean isPPPoEConnectedMode(int mode) {
        return 1 == mode || 2 == mode;

    }
}
