/*
 * Base application that stores itself in a static field during onCreate, after which getInstance
 * works anywhere. It also holds state for the whole process: the current activity, which
 * BaseActivity sets and clears, an app mode, a wait flag, an error code and a toast flag. The
 * activity lifecycle callbacks it registers only log creation and destruction.
 */
package com.obmemex.librarybase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class BaseApplication extends Application {

    private static final String TAG = "Base_application";
    private static BaseApplication instance;
    /**
     * Keeps a strong reference until BaseActivity.clearReferences sets it back to null.
     */
    private Activity mCurrentActivity = null;
    /**
     * Starts at 0; nothing here interprets its value.
     */
    private int appMode = 0;
    protected boolean shouldWait = false;
    /**
     * Stays null until setPppoeErrorCode is called.
     */
    protected String pppoeErrorCode = null;
    protected boolean hasToastAppMode = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any getInstance call, so a subclass that overrides onCreate has to call
        // super.onCreate first.
        setApplication(this);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public void setShouldWait(boolean shouldWait) {
        this.shouldWait = shouldWait;
    }

    public boolean getShouldWait() {
        return shouldWait;
    }

    public String getPppoeErrorCode() {
        return pppoeErrorCode;
    }

    public void setPppoeErrorCode(String pppoeErrorCode) {
        this.pppoeErrorCode = pppoeErrorCode;
    }

    public boolean isHasToastAppMode() {
        return hasToastAppMode;
    }

    public void setHasToastAppMode(boolean hasToastAppMode) {
        this.hasToastAppMode = hasToastAppMode;
    }

    // --------------------------------------------------
    // APP MODE AREA
    public int getAppMode() {
        return appMode;
    }

    public void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    private void setApplication(BaseApplication instance) {
        BaseApplication.instance = instance;
        // Registered once in each onCreate; only the created and destroyed events log anything.
        instance.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d(TAG, "When activity created");
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "When activity destroyed!");
            }
        });
    }

    public static BaseApplication getInstance() {
        // Fails fast if called before onCreate has stored the instance.
        if (instance == null) {
            throw new NullPointerException("please inherit BaseApplication or call setApplication.");
        }
        return instance;
    }
}
