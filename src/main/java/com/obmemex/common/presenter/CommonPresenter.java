/*
 * Loads the current profile and then tells the view to refresh. If an id is saved under
 * "key_mup_id", it fetches that profile's info, parses the JSON into MupInfoResponse and caches
 * the profile. On success, on failure and when no id is saved, the view's updateMupInfo is called
 * once with the caller's argument, unchanged.
 */
package com.obmemex.common.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.MupInfoResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import javax.inject.Inject;

public class CommonPresenter extends BasePresenter<CommonContract.IView>
        implements CommonContract.IPresenter {

    @Inject
    CommonContract.IModel mDataManager;

    @Inject
    public CommonPresenter() {
    }

    @Override
    public void getMupInfo(String disney) {
        String mupId = MmkvManager.Companion.getValueFromPrefs("key_mup_id");
        // A null or empty id skips the request and goes straight to updateMupInfo.
        if (!TextUtils.isEmpty(mupId)) {
            // The subscription is handed to addDisposable in the base presenter rather than kept
            // here.
            addDisposable(mDataManager.getMupInfo(mupId).subscribe(responseBody -> {
                PccwLogger.d("------MupInfo : ", responseBody);
                // The profile is cached before updateMupInfo so the view reads the new profile
                // when it updates.
                ProfileUtils.cacheCurrentProfile(JSON.parseObject(responseBody, MupInfoResponse.class).getProfile());
                mView.updateMupInfo(disney);
            }, new ErrorConsumer() {
                @Override
                protected void error(ApiException ex) {
                    TextUtils.isEmpty(ex.getMessage());
                    PccwLogger.e(ex.toString());
                    // Failures are only logged; the view still gets updateMupInfo, so it carries
                    // on with whatever profile was cached before.
                    mView.updateMupInfo(disney);
                }
            }));
        } else {
            mView.updateMupInfo(disney);
        }
    }


    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
