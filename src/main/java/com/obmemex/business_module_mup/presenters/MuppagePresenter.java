/*
 * Backs the profile list screen. loadProfileList asks MupFetcher for the list through one reused
 * callback, which parses the JSON reply and passes either the profiles or an error to the view.
 * deleteProfile calls the model and, on success, loads the list again through that same path.
 * detachView cancels the pending list request and drops the callback, so the next load builds a
 * new one. editProfileLang and the MMKV getters go to the model, and language edits report only to
 * the log.
 */
package com.obmemex.business_module_mup.presenters;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.fetcher.Callback;
import com.obmemex.common.model.fetcher.MupFetcher;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import javax.inject.Inject;

public class MuppagePresenter extends BasePresenter<MuppageContract.IView> implements MuppageContract.IPresenter {
    @Inject
    MuppageContract.IModel mDataManager;
    @Inject
    MupFetcher mMupFetcher;
    /**
     * Created lazily by getProfileListCallback and shared by every list load until detachView
     * clears it.
     */
    private Callback mProfileListCallback;

    @Inject
    public MuppagePresenter() {
    }

    /**
     * Cancels with the same callback instance that was handed to getProfileList. Nulling it
     * afterwards makes the next load create a fresh callback.
     */
    public void detachView() {
        if (mProfileListCallback != null) {
            mMupFetcher.cancelProfileList(mProfileListCallback);
            mProfileListCallback = null;
        }
    }

    public void loadProfileList() {
        mMupFetcher.getProfileList(getProfileListCallback());
    }

    private Callback getProfileListCallback() {
        // Reusing one instance lets detachView cancel whatever load is pending through a single
        // reference.
        if (mProfileListCallback == null) {
            mProfileListCallback = new Callback() {
                @Override
                public void onSuccess(String s) {
                    MupListResponse response = JSON.parseObject(s, MupListResponse.class);
                    if (mView != null) {
                        // Any response code other than exactly "SUCCESS", including null, is
                        // treated as an error. The false argument is passed to the view unchanged.
                        if ("SUCCESS".equals(response.getResponseCode())) {
                            mView.updateProfileList(response.getProfileList(), false);
                        } else {
                            mView.onProfileListError();
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    PccwLogger.e(e.toString());
                    if (mView != null) {
                        mView.onProfileListError();
                    }
                }
            };
        }
        return mProfileListCallback;
    }

    public void deleteProfile(String mupId) {
        addDisposable(mDataManager.deleteProfile(mupId).subscribe(
                result -> {
                    PccwLogger.d("------Mupdelete : ", result);
                    // The view is refreshed by reloading the list through the shared callback, not
                    // by removing the entry locally.
                    loadProfileList();
                },
                new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // These two codes show the server message in the view's own dialog. For
                        // any other code, a non-empty message goes to a generic dialog on
                        // mContext, and an empty or null message falls back to a toast of the
                        // exception text.
                        if ("CANNOT_DEL_LAST_PROFILE".equals(e.getCode()) || "PROFILE_NOT_FOUND".equals(e.getCode())) {
                            mView.showErrorDialog(e.getMessage());
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            } else {
                                mView.showToastMessage(e.toString());
                            }
                        }
                    }
                }
        ));
    }

    public boolean getBooleanFromMMKV(String key) {
        // Both overloads only delegate to the model; the one-argument form leaves the default
        // value to the model.
        return mDataManager.getBooleanFromMMKV(key);
    }

    public boolean getBooleanFromMMKV(String key, boolean defaultValue) {
        return mDataManager.getBooleanFromMMKV(key, defaultValue);
    }

    public void editProfileLang(String mupId, String name, String iconId, String iconId2, String userName, String profileLang) {
        addDisposable(mDataManager.editProfileLang(mupId, name, iconId, iconId2, userName, profileLang).subscribe(
                result -> {
                    // The result is only logged; the view is not told whether the language change
                    // succeeded.
                    PccwLogger.e(result);
                },
                new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }
        ));
    }


    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
