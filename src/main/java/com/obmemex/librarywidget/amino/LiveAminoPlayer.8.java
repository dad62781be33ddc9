package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.model.KOLRoomListModel;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.seekbar.SeekBarTimeUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.eldarix.easy.core.EasyRouter;

import javax.inject.Inject;

import kotlin.Triple;

public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {

    private CustomDefaultTimeBar mSeekBar;
    private TextView mSeekPosition;
    private TextView mSeekDuration;
    private TextView mPreviewText;

    public boolean mMiniGuideSetting = false;
    private boolean mPreviewOver;
    private boolean mCheckChannelLock;
    private boolean mIsProgramUpdate;

    private ImageView mPreviewPoster;
    @Inject
    DpCovertToPxUtils mDpUtils;
    private OnAfterChangeChannelListener mOnAfterChangeChannelListener;
    private OnEightMinTimeOutListener mOnEightMinTimeOutListener;
    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;
    private LiveAminoEnterTimeShiftListener mLiveAminoEnterTimeShiftListener;
    private LivePlayerContainerListener mContainerListener;
    private AminoLiveChatListener mAminoLiveChatListener;

    private ImageView mMiniGuideBg;
    private boolean mLiveChanging;

    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private TextView controlsTitle, controlsSubTitle, controlsChannelName, mOsdMsgText, mOsdClassificationText;
    private ActionButtonView controlsDescription;
    private LivePlayItem mLivePlayItem;
    private String mEnterPoint;
    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;

    private ImageView controlsLogoImg;
    private View controlsLogoImgSpacer;
    private boolean mIsControllerVisible;
    private boolean mIsFastSwitchShowing;
    private boolean mIsRestart;
    private boolean isHideControlView;
    private final Context mContext;
    private boolean mKeepShowMiniGuide;
    private boolean mIsShowingSetFavDialog = false;
    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;
    private boolean isStartOverMode = false;

    private ImageButton mActiveStatus;
    private boolean firstEntryLiveChat;

    private BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO;
    private final DialogUtils.MiniGuideDialogListener mMiniGuideDialogListener;
    private final RequestListener<Drawable> mRequestListener;
    private final LivePlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;

    /**
     * Joins the non-empty words in order with the exo_item_list format string. For ("A", "", "B")
     * the result is that format applied to "A" and "B". Every word must be non-null, since
     * length() is called on each.
     */
    private String joinWithSeparator(String... words) {
        String joined = "";

        for (String word : words) {
            if (word.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    // The first non-empty word is taken as is, so no separator comes before it.
                    joined = word;
                } else {
                    joined = getResources().getString(com.google.android.exoplayer2.R.string.exo_item_list, joined, word);
                }
            }
        }

        return joined;
    }

    /**
     * Custom focus routing applies only while the control views are not hidden. Otherwise the
     * default next view from super is returned.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        Log.d("LiveAminoPlayer", "amino focusSearch: focused: " + focused + "    direction: " + direction);
        View next = super.focusSearch(focused, direction);
        if (!isHideControlView) {
            boolean currentVirtualChannel = isCurrentVirtualChannel();
            if (isStartOverMode) {
                // In start-over mode the seek bar sits between the control buttons above it and
                // the live status button below it.
                if (focused == mSeekBar) {
                    if (direction == View.FOCUS_DOWN) {
                        // Moving down from the seek bar lands on the live status button. The
                        // button gets its hover icon, and the fast switch strip is shown below it,
                        // except on virtual channels.
                        setCtrlViewsVisibility(View.VISIBLE);
                        hideSeekBarAtTimeout();
                        mActiveStatus.setImageResource(com.obmemex.librarywidget.R.drawable.ic_live_hover);
                        if (!currentVirtualChannel && mLivePlayerFastSwitchView.getVisibility() != View.VISIBLE) {
                            if (mLivePlayerFastSwitchView != null) {
                                mIsControllerVisible = true;
                                mIsFastSwitchShowing = false;
                                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                                mLivePlayerFastSwitchView.hideTitleAndTab();
                            }

                        }
                        return mActiveStatus;
                    } else if (direction == FOCUS_UP) {
                        if (!currentVirtualChannel && mLivePlayerFastSwitchView.getVisibility() != View.VISIBLE) {
                            if (mLivePlayerFastSwitchView != null) {
                                mIsControllerVisible = true;
                                mIsFastSwitchShowing = false;
                                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                                mLivePlayerFastSwitchView.hideTitleAndTab();
                            }

                        }
                        hideSeekBarAtTimeout();
                        setCtrlViewsVisibility(View.VISIBLE);
                        // Moving up goes to the first control button on Panda channels, otherwise
                        // to the audio/subtitle button.
                        if (isCurrentPandaChannel()) {
                            return mPlayerBtnsRoom.findFirstView();
                        }
                        return findViewById(com.obmemex.librarywidget.R.id.audio_subs);
                    }
                } else if (focused == mActiveStatus) {
                    hideSeekBarAtTimeout();
                    if (direction == FOCUS_UP) {
                        // The icon is set back to inactive because focus is leaving the live
                        // status button.
                        mActiveStatus.setImageResource(com.obmemex.librarywidget.R.drawable.ic_live_inactive);
                        return mSeekBar;
                    } else if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
                        return focused;
                    }
                } else if (focused instanceof PlayerCtrlBtnView) {
                    if (View.FOCUS_DOWN == direction) {
                        return mSeekBar;
                    } else if (FOCUS_LEFT == direction) {
                        Log.d("LiveAminoPlayer", "Focus left view: " + next);
                        // A left move may not land on a hidden view or on the live status button;
                        // the seek bar is used instead.
                        if (next != null && next.getVisibility() == VISIBLE && next != mActiveStatus) {
                            return next;
                        } else {
                            return mSeekBar;
                        }
                    }
                }
            } else {
                if (mPreviewOver) {
                    Log.d("LiveAminoPlayer", "--- focusSearch --- focused: " + focused + ", direction: " + direction + ", next: " + next + ", mIsControllerVisible: " + mIsControllerVisible);
                    // Once the preview is over, a move with no target from the subscribe button
                    // swaps the controls for the fast switch. This applies only when the controls
                    // are showing and the channel is not virtual.
                    if (next == null && com.obmemex.librarywidget.R.id.subscribe_btn == focused.getId() && !currentVirtualChannel) {
                        if (mIsControllerVisible) {
                            hideControlsForShowingFastSwitch();
                            showFastSwitch();
                        }
                    }
                }
            }
        }
        return next;
    }

    public void updateEpgDetailForFastSwitch(EPGProgramDetailResponse.EpgProgramDTO programDTO) {
        if (mLivePlayerFastSwitchView != null) {
            mLivePlayerFastSwitchView.updateEpgDetailView(programDTO);
        }

    }

    /**
     *  更新KOL列表信息和显示
     * @param dto kol列表信息
     */
    public void updateKOLRoomListData(BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel dto) {
        kolRoomListDTO = dto;
        if (kolRoomListDTO.room_list != null && kolRoomListDTO.room_list.length > 0) {
            mProgramsDTO.setKolReady(true);
            reSetBtnsRoom(mProgramsDTO);
            checkGotoLiveChatScreen();
            // The welcome dialog is shown only when DialogUtils reports that the room list has
            // changed.
            if (DialogUtils.getInstance().checkKolRoomListUpdate(kolRoomListDTO.room_list)) {
                PccwLogger.d("KOL_Live_Chat: checkKolRoomListUpdate: true");
                DialogUtils.getInstance().resetKolDialogOnDismissListener();
                showKolWelcome();
            }
        } else {
            mProgramsDTO.setKolReady(false);
            reSetBtnsRoom(mProgramsDTO);
            DialogUtils.getInstance().closeKOLPopup();
        }
    }

    private void showKolWelcome() {
        // Any existing KOL popup is closed first, so only one is ever open.
        DialogUtils.getInstance().closeKOLPopup();
        DialogUtils.getInstance().showKolRoomListDialog(mContext, kolRoomListDTO, new DialogUtils.KOLRoomsDialogListener() {
            @Override
            public void onClickKol(BasicCheckoutModels.NPXGetKOLRoomDetailModel npxGetKOLRoomDetailModel) {
                // The T&C setting is saved before entering, so later checks of
                // checkLiveChatProfileTnC see it.
                saveLiveChatProfileTnC();
                startLiveChat(npxGetKOLRoomDetailModel);
                //埋点：disable
                logPageKOLAction("Enter_live_chat", "disable", null, kolRoomListDTO.room_list[0].channel, null);
            }

            @Override
            public void onDismiss() {
                // Closing the dialog without choosing a room brings the controls back.
                showControls();
            }
        });
    }

    private void checkGotoLiveChatScreen() {
        PccwLogger.d("KOL_Live_Chat: checkGotoLiveChatScreen");
        // Auto-entry happens only on the first entry. startLiveChat clears the flag, so later list
        // updates do not enter again.
        if (!firstEntryLiveChat) {
            return;
        }
        if (checkCanAutoInLiveChat()) {
            autoInLiveChat();
        }
    }

    private void autoInLiveChat() {
        // Uses the first room. checkCanAutoInLiveChat allows this path only when exactly one room
        // exists.
        BasicCheckoutModels.NPXGetKOLRoomDetailModel roomDetailModel = kolRoomListDTO.room_list[0];
        //埋点：enable
        logPageKOLAction("Enter_live_chat", "enable", mEnterPoint, kolRoomListDTO.room_list[0].channel, null);
        startLiveChat(roomDetailModel);
        PccwLogger.d("KOL_Live_Chat: auto open live chat");
    }

    /**
     * 判断当前KOL直播间能否自动进入
     */
    private boolean checkCanAutoInLiveChat() {
        if (!checkLiveChatProfileTnC()) {
            return false;
        }
        if (kolRoomListDTO == null || kolRoomListDTO.room_list == null || kolRoomListDTO.room_list.length == 0) {
            return false;
        }
        if (kolRoomListDTO.room_list.length != 1) {
            return false;
        }
        if (TextUtils.equals(kolRoomListDTO.ops, "optEntry")) {
            return false;
        }
        return true;
    }

    public void setDirectSource(String enterPoint) {
        this.mEnterPoint = enterPoint;
    }

    /**
     *  进入kol直播间
     * @param dto 直播间数据信息
     */
    private void startLiveChat(BasicCheckoutModels.NPXGetKOLRoomDetailModel dto) {
        PccwLogger.d("KOL_Live_Chat: startLiveChat");
        KOLRoomListModel.RoomInfo info = new KOLRoomListModel.RoomInfo();
        info.setChannel(dto.channel);
        info.setHead(dto.head);
        info.setOnlineNum(dto.online_num);
        info.setRoomName(dto.room_name);
        info.setRoomNameEN(dto.room_name_en);

        info.setEpgName(dto.epg_name);
        info.setEpgNameEN(dto.epg_name_en);

        info.setRoomUrl(dto.room_url);
        info.setOps(kolRoomListDTO.ops);
        // While the player is playing, navigation is put off until it terminates. The callback is
        // registered before releasePlayer below, so the release triggers it.
        if (mPlayer != null && mPlayer.isPlaying()) {
            PccwLogger.d("KOL_Live_Chat: setTerminatedCallback");
            // 等播放器结束后再进入直播间
            setTerminatedCallback(new Runnable() {
                @Override
                public void run() {
                    startLiveChat(info);
                }
            });
        } else {
            startLiveChat(info);
        }
        if (mPlayer != null) {
            PccwLogger.d("KOL_Live_Chat: releasePlayer");
            releasePlayer();
        }
    }

    /**
     * 跳转到KOL直播间页面
     * @param info 直播间数据
     */
    private void startLiveChat(KOLRoomListModel.RoomInfo info) {
        PccwLogger.d("KOL_Live_Chat: startLiveChat");
        // mAminoLiveChatListener must be set before this runs, and it is told before navigation
        // starts.
        mAminoLiveChatListener.onStartLiveChat();
        EasyRouter.getsInstance().build("/module_video_player/LiveChatPlayer").withParcelable("key_live_chat_kol_item", info).navigation();
        setFirstEntryLiveChat(false);
    }

    /**
     *  读取直播聊天条款设置
     */
    private boolean checkLiveChatProfileTnC() {
        // A missing value counts as not accepted.
        boolean topicValue = CommonConstant.getLiveChatValueFromMupBoolean("key_live_chat_tnc_setting", false);
        PccwLogger.d("KOL_Live_Chat: checkLiveChatProfileTnC: "+topicValue);
        return topicValue;
    }

    public void updateProgramMiniGuide(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
        // Nothing happens until the views and the play item exist.
        if (epgProgramDTO != null && controlsChannelName != null && controlsTitle != null && mLivePlayItem != null) {
            // Updates for any channel other than the current one are dropped. The item's channel
            // id must parse as an int.
            if ((epgProgramDTO.getChannelId()) != (Integer.parseInt(mLivePlayItem.getChannelId()))) {
                return;
            }

            mProgramsDTO = epgProgramDTO;
            reSetBtnsRoom(mProgramsDTO);

            if (!isCurrentVirtualChannel()) {
                Log.d("LiveAminoPlayer", "==========000000updateProgramMiniGuide====");
                // The logo URL is built from the channel id plus two fixed numbers.
                String imgUrl = "https://images.media-cdn.example/shares/channelPreview/img/en_us/color/ch" + epgProgramDTO.getChannelId() + "_" + 335 + "_" + 232;
                // The old logo is cleared first, so the previous channel's logo does not stay on
                // screen while the new one loads.
                controlsLogoImg.setImageResource(0);
                Glide.with(getContext()).load(imgUrl).signature(new SignatureLongKey()).override(150, 75).listener(mRequestListener).into(controlsLogoImg);
            }
            boolean englishLang = CommonConstant.isEnglishLang();

            if (isCurrentVirtualChannel()) {
                controlsChannelName.setText("");
                controlsChannelName.setVisibility(View.GONE);
                controlsLogoImgSpacer.setVisibility(View.GONE);
            } else {
                controlsChannelName.setText(getResources().getString(com.obmemex.librarywidget.R.string.channel_number_prefix, String.valueOf(epgProgramDTO.getChannelId())));
            }

            String title = EPGUtil.getEPGProgramTitle(epgProgramDTO);
            String subTitle = EPGUtil.getEPGProgramSubTitle(epgProgramDTO);
            if (!TextUtils.isEmpty(title)) {
                controlsTitle.setText(title);
            } else {
                controlsTitle.setText("");
            }
            if (!TextUtils.isEmpty(subTitle)) {
                controlsSubTitle.setText(subTitle);
            } else {
                controlsSubTitle.setVisibility(View.GONE);
                controlsSubTitle.setText("");
            }
            // Virtual channels outside start-over have no time range, so both time labels are
            // hidden.
            if (isVirtualChannelAndNotStartOverMode()) {
                mSeekPosition.setVisibility(View.GONE);
                mSeekDuration.setVisibility(View.GONE);
            } else {
                String positionStr = SeekBarTimeUtils.getSeekPositionStr(isCurrentVirtualChannel(), epgProgramDTO.getActualStartTime());
                mSeekPosition.setText(positionStr);
                if (isVirtualChannelAndStartOverMode()) {
                    int end = getVirtualSeekEnd();
                    // The virtual end time is shown only when it is positive. Otherwise the
                    // duration label keeps its previous text.
                    if (end > 0) {
                        setSeekDurationText(end);
                    }
                } else {
                    setSeekDurationText(epgProgramDTO.getEndTime());
                }
                setSeekBarDuration();
            }
            if (englishLang) {
                controlsDescription.setText(StringUtils.getNotNullText(epgProgramDTO.getEngSynopsis()));
            } else {
                controlsDescription.setText(StringUtils.getNotNullText(epgProgramDTO.getChiSynopsis()));
            }

            ConstraintLayout metaDataLayout = findViewById(com.obmemex.librarywidget.R.id.cl_meta_data);
            // With no synopsis the description is hidden and the bottom padding is removed. With a
            // synopsis, 18dp of padding is added and the description opens the full mini guide
            // dialog.
            if (TextUtils.isEmpty(controlsDescription.getText().toString())) {
                metaDataLayout.setPadding(0, 0, 0, 0);
                controlsDescription.setVisibility(View.GONE);
            } else {
                metaDataLayout.setPadding(0, 0, 0, mDpUtils.convertDpToPixel(18));
                controlsDescription.setFocusable(true);
                controlsDescription.setOnClickListener(v -> {
                    logSelectionAction("tv_video_controls_description");
                    DialogUtils.getInstance().showMinGuideDialog(mContext, controlsTitle.getText().toString(), controlsSubTitle.getText().toString(), controlsDescription.getText().toString(), mMiniGuideDialogListener);
                    logPageViewAction("Multicast_02");
                });
            }

            if (mLivePlayItem != null) {
                if (mLivePlayItem.getChannelItem() != null) {
                    EntitledChannelListResponse.ChannelItem rating = mLivePlayItem.getChannelItem();
                    mOsdClassificationText.setText(rating.getText1());
                    mOsdMsgText.setText(rating.getText2());
                }
            }
            // Controls and the OSD appear only if the channel is not locked, or it is the channel
            // that is currently unlocked. A program-update refresh does not show them.
            if ((!mCheckChannelLock || (mLivePlayItem != null && SettingUtils.getInstance().getCurrUnlockedChannel().equals(mLivePlayItem.getChannelId()))) && !mIsProgramUpdate) {
                if (mMiniGuideSetting) {
                    showControls();
                    showOSDChannel();
                } else {
                    if (mMiniGuideBg.getVisibility() == View.VISIBLE || mKeepShowMiniGuide) {
                        showControls();
                        // mKeepShowMiniGuide keeps the controls shown for one update only.
                        mKeepShowMiniGuide = false;
                    } else {
                        if (!isCurrentVirtualChannel()) {
                            showFastSwitchHint();
                        }
                    }

                    showOSDChannel();
                }
            }
            // Both flags are reset after every accepted update, whether or not anything was shown.
            mIsProgramUpdate = false;
            mLiveChanging = false;
        }
    }

    private void reSetBtnsRoom(EPGProgramDetailResponse.EpgProgramDTO dto) {
        // An actual start time of 0 means there is no EPG detail. In that case the second extra
        // flag is forced off during start-over. The dto is only checked here; mProgramsDTO is what
        // gets passed on, and the callers in this class pass that same object.
        Triple<Boolean, Boolean, Boolean> extraParams = retrieveExtraParams(mLivePlayItem);
        if (dto.getActualStartTime() == 0) {
            mPlayerBtnsRoom.init(BaseAminoPlayer.PlayMode.NO_EPG_DETAIL, mProgramsDTO, mOnPlayerCtrlBtnsClickListener, extraParams.getFirst(), extraParams.getSecond() && !isStartOverMode);
        } else {
            mPlayerBtnsRoom.init(getPlayMode(), mProgramsDTO, mOnPlayerCtrlBtnsClickListener, extraParams.getFirst(), extraParams.getSecond());
        }
        resetTitleWidth();
    }


    /**
     * 初始化成功后仅更新节目相关数据，对已存在的播放项不做修改
     *
     * @param epgProgramDTO update epg data
     */
    public void updateEpgProgram(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
        // Only the field is replaced. No view is refreshed until reSetBtnsRoom or
        // updateProgramMiniGuide runs.
        mProgramsDTO = epgProgramDTO;
    }

    public void setOnAfterChangeChannelListener(OnAfterChangeChannelListener listener) {
        mOnAfterChangeChannelListener = listener;
    }

    public void setOnEightMinTimeOutListener(OnEightMinTimeOutListener listener) {
        mOnEightMinTimeOutListener = listener;
    }

    public void setOnBootUpParentalLock(OnAminoBusinessCallBack listener) {
        mOnAminoBusinessCallBack = listener;
    }

    public void setLivePlayerContainerListener(LivePlayerContainerListener listener) {
        mContainerListener = listener;
    }

    public void removeLivePlayerContainerListener() {
        mContainerListener = null;
    }

    public void setPreviewOverData(String posterUrl, String disclaimer) {
        mPreviewPoster.setVisibility(VISIBLE);
        Glide.with(getContext()).load(posterUrl).signature(new SignatureLongKey()).placeholder(com.obmemex.librarywidget.R.drawable.bg_vod_preview).error(com.obmemex.librarywidget.R.drawable.bg_vod_preview).into(mPreviewPoster);
        // An empty disclaimer leaves the text view in whatever state it already had.
        if (!TextUtils.isEmpty(disclaimer)) {
            mPreviewText.setText(disclaimer);
            mPreviewText.setVisibility(VISIBLE);
        }
    }

    private void enterTimeShiftMode(boolean isJumpFromCtrlBtn) {
        // Time-shift is ignored while an ad or the target video is playing.
        if (isPlayingGoogleAds() || isPlayingTargetVideo()) {
            return;
        }
        // Records whether time-shift was started from a control button.
        mIsRestart = isJumpFromCtrlBtn;
        mLiveAminoEnterTimeShiftListener.enterTimeShift(mProgramsDTO);
    }

    public boolean getMiniGuideIsShowing() {
        return mIsControllerVisible;
    }

    public boolean getFastSwitchIsShowing() {
        return mIsFastSwitchShowing;
    }

    public void setFavDialogShowing(boolean isShow) {
        mIsShowingSetFavDialog = isShow;
    }

    public boolean getFastSwitchDataInit() {
        // The fast switch view must already be bound, since this reads it without a null check.
        return mLivePlayerFastSwitchView.mIsInitData;
    }

    public interface OnAfterChangeChannelListener {
        void onAfterChangeChannel(LivePlayItem livePlayItem);
    }

    public interface OnEightMinTimeOutListener {
        void OnEightMinTimeOut(LivePlayItem livePlayItem);
    }

    public interface OnAminoBusinessCallBack {
        void onChannelChange();

        void finishPlayer();

        void startOverBackToLive();

        void checkHDCPFail();

        void onInitializePlayer();

        void onShowParentalLock();

        void onPassParentalCheck();

        void onGetPreviewOverData(String disclaimer);
    }

}
