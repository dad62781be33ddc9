/*
 * Registers the app's Firebase Cloud Messaging token with a push server, as one module of
 * NMAFFramework. _frameworkInitialize checks the package's C2D_MESSAGE permission, turns the
 * FirebaseMessagingService component on or off and creates the notification channel.
 * _frameworkLaunch then fetches the token and registers or changes it through
 * NMAFNotificationHelper. A null appId marks the module as disabled: launch skips all token work,
 * and several failure paths clear it. The shared state is pushToken, which is set when the server
 * accepts a token, compared with each new token to choose between register and change, and kept
 * through the snapshot methods.
 */
package com.obmemex.nowtv.nmaf.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NMAFPushNotification
 *
 * Provide push notification function.
 */
public class NMAFPushNotification extends NMAFBaseModule {
    /**
     * Intent action that NotificationAlertActivity broadcasts inside this package, or uses to find
     * an activity, when the user picks View on a push alert.
     */
    public static final String PushPopupAlertReceiver = "com.obmemex.nowtv.nmaf.pushNotification.intent.RESPOND";
    public static final String PushServer_OPNS = "https://pns-server.example/PNS";
    /**
     * Key in handleEvent's userInfo map; its value must be a PublishType for an identity update to
     * republish the push settings.
     */
    public static final String EVENT_PARAM_PUSH_TYPE = "push_type";

    private static final String LOGTAG = NMAFPushNotification.class.getSimpleName();
    private String senderId;
    /**
     * A non-null appId means the module is active; _frameworkLaunch does no token work while it is
     * null, and token or JSON failures reset it to null.
     */
    public String appId;
    private String appVersion;
    /**
     * Last token accepted by the push server or restored from a snapshot; empty or null makes the
     * next launch register instead of change, and publishPushSettings does nothing while it is
     * null.
     */
    private String pushToken;
    /**
     * Notification channel id, taken from the init parameters or else set to DEFAULT_CHANNEL_ID;
     * it is neither saved nor loaded with the snapshot.
     */
    private String channelId;
    
    /**
     * Keys that _frameworkInitialize reads from its initParameter map; every value is a String.
     */
    public static final String NMAFPNInitParam_SenderId = "NMAFPNInitParam_SenderId"; // String
    public static final String NMAFPNInitParam_AppId = "NMAFPNInitParam_AppId"; // String
    public static final String NMAFPNInitParam_AppNameVersion = "NMAFPNInitParam_AppNameVersion"; // String
    public static final String NMAFPNInitParam_ForceEnvironment = "NMAFPNInitParam_ForceEnvironment"; // String
    public static final String NMAFPNInitParam_PushChannelName = "NMAFPNInitParam_PushChannelName"; // String
    public static final String NMAFPNInitParam_PushChannelDescription = "NMAFPNInitParam_PushChannelDescription"; // String
    public static final String NMAFPNInitParam_PushChannelId = "NMAFPNInitParam_PushChannelId"; // String

    /**
     * Contract for the helper classes that FrameworkLaunchAsyncTask loads by name;
     * PushTokenHelperFCM returns null when it cannot get a token.
     */
    public interface PushTokenHelperInterface {
        String getPushToken(Context context, String senderId);
    }

    /**
     * Selects what publishPushSettings does while push alerts are on: Update registers the token,
     * Replace sends old and new tokens, and Clear and NoModify send nothing.
     */
    public enum PublishType {
        Update,
        Replace,
        NoModify,
        Clear,
    }

    /**
     * Framework Interfaces Implementation
     */
    public static Class[] _frameworkGetDependencies() {
        // Lists NMAFNetworking as the only module this one depends on.
        return new Class[]{NMAFNetworking.class};
    }

    public static String _frameworkGetVersion() {
        return "20211228-FCM21";
    }

