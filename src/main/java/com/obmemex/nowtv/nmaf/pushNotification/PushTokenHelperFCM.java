/*
 * Gets the FCM registration token synchronously, as PushTokenHelperInterface requires. It calls
 * FirebaseMessaging's getToken through reflection and blocks on the returned Task. Any failure is
 * logged and gives a null token.
 */
package com.obmemex.nowtv.nmaf.pushNotification;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obmemex.nowtv.nmaf.utilities.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

// Helper class to retrieve the FCM push token; FirebaseMessaging.getToken() is looked up by reflection
public class PushTokenHelperFCM implements NMAFPushNotification.PushTokenHelperInterface {

    @Override
    public String getPushToken(Context context, String senderId) {
        String newToken = null;
        {
            Log.d(getClass().getSimpleName(), "getPushToken: Using FirebaseMessaging");
            final FirebaseMessaging instance = FirebaseMessaging.getInstance();
            try {
                Task<String> tokenResult;
                {
                    Class<?> xClass = instance.getClass();
                    // getDeclaredMethod finds only methods declared on the runtime class of the
                    // instance, not inherited ones.
                    Method getToken = xClass.getDeclaredMethod("getToken");
                    tokenResult = (Task<String>) getToken.invoke(instance);
                }

                // Tasks.await blocks the calling thread and throws IllegalStateException on the
                // main thread, so this must run in the background, as it does inside
                // FrameworkLaunchAsyncTask.
                newToken = Tasks.await(tokenResult);

            }
            catch( NoSuchMethodException e) {
                Log.e(getClass().getSimpleName(), "No FirebaseInstanceId but FirebaseMessaging also no getToken()", e);
            }
            catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(getClass().getSimpleName(), "FirebaseMessaging.getToken", e);
            }
            catch (InterruptedException | ExecutionException e) {
                Log.e(getClass().getSimpleName(), "getToken() task wait", e);
            }
        }

        return newToken;
    }
}
