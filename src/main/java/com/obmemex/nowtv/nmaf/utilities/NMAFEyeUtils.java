/*
 * Helpers for the account type EYEAPP_ACCOUNT_TYPE: checking whether any of several manager
 * packages is installed, building an account-picker intent, reading the first matching account,
 * and fetching an auth token through an AccountManagerHelper subclass. requestToken keeps the
 * helper in a static field until it reports an outcome, then clears it. Token fetching first
 * invalidates the token it receives, then re-requests on a one-second delay until a different
 * token arrives or five re-requests have run.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;

public class NMAFEyeUtils {
    public static final String EYEAPP_ACCOUNT_TYPE = "com.obmemex.eyeapp.accounts";
    public static final String EYEAPP_TOKEN_TYPE = "nowtvplayer";
    public static final String EYEAPP_TOKEN_TYPE_READONLY = "userprofile.readonly";

    /**
     * Keeps the in-flight helper reachable while its request is pending; each requestToken
     * replaces it, and each completion or failure sets it back to null.
     */
    private static AccountManagerHelper sAccountManagerHelper;

    // Check if it's installed on device //
    private static final String[] EYE_MANAGER_PACKAGE_NAMES = {EYEAPP_ACCOUNT_TYPE, "com.obmemex.eyeapp.appmanager", "com.obmemex.eyeapp.kebbiappmanager"};
    /**
     * @param context Context
     * @return boolean isExisted
     */
    public static boolean isEyePackageExisted(Context context) {
        // Returns true at the first installed package, so the order only changes how many lookups
        // run.
        for (String packageName : EYE_MANAGER_PACKAGE_NAMES) {
            if (isPackageExisted(context, packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param context Context
     */
    private static boolean isPackageExisted(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            // NameNotFoundException is the signal for a missing package; any package that is found
            // counts as installed.
            info = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }

        return info != null;
    }

    public static Intent getChooseAccountIntentForOreo() {
        String[] accountTypesFilter = {EYEAPP_ACCOUNT_TYPE};

        // Only the account-type filter is set and the other arguments are null, so the picker
        // offers the accounts of that one type.
        return AccountManager.newChooseAccountIntent(null,
                null,
                accountTypesFilter,
                null,
                null,
                null,
                null);
    }

    /**
     * Uses the full player token type; pass EYEAPP_TOKEN_TYPE_READONLY to the other overload for
     * the read-only scope.
     */
    public static void requestToken(final Activity activity,
                                    final NMAFNetworking.NetworkCallback<String> callback) {
        NMAFEyeUtils.requestToken(activity, EYEAPP_TOKEN_TYPE, callback);
    }

    public static void requestToken(final Activity activity, String tokenType,
                                    final NMAFNetworking.NetworkCallback<String> callback) {

        // The anonymous helper keeps per-request state: how many re-requests have been scheduled
        // and the first token it received.
        sAccountManagerHelper = new AccountManagerHelper(activity.getBaseContext(), EYEAPP_ACCOUNT_TYPE, tokenType, activity) {
            private int mTokenRenewed = 0;
            private String lastToken;

            @Override
            public void onAuthToken(String authToken) {
                Log.d(NMAFEyeUtils.class.getSimpleName(), String.format("renew count: %d", mTokenRenewed));

                // Trace: the first callback (count 0) invalidates the token, remembers it and
                // schedules a new request, which raises the count to 1. Callbacks at counts 1 to 4
                // complete as soon as the token differs from the first one; otherwise they
                // schedule another request. At count 5, the latest token is delivered as it is.
                if (mTokenRenewed < 5) {
                    if(mTokenRenewed == 0){
                        clearAuthToken(authToken);
                        lastToken = authToken;
                    }else {
                        if (!lastToken.equals(authToken)) {
                            callback.operationCompleted(authToken, null);
                            sAccountManagerHelper = null;
                            return;
                        }
                    }

                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The retry is posted on the activity's decor view, so it runs on the UI
                        // thread after 1000 ms; it is not posted while the activity is finishing
                        // or destroyed.
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestAuthToken();
                                ++mTokenRenewed;
                            }
                        }, 1000);
                    }

                    return;
                }

                callback.operationCompleted(authToken, null);
                sAccountManagerHelper = null;
            }

            @Override
            public void onException(Exception e) {
                // Both failure paths report through operationFailed and release the helper; codes
                // 3 and 20011 tell a helper exception apart from having no selected account.
                callback.operationFailed(new NMAFBaseModule.NMAFException(3, "AMH Error", e));
                sAccountManagerHelper = null;
            }

            @Override
            public void onAccountEmpty() {
                callback.operationFailed(new NMAFBaseModule.NMAFException(20011,"No selected account"));
                sAccountManagerHelper = null;
            }
        };
        sAccountManagerHelper.requestAuthToken();
    }

    /**
     * Returns the first account of the type in the order AccountManager lists them, or null when
     * there is none; it reads the framework's base context, so the framework must already be
     * initialized.
     */
    public static Account getAccount() {
        AccountManager accountManager = AccountManager.get(NMAFFramework.getSharedInstance().getBaseContext());
        Account[] accounts = accountManager.getAccountsByType(EYEAPP_ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }

}