    /**
     * NMAFBase Override Implementation
     */
    @Override
    protected boolean _frameworkInitialize(Map<String, String> initParameter) {
        // initParameter should not be null if it is called by appstart initialization
        if (initParameter != null && !NMAFFramework.getSharedInstance().isOfflineMode()) {

            NMAFUUID.getVerimatrixUUID();// Initial Verimatrix call

            // Every path that does not throw returns true: offline mode, a null map or a missing
            // appId all leave the module inactive. A misconfigured manifest throws
            // IllegalStateException, and a missing package throws RuntimeException.
            this.senderId = initParameter.get(NMAFPNInitParam_SenderId);
            this.appId = initParameter.get(NMAFPNInitParam_AppId);

            // Without an appId nothing else is read, so the version and channel fields stay unset
            // and launch skips token work.
            if ( this.appId != null ) {

                Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
                PackageManager pm = context.getPackageManager();


                try {
                    // GET_PERMISSIONS fills both permissions (those this package defines) and
                    // requestedPermissions, and the checks below read both arrays.
                    PackageInfo pmi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_RECEIVERS);

                    //  check permission requirement
                    String permissionName = context.getPackageName() + ".permission.C2D_MESSAGE";

                    // For a package named x.y the permission checked is
                    // x.y.permission.C2D_MESSAGE. The package must define it with signature
                    // protection and also request it. Only when both hold does the code reach
                    // channel setup; each other outcome throws.
                    if (pmi.permissions != null) {
                        for (PermissionInfo pi : pmi.permissions) {
                            // A level without the signature bit, such as normal (0) or dangerous
                            // (1), makes initialization throw.
                            if (pi.name.equals(permissionName)) {
                                // check protection level
                                if ((pi.protectionLevel & PermissionInfo.PROTECTION_SIGNATURE) == 0) {
                                    throw new IllegalStateException(permissionName + " must have signature protection level");
                                }
                                // check permission requested
                                for (String rp : pmi.requestedPermissions) {
                                    // A match here is the only way out of the loops that does not
                                    // throw; if the package never requests its own permission, the
                                    // throw after this loop reports it as not requested.
                                    if (rp.equals(permissionName)) {

                                        String instanceIdServiveClassname;
                                        try {
                                            Log.i(LOGTAG, "FCM Mode");
                                            // The name is built from this class's package, so it
                                            // points to FirebaseMessagingService in the same
                                            // package; if getPackage() fails, the name stays null
                                            // and the component toggling is skipped.
                                            instanceIdServiveClassname = NMAFPushNotification.class.getPackage().getName() + ".FirebaseMessagingService";
                                        }catch (Exception e) {
                                            instanceIdServiveClassname = null;
                                        }


                                        if (instanceIdServiveClassname != null) {
                                            try {
                                                // When that class is absent, Class.forName throws
                                                // ClassNotFoundException; the trace is printed and
                                                // setup continues with the channel.
                                                ComponentName componentName = new ComponentName(context, Class.forName(instanceIdServiveClassname));
                                                // set when another receiver handles the messages and the internal one got disabled
                                                boolean receiveMessageEnabled = false;
                                                {
                                                    Intent broadcastIntent = new Intent();
                                                    broadcastIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
                                                    broadcastIntent.setPackage(context.getPackageName());
                                                    List<ResolveInfo> receivers = pm.queryBroadcastReceivers(broadcastIntent, 0);
                                                    for (final ResolveInfo resolveInfo : receivers) {
                                                        Log.i(LOGTAG, "resolveInfo: " + resolveInfo);
                                                        if (!resolveInfo.activityInfo.name.equals("com.google.firebase.iid.FirebaseInstanceIdReceiver")) {
                                                            Log.i(LOGTAG, "Disable internal GCM/FCM receiver");
                                                            // Any receiver in this package for the RECEIVE
                                                            // action other than FirebaseInstanceIdReceiver
                                                            // disables the FirebaseMessagingService component
                                                            // and sets the flag, so the reset below is skipped.
                                                            // DONT_KILL_APP keeps the running app alive when the
                                                            // state changes.
                                                            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                                            receiveMessageEnabled = true;
                                                        }
                                                    }
                                                }

                                                // With no receivers found, or only
                                                // FirebaseInstanceIdReceiver, the service goes back
                                                // to COMPONENT_ENABLED_STATE_DEFAULT, the state the
                                                // manifest declares. This undoes a disable left over
                                                // from an earlier start.
                                                if (!receiveMessageEnabled) {
                                                    Log.i(LOGTAG, "Enable internal GCM/FCM receiver");
                                                    pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                                                }

                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        NMAFNetworking.getSharedInstance();
                                        String forceEnv = initParameter.get(NMAFPNInitParam_ForceEnvironment);

                                        this.appVersion = initParameter.get(NMAFPNInitParam_AppNameVersion);
                                        String channelName = initParameter.get(NMAFPNInitParam_PushChannelName);
                                        String channelDescription = initParameter.get(NMAFPNInitParam_PushChannelDescription);
                                        // A channel id passed at init is also saved to the private
                                        // preferences file named after this class; without the
                                        // key, the field keeps its earlier value, which is null on
                                        // a fresh instance.
                                        if (initParameter.containsKey(NMAFPNInitParam_PushChannelId)) {
                                            this.channelId = initParameter.get(NMAFPNInitParam_PushChannelId);
                                            context.getSharedPreferences(NMAFPushNotification.class.getName(), Context.MODE_PRIVATE).edit().putString(NMAFPNInitParam_PushChannelId, this.channelId).apply();
                                        }
                                        // An empty or null id, for example the key given as "" or
                                        // absent on a fresh instance, falls back to
                                        // DEFAULT_CHANNEL_ID.
                                        if (TextUtils.isEmpty(this.channelId)) {
                                            this.channelId = "DEFAULT_CHANNEL_ID";
                                        }
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        // NotificationChannel needs API level 26 or later.
                                        // Creating a channel whose id already exists updates its
                                        // name and description instead of adding a second channel.
                                        NotificationChannel notificationChannel = new NotificationChannel(this.channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                                        notificationChannel.setDescription(channelDescription);

                                        notificationManager.createNotificationChannel(notificationChannel);

                                        // The only return reached after the permission checks
                                        // begin; every other path through that block throws.
                                        return true;
                                    }
                                }
                                throw new IllegalStateException(permissionName + " not requested in AndroidManifest.xml");
                            }
                        }
                    }
                    // Reached when permissions is null or when none of its entries has the
                    // expected name.
                    throw new IllegalStateException(permissionName + " not defined in AndroidManifest.xml");
                } catch (PackageManager.NameNotFoundException e) {
                    // Failing to find the app's own package is treated as fatal and rethrown
                    // unchecked.
                    throw new RuntimeException("Unable to retrieve PackageInfo", e);
                }
            }else{
                Log.w(LOGTAG, "NMAFPushNotification loaded but NMAFPNInitParam_AppId not set, component disabled");
            }
            return true;
        }else{
            return true;
        }
    }

    @Override
    protected boolean _frameworkLaunch(ResultCallback callback) {

        // An inactive module skips token retrieval and runs only the base launch.
        if (appId == null) {
            return super._frameworkLaunch(callback);
        }

        // getToken completes asynchronously, so the base launch call below does not wait for the
        // token; the listener may clear appId after launch has returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

            try {
                // getResult throws RuntimeExecutionException when the token task failed; the catch
                // below turns that into an inactive module.
                String newToken = task.getResult();

                Log.i(LOGTAG, "Push Token " + (newToken == null ? "null" : "received"));

                if (newToken != null) {
                    JSONObject postObject = new JSONObject();
                    postObject.put("os", "Android");
                    postObject.put("platform", "FCM");
                    postObject.put("isdn", NMAFNotificationHelper.INSTANCE.getUid());
                    NMAFNetworking.NetworkCallback opnsCallback = new NMAFNetworking.NetworkCallback<OPNSOutputModel>() {
                        @Override
                        public void operationFailed(Throwable e) {
                            Log.w(LOGTAG, "Unable to publish push token, component disabled.", e);
                        }

                        @Override
                        public void restOperationCompleted(OPNSOutputModel opnsOutputModel) {
                            super.restOperationCompleted(opnsOutputModel);

                            // pushToken changes only on a response with code 0; a null response
                            // leaves the state unchanged and logs nothing.
                            if (opnsOutputModel != null && opnsOutputModel.code == 0) {
                                Log.i(LOGTAG, "Push token published");
                                pushToken = newToken;
                            } else if (opnsOutputModel != null) {
                                Log.e(LOGTAG, "Unable to retrieve push token, component disabled - " + opnsOutputModel.description);
                            }
                        }
                    };
                    // Worked cases: stored token empty, so register with token; stored "A" and new
                    // "B", so change with oldToken A and newToken B; stored equals new, so no
                    // request.
                    if (TextUtils.isEmpty(pushToken)) {
                        postObject.put("token", newToken);
                        NMAFNotificationHelper.INSTANCE.opnsRegisterToken(postObject, opnsCallback);
                    } else if (!pushToken.equals(newToken)) {
                        postObject.put("oldToken", pushToken);
                        postObject.put("newToken", newToken);
                        NMAFNotificationHelper.INSTANCE.opnsChangeToken(postObject, opnsCallback);
                    }
                }

            } catch (JSONException e) {
                Log.e(LOGTAG, "JSON exception, component disabled", e);
                appId = null;
            } catch (SecurityException e) {
                Log.e(LOGTAG, "Unable to retrieve push token (SecurityException), component disabled", e);
                appId = null;
            } catch (RuntimeExecutionException e) {
                Log.e(LOGTAG, "Unable to retrieve push token (RuntimeExecutionException), component disabled", e);
                appId = null;
            }
        });

        return super._frameworkLaunch(callback);
    }


