/*
 * Checks whether the profile cached on the device still exists in the account's profile list
 * fetched from the server, and reports "Y" or "N" through a callback. The injected MupDataManager
 * supplies the list, and ProfileUtils supplies the cached profile. On a match, ProfileUtils stores
 * the server's copy as the current profile. mDataManager must be injected before
 * checkProfileActive is called.
 */
package com.obmemex.common.util;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.fetcher.Callback;
import com.obmemex.common.model.http.MupDataManager;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class CheckProfileActiveUtils {
    private static final String TAG = "CheckProfileActiveUtils";

    @Inject
    MupDataManager mDataManager;

    @Inject
    public CheckProfileActiveUtils() {
    }

    public void checkProfileActive(final Callback callback) {
        // Without a cached profile, no request is made and "N" is reported at once, before this
        // method returns.
        if (ProfileUtils.getCurrentProfileInfo() == null) {
            callback.onSuccess("N");
            return;
        }

        CompositeDisposable mDisposables = new CompositeDisposable();
        mDisposables.add(mDataManager.loadProfileList().subscribe(
                jsonStr -> {
                    MupListResponse mupListResponse = JSON.parseObject(jsonStr, MupListResponse.class);
                    // The cache is read again when the response arrives instead of reusing the
                    // first read, so the null check below covers a profile cleared in the
                    // meantime.
                    MupListResponse.ProfileInfo cachedProfileInfo = ProfileUtils.getCurrentProfileInfo();
                    MupListResponse.ProfileInfo sameProfileInfo = null;
                    if ("SUCCESS".equals(mupListResponse.getResponseCode())) {
                        ArrayList<MupListResponse.ProfileInfo> profileInfoList = mupListResponse.getProfileList();
                        if (profileInfoList != null && profileInfoList.size() > 0 && cachedProfileInfo != null) {
                            PccwLogger.d(TAG, "Cached profile mup_id: " + cachedProfileInfo.getMupId(), new Object[0]);
                            for (MupListResponse.ProfileInfo profileInfo : profileInfoList) {
                                // Matching is by mupId only and stops at the first hit. A response
                                // code other than "SUCCESS", a null list or an empty list leaves
                                // sameProfileInfo null, which reports "N".
                                if (profileInfo.getMupId().equals(cachedProfileInfo.getMupId())) {
                                    sameProfileInfo = profileInfo;
                                    break;
                                }
                            }
                        }
                    }
                    if (sameProfileInfo == null) {
                        PccwLogger.d(TAG, "Failed to match cached profile and profile list, goto MUP page...", new Object[0]);
                        callback.onSuccess("N");
                    } else {
                        PccwLogger.d(TAG, "Select current profile: " + sameProfileInfo.getMupId(), new Object[0]);
                        // The server's entry replaces the cached one, so the stored profile picks
                        // up fields changed on the server.
                        ProfileUtils.selectCurrentProfile(sameProfileInfo);
                        callback.onSuccess("Y");
                    }
                },
                new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Failures reach the callback only through onError, as an ApiException,
                        // with no "Y" or "N" result.
                        callback.onError(e);
                    }
                }
        ));
    }

}
