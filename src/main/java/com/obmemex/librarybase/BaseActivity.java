/*
 * Base for activities with an idle timeout. onResume starts a timer that ticks once a second and
 * counts down from pageTimeOutSec, and any key event resets the count. When the count reaches zero
 * while the screen is on, timeOutCallBack runs on the UI thread. onPause cancels the timer, so the
 * countdown runs only while the activity is resumed. The activity also records itself as the
 * application's current activity on resume, clears that on destroy if it is still current, and
 * requests audio focus in the background.
 */
package com.obmemex.librarybase;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.extention.ActivityExtensionKt;
import com.eldarix.easy.core.EasyRouter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends FragmentActivity {


    protected long pageTimeoutDef = 3600;
    /**
     * Set while BaseActivity is being constructed, before subclass fields are initialised, so an
     * override of pageCountdownSec should return a constant; the default -1 disables the
     * countdown.
     */
    private long pageTimeOutSec = pageCountdownSec();
    private Timer mPageTimer;
    /**
     * Seconds left, or -1 when no timer runs; guarded by the activity's monitor, which the timer
     * thread and key dispatch share.
     */
    private long tempCountDown = -1;

    protected long pageCountdownSec() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtensionKt.addHiddenView(this);


    }

    @Override
    protected void onResume() {

        super.onResume();

        //start count down
        startPageCountdown(pageTimeOutSec);
        BaseApplication.getInstance().setCurrentActivity(this);
        requestAudioFocus();

    }

    @Override
    protected void onPause() {
        clearTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    private void clearReferences() {
        Activity currActivity = BaseApplication.getInstance().getCurrentActivity();

        if (this.equals(currActivity))
            BaseApplication.getInstance().setCurrentActivity(null);
    }

    /**
     * Stores the timeout so onResume reuses it; a call while a timer already runs only resets the
     * count, because a second timer is never created.
     */
    protected void startPageCountdown(long pageTimeOutSec) {
        this.pageTimeOutSec = pageTimeOutSec;
        this.tempCountDown = pageTimeOutSec;
        if (pageTimeOutSec > 0 && mPageTimer == null){
            mPageTimer = new Timer();
            mPageTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long remaining;
                    synchronized (BaseActivity.this) {
                        // The first tick runs at once, so with a timeout of 3 the count reads 2, 1
                        // and then 0 on the third tick, about 2 seconds after the start.
                        remaining = --tempCountDown;
                    }
                    if (remaining <= 0) {
                        PccwLogger.d("BASE PageCountdown : TIME OUT");
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // With the display off no navigation happens, but the timer is still
                        // cleared, so the timeout is not retried until the next resume or
                        // startPageCountdown call.
                        if (wm.getDefaultDisplay().getState() == Display.STATE_ON){
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timeOutCallBack();
                                }
                            });
                        }
                        clearTimer();
                    }
                }
            },0, 1000);
        }
    }

    protected void timeOutCallBack(){
        // Default timeout action: it navigates to the live player route and passes HOME as the
        // entry point; subclasses may override it.
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("intent_enter_point", "HOME").navigation(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        synchronized (this) {
            // Every key event, down or up, restarts the countdown from the full timeout.
            this.tempCountDown = pageTimeOutSec;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Synchronized with the tick and the key reset; the timer thread itself also calls it on
     * timeout.
     */
    protected synchronized void clearTimer(){
        if (mPageTimer != null){
            mPageTimer.cancel();
            mPageTimer = null;
            this.tempCountDown = -1;
        }
    }

    protected void requestAudioFocus() {
        // Runs on an io thread and asks for focus only when music is already playing.
        Single.fromCallable(() -> {
            AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null && mAudioManager.isMusicActive()) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            return true;
        }).subscribeOn(Schedulers.io())
            .subscribe();
    }


    public String getScreenId() {
        return "";
    }




}
