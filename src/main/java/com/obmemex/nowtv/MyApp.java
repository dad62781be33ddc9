/*
 * Runs process-wide setup for the app and tracks app-level state. onCreate sets up Firebase and
 * screen scaling, lets super.onCreate supply the injected fields, then starts libraries, installs
 * RxJava and uncaught-exception handlers and registers on EventBus. A lifecycle callback counts
 * started activities in activityCount to detect foreground and background switches and to
 * broadcast whether inbox popups should be hidden; the crash handler also reads this count. Login
 * and language events start channel-list sync work and keep one LiveData/observer pair per sync
 * kind, detaching the old observer before attaching a new one. Login also applies parental lock
 * defaults stored through MmkvManager.
 */
package com.obmemex.nowtv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.WorkInfo;

import com.blankj.utilcode.util.ViewUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.obmemex.appinitializers.AppInitializers;
import com.obmemex.common.event.RemoteChannelListSyncedEvent;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.http.LogEventApis;
import com.obmemex.common.mvvm.base.AppShareVMSupport;
import com.obmemex.common.mvvm.base.ShareViewModelInterface;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.config.ModuleLifecycleConfig;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.GlobalKeyConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.repositories.ItemCaptionRepository;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManager;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.events.ChangeLanguageEvent;
import com.obmemex.nowtv.core.session.events.LoggedInEvent;
import com.obmemex.nowtv.core.session.events.LoggedOutEvent;
import com.obmemex.nowtv.network.NetworkConnectionManager;
import com.obmemex.nowtv.nmaf.npx.mynow.DataModels;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.nowtv.restapi.exception.ApiException;

import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@HiltAndroidApp
public class MyApp extends Hilt_MyApp implements Configuration.Provider, AppShareVMSupport {

    private static final String TAG = "MyApp";

    /**
     * Set on WorkManager's configuration so that workers can be built with injected dependencies.
     */
    @Inject
    HiltWorkerFactory workerFactory;

    /**
     * Starts one-off and periodic channel-list sync work and returns LiveData of its WorkInfo;
     * released in onTerminate.
     */
    @Inject
    ChannelListWorkerManager mChListWorkerMgr;

    /**
     * Refreshed when the app comes to the foreground, and read for the current npId when parental
     * lock settings change.
     */
    @Inject
    Session mSession;

    @Inject
    LogEventApis logEventApis;

    @Inject
    ItemCaptionRepository mCaptionRepo;

    @Inject
    NetworkConnectionManager networkConnectionManager;

    @Inject
    GuestProfileUpdater guestProfileUpdater;

    /**
     * Marked initializable on login, on language change and after each successful login or
     * periodic sync.
     */
    @Inject
    LiveChannelList channelList;

    @Inject
    Environment environment;

    /**
     * Returned unchanged by getShareViewModelDel.
     */
    @Inject
    ShareViewModelInterface shareVMDelegate;

    @Inject
    AppInitializers appInitializers;

    /**
     * Each LiveData is kept with its observer so the next event can detach the old observer before
     * observing new work; observeForever would otherwise keep every earlier observer attached.
     */
    private LiveData<WorkInfo> mLoginSyncLiveData;
    private Observer<WorkInfo> mLoginSyncObserver;
    private LiveData<WorkInfo> mPeriodicSyncLiveData;
    private Observer<WorkInfo> mPeriodicSyncObserver;
    private LiveData<WorkInfo> mLanguageSyncLiveData;
    private Observer<WorkInfo> mLanguageSyncObserver;

    /**
     * Number of activities started and not yet stopped, where 0 means none is visible. The
     * lifecycle callbacks update it on the main thread, and the crash handler reads it on
     * whichever thread crashed.
     */
    private int activityCount = 0;

    @NonNull
    @Override
    @SuppressLint("RestrictedApi")
    public Configuration getWorkManagerConfiguration() {
        // Routes worker creation through the injected factory and drops WorkManager log output
        // below ERROR level.
        return new Configuration.Builder().setWorkerFactory(workerFactory)
                                          .setMinimumLoggingLevel(Log.ERROR)
                                          .build();
    }

