package com.obmemex.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Static helpers for field-by-field comparison, restarting the app and checking content
 * classification.
 */
public class AppCommonUtil {
    /**
     * Check whether the same-named declared fields of two objects hold equal values.
     */
    public static boolean compareTwoClass(Object oldObject, Object newObject) throws ClassNotFoundException, IllegalAccessException {

        // Only fields declared directly on each runtime class are compared, static ones included.
        // Inherited fields are ignored, and so are fields that exist on one side only.
        Class classOld = oldObject.getClass();
        Class classNew = newObject.getClass();

        Field[] fieldallOne = classOld.getDeclaredFields();
        Field[] fieldallTwo = classNew.getDeclaredFields();

        for (int i = 0; i < fieldallOne.length; i++) {
            for (int j = 0; j < fieldallTwo.length; j++) {
                if (fieldallOne[i].getName().equals(fieldallTwo[j].getName())) {
                    fieldallOne[i].setAccessible(true);
                    fieldallTwo[j].setAccessible(true);
                    // The first field with the same name ends the inner search. Any unequal value
                    // makes the whole result false at once.
                    if (!compareTwo(fieldallOne[i].get(oldObject), fieldallTwo[j].get(newObject))) {
                        return false;
                    } else {
                        break;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Two nulls count as equal and a null first argument never equals a non-null one. Otherwise
     * the result is firstObj.equals(secondObj).
     */
    public static boolean compareTwo(Object firstObj, Object secondObj) {
        if (firstObj == null && secondObj == null) {
            return true;
        } else if (firstObj == null && secondObj != null) {
            return false;
        } else if (firstObj.equals(secondObj)) {
            return true;
        }
        return false;
    }

    /**
     * Restart App.
     *
     * @param mActivity context used to schedule the restart.
     */
    public static void restartApp(Context mActivity, Class<?> mHomeActivityClass) {
        Intent intent = new Intent(mActivity, mHomeActivityClass);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // repeated restarts leave only one alarm. From Android 12 (S) a mutability flag is
        // required, hence FLAG_IMMUTABLE there.
        PendingIntent restartIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            restartIntent = PendingIntent.getActivity(mActivity, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            restartIntent = PendingIntent.getActivity(mActivity, 123456, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // The alarm has to be set before System.exit. Once the process is killed, the system alarm
        // is the only thing that starts the home activity again.
        AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // restart the app after 100 ms

        System.exit(0);
    }

    /**
     * Check Classification need to lock or not.
     *
     * @param classification String
     * @return isNeedToLock Boolean
     */
    public static boolean checkWebClassificationIfNeedLock(String classification) {
        // Null or empty means no lock. The four codes below match exactly, case included.
        if (TextUtils.isEmpty(classification)) {
            return false;
        }
        return classification.equals("II")
                ||
                classification.equals("IIB")
                ||
                classification.equals("M")
                ||
                classification.equals("III");
    }
}
