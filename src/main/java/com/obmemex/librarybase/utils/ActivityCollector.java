package com.obmemex.librarybase.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that registered themselves (addActivity in onCreate, removeActivity in onDestroy),
 * so that they can be finished together.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Whether a registered activity of this class (full name) is still open.
     */
    public static synchronized boolean isExistActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