    @Override
    public void onCreate() {
        // Firebase and AutoSize are set up before super.onCreate because they need none of the
        // injected fields.
        FirebaseApp.initializeApp(this);

        PccwLogger.i(TAG, "--- onCreate ---");
        initAutoSize();

        // Under Hilt this call fills the @Inject fields, so every use of them, starting with
        // appInitializers below, must come after it.
        super.onCreate();


        /*==== Initialize different Library ====*/
        ApiException.setContext(this);
        AndroidThreeTen.init(this);
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        // Device id and session, in the order AppModule's comparator gives.
        appInitializers.init(this);

        // Every RxJava error that cannot be delivered after this point goes to the handler
        // installed here.
        setupRxJavaErrorHandler();
        // Without this registration onLoggedInEvent, onLoggedOutEvent and onChangeLanguageEvent
        // are never called; onTerminate unregisters.
        EventBus.getDefault().register(this);
        DataLogging.INSTANCE.setLogEventApis(logEventApis);
        CommonConstant.setShowToast(false);

        SettingUtils.getInstance().init(this);
        initActivityLifecycleCallbacks();
        // Chains to whatever default handler is in place at this moment, including any installed
        // by the libraries set up above.
        handleUncaughtException();

    }

    @Override
    public void onTerminate() {
        // Mirrors onCreate: releases the worker manager and unregisters from EventBus before the
        // base class runs.
        mChListWorkerMgr.onCleared();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Scales layouts against a 960x540 dp design, matched by width, with the private font scale
     * fixed at 1.
     */
    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        config.setBaseOnWidth(true);
        config.setPrivateFontScale(1);
        config.setDesignWidthInDp(960);
        config.setDesignHeightInDp(540);
    }