    public static NMAFPushNotification getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFPushNotification.class);
    }

    /**
     * commit() writes synchronously before publishing, so publishPushSettings reads the new
     * pushAlertOn value. Update then registers the token when alerts are on; with alerts off the
     * token is deleted.
     */
    public void updatePushSettings(boolean pushAlertOn, int alertHours) {
        Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFPushNotification", Context.MODE_PRIVATE)
                .edit().putBoolean("pushAlertOn", pushAlertOn).putInt("alertHours", alertHours).commit();
        this.publishPushSettings(PublishType.Update, this.pushToken);
    }

    /**
     * Both getters read the file that updatePushSettings writes, named by the plain string rather
     * than the full class name used for the channel id. Alerts default to on and alert hours to 1
     * until values are stored.
     */
    public boolean isPushAlertOn() {
        return Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFPushNotification", Context.MODE_PRIVATE).getBoolean("pushAlertOn", true);
    }

    public int getAlertHours() {
        return Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFPushNotification", Context.MODE_PRIVATE).getInt("alertHours", 1);
    }

    /**
     * Registers, replaces or deletes the push token at the push server,
     * depending on the publish type and the push alert setting.
     */
    public void publishPushSettings(PublishType publishType, String newToken) {
        // Nothing is sent until a token has been accepted or restored, so calls from
        // updatePushSettings or handleEvent made before that are dropped.
        if (this.pushToken == null) {
            return;
        }
        
        NMAFNetworking.NetworkCallback opnsCallback = new NMAFNetworking.NetworkCallback<OPNSOutputModel>() {
            @Override
            public void operationFailed(Throwable e) {
                Log.w(LOGTAG, "Push Token publish error", e);
            }
            @Override
            public void restOperationCompleted(OPNSOutputModel opnsOutputModel) {
                super.restOperationCompleted(opnsOutputModel);
                if (opnsOutputModel != null && opnsOutputModel.code == 0) {
                    Log.i(LOGTAG, "Push Settings publish successful");
                } else {
                    Log.i(LOGTAG, "Push Settings publish failed: ");
                }
            }
        };
        
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("os", "Android");
            postObject.put("platform", "FCM");
            postObject.put("isdn", NMAFNotificationHelper.INSTANCE.getUid());

            String realPushToken;
            // An empty newToken means keep the stored one: with "A" stored, newToken null gives
            // "A" and newToken "B" gives "B".
            realPushToken = TextUtils.isEmpty(newToken) ? this.pushToken : newToken;
            // With alerts off, the current token is deleted at the server whatever the publish
            // type; with alerts on, the action follows the type.
            if (this.isPushAlertOn()) {
                switch (publishType) {
                    case Update:
                        this.pushToken = realPushToken;
                        postObject.put("token", realPushToken);
                        NMAFNotificationHelper.INSTANCE.opnsRegisterToken(postObject, opnsCallback);
                        break;
                    // Replace sends the stored token as oldToken and does not update the field, so
                    // pushToken still holds the old value afterwards; callers that need the new
                    // value set it themselves, as FrameworkLaunchAsyncTask does.
                    case Replace:
                        postObject.put("oldToken", this.pushToken);
                        postObject.put("newToken", realPushToken);
                        NMAFNotificationHelper.INSTANCE.opnsChangeToken(postObject, opnsCallback);
                        break;
                    // Clear and NoModify build the request body but send nothing.
                    case Clear:
                        break;
                    case NoModify:
                        break;
                }
            } else {
                this.pushToken = realPushToken;
                postObject.put("token", realPushToken);
                NMAFNotificationHelper.INSTANCE.opnsDeleteToken(postObject, opnsCallback);
            }
        } catch (JSONException e) {
            Log.w(LOGTAG, "Push Token publish error", e.getCause());
        }
    }

    public String getPushToken() {
        return this.pushToken;
    }

    @Override
    protected void _saveSnapshot(final Gson gson, final JSONObject snapshotObj) throws JSONException {
        // org.json drops a key that is put with a null value, so a null field is absent from the
        // snapshot and _loadSnapshot then restores it as null.
        snapshotObj.put("senderId", this.senderId);
        snapshotObj.put("pushToken", this.pushToken);
        snapshotObj.put("appId", this.appId);
        snapshotObj.put("appVersion", this.appVersion);
    }

    @Override
    protected boolean _loadSnapshot(final Gson gson, final JSONObject snapshotObj) throws JSONException {
        // optString with a null fallback restores a missing key as null, matching how
        // _saveSnapshot drops null fields.
        this.senderId = snapshotObj.optString("senderId", null);
        this.pushToken = snapshotObj.optString("pushToken", null);
        this.appId = snapshotObj.optString("appId", null);
        this.appVersion = snapshotObj.optString("appVersion", null);
        return true;
    }

    @Override
    public void handleEvent(final String eventName, final HashMap<String, Object> userInfo) {
        // The base handler runs first. Only an identity update whose userInfo holds a PublishType
        // under push_type then republishes, using the stored token.
        super.handleEvent(eventName, userInfo);
        if ("NMAFUIP_EVENT_IDENTITY_UPDATED".equalsIgnoreCase(eventName)) {
            if (  userInfo != null
                    && userInfo.get(EVENT_PARAM_PUSH_TYPE) instanceof PublishType
                    ) {
                this.publishPushSettings( (PublishType) userInfo.get(EVENT_PARAM_PUSH_TYPE), this.pushToken);
            }
        }
    }
    
    /**
     * Response body from the push server; code 0 is the success value every callback checks, and
     * description is logged on failure.
     */
    public static class OPNSOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public Integer code;
        public String description;
    }


    // async task to retrieve the Push Token through a PushTokenHelper and publish it
    private static class FrameworkLaunchAsyncTask extends AsyncTask<Void, Void, Void> {
        
        /**
         * The module whose fields the task reads and writes; it must be set through setParameters
         * before the task runs, since doInBackground dereferences it.
         */
        private NMAFPushNotification context;

        @Override
        protected Void doInBackground(Void... params) {

            Class<?> cls;

            // If GCM fails then defaults to FCM
            {
                try {
                    // Lookup is by name in this task's own package, which for a nested class is
                    // the module's package; if neither helper is found, the task throws
                    // IllegalArgumentException.
                    cls = Class.forName(getClass().getPackage().getName() + ".PushTokenHelperGCM");
                } catch (ClassNotFoundException e) {
                    cls = null;
                }
                if (cls == null)
                    try {
                        cls = Class.forName(getClass().getPackage().getName() + ".PushTokenHelperFCM");
                    } catch (ClassNotFoundException e) {
                        cls = null;
                    }
            }
            if (cls == null) {
                throw new IllegalArgumentException("No PushTokenHelper available");
            }

            try {
                
                String newToken = null;
                {
                    try {
                        // newInstance needs an accessible no-argument constructor, which
                        // PushTokenHelperFCM has implicitly. Instantiation failures are printed
                        // and leave newToken null, so registration is skipped.
                        newToken = ((PushTokenHelperInterface) cls.newInstance())
                            .getPushToken(NMAFFramework.getSharedInstance().getBaseContext(), context.senderId);
                 
                    } catch (InstantiationException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                
                Log.i(LOGTAG, "Push Token " + (newToken == null ? "null" : "received"));
                
                if (newToken == null) {
                    Log.i(LOGTAG, "Push Token is null, not performing registration");
                } else {
                    JSONObject postObject = new JSONObject();
                    postObject.put("os", "Android");
                    postObject.put("platform", "FCM");
                    postObject.put("isdn", NMAFNotificationHelper.INSTANCE.getUid());
                    final String pushToken = newToken;
                    NMAFNetworking.NetworkCallback opnsCallback = new NMAFNetworking.NetworkCallback<OPNSOutputModel>() {
                        @Override
                        public void operationFailed(Throwable e) {
                            Log.w(LOGTAG, "Unable to publish push token, component disabled.", e);
                            context.appId = null;
                        }

                        @Override
                        public void restOperationCompleted(OPNSOutputModel opnsOutputModel) {
                            super.restOperationCompleted(opnsOutputModel);

                            // On success, publishPushSettings(Replace) runs before the field is
                            // updated. That call therefore sends the previous stored token as
                            // oldToken and the new one as newToken, and it sends nothing if the
                            // stored token was still null.
                            if (opnsOutputModel != null && opnsOutputModel.code == 0) {
                                Log.i(LOGTAG, "Push token published");
                                context.publishPushSettings(PublishType.Replace, pushToken);
                                context.pushToken = pushToken;
                            } else {
                                if (opnsOutputModel != null) {
                                    Log.e(LOGTAG, "Unable to retrieve push token, component disabled - " + opnsOutputModel.description);
                                }
                                // Any response other than success, including null, makes the
                                // module inactive by clearing appId.
                                context.appId = null;
                            }
                        }
                    };
                    // Same register, change or no-request choice as in _frameworkLaunch, made
                    // against the module's stored token.
                    if (TextUtils.isEmpty(context.pushToken)) {
                        postObject.put("token", newToken);
                        NMAFNotificationHelper.INSTANCE.opnsRegisterToken(postObject, opnsCallback);
                    } else if (!context.pushToken.equals(newToken)) {
                        postObject.put("oldToken", context.pushToken);
                        postObject.put("newToken", newToken);
                        NMAFNotificationHelper.INSTANCE.opnsChangeToken(postObject, opnsCallback);
                    }
                }
                
            } catch (JSONException e) {
                Log.e(LOGTAG, "JSON exception, component disabled", e);
                context.appId = null;
            } catch (SecurityException e) {
                Log.e(LOGTAG, "Unable to retrieve push token (SecurityException), component disabled", e);
                context.appId = null;
            }
            return null;
        }

        /**
         * Returns this, so the task can be configured and started in one expression.
         */
        public FrameworkLaunchAsyncTask setParameters(NMAFPushNotification context) {
            this.context = context;
            return this;
        }
    }
}
