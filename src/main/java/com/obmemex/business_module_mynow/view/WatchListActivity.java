/*
 * Hosts ShowingTimeFragment for the route /module_mynow_app/WatchList and can close itself after a
 * period without key input. onCreate attaches the injected presenter, copies the pid, origin pid,
 * name, image and item type extras into the fragment's arguments and shows the fragment. If a
 * positive close time was passed, it also starts a five-second idle check. Every key event
 * refreshes lastActiveTime, which the check compares against. onDestroy shuts the scheduler down.
 * The screen id Multicast_04 is logged at creation and returned by getScreenId.
 */
package com.obmemex.business_module_mynow.view;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.eldarix.easy.annotation.Route;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/module_mynow_app/WatchList")
public class WatchListActivity extends Hilt_WatchListActivity implements MyNowContract.WatchListActivityContract.IView {

    private static final String TAG = "WatchListActivity";
    @Inject
    MyNowContract.WatchListActivityContract.IPresenter mIPresenter;
    // 监听用户动作时间
    private volatile long lastActiveTime;
    /**
     * A single-thread scheduler runs only the idle check.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_list);

        mIPresenter.attachView(this);
        getLifecycle().addObserver(mIPresenter.getLifecycleObserver());


        Bundle args = getIntent().getExtras();
        String pid = args.getString("KEY_PID");
        String originPid = args.getString("KEY_ORIGIN_PID");
        String name = args.getString("KEY_NAME");
        String imgUrl = args.getString("KEY_IMG");
        // An idle limit in milliseconds, compared with System.currentTimeMillis differences; a
        // missing or zero value turns auto-close off.
        long closeTime = args.getLong("KEY_CLOSE_TIME");
        String itemType = args.getString("KEY_ITEM_TYPE");

        Bundle fragmentBundle = ShowingTimeFragment.createArgs(pid, originPid, name, imgUrl, itemType);
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fg_main, ShowingTimeFragment.class, fragmentBundle).
                commitAllowingStateLoss();

        // Starts the idle clock at creation, so the first check measures from launch.
        lastActiveTime = System.currentTimeMillis();
        if (closeTime > 0) {
            // Runs every 5 seconds after a first delay of 5 seconds. For example, with closeTime
            // 30000 and no keys pressed, the check at 30 s sees 30000, which is not greater, and
            // the check at 35 s finishes. Closing can therefore lag the limit by up to 5 seconds.
            scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "close=" + (lastActiveTime - System.currentTimeMillis()));
                    Log.d(TAG, "close time=" + closeTime);
                    final long currentTimestamp = System.currentTimeMillis();
                    if (currentTimestamp - lastActiveTime > closeTime) {
                        finish();
                    }
                }
            }, 5, 5, TimeUnit.SECONDS);
        }
        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "Multicast_04");

    }


    @Override
    protected void onDestroy() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            // Shutting down stops the periodic idle check from running after the activity is gone.
            scheduledExecutorService.shutdown();
        }
        super.onDestroy();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, down or up, resets the idle clock before normal dispatch.
        lastActiveTime = System.currentTimeMillis();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public String getScreenId() {
        return "Multicast_04";
    }
}
