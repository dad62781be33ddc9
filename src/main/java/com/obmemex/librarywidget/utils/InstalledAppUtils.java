/*
 * Lists Android TV launcher apps and starts them. getInstalledAppList finds activities in the
 * leanback launcher category, removes the packages in mPkgNameFilterSet and moves recently opened
 * apps, plus five default apps, to the front. The launch helpers resolve the package name first,
 * since on Fire TV one package is replaced by another. Then they check with PackageManager whether
 * it is installed and either start it or open its detail page in the Amazon or Google store.
 * Failures are mostly caught and logged, so callers get no result or exception back.
 */
package com.obmemex.librarywidget.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.model.InstalledApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

public class InstalledAppUtils {

    /**
     * Packages excluded from every list returned by getInstalledAppList; filled once in the static
     * block below.
     */
    private static final Set<String> mPkgNameFilterSet = new HashSet<>();

    static {
        mPkgNameFilterSet.add("com.obmemex.nowtvlauncher");
        mPkgNameFilterSet.add("com.obmemex.nowtvassistantapp");
    }

    private static final String PACKAGE_NAME_PLAY_STORE = "com.android.vending";
    private static final String PACKAGE_NAME_PLAY_MOVIES_AND_TV = "com.google.android.videos";
    private static final String PACKAGE_NAME_YOU_TUBE = "com.google.android.youtube.tv";
    private static final String PACKAGE_NAME_YOU_TUBE_MUSIC = "com.google.android.youtube.tvmusic";
    private static final String PACKAGE_NAME_PLAY_GAMES = "com.google.android.play.games";

    /**
     * Creates one InstalledApp per resolved leanback launcher activity, so a package with several
     * such activities appears more than once.
     */
    private static List<InstalledApp> getPackageList(Context context, boolean needImage) {
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(i, 0);
        List<InstalledApp> packageInfoList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfoList) {
            InstalledApp app = new InstalledApp();
            if (needImage) {
                // Prefer the banner, fall back to the icon
                Drawable icon = resolveInfo.activityInfo.loadBanner(packageManager);
                if (icon == null) {
                    icon = resolveInfo.activityInfo.loadIcon(packageManager);
                }
                if (icon != null) {
                    // Each image is stretched to 305x172 with setBounds. RGB_565 has no alpha
                    // channel, so transparent areas are not kept.
                    Bitmap bitmap = Bitmap.createBitmap(305, 172, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                    app.setAppIcon(bitmap);
                }
            }
            app.setAppName(resolveInfo.loadLabel(packageManager).toString());
            app.setAppPackage(resolveInfo.activityInfo.packageName);
            packageInfoList.add(app);
        }
        return packageInfoList;
    }

    public static List<InstalledApp> getInstalledAppList(Context context) {
        return getInstalledAppList(context, false);
    }

