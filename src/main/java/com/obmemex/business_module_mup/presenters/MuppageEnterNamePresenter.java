/*
 * Drives the profile name-entry screen. Each public method sends one create, edit or copy request
 * through the injected model, keeps the subscription via addDisposable, and reports the result to
 * the view through loadSuccess, loadFailure or showErrorDialog. A successful edit may also make
 * the edited profile the current one and clear the "key_mup_profile_default" flag. A successful
 * copy copies a history setting to the new profile's id. The boolean passed to the view is false
 * for create and copy; for edit it is the default flag as read before the request was sent.
 */
package com.obmemex.business_module_mup.presenters;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.common.model.domain.MupIdResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MuppageEnterNamePresenter extends BasePresenter<MuppageContract.MuppageEnterNameContract.IView> implements MuppageContract.MuppageEnterNameContract.IPresenter {

    /**
     * Package-private so the generated members injector in this package can assign it after
     * construction; it stays null until then.
     */
    @Inject
    MuppageContract.IModel mDataManager;


    @Inject
    public MuppageEnterNamePresenter() {
    }

    public void createProfile(String name, String iconId, String iconId2, String profileType) {
        addDisposable(mDataManager.createProfile(name, iconId, iconId2, profileType)
                .subscribe(
                        result -> {
                            PccwLogger.d("------Mupcreate : ", result);
                            mView.loadSuccess(false);
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                PccwLogger.e(e.toString());
                                // The emptiness check keeps a null code from reaching equals. Only
                                // this one code opens the dialog, with the code itself as its
                                // text; every other failure goes to loadFailure.
                                if (!TextUtils.isEmpty(e.getCode()) && e.getCode().equals("MAX_PROFILE_EXCEEDED"))
                                    mView.showErrorDialog(e.getCode());
                                else mView.loadFailure(e.toString(), false);
                            }
                        }
                )
        );
    }

    public void editProfile(String mupId, String name, String iconId, String iconId2, String profileType) {
        // Read once before the request, so the callbacks below see the flag as it was when the
        // edit was sent.
        boolean isOnlyDefault = MmkvManager.Companion.getBooleanFromPrefs("key_mup_profile_default");
        addDisposable(mDataManager.editProfile(mupId, name, iconId, iconId2, profileType)
                .subscribe(
                        result -> {
                            PccwLogger.d("------Mupedit : ", result);
                            //保存当前选中的profile
                            if (isOnlyDefault || StringUtils.equals(CommonConstant.getMupId(), mupId)) {
                                saveProfile(mupId, name, iconId, iconId2, profileType);
                            }
                            if (mView != null) {
                                mView.loadSuccess(isOnlyDefault);
                            }
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                PccwLogger.e(e.toString());
                                if (mView != null) {
                                    mView.loadFailure(e.toString(), isOnlyDefault);
                                }
                            }
                        }
                )
        );
    }

    private void saveProfile(String mupId, String name, String iconId, String iconId2, String profileType) {
        MupListResponse.ProfileInfo profileInfo = new MupListResponse.ProfileInfo();
        profileInfo.setMupId(mupId);
        profileInfo.setName(name);
        profileInfo.setIconId(iconId);
        profileInfo.setIconId2(iconId2);
        profileInfo.setType(profileType);
        ProfileUtils.selectCurrentProfile(profileInfo);
        // Once the flag is cleared, a later edit updates the current profile only when its id
        // matches CommonConstant.getMupId().
        MmkvManager.Companion.saveBooleanToPrefs("key_mup_profile_default", false);
    }

    public void copyProfile(String profileId, String name, String pin, String iconId, String profileType) {
        addDisposable(mDataManager.copyProfile(profileId, name, pin, iconId, profileType)
                .subscribe(
                        s -> {
                            // The success value is a JSON string, parsed here to get the new
                            // profile's id.
                            MupIdResponse response = JSON.parseObject(s, MupIdResponse.class);
                            PccwLogger.d("------Mupcopy------MUPid : ", response.getMupId());
                            updateUserSettings(response.getMupId());
                            mView.loadSuccess(false);
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                PccwLogger.e(e.toString());
                                mView.loadFailure(e.toString(), false);
                            }
                        }
                )
        );
    }

    /**
     * Copies the boolean stored under the bare "setting_history_" key to a key suffixed with the
     * new id; for example, id "42" gives "setting_history_42".
     */
    private void updateUserSettings(String mupId) {
        CommonConstant.setMupValueToMupBoolean("setting_history_" + mupId,
                CommonConstant.getValueFromMupBoolean("setting_history_"));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The presenter is itself the lifecycle observer it hands out.
        return this;
    }
}
