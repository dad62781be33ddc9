/*
 * Base activity that logs every lifecycle callback with the subclass name and turns remote-control
 * key releases into navigation. The stop key goes home, and three keys go to the "vod", "guide"
 * and "dvr" routes. Key handling starts only after the boot flag is set. jumpToTargetPage checks
 * GlobalKeyConstant, posts EventBus events and routes with EasyRouter. Subclasses also get a
 * reusable repeating EPG-update task and a full-screen black overlay. onNewIntent recreates the
 * activity when the incoming intent asks for it.
 */
package com.obmemex.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obmemex.common.logevent.ScreenId;
import com.obmemex.common.workers.IntervalTask;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseActivity;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.BaseViewInterface;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.GlobalKeyConstant;
import com.obmemex.librarybase.event.GlobalKeyPressEvent;
import com.obmemex.librarybase.event.StopLivePlayerEvent;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

public abstract class CommonActivity extends BaseActivity{
    /**
     * Built per instance from the runtime class, so a subclass named PlayerActivity logs as
     * "CommonActivity-(PlayerActivity) ".
     */
    private final String LOG_MESSAGE_PREFIX = "CommonActivity-("+this.getClass().getSimpleName()+") ";
    /**
     * Created on the first start request and reused afterwards, so repeated starts and stops act
     * on the same task.
     */
    private IntervalTask updateVideoHomeRailEPGProgramTask ;

    private View parentalLockOverlay;