    private void initActivityLifecycleCallbacks() {
        // One anonymous callback keeps the foreground flag, the network listener and the inbox
        // popup broadcasts in step with activityCount and the resumed activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            // Last inbox-popup hide state that was broadcast: null until the first resume, then
            // true or false. The pause handlers can set it to true without the resume-time
            // comparison, so a later resume of an unlisted activity sends false again.
            private Boolean needNotifyDisableInboxMsg = null;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Created"
                        + ", isScreenOn: " + CommonConstant.isScreenOn());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Started"
                        + ", isScreenOn: " + CommonConstant.isScreenOn());

                // Only the first start from zero counts as coming to the foreground: it sets the
                // foreground flag, starts the network listener, broadcasts that popups are enabled
                // and refreshes the session. Example: A starts (0 to 1, this block runs), then B
                // starts (1 to 2, skipped).
                if (activityCount == 0) {
                    CommonConstant.setAppIsForeground(true);
                    Log.d(TAG, "Start to listen network state...");
                    networkConnectionManager.startNetworkStateListener();

                    disablePopupMsgWin(false);

                    mSession.updateSession(new ResultInterface<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean hasUpdated) {
                            // A true result refreshes the local guest profile; false leaves it
                            // unchanged.
                            if (hasUpdated) {
                                guestProfileUpdater.updateLocalProfile();
                            }
                        }

                        @Override
                        public void onError(@Nullable Throwable throwable) {
                            Log.w(TAG, "Failed to update session", throwable);
                        }
                    });
                }

                // Incremented after the check so that the check above sees the count from before
                // this start.
                activityCount++;
                MmkvManager.Companion.saveBooleanToPrefs("IS_APP_FOREGROUND", true);
                Log.d(TAG, "activityAountStart : " + activityCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Resumed"
                        + ", isScreenOn: " + CommonConstant.isScreenOn());

                // Broadcasts only when the hide state changes or when LandingActivity resumes; see
                // updatePopupMsgWinStatus.
                updatePopupMsgWinStatus(activity);

                // Global Disable CODE_KEY
                GlobalKeyConstant.configGlobalKeyDisableCode(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Paused"
                        + ", isScreenOn: " + CommonConstant.isScreenOn());

                if (activityCount > 1) {/*Multi window scenario*/

                    // With another activity still started, the name of the top activity decides.
                    // Only a name listed in CommonConstant.sDisableMessagePopWin sets the hide
                    // state to true, and nothing here sets it back to false.
                    String currentActivityName = CommonUtils.getCurrentActivityName(getApplicationContext());
                    if (isNeedDisableInboxMsg(currentActivityName)) {
                        needNotifyDisableInboxMsg = true;
                        CommonConstant.setIsNeedHideTM(needNotifyDisableInboxMsg);
                        sendPopupMsgWinStatus(needNotifyDisableInboxMsg);
                    }
                }

                // maybe user background App purposely...
                if (activityCount == 1) {
                    // When this is the only started activity, the top app package is checked 500
                    // ms later on the UI thread, and popups are hidden if another package is on
                    // top. activityCount is not checked again when the delayed check runs.
                    ViewUtils.runOnUiThreadDelayed(() -> {
                                String currTopApp = CommonUtils.getTopApp(getApplicationContext());
                                String selfPackageName = getPackageName();
                                PccwLogger.i("LifecycleCallbacks(TopApp) -  : " + currTopApp + "        selfPackageName : " + selfPackageName);
                                if (!selfPackageName.equals(currTopApp)) {
                                    needNotifyDisableInboxMsg = true;
                                    CommonConstant.setIsNeedHideTM(needNotifyDisableInboxMsg);
                                    sendPopupMsgWinStatus(needNotifyDisableInboxMsg);
                                }
                            }
                            , 500);
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Stopped"
                        + ", isScreenOn: " + CommonConstant.isScreenOn());

                // Android pairs every stop with an earlier start, so the count returns to 0 only
                // when no activity of the app remains started.
                activityCount--;
                Log.d(TAG, "activityAountStop : " + activityCount);

                // The last stop reverses the foreground block of onActivityStarted. It also clears
                // the current unlocked channel and broadcasts that popups are disabled.
                if (activityCount == 0) {
                    Log.d(TAG, "Stop listening network state.");
                    networkConnectionManager.stopNetworkStateListener();

                    CommonConstant.setAppIsForeground(false);
                    MmkvManager.Companion.saveBooleanToPrefs("IS_APP_FOREGROUND", false);
                    SettingUtils.getInstance().setCurrUnlockedChannel("");
                    disablePopupMsgWin(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   SaveInstance");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                PccwLogger.i(TAG, "LifecycleCallbacks : " + activity + "   Destroyed");
            }

            // Uses the resumed activity's simple class name. Example: stored state true and an
            // activity missing from the list gives false, which differs, so false is stored and
            // broadcast. LandingActivity always rebroadcasts, even when the state is unchanged.
            private void updatePopupMsgWinStatus(Activity activity) {
                String currentActivityName = activity.getClass().getSimpleName();
                boolean disableInboxMsg = isNeedDisableInboxMsg(currentActivityName);
                // init for first start application
                if (needNotifyDisableInboxMsg == null
                        // no same with last update
                        || needNotifyDisableInboxMsg != disableInboxMsg
                        // update status when start LandingActivity
                        || currentActivityName.equals("LandingActivity")) {
                    needNotifyDisableInboxMsg = disableInboxMsg;
                    CommonConstant.setIsNeedHideTM(needNotifyDisableInboxMsg);
                    sendPopupMsgWinStatus(needNotifyDisableInboxMsg);
                }
            }

            private boolean isNeedDisableInboxMsg(String currentActivityName) {
                // Exact match of the simple class name against
                // CommonConstant.sDisableMessagePopWin.
                return CommonConstant.sDisableMessagePopWin.contains(currentActivityName);
            }

            // Uses the INBOX_MESSAGE_DISABLE_ACTIVITY action, while disablePopupMsgWin uses
            // INBOX_MESSAGING_DISABLE; both put the flag under inbox_intent_key.
            private void sendPopupMsgWinStatus(boolean needNotifyDisableInboxMsg) {
                Log.d(TAG, "sendPopupMsgWinStatus disable:" + needNotifyDisableInboxMsg);
                final Intent intent = new Intent();
                intent.setAction("com.obmemex.nowtvlauncher.INBOX_MESSAGE_DISABLE_ACTIVITY");
                intent.putExtra("inbox_intent_key", needNotifyDisableInboxMsg);
                sendBroadcast(intent);
            }

            // Called with false on the first start and true on the last stop; it leaves
            // needNotifyDisableInboxMsg unchanged.
            private void disablePopupMsgWin(boolean needDisableInboxMsg) {
                final Intent intent = new Intent();
                intent.setAction("com.obmemex.nowtvlauncher.INBOX_MESSAGING_DISABLE");
                intent.putExtra("inbox_intent_key", needDisableInboxMsg);
                sendBroadcast(intent);
            }
        });
    }

    /**
     * Set RxJava Error Handler.
     */
    private void setupRxJavaErrorHandler() {
        // RxJava passes errors it cannot deliver to this handler instead of to the thread's
        // uncaught-exception handler. Each error is logged, then either ignored, recorded to
        // Crashlytics or logged again.
        RxJavaPlugins.setErrorHandler(e -> {
            PccwLogger.w(TAG, "RxJavaPlugins exception received, not sure what to do : " + e.toString());
            // Only the cause is classified from here on; a null cause matches none of the checks
            // and reaches the final warning.
            if (e instanceof UndeliverableException) {
                // Merely log undeliverable exceptions
                e = e.getCause();
            }
            // SocketException is itself an IOException, so both are dropped here without being
            // recorded.
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                // fine, irrelevant network problem or API that throws on cancellation
                return;
            }
            if (e instanceof InterruptedException) {
                // fine, some blocking code was interrupted by a dispose call
                return;
            }
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // that's likely a bug in the application
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            if (e instanceof IllegalStateException) {
                // that's a bug in RxJava or in a custom operator
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }

            // Example: a CompositeException holding three errors records three new Exceptions,
            // each with the message CompositeException and one inner error as its cause. With a
            // single inner error, the composite itself is recorded.
            if (e instanceof CompositeException) {
                CompositeException compositeException = (CompositeException) e;
                if (compositeException.size() > 1) {
                    for (Throwable throwable : compositeException.getExceptions()) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("CompositeException", throwable));
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }

            // Any other type is logged and not recorded.
            PccwLogger.w(TAG, "UndeliverableException exception received, not sure what to do", e);
        });
    }

    private void handleUncaughtException() {
        //获取系统默认异常处理器
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Runs on the crashing thread. It saves whether any activity was started, then always
        // hands the crash to the previous default handler, because any failure while saving is
        // swallowed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                PccwLogger.i(TAG, "crash handler, is app in the foreground? " + (activityCount > 0));
                MmkvManager.Companion.saveBooleanToPrefs("IS_APP_FOREGROUND", activityCount > 0);
            } catch (Throwable ignored) {
            }

            //然后执行系统默认异常处理机制，结束程序
            defaultUncaughtExceptionHandler.uncaughtException(t, e);
        });
    }

    @Override
    public ShareViewModelInterface getShareViewModelDel() {
        return shareVMDelegate;
    }

    /**
     * Runs on the main thread, which observeForever and removeObserver require. It marks the
     * channel list initializable at once, replaces the one-off and periodic sync observers, starts
     * both syncs, then applies parental defaults and sets the logging user type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggedInEvent(LoggedInEvent event) {
        Log.i(TAG, "--- onLoggedInEvent --- isJustLoggedIn: " + event.isJustLoggedIn());
        channelList.setCanBeInitialized();
        // Detaching the previous observer first stops repeated logins from stacking callbacks that
        // would each post RemoteChannelListSyncedEvent.
        if (mLoginSyncLiveData != null) {
            mLoginSyncLiveData.removeObserver(mLoginSyncObserver);
        }
        mLoginSyncObserver = workInfo -> {
            Log.i(TAG, "Sync remote channel list worker callback");
            // Only SUCCEEDED posts the synced event; every other state and a null WorkInfo are
            // only logged.
            if (workInfo != null && WorkInfo.State.SUCCEEDED == workInfo.getState()) {
                Log.i(TAG, "Sync remote channel list worker succeed");
                channelList.setCanBeInitialized();
                EventBus.getDefault().post(new RemoteChannelListSyncedEvent());
            }
        };
        mLoginSyncLiveData = mChListWorkerMgr.startSyncRemoteChannelList();
        mLoginSyncLiveData.observeForever(mLoginSyncObserver);
        if (mPeriodicSyncLiveData != null) {
            mPeriodicSyncLiveData.removeObserver(mPeriodicSyncObserver);
        }
        mPeriodicSyncObserver = workInfo -> {
            Log.i(TAG, "Periodic sync remote channel list worker callback");
            if (workInfo != null && WorkInfo.State.SUCCEEDED == workInfo.getState()) {
                Log.i(TAG, "Periodic sync remote channel list worker succeed");
                channelList.setCanBeInitialized();
                EventBus.getDefault().post(new RemoteChannelListSyncedEvent());
            }
        };
        mPeriodicSyncLiveData = mChListWorkerMgr.startPeriodicSyncRemoteChannelList();
        mPeriodicSyncLiveData.observeForever(mPeriodicSyncObserver);
        // Runs for every login event, while the mini guide setting is reset to false only on a
        // fresh login.
        updateParentalDefaultSetting(event.isJustLoggedIn());
        if (event.isJustLoggedIn()) {
            updateMiniGuideSetting();
        }

        // Guest mode reports the fixed type Guest in place of environment.getUserType().
        if (environment.isGuestMode()) {
            DataLogging.INSTANCE.setUserType("Guest");
        } else {
            DataLogging.INSTANCE.setUserType(environment.getUserType());
        }
        // login event just reset this value
        SettingUtils.getInstance().setNeedRefreshOnlyRail(false);
    }

    /**
     * Clears captions, the logging user type and the last continue channel id; the sync observers
     * stay attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggedOutEvent(LoggedOutEvent event) {
        Log.i(TAG, "--- onLoggedOutEvent ---");
        mCaptionRepo.clearAllCaptionData();
        DataLogging.INSTANCE.setUserType("");

        MmkvManager.Companion.removeValueFromPrefs("key_last_continue_channel_id");
    }

    private void updateMiniGuideSetting() {
        Log.d(TAG, "Login update init MiniGuideSetting");
        MmkvManager.Companion.saveBooleanToPrefs("setting_key_mini_guide", false);
    }

    /**
     * Repeats only the one-off sync from onLoggedInEvent. Unlike the login observers, a success
     * here posts the synced event without calling setCanBeInitialized again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(ChangeLanguageEvent event) {
        Log.i(TAG, "--- onChangeLanguageEvent ---");
        channelList.setCanBeInitialized();
        if (mLanguageSyncLiveData != null) {
            mLanguageSyncLiveData.removeObserver(mLanguageSyncObserver);
        }
        mLanguageSyncObserver = workInfo -> {
            if (workInfo != null && WorkInfo.State.SUCCEEDED == workInfo.getState()) {
                Log.d(TAG, "Sync remote channel list worker succeed");
                EventBus.getDefault().post(new RemoteChannelListSyncedEvent());
            }
        };
        mLanguageSyncLiveData = mChListWorkerMgr.startSyncRemoteChannelList();
        mLanguageSyncLiveData.observeForever(mLanguageSyncObserver);
    }

    /**
     * Fetches the mature content lock status and passes it to changeParentalLockSettings. Empty
     * data, a failed request or a missing NPXMyNow instance all default lockOrNot to true.
     */
    private void updateParentalDefaultSetting(final boolean isJustLoggedIn) {
        NPXMyNow.NPXMyNowCallback<DataModels.NPXMyNowGetMatureContentLockOutputModel> callback =
                new NPXMyNow.NPXMyNowCallback<DataModels.NPXMyNowGetMatureContentLockOutputModel>() {
                    @Override
                    public void onRequestSuccessful(DataModels.NPXMyNowGetMatureContentLockOutputModel dataModel) {
                        Log.i(TAG, "getMatureContentLock successfully.");
                        if (dataModel != null) {
                            Log.d(TAG, "getMatureContentLock --- onRequestSuccessful --- status: " + dataModel.status);
                            changeParentalLockSettings(dataModel.status, isJustLoggedIn);
                        } else {
                            Log.d(TAG, "getMatureContentLock --- onRequestSuccessful --- empty data");
                            changeParentalLockSettings(true, isJustLoggedIn);
                        }

                    }

                    @Override
                    public void onRequestFailed(int errorNumber, DataModels.NPXMyNowGetMatureContentLockOutputModel dataModel) {
                        Log.w(TAG, "Failed to getMatureContentLock. errorNumber: " + errorNumber);
                        changeParentalLockSettings(true, isJustLoggedIn);
                    }
                };

        NPXMyNow sharedInstance = NPXMyNow.getSharedInstance();
        if (sharedInstance != null) {
            sharedInstance.getMatureContentLock(callback);
        } else {
            Log.w(TAG, "Failed to get NPXMyNow instance. Unable to getMatureContentLock");
            changeParentalLockSettings(true, isJustLoggedIn);
        }
    }

    /**
     * Writes three flags: lock all, adult only and unlock all. On a fresh login, or when a cached
     * account is set and differs from the current npId (including an empty npId), lock all becomes
     * false, adult only becomes lockOrNot and unlock all its opposite. Otherwise a set lock-all
     * flag is kept and the other two are cleared, while an unset one takes lockOrNot as above. The
     * current npId is cached last.
     */
    private void changeParentalLockSettings(boolean lockOrNot, final boolean isJustLoggedIn) {
        Log.i(TAG, "--- changeParentalLockSettings --- lockOrNot: " + lockOrNot + "; isJustLoggedIn: " + isJustLoggedIn);
        String npId = mSession.getCurrentNpId();
        String cachedNpId = MmkvManager.Companion.getValueFromPrefs("setting_key_parental_lock_account");
        Log.i(TAG, "--- changeParentalLockSettings --- npId: " + npId + "; cached npId: " + cachedNpId);
        if (isJustLoggedIn) {
            // Parental Lock All On Demand Content
            MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", false);
            // Parental Lock On Demand Adult Content Only
            // Un-parental Lock All On Demand Content
            if (lockOrNot) {
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", true);
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", false);
            } else {
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", false);
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", true);
            }
        } else if (!TextUtils.isEmpty(cachedNpId) && (TextUtils.isEmpty(npId) || !npId.equals(cachedNpId))) {
            // Example: not a fresh login, cached A, current B, lockOrNot false gives lock all
            // false, adult only false and unlock all true; B is then cached. isAllLocked here is
            // only logged.
            boolean isAllLocked = true;
            Log.i(TAG, "--- changeParentalLockSettings --- isAllLocked: " + isAllLocked + "; lockOrNot: " + lockOrNot);
            MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", false);
            if (lockOrNot) {
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", true);
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", false);
            } else {
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", false);
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", true);
            }
        } else {
            // Same account or none cached: a lock-all flag set by the user wins. Example: lock all
            // true and lockOrNot true leave adult only and unlock all both false.
            boolean isAllLocked = MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_content", false);
            if (!isAllLocked) {
                Log.i(TAG, "--- changeParentalLockSettings --- isAllLocked: " + isAllLocked + "; lockOrNot: " + lockOrNot);
                if (lockOrNot) {
                    MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", true);
                    MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", false);
                } else {
                    MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", false);
                    MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", true);
                }
            } else {
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", false);
                MmkvManager.Companion.saveBooleanToPrefs("setting_key_unlock_all_on_demand_content", false);
            }
        }
        // TextUtils.isEmpty treats null as empty, so a null npId is cached as an empty string,
        // which the next call reads as no cached account.
        if (TextUtils.isEmpty(npId)) {
            MmkvManager.Companion.saveValueToPrefs("setting_key_parental_lock_account", "");
        } else {
            MmkvManager.Companion.saveValueToPrefs("setting_key_parental_lock_account", npId);
        }
    }
}
