/*
 * Plays live TV and routes every channel request through playChannel, which records the id and
 * asks the view model to check it out. The view model's events return through onUiState, and
 * onChannelState turns a checked channel into playback, a preview, a sign-in request or the
 * not-playable dialog. The player view reports user actions through the listeners wired in
 * initView. dispatchKeyEvent sends remote keys, in a fixed order, to the timeline, the number
 * input, the coming-up guide, the camera map and then the player. mPlayingChannelId is the shared
 * record of the current channel that most of these paths read.
 */
package com.obmemex.business_module_video_player.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import com.obmemex.business_module_video_player.LivePlayerContract;
import com.obmemex.business_module_video_player.R;
import com.obmemex.business_module_video_player.view.liveplayer.ChannelSwitchDirection;
import com.obmemex.business_module_video_player.view.liveplayer.FastSwitchData;
import com.obmemex.business_module_video_player.view.liveplayer.LivePlayerActivityUiState;
import com.obmemex.business_module_video_player.view.liveplayer.LivePlayerActivityViewModel;
import com.obmemex.business_module_video_player.view.liveplayer.PreviewDataContainer;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.librarywidget.amino.AminoAddToWatchListListener;
import com.obmemex.librarywidget.amino.AminoComingUpListener;
import com.obmemex.librarywidget.amino.AminoMoreCamsListener;
import com.obmemex.librarywidget.amino.AminoTimeLineEventListener;
import com.obmemex.librarywidget.amino.AminoTimeLineListener;
import com.obmemex.librarywidget.amino.LiveAminoEnterTimeShiftListener;
import com.obmemex.librarywidget.amino.LiveAminoPlayer;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.mediaplayer.ChannelState;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.nmafmedia.CheckoutSource;
import com.obmemex.librarywidget.nmafmedia.MediaItemType;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.feature.cameramap.CameraMapFragment;
import com.obmemex.nowtv.feature.comingup.ComingUpGuideFragment;
import com.obmemex.nowtv.feature.timeline.TimeLineFragment;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.eldarix.easy.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The live TV player. Opened by path with the channel to play under "key_channel_id" (without it,
 * the profile's last played channel is played), the entry point under "intent_enter_point", and
 * optionally "direct_source" and "key_need_auto_live_chat". The view model checks the channel out
 * and publishes the play item; the player view plays it, and this screen answers the player's
 * callbacks (channel change, start-over, coming-up, more cams, timeline, watchlist, adult access).
 */
@Route(path = "/module_video_player/LivePlayer")
public class LivePlayActivity extends Hilt_LivePlayActivity implements LivePlayerContract.IView,
        RCUChannelInput.RCUChannelInputListener, AminoTimeLineEventListener {

    /**
     * Log tag, used only by the player-error warning.
     */
    private static final String TAG = "LivePlayActivity";

    /**
     * Seconds without a key press before the player asks whether the viewer is still watching.
     */
    private static final long LIVE_TV_3_HOURS_SEC = 3 * 60 * 60;

    /**
     * Attached in onCreate; handles the EPG detail, profile, watchlist and live-chat room requests
     * made from the listeners below.
     */
    @Inject
    LivePlayerContract.IPresenter mPresenter;

    @Inject
    CWUserEventManager manager;

    /**
     * Injected session; nothing in this class reads it.
     */
    @Inject
    Session mSession;

    @Inject
    LoginNavigation mLoginNavigation;

    /**
     * Guest mode decides which channel data is loaded at start and whether the end of a preview
     * leads to sign-in.
     */
    @Inject
    Environment mEnvironment;

    /**
     * Tells playChannel whether an id is a virtual channel, which takes a different checkout path.
     */
    @Inject
    ChannelUtils mChUtils;

    private LivePlayerActivityViewModel mViewModel;

    private LiveAminoPlayer mPlayerView;

    private RCUChannelInput mRCUChannelInputView;

    /**
     * Set by playChannel before checkout answers, then again from the checked item in
     * onChannelState. It is null until the first request, which is why the replay, next, previous
     * and start-over callbacks check it.
     */
    private String mPlayingChannelId;

    /**
     * Only the player reads and writes this, through LiveAminoEnterTimeShiftListener; the activity
     * simply holds the value between calls.
     */
    private boolean mIsRestart = false;

    /**
     * True while the coming-up container shows; dispatchKeyEvent reads it and the player is kept
     * in step through setComingUpIsShowing.
     */
    private boolean mComingUpShowing = false;

    /**
     * True while the camera map shows; it is updated on every show and hide path, including the
     * map's own slide-out.
     */
    private boolean mMoreCamsShowing = false;

    /**
     * Created on first use and kept; a later call only shows it again when it is not already
     * added.
     */
    private ChannelNotPlayableDialogFragment mNotPlayableDialogFragment;

    /**
     * Idle period given to the base activity's page countdown: 3 × 60 × 60 = 10800 seconds.
     */
    @Override
    protected long pageCountdownSec() {
        return LIVE_TV_3_HOURS_SEC;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);

        // The presenter is attached before any listener or channel request can reach it, and its
        // lifecycle observer follows this activity.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mViewModel = new ViewModelProvider(this).get(LivePlayerActivityViewModel.class);

        // initView must come before observeViewModel, because onUiState uses mPlayerView as soon
        // as a state arrives.
        initView();
        observeViewModel();

        Intent intent = getIntent();
        String directSource = intent.getStringExtra("direct_source");
        // A non-empty direct_source wins; otherwise the entry point is passed, which may itself be
        // null.
        mPlayerView.setDirectSource(TextUtils.isEmpty(directSource) ? intent.getStringExtra("intent_enter_point") : directSource);
        mPlayerView.setNeedAutoLiveChat(intent.getBooleanExtra("key_need_auto_live_chat", false));

        // Guests load channel genres only; a signed-in profile loads genres together with its own
        // channel data.
        if (mEnvironment.isGuestMode()) {
            mViewModel.getChannelGenreForGustMode();
        } else {
            mViewModel.getChannelGenreAndMyChannel();
        }
        String channelId = intent.getStringExtra("key_channel_id");
        // After the sign-in that this screen asked for, LoginNavigation hands its data back in one bundle.
        Bundle loginData = intent.getBundleExtra("navigation_extra_data");
        // The login bundle is read only when the channel id extra is missing or empty.
        if (TextUtils.isEmpty(channelId) && loginData != null) {
            channelId = loginData.getString("key_channel_id");
        }
        // With no id from either place, the view model looks up the channel to play; its answer
        // arrives as PLAYING_CHANNEL_ID_UPDATED and goes through playChannel.
        if (TextUtils.isEmpty(channelId)) {
            mViewModel.getPlayingChannelId();
        } else {
            playChannel(channelId, false, false);
        }
    }

    private void initView() {
        mPlayerView = findViewById(R.id.amino_media_player);
        mPlayerView.setActivity(this);
        mPlayerView.setCurrentScreedId(getScreenId());
        // Registered as lifecycle observers so the player and the number input follow the
        // activity's lifecycle events.
        getLifecycle().addObserver(mPlayerView);
        mRCUChannelInputView = findViewById(com.obmemex.librarywidget.R.id.rcu_input);
        mRCUChannelInputView.setRCUChannelInputListener(this);
        getLifecycle().addObserver(mRCUChannelInputView);

        // After each channel change, the mini guide is asked for the programme on air now on
        // mPlayingChannelId, with no programme id and the current time.
        mPlayerView.setOnAfterChangeChannelListener(item -> mPresenter.getEPGProgramDetail(
                mPlayingChannelId, null, System.currentTimeMillis()));
        mPlayerView.setOnEightMinTimeOutListener(item -> mViewModel.setU3ChannelHistory(item));
        mPlayerView.setAminoGetProfileListener(preChannelShowComingUp -> mPresenter.getProfile(preChannelShowComingUp));
        mPlayerView.setAminoLiveChatListener(() -> mPlayerView.setBackToLanding(false));
        // A player error is only logged; no retry or dialog follows from here.
        mPlayerView.setAminoErrorListener(() -> Log.w(TAG, "player error on channel " + mPlayingChannelId));
        mPlayerView.setOnBootUpParentalLock(new LiveAminoPlayer.OnAminoBusinessCallBack() {
            @Override
            public void onInitializePlayer() {
            }

            @Override
            public void onGetPreviewOverData(String channelId) {
                // When a guest's preview runs out, sign-in is requested with the channel in the
                // result bundle, which onCreate later reads back from navigation_extra_data.
                if (mEnvironment.isGuestMode()) {
                    Bundle result = new Bundle();
                    result.putString("key_channel_id", channelId);
                    mLoginNavigation.requestLogin("/module_video_player/LivePlayer", result, false);
                } else {
                    mViewModel.getChannelPreviewData(channelId);
                }
            }

            @Override
            public void onPassParentalCheck() {
            }

            @Override
            public void onShowParentalLock() {
            }

            @Override
            public void checkHDCPFail() {
                finish();
            }

            @Override
            public void onChannelChange() {
                // Timeline data belongs to the previous channel's programme, so it is dropped on
                // every channel change.
                mViewModel.clearTimelineData();
            }

            @Override
            public void finishPlayer() {
                finish();
            }

            @Override
            public void startOverBackToLive() {
                // Checks the same channel out again with backFromControlLive set, so the view
                // model knows playback is returning from start-over.
                if (mPlayingChannelId != null) {
                    playChannel(mPlayingChannelId, true, false);
                }
            }
        });
        mPlayerView.setLivePlayerContainerListener(new LivePlayerContainerListener() {
            @Override
            public void onMorePandaVideosClicked() {
                finish();
            }

            @Override
            public void onReplayChannel() {
                if (mPlayingChannelId != null) {
                    // Replays the current channel through a normal checkout; onPlayerEnded reuses
                    // this path.
                    playChannel(mPlayingChannelId, false, false);
                }
            }

            @Override
            public void onPlayerConcurrentLimit() {
                showChannelNotPlayableDialog();
            }

            @Override
            public void onPlayerEnded() {
                onReplayChannel();
            }

            @Override
            public void onPlayerFinished() {
                finish();
            }

            @Override
            public void onPlayNextChannel() {
                if (mPlayingChannelId != null) {
                    // Only asks the view model; the channel it finds comes back as
                    // NEXT_PLAY_CHANNEL_UPDATED and is played there.
                    mViewModel.findNextChannelId(ChannelSwitchDirection.FORWARD, mPlayingChannelId);
                }
            }

            @Override
            public void onPlayPreviousChannel() {
                if (mPlayingChannelId != null) {
                    mViewModel.findNextChannelId(ChannelSwitchDirection.BACKWARD, mPlayingChannelId);
                }
            }
        });
        mPlayerView.setupFastSwitchListener(new LivePlayerFastSwitchView.fastSwitchListener() {
            @Override
            public void onFastSwitchItemClicked(String channelId, boolean isSubscribedChannel) {
                mPlayerView.hideFastSwitch();
                // Choosing the channel already playing only closes the overlay, with no new
                // checkout.
                if (!channelId.equals(mPlayingChannelId)) {
                    mPlayerView.onChannelSwitching();
                    playChannel(channelId, false, false);
                }
            }

            @Override
            public void onFastSwitchItemLongClicked(String channelId, boolean isFavoriteChannel) {
                // A long press toggles the favourite: a favourite is removed, any other is added.
                mViewModel.setFavorite(channelId, !isFavoriteChannel);
                mPlayerView.updateFastSwitchFavoriteList(channelId, !isFavoriteChannel);
            }

            @Override
            public void updateEpgDetail() {
                String channelId = mPlayerView.getFastSwitchCurrentFocusChannelId();
                // An empty focus id, for example with nothing focused, sends no request.
                if (!TextUtils.isEmpty(channelId)) {
                    mPresenter.getEPGProgramDetailForFastSwitch(channelId, null, System.currentTimeMillis());
                }
            }
        });
        mPlayerView.setAddToWatchListListener(new AminoAddToWatchListListener() {
            @Override
            public void onAddToWatchList(String itemId, String type) {
                // Only the type "product" is treated as VOD, added with false as the third
                // argument; every other type, null included, is handled as an EPG programme.
                if ("product".equals(type)) {
                    mPresenter.putVodToWatchList(type, itemId, false);
                } else {
                    mPresenter.putEpgToWatchList(type, itemId);
                }
            }

            @Override
            public void onRemoveWatchList(String itemId, String type) {
                if ("product".equals(type)) {
                    RemoveVodFromWatchlistRequest.VodList vod = new RemoveVodFromWatchlistRequest.VodList();
                    vod.setId(itemId);
                    vod.setType(type);
                    mPresenter.removeVodFromWatchlist(Collections.singletonList(vod));
                } else {
                    RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO epg = new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
                    epg.setId(itemId);
                    epg.setType(type);
                    // The programme is removed under the channel now playing, which is taken as
                    // its channel.
                    epg.setChannelId(mPlayingChannelId);
                    mPresenter.removeEpgProgramFromWatchlist(Collections.singletonList(epg));
                }
            }
        });
        mPlayerView.setAminoComingUpListener(new AminoComingUpListener() {
            @Override
            public boolean isShowComingUp() {
                return mComingUpShowing;
            }

            @Override
            public void onClickComingUp(String channelId, String channelName, long programId) {
                Bundle args = new Bundle();
                args.putString(ComingUpGuideFragment.PARAM_CHANNEL_ID, channelId);
                args.putString(ComingUpGuideFragment.PARAM_CHANNEL_NAME, channelName);
                args.putLong(ComingUpGuideFragment.PARAM_PROGRAM_ID, programId);
                // The guide's arguments are its channel id, name and programme id, plus the log
                // events added by showFragment.
                showFragment(R.id.fg_coming_up, ComingUpGuideFragment.class, args);
                mComingUpShowing = true;
                mPlayerView.setComingUpIsShowing(true);
            }

            @Override
            public void hideComingUp() {
                hideFragment(R.id.fg_coming_up);
                mComingUpShowing = false;
                mPlayerView.setComingUpIsShowing(false);
            }
        });
        mPlayerView.setAminoMoreCamsListener(new AminoMoreCamsListener() {
            @Override
            public boolean isShowMoreCams() {
                return mMoreCamsShowing;
            }

            @Override
            public void onClickMoreCams(String channelId) {
                Bundle args = new Bundle();
                args.putString(CameraMapFragment.PARAM_CHANNEL_ID, channelId);
                // The map is opened for the channel id that the player passes in.
                showFragment(R.id.fg_more_cams, CameraMapFragment.class, args);
                mMoreCamsShowing = true;
                mPlayerView.setMoreCamsIsShowing(true);
            }

            @Override
            public void hideMoreCams() {
                hideFragment(R.id.fg_more_cams);
                mMoreCamsShowing = false;
                mPlayerView.setMoreCamsIsShowing(false);
            }
        });
        // The camera map hands its host the camera chosen, its slide-out and the hiding of the player's controls;
        // the coming-up guide the hiding of the controls. Once the guide has slid out and removed itself, its
        // container goes as well, as the camera map's does after its slide-out.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof ComingUpGuideFragment) {
                ((ComingUpGuideFragment) fragment).setLandingActivityDelegate(this::hideAminoMediaPlayerViewControls);
                // The observer checks mComingUpShowing when the guide is destroyed, so if a new
                // guide has already been shown by then, its container stays visible.
                fragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && !mComingUpShowing) findViewById(R.id.fg_coming_up).setVisibility(View.GONE);
                });
            }
            if (fragment instanceof CameraMapFragment) {
                ((CameraMapFragment) fragment).setLandingActivityDelegate(new CameraMapFragment.LandingActivityDelegate() {
                    @Override
                    public void onCamSelected(String channelId) {
                        // Goes through onRCUChange, so the chosen camera gets the same empty and
                        // same-channel checks and the hop to the UI thread.
                        onRCUChange(channelId);
                    }

                    @Override
                    public void onViewAllOut() {
                        hideFragment(R.id.fg_more_cams);
                        mMoreCamsShowing = false;
                        mPlayerView.setMoreCamsIsShowing(false);
                    }

                    @Override
                    public void hideAminoMediaPlayerViewControls() {
                        LivePlayActivity.this.hideAminoMediaPlayerViewControls();
                    }
                });
            }
        });
        mPlayerView.setAminoTimeLineListener(new AminoTimeLineListener() {
            @Override
            public void onClickTimeLine(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
                showTimeLine();
            }

            @Override
            public void onCheckTimeLineJson(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
                // The programme id is sent as a string; the timeline state that comes back sets
                // the player's has-data flag in observeViewModel.
                mViewModel.fetchTimelineData(String.valueOf(epgProgramDTO.getProgramId()));
            }

            @Override
            public void hideTimeLine() {
                LivePlayActivity.this.hideTimeLine();
            }
        });
        mPlayerView.setLiveAminoEnterTimeShiftListener(new LiveAminoEnterTimeShiftListener() {
            @Override
            public boolean isRestart() {
                return mIsRestart;
            }

            @Override
            public void setIsRestart(boolean isRestart) {
                mIsRestart = isRestart;
            }

            @Override
            public void enterTimeShift(EPGProgramDetailResponse.EpgProgramDTO epgChannelProgram) {
                // Start-over is requested by channel id and the programme's actual start time,
                // both turned into strings.
                mViewModel.assemblePlayStartOverItem(String.valueOf(epgChannelProgram.getChannelId()),
                        String.valueOf(epgChannelProgram.getActualStartTime()));
            }
        });
    }

    private void observeViewModel() {
        // Observed with this activity as owner, so LiveData stops sending states once it is
        // destroyed.
        mViewModel.getUiState().observe(this, this::onUiState);
        mViewModel.getTimelineUiState().observe(this,
                state -> mPlayerView.setHasTimelineDataUpdated(state.isTimelineJsonExist()));
    }

    private void onUiState(LivePlayerActivityUiState state) {
        // A state that carries no event is ignored.
        if (state.getEvent() == null) {
            return;
        }
        switch (state.getEvent()) {
            case PLAYING_CHANNEL_ID_UPDATED:
                // An id equal to the one already requested is not checked out again. While
                // mPlayingChannelId is still null, equals returns false, so the first id, say
                // "101", is played.
                if (!state.getPlayingChannelId().equals(mPlayingChannelId)) {
                    playChannel(state.getPlayingChannelId(), false, false);
                }
                break;
            case NEXT_PLAY_CHANNEL_UPDATED:
                // A missing next channel, or the channel already playing, does nothing.
                if (state.getNextSwitchChannel() != null
                        && !state.getNextSwitchChannel().getNextChannelId().equals(mPlayingChannelId)) {
                    mPlayerView.onChannelSwitching();
                    playChannel(state.getNextSwitchChannel().getNextChannelId(), false, false);
                }
                break;
            case CHANNEL_STATE_UPDATED:
                onChannelState(state);
                break;
            case START_OVER_DATA_UPDATED:
                // Start-over needs both a play item and its playing info; without either, nothing
                // changes.
                if (state.getLivePlayItem() != null && state.getLivePlayItem().getPlayingInfo() != null) {
                    mPlayerView.setLivePlayItem(state.getLivePlayItem());
                    mPlayerView.playStartOver(state.getLivePlayItem());
                }
                break;
            case PREVIEW_DATA_UPDATED:
                PreviewDataContainer preview = state.getPreviewDataContainer();
                if (preview != null) {
                    mPlayerView.setPreviewOverData(preview.getLivePromoUrl(), preview.getPreviewDesc());
                }
                break;
            case FAST_SWITCH_DATA_UPDATED:
                FastSwitchData data = state.getFastSwitchData();
                if (data != null) {
                    // Both channel lists are copied into new lists before the player receives
                    // them.
                    mPlayerView.setupFastSwitchData(data.getChannelGenresList(), new ArrayList<>(data.getMyChannelList()),
                            new ArrayList<>(data.getFavoriteChannelIdList()));
                }
                break;
            default:
                break;
        }
    }

    private void onChannelState(LivePlayerActivityUiState state) {
        LivePlayItem item = state.getLivePlayItem();
        // Both the item and its channel state are needed; either one missing leaves the player
        // untouched.
        if (item == null || state.getChannelState() == null) {
            return;
        }
        // Taken from the checked item, so later callbacks use the id the view model returned.
        mPlayingChannelId = item.getChannelId();
        ChannelState channelState = state.getChannelState().getState();
        mPlayerView.setLivePlayItem(item);
        switch (channelState) {
            case PLAYABLE:
                mPlayerView.setMediaPlayingInfo(item.getPlayingInfo());
                mPlayerView.initPlayerView();
                // Only a playable channel is reported back to the view model as playing.
                mViewModel.updatePlayingChannelId(item.getChannelId());
                break;
            case NOT_SUBSCRIBED:
            case NOT_SUBSCRIBED_PARENTS_CHANNEL:
                // An unpaid channel is not checked out: the player is given the channel itself (no
                // checkout data, so nothing plays) and shows the preview-over screen with the
                // subscribe pop-up.
                mPlayerView.setMediaPlayingInfo(new MediaPlayingInfo(MediaItemType.LIVE, item.getChannelId(),
                        null, CheckoutSource.FROM_LIVE, null));
                mPlayerView.initPlayerView();
                mPlayerView.showPreview();
                break;
            case NOT_LOGGED_IN:
                Bundle loginResult = new Bundle();
                loginResult.putString("key_channel_id", item.getChannelId());
                // Sign-in returns to this route with the channel id in the bundle, which onCreate
                // reads from navigation_extra_data.
                mLoginNavigation.requestLogin("/module_video_player/LivePlayer", loginResult, false);
                break;
            default:
                // Unplayable, unknown channel, concurrent or registered-device limits.
                mPlayerView.showUnplayable();
                showChannelNotPlayableDialog();
                break;
        }
    }

    /**
     * Checks a channel out through the view model; virtual channels are built there rather than
     * looked up in the channel list.
     */
    private void playChannel(String channelId, boolean backFromControlLive, boolean live3HoursClick) {
        // The id is stored before checkout, so a failed checkout still shows the not-playable
        // dialog and offers next and previous from this channel. backFromControlLive is true only
        // on the way back from start-over, and live3HoursClick only from the three-hour dialog's
        // Continue.
        mPlayingChannelId = channelId;
        if (mChUtils.checkIfVirtualChannel(channelId)) {
            mViewModel.assembleVirtualPlayItem(channelId, backFromControlLive, live3HoursClick);
        } else {
            mViewModel.assemblePlayItem(channelId, backFromControlLive, live3HoursClick);
        }
    }

    private void showFragment(int containerId, Class<? extends Fragment> type, Bundle args) {
        // Each overlay gets a log_events map holding the screen id, "LIVE_01", as ref and
        // "KEY_SELECT" as rcu.
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", getScreenId());
        logEvents.put("rcu", "KEY_SELECT");
        args.putSerializable("log_events", logEvents);
        // replace keeps one fragment per container, and commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(containerId, type, args).commitAllowingStateLoss();
        findViewById(containerId).setVisibility(View.VISIBLE);
    }

    private void hideFragment(int containerId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // The container is hidden even when no fragment was found in it.
        findViewById(containerId).setVisibility(View.GONE);
    }

    private void showTimeLine() {
        // The flag is raised before the fragment is added, so dispatchKeyEvent sends Back to the
        // timeline straight away.
        mPlayerView.setIfTimelineDisplayed(true);
        showFragment(R.id.fg_time_line, TimeLineFragment.class, new Bundle());
    }

    private void hideTimeLine() {
        hideFragment(R.id.fg_time_line);
        mPlayerView.setIfTimelineDisplayed(false);
    }

    private void showChannelNotPlayableDialog() {
        if (mNotPlayableDialogFragment == null) {
            mNotPlayableDialogFragment = new ChannelNotPlayableDialogFragment();
            mNotPlayableDialogFragment.setNotPlayableDialogListener(new ChannelNotPlayableDialogFragment.NotPlayableDialogListener() {
                @Override
                public void onDialogPreviousClick(androidx.fragment.app.DialogFragment dialog) {
                    dialog.dismiss();
                    mPlayerView.onChannelSwitching();
                    // Previous and next both start from mPlayingChannelId; the channel found comes
                    // back as NEXT_PLAY_CHANNEL_UPDATED.
                    mViewModel.findNextChannelId(ChannelSwitchDirection.BACKWARD, mPlayingChannelId);
                }

                @Override
                public void onDialogNextClick(androidx.fragment.app.DialogFragment dialog) {
                    dialog.dismiss();
                    mPlayerView.onChannelSwitching();
                    mViewModel.findNextChannelId(ChannelSwitchDirection.FORWARD, mPlayingChannelId);
                }

                @Override
                public void onDialogCloseClick(androidx.fragment.app.DialogFragment dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
        // The channel id is refreshed on every show, and isAdded stops the same fragment from
        // being shown twice.
        if (!mNotPlayableDialogFragment.isAdded()) {
            mNotPlayableDialogFragment.setChannelId(mPlayingChannelId);
            mNotPlayableDialogFragment.setCanSwitchChannel(true);
            mNotPlayableDialogFragment.show(getSupportFragmentManager(), "ChannelNotPlayableDialogFragment");
        }
    }

    /**
     * Three hours without a key press: playback stops and the viewer is asked whether to go on.
     * Continue checks the channel out again (without its ads); Stop, or no answer, leaves.
     */
    @Override
    protected void timeOutCallBack() {
        if (getSupportFragmentManager().findFragmentByTag("3HoursDialogFragment") != null) {
            return;
        }
        // Playback stops before the question appears, so nothing plays while the viewer decides.
        mPlayerView.playerStop();
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(com.obmemex.librarywidget.R.string.live_tv_3_hours_title)
                .setPositiveButton(com.obmemex.librarywidget.R.string.live_tv_3_hours_continue, (dialog, which) -> {
                    mPlayerView.onChannelSwitching();
                    // Checks the channel out again with live3HoursClick set, then restarts the
                    // 10800-second countdown.
                    playChannel(mPlayingChannelId, false, true);
                    startPageCountdown(LIVE_TV_3_HOURS_SEC);
                })
                .setNegativeButton(com.obmemex.librarywidget.R.string.live_tv_3_hours_stop, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Back is consumed on both press and release while the timeline shows, but it closes the
        // timeline only on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getIfTimelineDisplayed()) {
            if (action == KeyEvent.ACTION_UP) {
                hideTimeLine();
            }
            return true;
        }
        // Number keys reach the channel-number input before any overlay or the player sees them.
        if (mRCUChannelInputView.checkRCUEvent(action, keyCode)) {
            mRCUChannelInputView.inputNumEvent(keyCode);
            return true;
        }
        // Channel up and down change channel on press whatever overlay shows; their release falls
        // through to the checks below.
        if ((keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)
                && action == KeyEvent.ACTION_DOWN) {
            return mPlayerView.handleChannelChangeKeyEvent(event);
        }
        // While the coming-up guide or the camera map shows, its own views take the keys, not the player. Back steps
        // the guide back one mode, and so does Left unless it has just left the guide's detail (isModeFull).
        Fragment guide = mComingUpShowing ? getSupportFragmentManager().findFragmentById(R.id.fg_coming_up) : null;
        if (guide instanceof ComingUpGuideFragment) {
            if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !((ComingUpGuideFragment) guide).isModeFull())) {
                ((ComingUpGuideFragment) guide).showPre();
                mComingUpShowing = !((ComingUpGuideFragment) guide).isHideComingUp();
                mPlayerView.setComingUpIsShowing(mComingUpShowing);
            }
            // With the guide up, Back is always consumed here; other keys go to normal dispatch
            // and never reach the player.
            return keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
        }
        Fragment cams = mMoreCamsShowing ? getSupportFragmentManager().findFragmentById(R.id.fg_more_cams) : null;
        // The camera map takes the keys only while it shows and has not been hidden.
        if (cams instanceof CameraMapFragment && !((CameraMapFragment) cams).isHideCameraMap()) {
            return super.dispatchKeyEvent(event);
        }
        // While the match timeline shows, its list takes the keys (Back closes it, above).
        if (mPlayerView.getIfTimelineDisplayed()) {
            return super.dispatchKeyEvent(event);
        }
        // Up and Down change channel while neither the mini guide nor the fast switch shows (the player itself consumes
        // them then, and within those overlays they move the focus).
        if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                && action == KeyEvent.ACTION_DOWN
                && !mPlayerView.getMiniGuideIsShowing() && !mPlayerView.getFastSwitchIsShowing()) {
            return mPlayerView.handleChannelChangeKeyEvent(event);
        }
        // Anything the player does not consume falls back to the default dispatch.
        if (mPlayerView.dispatchPlayerKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRCUChange(String channelNo) {
        // Runs on the main thread whatever thread calls it; an empty number or the channel already
        // playing is ignored.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(channelNo) && !channelNo.equals(mPlayingChannelId)) {
                mPlayerView.onChannelSwitching();
                playChannel(channelNo, false, false);
            }
        });
    }

    // ------ timeline fragment callbacks

    @Override
    public void onEventClick(int position) {
        // The timeline is marked closed before the player seeks to the chosen event.
        mPlayerView.setIfTimelineDisplayed(false);
        mPlayerView.onTimelineSeekTo(position);
    }

    @Override
    public void hideAminoMediaPlayerViewControls() {
        // Posted to the player view, so the controls are hidden on a later pass of the main thread
        // rather than during the caller.
        mPlayerView.post(() -> mPlayerView.hideControls());
    }

    @Override
    public void onEventDismiss() {
        mPlayerView.setIfTimelineDisplayed(false);
    }

    // ------ LivePlayerContract.IView

    @Override
    public void accessAdultContent(boolean isTeenMode, boolean isKids) {
        mPlayerView.accessAdultContent(isTeenMode, isKids);
    }

    @Override
    public void updateKOLRoomListData(BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel outputModel) {
        mPlayerView.updateKOLRoomListData(outputModel);
    }

    @Override
    public void setAminoPreviewOverData(String amnio_drm_token, String media_id) {
        // The same player method receives the token and media id here that the preview event gives
        // as promo URL and description.
        mPlayerView.setPreviewOverData(amnio_drm_token, media_id);
    }

    @Override
    public void showToastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateEpgProgramDetail(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        mPlayerView.updateProgramMiniGuide(epgProgram);
        // The player marks the programme on air as having live-chat rooms: the room list follows each programme it shows.
        if (mPlayingChannelId != null) {
            mPresenter.getKOLRoomList(mPlayingChannelId);
        }
    }

    @Override
    public void updateEpgProgramDetailForFastSwitch(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        mPlayerView.updateEpgDetailForFastSwitch(epgProgram);
    }

    @Override
    public void updateAminoPlayerWatchListState() {
        mPlayerView.updateAminoWatchListState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the player hears HDMI plug events (its HDCP check) only while the screen shows
        mPlayerView.registerHDMIAudioPlugReceiver();
    }

    @Override
    protected void onPause() {
        // The receiver is removed before super.onPause, mirroring the registration in onResume.
        mPlayerView.unregisterHDMIAudioPlugReceiver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listeners and the activity reference are released before super.onDestroy, which then
        // clears the saved-state holder.
        mPlayerView.removeLivePlayerContainerListener();
        mPlayerView.unsetActivity();
        super.onDestroy();
    }

    @Override
    public String getScreenId() {
        // Also given to the player in initView and sent as ref in the overlays' log events.
        return "LIVE_01";
    }
}