    /**
     * needImage only decides whether bitmaps are drawn; filtering and ordering are the same either
     * way.
     */
    public static List<InstalledApp> getInstalledAppList(Context context, boolean needImage) {
        List<InstalledApp> list = getPackageList(context, needImage)
                .stream()
                .filter(app -> !mPkgNameFilterSet.contains(app.getAppPackage()))
                .collect(Collectors.toList());
        /*
            This order should be
            1.Play Store [com.android.vending]
            2.Play Movies & TV app  [com.google.android.videos]
            3.YouTube [com.google.android.youtube.tv]
            4.YouTube Music [com.google.android.youtube.tvmusic]
            5.Play Games [com.google.android.play.games]
         */
        List<String> recentlyOpenedAppList = RecentlyOpenedAppRetriever.getRecentlyOpenedAppList();
        // With no recently opened apps, only the five defaults decide the order.
        if (recentlyOpenedAppList.size() < 1) {
            recentlyOpenedAppList = Arrays.asList(PACKAGE_NAME_PLAY_STORE,
                    PACKAGE_NAME_PLAY_MOVIES_AND_TV,
                    PACKAGE_NAME_YOU_TUBE,
                    PACKAGE_NAME_YOU_TUBE_MUSIC,
                    PACKAGE_NAME_PLAY_GAMES);
        } else {
            boolean playStore = false;
            boolean playMoviesAndTV = false;
            boolean youTube = false;
            boolean youTubeMusic = false;
            boolean playGames = false;

            for (String recentlyOpenedApp : recentlyOpenedAppList) {
                switch (recentlyOpenedApp) {
                    case PACKAGE_NAME_PLAY_STORE:
                        playStore = true;
                        break;
                    case PACKAGE_NAME_PLAY_MOVIES_AND_TV:
                        playMoviesAndTV = true;
                        break;
                    case PACKAGE_NAME_YOU_TUBE:
                        youTube = true;
                        break;
                    case PACKAGE_NAME_YOU_TUBE_MUSIC:
                        youTubeMusic = true;
                        break;
                    case PACKAGE_NAME_PLAY_GAMES:
                        playGames = true;
                        break;
                }
            }

            // Defaults not already in the list are appended after the recent apps, so recent use
            // comes first. The add calls need the retriever's list to be mutable.
            if (!playStore) {
                recentlyOpenedAppList.add(PACKAGE_NAME_PLAY_STORE);
            }
            if (!playMoviesAndTV) {
                recentlyOpenedAppList.add(PACKAGE_NAME_PLAY_MOVIES_AND_TV);
            }
            if (!youTube) {
                recentlyOpenedAppList.add(PACKAGE_NAME_YOU_TUBE);
            }
            if (!youTubeMusic) {
                recentlyOpenedAppList.add(PACKAGE_NAME_YOU_TUBE_MUSIC);
            }
            if (!playGames) {
                recentlyOpenedAppList.add(PACKAGE_NAME_PLAY_GAMES);
            }
        }

        //使OpenedAppList中的应用排在列表最前
        Stack<InstalledApp> tempStack = new Stack<>();
        for (String pkgName : recentlyOpenedAppList) {
            Iterator<InstalledApp> iterator = list.iterator();
            while (iterator.hasNext()) {
                InstalledApp tempApp = iterator.next();
                if (pkgName.equals(tempApp.getAppPackage())) {
                    tempStack.push(tempApp);
                    iterator.remove();
                    break;
                }
            }
        }
        while (!tempStack.isEmpty()) {
            list.add(0, tempStack.pop());
        }

        return list;
    }