    /**
     * Static, so one bitmap is shared by every activity of this type and outlives any single
     * instance. It is written through setBlurBitmap.
     */
    public  static Bitmap mBlurBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PccwLogger.ii( LOG_MESSAGE_PREFIX+": onCreate");
    }

    private String logRoutePath(){
        return Arrays.stream(this.getClass().getDeclaredAnnotations())
                .filter( it -> it instanceof Route)
                .map(it -> ((Route) it).path())
                .findFirst().orElse("");
    }

    @Override
    protected void onStart() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onResume");
        logRoutePath();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": onNewIntent");
        Bundle extraData;
        // On TIRAMISU and later the typed getter is used. Older versions fetch any Parcelable and
        // keep it only if it is a Bundle, so another type under the same key yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extraData = intent.getParcelableExtra("navigation_extra_data",
                    Bundle.class);
        } else {
            Parcelable parcelable = intent.getParcelableExtra("navigation_extra_data");
            extraData = parcelable instanceof Bundle ? (Bundle) parcelable : null;
        }

        // A missing extra and a missing "navigation_recreate" key both give false, since
        // Bundle.getBoolean defaults to false.
        boolean isRecreate = Optional.ofNullable(extraData)
                .map(bundle -> bundle.getBoolean("navigation_recreate"))
                .orElse(false);
        PccwLogger.dd(LOG_MESSAGE_PREFIX+": onNewIntent , Recreate : "+isRecreate );
        if(isRecreate){
            // recreate() is requested before super.onNewIntent, so the intent still reaches the
            // base class even when the activity will be rebuilt.
            recreate();
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        PccwLogger.ii(LOG_MESSAGE_PREFIX+": dispatchKeyEvent action(" + action + ")--keyCode(" + keyCode + ")--keyName(" + KeyEvent.keyCodeToString(keyCode) + ")");
        // Only key releases count; the matching key-down still goes to super. Until CommonConstant
        // reports boot complete, every key takes the default path.
        if(action == KeyEvent.ACTION_UP && CommonConstant.getHasBootedUp()) {
            if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP){
                gotoHomeScreen();
                return true;
            }else if(keyCode == KeyEvent.KEYCODE_F9){
                // Returns true even when jumpToTargetPage finds the key disabled, so after boot
                // these keys are consumed either way.
                jumpToTargetPage("vod");
                return true;
            }else if(keyCode == KeyEvent.KEYCODE_GUIDE){
                jumpToTargetPage("guide");
                return true;
            }else if(keyCode == KeyEvent.KEYCODE_DVR){
                jumpToTargetPage("dvr");
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void gotoHomeScreen(){
        EasyRouter.getsInstance().build("/module_landing/Landing").navigation(this);
    }

    public static void setBlurBitmap(Bitmap blurBitmap) {
        CommonActivity.mBlurBitmap = blurBitmap;
    }

    private void jumpToTargetPage(String keyCode){
        // The key must both be in the global list and not be switched off. Otherwise only a log
        // line is written.
        if(GlobalKeyConstant.ALL_GLOBAL_KEY_CODE_LIST.contains(keyCode) && !GlobalKeyConstant.isDisableGlobalKey(keyCode)) {
            PccwLogger.i("GlobalKeyLog", this.getClass().getSimpleName() + " : Dispatch key Jump to : "+keyCode);
            Map<String,String> map = new HashMap<>();
            Activity activity = BaseApplication.getInstance().getCurrentActivity();
            // The reference id defaults to the tracked screen id. It is replaced by the id of the
            // current foreground activity from BaseApplication, which may not be this activity.
            String refId = ScreenId.INSTANCE.getCurrentScreenId();
            if(activity instanceof BaseActivity){
                refId = ((BaseActivity) activity).getScreenId();
            }else if(activity instanceof BaseViewInterface){
                refId = ((BaseViewInterface) activity).getScreenIdOfView();
            }
            map.put("ref",refId);
            // Default value. Each case below overwrites "rcu", so it survives only for a listed
            // key outside the three cases, which also gets no navigation.
            map.put("rcu","KEY_SELECT");
            // Posted before any navigation, for every enabled key, including keys with no case
            // below.
            EventBus.getDefault().post(new GlobalKeyPressEvent(keyCode));
            switch (keyCode){
                case "vod":
                    map.put("rcu","KEY_ON_DEMAND");
                    EasyRouter.getsInstance().build("/module_on_demand/OnDemand")
                            .withSerializable("log_events", (Serializable) map)
                            .navigation();
                    break;
                case "guide":
                    // Asks listeners to stop live playback, with a false argument, before the
                    // guide opens.
                    EventBus.getDefault().post(new StopLivePlayerEvent(false));
                    map.put("rcu","KEY_TV_GUIDE");
                    EasyRouter.getsInstance().build("/module_tvguide/EPG")
                            .withSerializable("log_events", (Serializable) map)
                            .navigation(this, 10001);
                    break;
                case "dvr":
                    map.put("rcu","KEY_MY_NOW");
                    EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp")
                            .withSerializable("log_events", (Serializable) map)
                            .navigation(this, 10001);
                    break;
            }
        }else{
            PccwLogger.i("GlobalKeyLog", this.getClass().getSimpleName() + " : No dispatch key mapping was found : "+keyCode);
        }
    }

    public void startVideoHomeRailAutoUpdateEpgProgramTask(){
        if(updateVideoHomeRailEPGProgramTask == null){
            // The callback runs the overridable onVideoHomeRailEpgAutoUpdate hook and returns null
            // to satisfy the callback's return type.
            updateVideoHomeRailEPGProgramTask = new IntervalTask(() -> {
                onVideoHomeRailEpgAutoUpdate();
                return null;
            });
        }
        updateVideoHomeRailEPGProgramTask.start();
    }

    public void stopVideoHomeRailAutoUpdateEpgProgramTask(){
        // Does nothing if the start method was never called.
        if(updateVideoHomeRailEPGProgramTask != null){
            updateVideoHomeRailEPGProgramTask.stop();
        }
    }

    /**
     * Empty by default; subclasses override it to refresh data each time the interval task fires.
     */
    public void onVideoHomeRailEpgAutoUpdate() {

    }
    public void setParentalLockOverlayVisibility(int state){
        // Built only once: a black view filling the decor view, added hidden. Later calls only
        // change its visibility, and state is a View visibility constant such as View.GONE.
        if(parentalLockOverlay == null){
            parentalLockOverlay = new View(this);
            parentalLockOverlay.setBackgroundColor(Color.BLACK);
            parentalLockOverlay.setLayoutParams( new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            parentalLockOverlay.setVisibility(View.GONE);
            ((ViewGroup) getWindow().getDecorView()).addView(parentalLockOverlay);
        }
        parentalLockOverlay.setVisibility(state);
    }

}
