// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize), which Maven Central does not serve.
// Started once by the application; from then on each activity's display metrics are scaled so that the
// configured design width (or height) in dp fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { autoConvertDensity(activity); }
            @Override public void onActivityStarted(Activity activity) { autoConvertDensity(activity); }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Scales the activity's density so that the design size in dp spans the screen. */
    public static void autoConvertDensity(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = config.isBaseOnWidth()
                ? (float) metrics.widthPixels / config.getDesignWidthInDp()
                : (float) metrics.heightPixels / config.getDesignHeightInDp();
        float fontScale = config.getPrivateFontScale() > 0 ? config.getPrivateFontScale()
                : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