    /**
     * Takes any activity of the package, sorts by display name and starts the first one. Nothing
     * happens if the package has no resolvable activity.
     */
    public static void launchApp(Context context, String appPkgName) {
        Intent intent = new Intent();
        intent.setPackage(appPkgName);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        resolveInfoList.sort(new ResolveInfo.DisplayNameComparator(packageManager));
        if (resolveInfoList.size() > 0) {
            ResolveInfo info = resolveInfoList.get(0);
            ActivityInfo activityInfo = info.activityInfo;
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo
                    .name);
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK lets this start from a non-Activity context, and RESET_TASK_IF_NEEDED
            // brings an existing task of the app back to its root state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.setComponent(componentName);
            launchIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            context.startActivity(launchIntent);
        }

    }

    /**
     * Shows a toast with the app name and impression ID, then opens a browse URL carrying that ID,
     * limited to appPkgName. Any failure, including a missing app, is only logged.
     */
    public static void launchNetflix(Context context, String appPkgName, String appName, String impressionId) {
        try {
            ToastUtils.showToast(context, "Start " + appName + ", interaction ID: " + impressionId, Toast.LENGTH_LONG);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.netflix.com/browse?iid=" + impressionId));
            // Lets the intent reach the package even if it is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setPackage(appPkgName);
            context.startActivity(intent);
        } catch (Exception e) {
            PccwLogger.d("launchNetflix", e.getMessage());
        }
    }

    /**
     * Launch the app if it is installed, otherwise open its detail page in the app store.
     *
     * @param context    Context
     * @param appPkgName package name of the app
     */
    public static void launchAppOrPlayStore(Context context, String appPkgName) {
        if (context == null || TextUtils.isEmpty(appPkgName)) {
            return;
        }

        try {
            // The package name is mapped before the install check, so on Fire TV the replacement
            // package is the one checked and launched.
            String targetPackageName = getTargetPackageName(appPkgName);
            boolean appInstalled = checkAppInstalled2(context, targetPackageName);
            if (appInstalled) {
                // Uses the package's own leanback launch intent when it has one, and falls back to
                // launchApp otherwise.
                Intent launchIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage(targetPackageName);
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                } else {
                    launchApp(context, targetPackageName);
                }
            } else {
                // open play store detail
                launchAppDetail(context, targetPackageName, PACKAGE_NAME_PLAY_STORE);
            }
        } catch (Exception e) {
            PccwLogger.d("#launchAppOrPlayStore() error: " + e.getMessage());
        }
    }

    /**
     * Unlike launchAppOrPlayStore, only ActivityNotFoundException is caught here, so other
     * exceptions reach the caller. The deep link is opened without a target package, so the system
     * picks the handler.
     */
    public static void openDeepLinkOrPlayStore(final Context context, final String deepLink, final String appPkgName) {
        if (context == null || TextUtils.isEmpty(appPkgName)) {
            return;
        }

        String targetPackageName = getTargetPackageName(appPkgName);
        try {
            boolean appInstalled = checkAppInstalled2(context, targetPackageName);
            if (appInstalled) {
                Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                context.startActivity(deeplinkIntent);
            } else {
                // open play store detail
                launchAppDetail(context, targetPackageName, PACKAGE_NAME_PLAY_STORE);
            }
        } catch (ActivityNotFoundException e) {
            PccwLogger.w("#openDeepLinkOrPlayStore() error: cannot found the deeplink app");
        }
    }

    /**
     * dest only applies on the Google Play path, where it limits the intent to that store package;
     * the Amazon path ignores it.
     */
    public static void launchAppDetail(Context context, String packageName, String dest) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        try {
            if (CommonUtils.isFireTv()) {
                redirectToAmazonAppStoreDetail(context, packageName);
            } else {
                redirectToGooglePlayStoreDetail(context, packageName, dest);
            }
        } catch (Exception e) {
            PccwLogger.w("#launchAppDetail() something went wrong: " + e);
        }
    }

    private static void redirectToGooglePlayStoreDetail(Context context, String pkg, String dest) {
        PccwLogger.d("#redirectToGooglePlayStoreDetail() open Google Play Store.");
        // Market URI for the package's detail page. With an empty dest, any app that handles
        // market links may open it.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(dest)) {
            intent.setPackage(dest);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void redirectToAmazonAppStoreDetail(Context context, String packageName) {
        PccwLogger.d("#redirectToAmazonAppStoreDetail() open Amazon App Store.");

        Uri uri = Uri.parse("amzn://apps/android?p=" + packageName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the full filtered list with no images on every call. Packages in mPkgNameFilterSet
     * are therefore always reported as not installed. A null appPackage throws.
     */
    public static boolean checkAppInstalled(Context context, String appPackage) {
        List<InstalledApp> installedApps = getInstalledAppList(context);
        boolean isInstalled = false;
        for (int i = 0; i < installedApps.size(); i++) {
            if (appPackage.equals(installedApps.get(i).getAppPackage())) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    /**
     * Asks PackageManager directly, so filtered and non-launcher packages count too. The name
     * check ignores case.
     */
    private static boolean checkAppInstalled2(Context context, String appPackage) {
        if (context != null && !TextUtils.isEmpty(appPackage)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(appPackage, 1);
                return appPackage.equalsIgnoreCase(pInfo.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                PccwLogger.d("checkAppInstalled2(), " + appPackage + " not installed.");
                return false;
            }
        } else {
            return false;
        }
    }

    private static String getTargetPackageName(final String originPackageName) {
        // On Fire TV devices, [com.wbd.stream] is mapped to [com.hbo.hbonow]
        if (CommonUtils.isFireTv() && "com.wbd.stream".equalsIgnoreCase(originPackageName)) {
            return "com.hbo.hbonow";
        }

        return originPackageName;
    }
}
