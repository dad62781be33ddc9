/*
 * Holds app-wide settings state as an enum singleton: TV guide and focus flags, the in-memory list
 * of locked channels, device preferences, and asset file reading. init must run first; it creates
 * the DeviceClient used by the device-preference methods and fetches the locked-channel repository
 * through a Hilt entry point. getDataBaseLockedChannelList loads the saved locks on an io thread,
 * then on the main thread merges them with a channel list into list_init_locked_channels.
 * checkChannelLock searches that list by zero-padded channel number, and
 * saveMemoryLockedChannelList replaces it and writes it back to the repository.
 */
package com.obmemex.librarywidget.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.repositories.LockedChannelListRepository;
import com.obmemex.data.entities.LockedChannelList;
import com.obmemex.library_amino.device.DeviceClient;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.SettingConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.components.ActionEditTextView;
import com.obmemex.librarywidget.components.TVGuideActionButtonView;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.nowotttv.R;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.eldarix.easy.core.EasyRouter;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * <p>
 * 设置的工具类
 * </p>
 */
public enum SettingUtils {

    /**
     * The single constant makes this a process-wide singleton, so every caller shares the fields
     * below.
     */
    INSTANCE;

    public static SettingUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Assigned only in init; the lock-list methods that use it fail if called before init.
     */
    LockedChannelListRepository mLockedChannelListRepository;
    /**
     * Ends up false on the first init with empty storage, because the flag is read before it is
     * written.
     */
    boolean isInit = false;

    private DeviceClient mClient;
    private OnAdultRegistrationListener onAdultRegistrationListener;

    private int currFocusViewId = R.id.graph;
    private OnFocusViewIdChangeListener onFocusViewIdChangeListener;
    /**
     * Locked channels searched by checkChannelLock; rebuilt by getDataBaseLockedChannelList and
     * replaced by saveMemoryLockedChannelList or clearLockedChannelDtaBase.
     */
    private List<ChannelLockModel> list_init_locked_channels = new ArrayList<>();
    /**
     * Entries decoded from the stored JSON; they only supply per-channel isLocked values while the
     * list above is rebuilt.
     */
    private List<ChannelLockModel> list_saved_locked_channels = new ArrayList<>();

    /**
     * Passing this container to subscribe adds the observer to it and removes it once the stream
     * ends.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private boolean isInClassificationsInfo = false;

    public boolean isInClassificationsInfo() {
        return isInClassificationsInfo;
    }

    public void setInClassificationsInfo(boolean inClassificationsInfo) {
        isInClassificationsInfo = inClassificationsInfo;
    }

    public OnAdultRegistrationListener getOnAdultRegistrationListener() {
        return onAdultRegistrationListener;
    }

    public int getTVGuideResumeTimes() {
        return tVGuideResumeTimes;
    }

    public void setTVGuideResumeTimes(int tVGuideResumeTimes) {
        this.tVGuideResumeTimes = tVGuideResumeTimes;
    }

    public String getCurrUnlockedChannel() {
        return currUnlockedChannel;
    }

    public void setCurrUnlockedChannel(String currUnlockedChannel) {
        // Every change is logged at error level under the tag "BlackScreen".
        Log.e("BlackScreen", "channelID: "+ currUnlockedChannel);
        this.currUnlockedChannel = currUnlockedChannel;
    }

    private int backFocusId =-1;

    private DeviceClient.DeviceRemoteServiceConnection mConnection = new DeviceClient.DeviceRemoteServiceConnection();

    private int tVGuideResumeTimes = 1;
    private String currUnlockedChannel = "";

    private TVGuideActionButtonView tVGuideCurrChannelsView = null;
    private boolean tVGuideAllFilterFirstFocused = false;
    private boolean isTVGuideInit = false;
    private boolean isTVGuideMode = false;

    private String currTVGuideGenreId = "GALL";

    private boolean isChannelChangeAfterTvGuide = false;

    private boolean isNeedRefreshOnlyRail = false;
    private String mRefreshItemMark = "";

    public TVGuideActionButtonView getTVGuideCurrChannelsView() {
        return tVGuideCurrChannelsView;
    }

    public void setTVGuideCurrChannelsView(TVGuideActionButtonView tVGuideCurrChannelsView) {
        this.tVGuideCurrChannelsView = tVGuideCurrChannelsView;
    }

    public boolean isTVGuideAllFilterFirstFocused() {
        return tVGuideAllFilterFirstFocused;
    }

    public void setIsTVGuideAllFilterFirstFocused(boolean tVGuideAllFilterFirstFocused) {
        this.tVGuideAllFilterFirstFocused = tVGuideAllFilterFirstFocused;
    }

    public boolean isTVGuideInit() {
        return isTVGuideInit;
    }

    public void setIsTVGuideInit(boolean isTVGuideInit) {
        this.isTVGuideInit = isTVGuideInit;
    }

    public boolean isTVGuideMode() {
        return isTVGuideMode;
    }

    public void setIsTVGuideMode(boolean TVGuideMode) {
        isTVGuideMode = TVGuideMode;
    }

    public String getCurrTVGuideGenreId() {
        return currTVGuideGenreId;
    }

    public void setCurrTVGuideGenreId(String currTVGuideGenreId) {
        this.currTVGuideGenreId = currTVGuideGenreId;
    }

    public boolean isChannelChangeAfterTvGuide() {
        return isChannelChangeAfterTvGuide;
    }

    public void setChannelChangeAfterTvGuide(boolean channelChangeAfterTvGuide) {
        isChannelChangeAfterTvGuide = channelChangeAfterTvGuide;
    }

    public boolean isNeedRefreshOnlyRail() {
        return isNeedRefreshOnlyRail;
    }

    public void setNeedRefreshOnlyRail(boolean needRefreshOnlyRail) {
        isNeedRefreshOnlyRail = needRefreshOnlyRail;
    }

    public String getRefreshItemMark() {
        return mRefreshItemMark;
    }

    public void setRefreshItemMark(String refreshItemMark) {
        mRefreshItemMark = refreshItemMark;
    }

    /**
     * Hilt cannot inject into this enum, so the repository is fetched from the singleton component
     * through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface SettingUtilsEntryPoint {
        LockedChannelListRepository getRepository();
    }

    /**
     * Without this call mClient stays null: getDevicePrefs then returns "" and saveDevicePrefs
     * does nothing.
     */
    public void init(Context context) {
        mClient = new DeviceClient(context);
        isInit = MmkvManager.Companion.getBooleanFromPrefs("setting_key_init");
        if (!isInit) {
            MmkvManager.Companion.saveBooleanToPrefs("setting_key_init", true);
        }
        SettingUtilsEntryPoint entryPoint =
                EntryPointAccessors.fromApplication(context, SettingUtilsEntryPoint.class);
        mLockedChannelListRepository = entryPoint.getRepository();
    }

