/*
 * Fetches an auth token through AccountManager and reports the outcome through the three abstract
 * hooks. requestAuthToken picks the account and starts the async request. clearAuthToken lets the
 * subclass drop a token it found stale, so the next request does not get the same cached token
 * back.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Fetches an auth token of one type for the first account of one account type through
 * AccountManager, and reports the token, the failure or the missing account to the subclass.
 */
public abstract class AccountManagerHelper {
    private final Context mContext;
    private final String mAccountType;
    private final String mTokenType;
    private final Activity mActivity;

    public AccountManagerHelper(Context context, String accountType, String tokenType, Activity activity) {
        mContext = context;
        mAccountType = accountType;
        mTokenType = tokenType;
        mActivity = activity;
    }

    /**
     * When several accounts of the type exist, only accounts[0] is used. When there are none,
     * onAccountEmpty runs and no token request is made.
     */
    public void requestAuthToken() {
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager.getAccountsByType(mAccountType);
        if (accounts.length == 0) {
            onAccountEmpty();
            return;
        }
        // Passing the activity lets AccountManager show any sign-in or permission prompt itself.
        // The null handler makes the callback run on the main thread.
        accountManager.getAuthToken(accounts[0], mTokenType, null, mActivity, future -> {
            try {
                // getResult throws if the request was cancelled or the authenticator or network
                // failed. That exception, and any thrown by onAuthToken, goes to onException.
                Bundle result = future.getResult();
                onAuthToken(result.getString(AccountManager.KEY_AUTHTOKEN));
            } catch (Exception e) {
                onException(e);
            }
        }, null);
    }

    public void clearAuthToken(String authToken) {
        AccountManager.get(mContext).invalidateAuthToken(mAccountType, authToken);
    }

    public abstract void onAuthToken(String authToken);

    public abstract void onException(Exception e);

    public abstract void onAccountEmpty();
}
