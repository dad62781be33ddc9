package com.obmemex.librarywidget.amino;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.LivePreviewChannelCtrlView;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import java.util.Locale;

import javax.inject.Inject;

public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {

    private CustomDefaultTimeBar mSeekBar;
    private TextView mSeekPosition, mSeekDuration;
    private ViewGroup mOsdRoom;
    private ImageButton mActiveStatus;
    private FrameLayout mControlView;
    private LivePlayItem mLivePlayItem;
    private LiveSubscribePop mLiveSubscribePop;
    private LivePreviewChannelCtrlView mLivePreviewCtrl;
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private MediaTrackSelectionView mTrackSelectionView;

    private Handler mMainHandler;
    private Runnable mHideAction, mOsdAction;

    private ImageView mMiniGuideBg;

    private boolean mIsSeekBarVisible;
    private boolean mIsControllerVisible;
    private boolean mIsShowingSetFavDialog = false;
    private boolean mComingUpIsShowing = false; // prevent showing main player controller when showing coming up window
    public boolean mMiniGuideSetting;

    private boolean mIsNeedReShowMiniGuide = false;

    private AminoComingUpListener mAminoComingUpListener;

    private boolean needShowSubscribePop = false;
    private boolean mPreviewOver;

    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
    private boolean isStartOverMode = false;
    private boolean hasTimelineDataUpdated = false;
    private AminoTimeLineListener mAminoTimeLineListener;

    private TextView controlsTitle, controlsSubTitle;
    private ImageView controlsLogoImg;
    private View controlsLogoImgSpacer;
    private ActionButtonView controlsDescription;
    private TextView controlsChannelName;
    private boolean mChannelLogCanShow;

    // fast switch
    private boolean mIsFastSwitchShowing;
    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;
    private Runnable mHideFastSwitchAction;

    private Runnable mHideFastSwitchHintAction;
    private ImageView mFastSwitchHint;
    private boolean isHideControlView = false;
    private ImageView mFastSwitchBg;

    @Inject
    SmartTVEnvironment mEnvironment;

    /* 显示控制条 */
    private void showControls() {
        // Checks run in order and each can stop the call: parental lock, the 9801 channel, coming
        // up, fast switch, then ads. Every call that gets past them re-arms the auto hide timer.
        Log.d("LiveAminoPlayer", "--- showControls ---");
        if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        if (isCurrent9801Channel()) {
            return;
        }
        // coming up 显示时: 订阅模式先关闭 coming up, 直播模式不显示控制条
        if (mComingUpIsShowing) {
            // In subscribe mode coming up is closed and the controls still show. In live mode
            // coming up wins and nothing is shown.
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                mAminoComingUpListener.hideComingUp();
            } else if (getPlayMode() == PlayMode.LIVE) {
                return;
            }
        }
        // 如果换台已经显示, 不显示控制条
        if (mIsFastSwitchShowing) {
            return;
        }
        // 如果正在播放广告片, 就先等等显示出控制条
        mIsNeedReShowMiniGuide = false;
        if (mPlayer != null && mPlayer.isPlayingGoogleAds()) {
            mIsNeedReShowMiniGuide = true;
            return;
        }
        // 显示控制条
        final boolean isVirtualChannel = isCurrentVirtualChannel();
        Log.d("LiveAminoPlayer", "showControls --- isHideControlView: " + isHideControlView
                + ", isVirtualChannel: " + isVirtualChannel);
        hideFastSwitchHint();
        if (!isHideControlView) {
            String channelName = "";
            String channelId = null;
            if (mLivePlayItem != null) {
                channelId = mLivePlayItem.getChannelId();
                final EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                if (item != null) {
                    channelName = LiveChannelUtils.getChannelName(item);
                } else {
                    channelName = LiveChannelUtils.completeChannelId(3, channelId);

                }
            }
            Log.d("LiveAminoPlayer", "showControls --- channelId: " + channelId + "; channelName: " + channelName);
            if (!isVirtualChannel) {
                // Program data missing or belonging to another channel triggers a reload, and the
                // controls are not shown in this call. channelId must parse as an int here. An
                // empty id skips the comparison.
                if (mProgramsDTO == null || (!TextUtils.isEmpty(channelId) && mProgramsDTO.getChannelId() != Integer.parseInt(channelId))) {
                    // 当前节目数据缺失或不属于当前频道时, 重新获取
                    reLoadEpgProgramDetail(false);
                    return;
                }
            }
            Log.d("LiveAminoPlayer", "showControls --- PlayMode: " + getPlayMode());
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                // 订阅模式: 显示订阅弹窗, 进度条不可聚焦
                needShowSubscribePop = true;
                setCtrlViewsVisibilityWithSubscribe(View.VISIBLE, channelName, channelId);
                mSeekBar.setFocusable(false);
                mSeekBar.setFocusableInTouchMode(false);
                mSeekBar.clearFocus();
            } else {
                setCtrlViewsVisibility(View.VISIBLE);
                seekBarRequestFocus();
            }
            // The timeline JSON is requested only while hasTimelineDataUpdated is false, and never
            // for virtual channels.
            if (isStartOverMode() && mProgramsDTO != null && !hasTimelineDataUpdated) {
                if (!isCurrentVirtualChannel()) {
                    mAminoTimeLineListener.onCheckTimeLineJson(mProgramsDTO);
                }
            }
            // 显示第一个按钮
            if (isVirtualChannel || (checkIsSub() && !mIsSeekBarVisible)) {
                // With no focused view in the activity, focusing the first button is deferred 500
                // ms. Otherwise it happens at once.
                if (mActivity != null && mActivity.getCurrentFocus() == null) {
                    getHandler().postDelayed(() -> mPlayerBtnsRoom.requestFirstFocus(), 500);
                } else {
                    mPlayerBtnsRoom.requestFirstFocus();
                }
            }
        } else {
            if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
                if (!isHideControlView && mProgramsDTO == null) {
                    setChannelGroup(View.VISIBLE);
                    seekBarRequestFocus();
                }
            }
        }
        /* 虚拟频道且非重播模式时隐藏进度条 */
        boolean needHideLastProgramButton = isVirtualChannel && !isStartOverMode;
        if (!isVirtualChannel) {
            /* 显示Fast Switch View */
            if (mLivePlayerFastSwitchView != null) {
                // The fast switch strip is shown with title and tab hidden while
                // mIsFastSwitchShowing stays false. Only showFastSwitch sets the flag and shows
                // the title and tab.
                mIsFastSwitchShowing = false;
                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                mLivePlayerFastSwitchView.hideTitleAndTab();
            }
        }
        mSeekBar.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mSeekPosition.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mSeekDuration.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mIsControllerVisible = true; // 是否显示了控制条

        if (isStartOverMode) {
            mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
        }

        toggleTimeLine(isStartOverMode() && hasTimelineDataUpdated);
        hideControlsAtTimeout();
    }

    private void seekBarRequestFocus() {
        // The seek bar loses focus only when a program is loaded, it is not restart-OTT, and the
        // channel is virtual and not in start-over mode. Otherwise it becomes focusable and shows
        // its scrubber.
        if (mProgramsDTO != null && !mProgramsDTO.getIsRestartOtt() && isVirtualChannelAndNotStartOverMode()) {
            Log.d("LiveAminoPlayer", "seekBarRequestFocus  setFocusable false IN");
            mSeekBar.setFocusable(false);
            mSeekBar.setFocusableInTouchMode(false);
            mSeekBar.clearFocus();
        } else {
            Log.d("LiveAminoPlayer", "seekBarRequestFocus  setFocusable true IN");
            mSeekBar.setFocusable(true);
            mSeekBar.setFocusableInTouchMode(true);
            mSeekBar.showScrubber();
        }
    }

    private void setCtrlViewsVisibility(int vg) {
        // Runs on the UI thread. The audio/subtitle button view is switched before visibility
        // changes.
        ViewUtils.runOnUiThread((Runnable) () -> {
            switchAudioSubBtnView();
            setCtrlVisibility(vg);
        });
    }

    private void setCtrlViewsVisibilityWithSubscribe(int vg, String channelName, String channelId) {
        ViewUtils.runOnUiThread((Runnable) () -> {
            setCtrlVisibility(vg);
            if (!mLiveSubscribePop.isSubscribePopShowUp()) {
                // Posted on mControlView so the pop opens after the visibility change above. It is
                // skipped when already up. The last argument is true for OTT or guest users.
                mControlView.post(() -> mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode()));
            }
        });
    }

    private void setCtrlVisibility(int vg) {
        Log.d("LiveAminoPlayer", "amino : setMetaGroup:    vg:" + vg + "    mIsLive: " + mIsLive + "    mMiniGuideSetting: " + mMiniGuideSetting);
        if (vg == View.VISIBLE) {
            if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
                mControlView.setVisibility(View.VISIBLE);
                setMetaGroup(View.VISIBLE);
                setChannelGroup(View.VISIBLE);
            } else {
                mControlView.setVisibility(View.VISIBLE);
                setMetaGroup(View.VISIBLE);
                setChannelGroup(View.VISIBLE);
            }
        } else {
            // Hiding also closes the track selection panel, which showing never reopens.
            if (mTrackSelectionView != null) {
                mTrackSelectionView.setVisibility(View.GONE);
            }
            mControlView.setVisibility(View.GONE);
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        }
    }

    private void setMetaGroup(int vg) {
        mPlayerBtnsRoom.updateColumn();

        if (mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.setVisibility(vg);
        }

        if (mMiniGuideBg != null) {
            mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            mMiniGuideBg.setAlpha(1);
            mMiniGuideBg.setVisibility(vg);
        }

        if (controlsTitle != null) {
            controlsTitle.setVisibility(vg);
        }

        if (controlsSubTitle != null) {
            // Empty subtitle or description text stays GONE even when vg is VISIBLE, so showing
            // never exposes a blank row.
            if (TextUtils.isEmpty(controlsSubTitle.getText())) {
                controlsSubTitle.setVisibility(View.GONE);
            } else {
                controlsSubTitle.setVisibility(vg);
            }
        }

        if (controlsDescription != null) {
            if (TextUtils.isEmpty(controlsDescription.getText())) {
                controlsDescription.setVisibility(View.GONE);
            } else {
                if (vg == View.VISIBLE) {
                    // Focus and full alpha are restored only when showing. Hiding leaves
                    // focusability as it was.
                    controlsDescription.setFocusable(true);
                    controlsDescription.setAlpha(1);
                }
                controlsDescription.setVisibility(vg);
            }
        }
    }

    private void setChannelGroup(int vg) {
        boolean isVirtualChannel = isCurrentVirtualChannel();

        if (controlsLogoImg != null) {
            // Logo and spacer appear only when mChannelLogCanShow is set. On a virtual channel the
            // spacer is always gone.
            if (mChannelLogCanShow) {
                controlsLogoImg.setVisibility(vg);
                if (isVirtualChannel) {
                    controlsLogoImgSpacer.setVisibility(View.GONE);
                } else {
                    controlsLogoImgSpacer.setVisibility(vg);
                }
            } else {
                controlsLogoImg.setVisibility(View.GONE);
                controlsLogoImgSpacer.setVisibility(View.GONE);
            }
        }

        if (isVirtualChannel) {
            controlsChannelName.setVisibility(View.GONE);
        } else {
            if (controlsChannelName != null) {
                controlsChannelName.setVisibility(vg);
            }
        }
    }

    /* 隐藏控制条 */
    public void hideControls() {
        Log.d("LiveAminoPlayer", "--- hideControls ---");
        boolean isVirtualChannel = isCurrentVirtualChannel();
        // Read mIsControllerVisible before it is cleared below. The hint appears only when the
        // controls were really up, the channel is not virtual and no window covers the player.
        if (mIsControllerVisible && !isVirtualChannel && !hasOverPlayerWindow()) {
            showFastSwitchHint();
        }

        mIsControllerVisible = false;
        // remove control view auto hide action
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);

        mPlayerBtnsRoom.closeColumn();
        //关闭 mini guide 弹窗
        DialogUtils.getInstance().closeMinGuidePopup();
        //显示channelInfoView
        if (!mMiniGuideSetting) {
            showOSDChannel();
        }
        mLiveSubscribePop.hideSubscribePop();
        needShowSubscribePop = false;
        //OSD
        hideOsdControls();
        // hide fast switch
        hideFastSwitch();
    }

    /**
     * Hides only the control bar, buttons, track selection and mini guide popup. The hint, OSD,
     * subscribe pop and fast switch list are left as they are, so the list can take over.
     */
    public void hideControlsForShowingFastSwitch() {
        mIsControllerVisible = false;
        // remove control view auto hide action
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);
        mPlayerBtnsRoom.closeColumn();
        DialogUtils.getInstance().closeMinGuidePopup();
    }

    public void hideFastSwitch() {
        // While the set-favourite dialog is up, the fast switch stays open and its timer keeps
        // running.
        if (mIsShowingSetFavDialog) {
            return;
        }
        // Checked before the flag is cleared, so the hint follows only a fast switch that was
        // actually showing.
        if (mIsFastSwitchShowing) {
            showFastSwitchHint();
        }

        mIsFastSwitchShowing = false;
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        if (mFastSwitchBg != null) {
            mFastSwitchBg.setVisibility(View.GONE);
        }
        mLivePlayerFastSwitchView.setVisibility(View.GONE);
        //显示channelInfoView
        if (!mMiniGuideSetting) {
            showOSDChannel();
        }
        mLiveSubscribePop.hideSubscribePop();
        needShowSubscribePop = false;
        //OSD
        hideOsdControls();
    }


    public void showFastSwitch() {
        if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        // 关闭comingup界面，打开切台列表
        if (mComingUpIsShowing) {
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                mAminoComingUpListener.hideComingUp();
            } else if (getPlayMode() == PlayMode.LIVE) {
                return;
            }
        }

        mIsFastSwitchShowing = true;
        mLivePlayerFastSwitchView.showTitleAndTab();
        if (mFastSwitchBg != null) {
            mFastSwitchBg.setVisibility(View.VISIBLE);
        }
        hideFastSwitchHint();
        hideFastSwitchAtTimeOut();
    }


    public void hideFastSwitchAtTimeOut() {
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        // Removing before posting keeps a single pending hide. Each call restarts the 4000 ms
        // countdown.
        mMainHandler.postDelayed(mHideFastSwitchAction, 4000);
    }

    /**
     * Cancels both the fast switch and the control bar auto hide, so both stay up until hidden
     * directly or a timeout is re-armed.
     */
    public void removeFastSwitchTimeOutAction() {
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        mMainHandler.removeCallbacks(mHideAction);
    }

    public void hideFastSwitchHint() {
        mFastSwitchHint.setVisibility(View.GONE);
    }

    public void showFastSwitchHint() {
        PccwLogger.i("debug1125", "--- showFastSwitchHint ---");
        mFastSwitchHint.setVisibility(View.VISIBLE);
        hideFastSwitchHintAtTimeout();
    }

    public void hideFastSwitchHintAtTimeout() {
        mMainHandler.removeCallbacks(mHideFastSwitchHintAction);
        // The hint goes away 2000 ms after the most recent show.
        mMainHandler.postDelayed(mHideFastSwitchHintAction, 2000);
    }

    public String getFastSwitchCurrentFocusChannelId() {
        if (mLivePlayerFastSwitchView != null) {
            return mLivePlayerFastSwitchView.getCurrentFocusSelectChannelId();
        } else {
            // An empty string, not null, is returned when the fast switch view is absent.
            return "";
        }
    }

    public void resetFastSwitchChannelIdAndTab(final String channelId, final String tabName) {
        if (mLivePlayerFastSwitchView != null) {
            mLivePlayerFastSwitchView.resetChannelIdAndDefaultTab(channelId, tabName);
        }
    }


    /**
     * With isHide false, the pop is shown again only if needShowSubscribePop is still set.
     * showControls in subscribe mode and showPreviewOverCtrl set it. hideControls, hideFastSwitch
     * and hidePreviewCtrlPop clear it.
     */
    public void setSubscribePopStatus(boolean isHide) {
        if (mLiveSubscribePop == null) {
            return;
        }
        if (isHide) {
            mLiveSubscribePop.hideSubscribePop();
        } else {
            if (needShowSubscribePop) {
                if (mLivePlayItem != null) {
                    String channelName = "";
                    String channelId = mLivePlayItem.getChannelId();
                    final EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                    if (item != null) {
                        channelName = LiveChannelUtils.getChannelName(item);
                    } else {
                        channelName = LiveChannelUtils.completeChannelId(3, channelId);

                    }
                    mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode());
                }
            }
        }
    }

    public void showPreviewOverCtrl() {
        Log.d("LiveAminoPlayer", "--- showPreviewOverCtrl ---");
        showControls();
        needShowSubscribePop = true;
        // A TRUE value in TmPopupStatusLiveData suppresses the pop. Null counts as not TRUE.
        // needShowSubscribePop is set above either way, so setSubscribePopStatus(false) can bring
        // the pop up later.
        if (!Boolean.TRUE.equals(TmPopupStatusLiveData.INSTANCE.getValue())) {
            if (mLivePlayItem != null) {
                String channelId = mLivePlayItem.getChannelId();
                String channelName = "";
                EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                if (item != null) {
                    channelName = LiveChannelUtils.getChannelName(item);
                } else {
                    channelName = LiveChannelUtils.completeChannelId(3, channelId);
                }
                mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode());
            }
        }

    }

    public void hidePreviewCtrlPop() {
        // 隐藏可视化预览对话框
        if (mLivePreviewCtrl != null) {
            Log.d("LiveAminoPlayer", "PreViewTask : hidePreviewCtrlPop");
            mLiveSubscribePop.hideSubscribePop();
            needShowSubscribePop = false;
            hideControls();
        }
    }

    private void hideControlsAtTimeout() {
        mMainHandler.removeCallbacks(mHideAction);
        if (getPlayMode() == PlayMode.SUBSCRIBE) {
            Log.d("LiveAminoPlayer", "previewOver: TYPE : " + mPreviewOver);
            if (mLivePlayItem != null && mLivePlayItem.getChannelItem() != null) {
                EntitledChannelListResponse.ChannelItem mChannelItem = mLivePlayItem.getChannelItem();
                if (mChannelItem.getPreviewDetail() != null) {
                    EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO = mChannelItem.getPreviewDetail();
                    // Subscribe mode with a positive banner stay time uses that value as the delay
                    // in ms, so 8000 keeps the controls for 8 s. A missing item, missing preview
                    // detail or a value of 0 or less falls back to 4000 ms.
                    if (previewDetailDTO.getBannerStayTime() > 0) {
                        Log.d("LiveAminoPlayer", "PreViewTask : BannerStayTime post : " + previewDetailDTO.getBannerStayTime());
                        mMainHandler.postDelayed(mHideAction, previewDetailDTO.getBannerStayTime());
                        return;
                    }
                }
            }
            mMainHandler.postDelayed(mHideAction, 4000);
        } else {
            mMainHandler.postDelayed(mHideAction, 4000);
        }
    }

    /*  隐藏控制OSD条*/
    private void hideOsdControls() {
        Log.d("RelaunchSuddenlyTest", "hideOsdControls : Start");
        mMainHandler.removeCallbacks(mOsdAction);
        mOsdRoom.setVisibility(View.GONE);
        Log.d("RelaunchSuddenlyTest", "hideOsdControls : Stop");
    }


    private void hideOSDAtTimeout() {
        mMainHandler.removeCallbacks(mOsdAction);
        // The OSD room hides 5000 ms after the last re-arm.
        mMainHandler.postDelayed(mOsdAction, 5000);
    }


    private String getTrackName(NmafTrackInfo mTrackInfo) {
        int trackType = mTrackInfo.getTrackType();
        String trackName;
        // Type 2 returns null at once. Every other branch falls back to the unknown-track string
        // when the built name is empty.
        if (trackType == 1) {
            trackName = AminoTrackUtils.buildResolutionString(getContext(), mTrackInfo);
        } else if (trackType == 2) {
            return null;
        } else if (trackType == 4) {
            trackName = joinWithSeparator(
                    AminoTrackUtils.getTrackLanguage(mTrackInfo),
                    getResources().getString(R.string.player_subtitle_selections)
            );
        } else if (trackType == 5) {
            trackName = joinWithSeparator(
                    AminoTrackUtils.getTrackLanguage(mTrackInfo),
                    buildTeletextString(mTrackInfo)
            );
        } else {
            trackName = buildLanguageString(AminoTrackUtils.getTrackLanguage(mTrackInfo));
        }
        return trackName.length() == 0 ? getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown) : trackName;
    }

    private String buildLanguageString(String language) {
        // A null language or "und" gives the unknown-track string. Any other tag is shown in the
        // default locale, so "zh" reads "Chinese" on an English device.
        return (language == null || language.equals("und"))
                ? getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown)
                : Locale.forLanguageTag(language).getDisplayLanguage();
    }
}