    /**
     * Returns at once; the result arrives later on the main thread. Saved locks for nowId are read
     * on the io scheduler. A null or empty channelListData falls back to the locally cached
     * channel list.
     */
    public void getDataBaseLockedChannelList(String nowId, String channelListData) {
        Observable.create((ObservableEmitter<Optional<List<LockedChannelList>>> emit) -> {
                    // Optional.of rejects a null result, which would send the error to
                    // printStackTrace and leave both lists as they were.
                    emit.onNext(Optional.of(mLockedChannelListRepository.getLockedChannelList(nowId)));
                    emit.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Both lists are reset before parsing, so a parse failure below leaves nothing
                    // locked rather than stale entries.
                    list_init_locked_channels = new ArrayList<>();
                    list_saved_locked_channels = new ArrayList<>();
                    String strValue = null;
                    if (data.isPresent() && data.get().size() > 0) {
                        // Only the first stored row for this nowId is used.
                        strValue = data.get().get(0).getChannelModelList();
                        if (!TextUtils.isEmpty(strValue)) {
                            list_saved_locked_channels = JSON.parseArray(strValue, ChannelLockModel.class);
                        }
                    }
                    // 没有传入数据时使用本地缓存
                    String rawData = channelListData;
                    if (rawData == null || rawData.isEmpty()) {
                        rawData = EntitledChannelListUtils.getLocalChannelListResponseRawData();
                    }
                    EntitledChannelListResponse localChannelListResponse = null;
                    try {
                        localChannelListResponse = JSON.parseObject(rawData, EntitledChannelListResponse.class);
                    } catch (Exception e) {
                        PccwLogger.e("localChannelListResponse parse error",e);
                    }
                    // Unparseable channel data ends here with an empty locked list.
                    if (localChannelListResponse == null){
                        return;
                    }
                    if (!localChannelListResponse.getChannel().isEmpty()) {
                        for (int i = 0; i < localChannelListResponse.getChannel().size(); i++) {
                            // Channels with no service type mca value are left out.
                            if (localChannelListResponse.getChannel().get(i) == null || localChannelListResponse.getChannel().get(i).getServiceType() == null ||
                                    TextUtils.isEmpty(localChannelListResponse.getChannel().get(i).getServiceType().getMca())) {
                                continue;
                            }

                            ChannelLockModel itemLock = new ChannelLockModel();
                            // A channel with a non-numeric id is logged and skipped, and the
                            // remaining channels are still read.
                            try {
                                itemLock.channelId = Integer.parseInt(localChannelListResponse.getChannel().get(i).getId());
                            } catch (NumberFormatException e) {
                                PccwLogger.e("channel id parse error", e);
                                continue;
                            }
                            // The channel name is the first EPG entry's name, or "" when there is
                            // no EPG.
                            itemLock.channelName = localChannelListResponse.getChannel().get(i).getEpg() == null
                                    || localChannelListResponse.getChannel().get(i).getEpg().isEmpty()
                                    ? "" : localChannelListResponse.getChannel().get(i).getEpg().get(0).getName();
                            itemLock.isLocked = false;
                            itemLock.isAlwaysLock = false;

                            // Channels whose mca starts with "dtmb" are dropped after the model is
                            // built, so they never enter the list.
                            if(localChannelListResponse.getChannel().get(i).getServiceType().getMca().startsWith("dtmb")) {
                                continue;
                            }

                            if ("yes".equals(localChannelListResponse.getChannel().get(i).getAlwaysLocked())) {
                                itemLock.isAlwaysLock = true;
                            }
                            // When a saved list exists, its isLocked value wins per channel id,
                            // even over the always-locked, adult and locked flags. A channel
                            // missing from the saved list stays unlocked.
                            if (!TextUtils.isEmpty(strValue)) {
                                for (int j = 0; j < list_saved_locked_channels.size(); j++) {
                                    if (list_saved_locked_channels.get(j).channelId == itemLock.channelId) {
                                        itemLock.isLocked = list_saved_locked_channels.get(j).isLocked;
                                    }
                                }
                            } else {
                                // With nothing saved, a channel starts locked if any of its
                                // always-locked, adult or locked flags is "yes".
                                if ("yes".equals(localChannelListResponse.getChannel().get(i).getAlwaysLocked()) ||
                                        "yes".equals(localChannelListResponse.getChannel().get(i).getAdult()) ||
                                        "yes".equals(localChannelListResponse.getChannel().get(i).getLocked())) {
                                    itemLock.isLocked = true;
                                }
                            }
                            // Only locked entries are kept, so the list holds locked channels
                            // only.
                            if (itemLock.isLocked) {
                                list_init_locked_channels.add(itemLock);
                            }
                        }
                        // 排序
                        Collections.sort(list_init_locked_channels);
                    }
                }, Throwable::printStackTrace, () -> { }, compositeDisposable);
    }

