/*
 * Hosts the settings screen and ties focus changes to a page countdown. onCreate stores the
 * injected Environment's TV-user flag in CommonConstant and logs a page view from the launching
 * intent. It then registers a focus listener on the SettingUtils singleton. When a section gains
 * focus, getSec maps its view id to a number of seconds, and a countdown starts only for a
 * positive value. onDestroy removes the listener, so the singleton no longer calls into a
 * destroyed activity. onNewIntent logs the stored and system languages.
 */
package com.obmemex.business_module_setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.obmemex.business_module_setting.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.library_amino.device.DeviceClient;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.core.session.Environment;
import com.eldarix.easy.annotation.Route;

import javax.inject.Inject;

@Route(path = "/module_setting/Setting")
public class SettingActivity extends Hilt_SettingActivity {
    private DeviceClient mClient;
    private final String TAG = "SettingActivity";
    private DeviceClient.DeviceRemoteServiceConnection mConnection = new DeviceClient.DeviceRemoteServiceConnection();

    @Inject
    Environment mEnvironment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        CommonConstant.setIsTVUser(mEnvironment.isTVUser());

        //Track StartPage
        SettingUtils.getInstance().setFocusViewIdChangeListener(new SettingUtils.OnFocusViewIdChangeListener() {
            @Override
            public void onFocusChange(int viewId) {
                // -1 is the fallback for unmatched ids, so focusing any other view starts no
                // countdown.
                int sec = getSec(viewId, -1);
                if (sec > 0) {
                    startPageCountdown(sec);
                }
            }
        });

        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "Setting_01");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logLanguage("onNewIntent");
    }

    /**
     * 根据焦点的分区获取页面倒计时的秒数
     *
     * @param viewId    获得焦点的分区 id
     * @param routerKey 未匹配分区时返回的默认值
     */
    private int getSec(int viewId, int routerKey) {
        // The accounts section maps to 600 seconds, the dollars and latest-transactions sections
        // to 3600, and the user setting, help, terms and nowtv sections to 600. An unknown id
        // returns routerKey unchanged.
        if (viewId == R.id.setting_accounts) {
            routerKey = 600;
        } else if (viewId == R.id.setting_dollars_layout || viewId == R.id.bills_latesttransactions) {
            routerKey = 3600;
        } else if (viewId == R.id.setting_user_setting || viewId == R.id.settings_help
                || viewId == R.id.setting_terms_of_use_all || viewId == R.id.nowtv_setting) {
            routerKey = 600;
        }
        Log.d(TAG, "getSec: " + routerKey);
        return routerKey;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared because SettingUtils is a singleton and would otherwise keep
        // calling into this destroyed activity.
        SettingUtils.getInstance().setFocusViewIdChangeListener(null);
    }

    @Override
    public String getScreenId() {
        return "Setting_01";
    }

    @Override
    protected void timeOutCallBack() {
        Log.d(TAG, "--- timeOutCallBack ---");
    }

    /**
     * Both the language stored in CommonConstant and the system locale's language are logged at
     * error level, so a mismatch between them can be seen.
     */
    private void logLanguage(String msg) {
        String mmkvLanguage = CommonConstant.getCurrentLanguage();
        String systemLanguage = getResources().getConfiguration().locale.getLanguage();
        PccwLogger.e(TAG, msg + " language mmkvLanguage=" + mmkvLanguage + " systemLanguage=" + systemLanguage);
    }
}