    public void saveDataBaseLockedChannelList(List<ChannelLockModel> list) {
        // With no NMAFnowID shared instance, the row is saved under an empty id.
        String nowId = Optional.ofNullable(NMAFnowID.getSharedInstance()).map(sharedInstance -> sharedInstance.getNowId()).orElse("");
        // The list is stored as one JSON string keyed by nowId; getDataBaseLockedChannelList reads
        // it back from the first matching row.
        LockedChannelList lockedChannelList = new LockedChannelList(nowId, JSON.toJSONString(list));
        mLockedChannelListRepository.saveLockedChannelList(lockedChannelList);
    }

    /**
     * Replaces the memory list with a copy of the argument and persists the same contents; an
     * empty argument is stored as "[]".
     */
    public void saveMemoryLockedChannelList(List<ChannelLockModel> list) {
        PccwLogger.dd("LockChannel : saveMemoryLockedChannelList : " + list.size());
        if (list.isEmpty()) {
            list_init_locked_channels = Collections.emptyList();
        } else {
            list_init_locked_channels = new ArrayList<>(list);
        }
        saveDataBaseLockedChannelList(list_init_locked_channels);
    }

    public void clearLockedChannelDtaBase() {
        // Only the memory list is cleared; the stored row is untouched, so the next
        // getDataBaseLockedChannelList restores it.
        list_init_locked_channels = Collections.emptyList();
    }

    public void releaseJob() {
        mLockedChannelListRepository.releaseJob();
    }

    /**
     * 判断相应的数字频道号是否被锁定
     *
     * @param channelNum 频道号
     */
    public boolean checkChannelLock(String channelNum) {
        boolean isChecked = false; //需要播放的频道号是被锁定的

        if (list_init_locked_channels == null || list_init_locked_channels.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list_init_locked_channels.size(); i++) {
            // channelNum must be in padded form: channelId 7 matches "007" but not "7".
            if (channelNum.equals(channelIdRepairZero(list_init_locked_channels.get(i).channelId)) && list_init_locked_channels.get(i).isLocked) {
                isChecked = true;
                break;
            }
        }
        // The flag is set only when a list exists and no locked entry matches; the early
        // empty-list return leaves it alone.
        if (!isChecked) {
            SettingConstant.isShowLockCheckedFirst = true;
        }
        return isChecked;
    }

    /**
     * 检查当前输入的pin码是否和当前保存的PIN码一样
     */
    @Deprecated
    public boolean checkInputPin(ActionEditTextView actionEditTextView, Context context) {
        boolean isCorrect = false;
        // An empty value comes back when no PIN is stored or init has not run.
        String pin = getDevicePrefs("setting_key_PIN");
        //遥控器输入的pin码不足4位
        if (actionEditTextView.getEditText().length() < 4) {
            actionEditTextView.showErrorMsg(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_digits_tips));
            return false;
        }
        if (!pin.equals("")) {
            if (actionEditTextView.getEditText().equals(pin)) {
                isCorrect = true;
            } else {
                actionEditTextView.showErrorMsg(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_tips));
            }
        } else {
            // With no stored PIN, the input is compared with "0000".
            if (actionEditTextView.getEditText().equals("0000")) {
                isCorrect = true;
            } else {
                actionEditTextView.showErrorMsg(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_tips));
            }
        }
        // The field is cleared only on success; a wrong PIN stays in the field with an error
        // shown.
        if (isCorrect) {
            actionEditTextView.setEditText("");
        }
        return isCorrect;
    }

    /**
     * 写入当前APK设置的一些Key，Value键值对，也可以用作key，value的缓存
     */
    public void saveDevicePrefs(String key, String value) {
        // Does nothing before init. Failures from the device client are printed, not thrown, so
        // the caller cannot tell the write failed.
        try {
            if (mClient != null) {
                mClient.setApplicationParameter(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取APK中已经保存的对应键的值
     * <p>
     * 只适用于String类型的值
     */
    public String getDevicePrefs(String key) {
        String value = "";
        try {
            if (mClient != null) {
                value = mClient.getApplicationParameter(key, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Pads to at least three digits: 5 becomes "005", 42 becomes "042", and 123 stays "123".
     */
    public String channelIdRepairZero(int num) {
        String channelNumStr = num + "";
        if (num < 10) {
            channelNumStr = "00" + num;
        }
        if (num >= 10 && num < 100) {
            channelNumStr = "0" + num;
        }
        return channelNumStr;
    }

    public int getCurrFocusViewId() {
        return currFocusViewId;
    }

    public void setCurrFocusViewId(int currFocusViewId) {
        // The listener is told before the field changes, so getCurrFocusViewId inside the callback
        // still returns the old id.
        if (onFocusViewIdChangeListener != null) {
            onFocusViewIdChangeListener.onFocusChange(currFocusViewId);
        }
        this.currFocusViewId = currFocusViewId;
    }

    public void setFocusViewIdChangeListener(OnFocusViewIdChangeListener onFocusViewIdChangeListener) {
        this.onFocusViewIdChangeListener = onFocusViewIdChangeListener;
    }


    public interface OnFocusViewIdChangeListener {
        void onFocusChange(int id);
    }

    public int getBackFocusId() {
        return backFocusId;
    }

    public void setBackFocusId(int backFocusId) {
        this.backFocusId = backFocusId;
    }

    /**
     * Uses the current nowId, or an empty id if there is no shared instance, then starts the
     * asynchronous reload of lock data.
     */
    public static void initChannelLockData(String channelData) {
        String nowId = Optional.ofNullable(NMAFnowID.getSharedInstance()).map(sharedInstance -> sharedInstance.getNowId()).orElse("");
        getInstance().getDataBaseLockedChannelList(nowId, channelData);
    }

    /**
     * If the asset cannot be opened or read, the exception is caught here and null is returned.
     * split drops the empty string after the final line break.
     */
    public String[] getAssetsStrings(Context context, String name) {
        String[] strList = null;
        try {
            strList = getAssetsString(context, name).split("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strList;
    }

    /**
     * readLine drops line terminators, so each line is appended followed by a "\n" line break.
     */
    public String getAssetsString(Context context, String name) {
        InputStreamReader inputReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputReader = new InputStreamReader(assetManager.open(name), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed open leaves inputReader null, so this constructor throws, and getAssetsStrings
        // catches the exception.
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        StringBuffer Result = new StringBuffer("");
        try {
            while ((line = bufReader.readLine()) != null) Result.append(line).append('\n');
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Result.toString();
    }

    /**
     * The listener is stored before navigating so the registration screen can fetch it through
     * getOnAdultRegistrationListener; a later call replaces it.
     */
    public void goAdultRegistration(OnAdultRegistrationListener onAdultRegistrationListener) {
        this.onAdultRegistrationListener = onAdultRegistrationListener;
        EasyRouter.getsInstance().build("/module_setting/Adult_Zone_Registration").navigation();
    }

    public interface OnAdultRegistrationListener {
        void onSuccess();
    }
}
