/*
 * Plays on-demand and live video through a VodAminoPlayer view, starting from an AminoPlayerDetail
 * taken from the launching intent. For on-demand items the injected presenter may first fetch a
 * bookmark; the item is then checked out through MediaCheckout, and the resulting MediaPlayingInfo
 * is adjusted and handed to the player. Player callbacks drive bookmark writes, next-episode and
 * next-season switching and parental-lock prompts, while presenter callbacks return bookmark,
 * URL-list, timeline and next-season data. A long-play timer pauses playback after a configured
 * delay and offers continue or stop, and stops by itself after one more minute. Every exit path
 * goes through resultFinish, which packs error, watched-state and next-episode extras into the
 * activity result.
 */
package com.obmemex.business_module_video_player.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.business_module_video_player.http.response_body.BaseBookMarkResponse;
import com.obmemex.common.event.CWAction;
import com.obmemex.common.event.CWClickEvent;
import com.obmemex.common.event.CWEvent;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.common.util.AppCommonUtil;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.GlobalKeyConstant;
import com.obmemex.librarybase.event.GlobalKeyPressEvent;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.amino.AminoTimeLineEventListener;
import com.obmemex.librarywidget.amino.BaseVodPlayer;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.amino.VodAminoPlayer;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.nmafmedia.CheckoutException;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;
import com.obmemex.librarywidget.nmafmedia.ResultInterface;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowotttv.core.media.motionpicture.rating.WebClassification;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.feature.timeline.TimeLineFragment;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The same route path string is passed to requestLogin in navigateToLoginPage, so the login flow
 * is given this screen as its target together with the current playback detail.
 */
@Route(path = "/module_video_player/VideoPlayer")
@AndroidEntryPoint
public class AminoMediaPlayActivity extends Hilt_AminoMediaPlayActivity implements AminoContract.AminoVodViewContract.IView, AminoTimeLineEventListener {

    private static final String TAG = "AminoMediaPlayActivity";

    /**
     * Bound in initView and registered as a lifecycle observer there. Nearly every playback
     * action, from key handling to bookmark checks, goes through this view.
     */
    private VodAminoPlayer mPlayerView;

    /**
     * Mutable playback state for the screen. handlePlayingDataInIntent assigns it from the intent,
     * and episode switches, checkout callbacks and lock prompts then change its product id,
     * bookmark, slate flag, classification and unlock state in place.
     */
    private AminoPlayerDetail mAminoPlayerDetail;

    /**
     * Copied from the detail in onCreate. When true, startup and restart fetch the bookmark before
     * checkout, and the set/remove bookmark methods only act while it is true.
     */
    private boolean needBookMark = true;

    /**
     * Product id at launch. resultFinish compares the final product id with it to decide whether
     * to report key_player_vod_no_change.
     */
    private String createEpisodeId;

    /**
     * Elapsed-realtime stamp taken at the end of onCreate.
     */
    private long startPlayRealTime = -1;

    /**
     * When non-empty, a click event is sent through the presenter at start and a VOD_STOP event
     * through the user event manager on back.
     */
    private String trackId;

    /**
     * Set to false by onVodNextSeries when the next-season episode cannot play on this display.
     * resultFinish only reports the series id for a season jump when this and mIsGotoNextSeason
     * are both true.
     */
    boolean enablePlayNextSeason = true;

    @Inject
    MediaCheckout mMediaCheckout;

    @Inject
    Session mSession;

    @Inject
    AminoContract.AminoVodViewContract.IPresenter mAminoPresenter;

    @Inject
    LoginNavigation mLoginNavigation;

    /**
     * Initialised from the detail and recomputed for each next episode: paid episodes by a numeric
     * classification above 5, free ones through AppCommonUtil.checkWebClassificationIfNeedLock.
     */
    boolean mIsNeedPin = false;

    /**
     * Becomes true in onRestart and is passed to the player on every initPlayerReal call.
     */
    boolean mIsRestart = false;

    /**
     * Set in onStop when the top app name contains the checked substring. Once true, onRestart and
     * onResume finish the screen instead of resuming, and a back key-up the player accepts is
     * routed to onKeyBack.
     */
    private boolean mBackInNetflix;

    /**
     * Cleared by dispatchKeyEvent when a key-down arrives while isPlayingGoogleAds is true and the
     * mini guide is not shown. A key-up then restores it 100 ms later. While false,
     * checkAminoKeyEvent is skipped.
     */
    private boolean mMainVideo = true;

    /**
     * Reported by the player. resultFinish treats it like reaching the end credits and also
     * forwards it as key_fast_forward_to_end_id.
     */
    private boolean mFastForwardToEnd = false;

    /**
     * Reported by the player and returned as key_player_positive_film_mark_id. resultFinish clears
     * it when the mini-guide next button was used before the credits on a screen where
     * checkVodCanSeekTo is false.
     */
    private boolean mPositiveFilmMark = false;

    /**
     * JSON of the URL list most recently handed to the player. startVideoPlayer compares each new
     * list against it to drop repeated slate links, then replaces it.
     */
    private String mCurrentRtspListJson;

    @Inject
    CWUserEventManager manager;

    /**
     * onResume re-shows the parental lock only while this is true and the detail reports
     * once-unlocked, then resets it.
     */
    private boolean isBackFromActivity = false;

    /**
     * Set from onVodNextSeries; true means the switch crosses into the next season.
     */
    private boolean mIsGotoNextSeason = false;

    private ConstraintLayout constraintLayout;

    /**
     * Checkout failure flags. If any of the four is true, resultFinish returns only these flags
     * and the error number and finishes at once.
     */
    private boolean checkOutMovieFail = false;
    private boolean checkoutPermitExpired = false;
    private boolean checkoutExceedConcurrentLimit = false;
    private boolean checkoutRegisteredExceed = false;
    /**
     * Computed from the next-season episode's encoding fields when onVodNextSeries moves into a
     * new season; if both are false, playback depends on 4K support.
     */
    private boolean canPlayHD;
    private boolean canPlaySD;

    /**
     * Guard that makes startLive3HoursTimer a no-op while a long-play timer is armed;
     * stopLive3HoursTimer resets it.
     */
    private boolean has3HoursTimerStated = false;

    /**
     * True after the user picks continue in the long-play dialog, so checkoutInfoRemake keeps the
     * returned bookmark for the re-checkout. Reset each time the timer is armed.
     */
    private boolean isContinueClicked = false;
    /**
     * Long-play delay in milliseconds; 0 leaves the timer unarmed. onCreate fills it from the app
     * info minutes value, for example "180" gives 180 * 60 * 1000 = 10,800,000.
     */
    private long liveTV3Hours = 0L;

    /**
     * Three-state flag: null until the first checkoutInfoRemake, which sets it to the negation of
     * canResume. onVodNextSeries reads false as no slate shown yet.
     */
    private Boolean mHasShowSlate = null;

    /**
     * Last non-empty pin copied from the detail in initPlayerReal and passed to both checkout
     * calls.
     */
    private String mPin = "";

    /**
     * Error number from the default checkout-error branch. resultFinish sends it as
     * key_player_check_out_default_throwable and then clears it.
     */
    private String mErrorNumber = "";

    /**
     * Long-play timer and its task. The task compares itself with this field so a run that was
     * already posted does nothing after a stop or restart.
     */
    private Timer live3HoursTimer = null;

    private TimerTask live3HoursTask = null;

    /**
     * One-minute auto-stop timer armed when the long-play dialog appears; it uses the same
     * self-check as the long-play task.
     */
    private Timer oneMinuteTimer = null;

    private TimerTask oneMinuteTimerTask = null;
    /**
     * Created with the activity, so it posts to the thread that built it. It is used only for the
     * delayed mMainVideo reset, and onDestroy clears its queue.
     */
    private Handler mDispatchHandler = new Handler();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passed to the player on the next initPlayerReal so it can tell a restart from a first
        // start.
        mIsRestart = true;
        // Back from another screen while topAppIsGA reports true: the long-play timer is re-armed
        // and the existing player resumes without a new checkout.
        if (CommonUtils.topAppIsGA(this) && !mBackInNetflix) {
            startLive3HoursTimer();
            mPlayerView.onResume();
        } else if (CommonUtils.topAppIsGA(this) && mBackInNetflix) {
            jumpFinish();
        } else {
            // Otherwise the player is stopped and playback is rebuilt from scratch.
            if (mPlayerView != null) {
                mPlayerView.onStop();
            }
            // Clearing the cached MediaPlayingInfo stops initPlayerReal from reusing the old
            // checkout result and makes it check out again; live items keep theirs.
            if (mAminoPlayerDetail != null && !mAminoPlayerDetail.isLive()) {
                // Clean MediaPlayingInfo for re-trying checkoutMovie.
                mAminoPlayerDetail.setMediaPlayingInfo(null);
                if (needBookMark) {
                    // retry check out movie and set bookMark
                    mAminoPresenter.getBookmark(mAminoPlayerDetail.getProductId(), mAminoPlayerDetail.getType());
                } else {
                    initPlayer();
                }
            } else {
                initPlayer();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handlePlayingDataInIntent must run before the next lines, since they all read
        // mAminoPlayerDetail; an intent carrying neither form of video_data leaves it null here.
        super.onCreate(savedInstanceState);
        setContentView(com.obmemex.librarywidget.R.layout.n_activity_media_video_player);
        handlePlayingDataInIntent();
        mIsNeedPin = mAminoPlayerDetail.isNeedPin();
        createEpisodeId = mAminoPlayerDetail.getProductId();
        // Snapshot of the initial URL list, the first baseline removeIdenticalRtsp compares
        // against.
        mCurrentRtspListJson = GsonUtils.toJson(mAminoPlayerDetail.getUrlList());
        needBookMark = mAminoPlayerDetail.isNeedBookMark();
        // initView must precede the listener set-up below, which uses mPlayerView.
        initView();
        // Registration is needed for onGlobalKeyPressEvent and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Live items skip the presenter and the player listener and go straight to checkout via
        // initPlayer.
        if (!mAminoPlayerDetail.isLive()) {
            mAminoPresenter.attachView(this, this);
            // The player calls back here for bookmark writes, stop, next episode or season,
            // timeline, errors and panda navigation.
            mPlayerView.setOnVodPlayerListener(new BaseVodPlayer.OnVodPlayerListener() {
                @Override
                public void onSetBookMark(long currentPosition, long duration, Pair<String, String> split) {
                    setBookMark(currentPosition, duration, split);
                }

                @Override
                public void onRemoveBookMarkAndStopVod() {
                    removeBookMarkAndStopVod();
                }

                @Override
                public void onOnlyRemoveBookMark() {
                    removeBookMark();
                }

                // Stop returns the current product id so the caller can focus that item.
                @Override
                public void onClickSTOP() {
                    Intent intent = new Intent();
                    intent.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                    resultFinish(intent);
                }

                @Override
                public void onVodNextSeries(boolean isGotoNextSeason) {
                    mIsGotoNextSeason = isGotoNextSeason;
                    mAminoPlayerDetail.setResetBookmarkForNextPlay(false);
                    ProgramDetail programDetail = new ProgramDetail();
                    // Stays 0 when the current product id is not found in the list.
                    int nextIndext = 0;
                    for (int i = 0; i < mAminoPlayerDetail.getEpisodeList().size(); i++) {
                        if (mAminoPlayerDetail.getProductId().equals(mAminoPlayerDetail.getEpisodeList().get(i).getEpisodeId())) {
                            // At index 0 with a season jump, the first episode itself is chosen;
                            // otherwise the one after it. For example, in [A, B, C] with B current
                            // the choice is C. With C current the index becomes 3, which fails the
                            // bounds check, so the detail is left unchanged.
                            if (i == 0 && isGotoNextSeason) {
                                nextIndext = i;
                            } else {
                                nextIndext = i + 1;
                            }
                            if (nextIndext < mAminoPlayerDetail.getEpisodeList().size()) {
                                PlayerEpisodeInfo playerEpisodeInfo = mAminoPlayerDetail.getEpisodeList().get(nextIndext);
                                mAminoPlayerDetail.setProductId(playerEpisodeInfo.getEpisodeId());
                                mAminoPlayerDetail.setTitle(playerEpisodeInfo.getEpisodeTitleName());
                                mAminoPlayerDetail.setSubTitle(playerEpisodeInfo.getEpisodeSubTitleName());
                                mAminoPlayerDetail.setDescription(playerEpisodeInfo.getEpisodeDes());
                                // A negative bookmark makes setBookMark send the first position of
                                // the new episode whatever value it has.
                                mAminoPlayerDetail.setCurrentBookmark(-1);
                                programDetail.setId(playerEpisodeInfo.getEpisodeId());
                                programDetail.setLibId(playerEpisodeInfo.getLibId());
                                programDetail.setClassification(playerEpisodeInfo.getClassificationString());
                                //check HD SD
                                if (isGotoNextSeason) {
                                    // Only a season jump re-reads encodings; within a season the
                                    // flags keep their last values.
                                    canPlayHD = ProgramUtils.canPlayHD(playerEpisodeInfo.getProductOnAirMPEG4HD(), playerEpisodeInfo.getProductOnAirMPEG4HD18());
                                    canPlaySD = ProgramUtils.canPlaySD(playerEpisodeInfo.getProductEncodingSD());
                                }
                                String nextClassification = playerEpisodeInfo.getClassificationString();
                                String currentClassification = mAminoPlayerDetail.getCurrentClassification();
                                Log.d(TAG, "currentClass: " + currentClassification + " nextClass: " + nextClassification + " productId: " + mAminoPlayerDetail.getProductId());
                                // If no slate has played yet, the next video gets one, and the
                                // next classification is stored only if WebClassification contains
                                // it.
                                if (mHasShowSlate != null && !mHasShowSlate) {
                                    // No slate has been shown yet, show it for the next video.
                                    mAminoPlayerDetail.setNextVodNeedShowSlate(true);
                                    if (!TextUtils.isEmpty(nextClassification) && WebClassification.Companion.contains(nextClassification)) {
                                        mAminoPlayerDetail.setCurrentClassification(nextClassification);
                                    }
                                    mHasShowSlate = true;
                                } else if (!TextUtils.isEmpty(nextClassification) && WebClassification.Companion.contains(nextClassification) && !TextUtils.isEmpty(currentClassification) && WebClassification.Companion.contains(currentClassification)) {
                                    int result = WebClassification.valueOf(nextClassification).compareTo(WebClassification.valueOf(currentClassification));
                                    if (result > 0) {
                                        mAminoPlayerDetail.setNextVodNeedShowSlate(true);
                                        mAminoPlayerDetail.setCurrentClassification(nextClassification);
                                    } else {
                                        mAminoPlayerDetail.setNextVodNeedShowSlate(false);
                                    }
                                } else {
                                    mAminoPlayerDetail.setNextVodNeedShowSlate(false);
                                }
                                break;
                            }
                        }
                    }
                    // npvr series fetch their URL through the presenter rather than through
                    // MediaCheckout.
                    if ("npvrSeries".equalsIgnoreCase(mAminoPlayerDetail.getType())) {
                        mAminoPresenter.getNpvrUrl(programDetail.id, "", "", false);
                    } else if (mAminoPlayerDetail.getEpisodeList().get(nextIndext).isPaid()) {
                        // Paid episodes lock when their numeric classification is above 5.
                        mIsNeedPin = mAminoPlayerDetail.getEpisodeList().get(nextIndext).getClassification() > 5;
                        mPlayerView.onStop();
                        // Pending checkout callbacks, the unlock state and the cached info are
                        // cleared and a bookmark reset is requested, so initPlayerReal performs a
                        // fresh checkout that starts at 0.
                        mMediaCheckout.removeCheckoutVodCallback(mAminoPlayerDetail.getProductId());
                        mAminoPlayerDetail.setOnceUnlocked(false);
                        mAminoPlayerDetail.setMediaPlayingInfo(null);
                        mAminoPlayerDetail.setResetBookmarkForNextPlay(true);
                        initPlayer();
                    } else {
                        // Free path: a season jump must first pass the display check below.
                        enablePlayNextSeason = true;
                        //check HD SD
                        if (isGotoNextSeason) {
                            // With neither HD nor SD encoding, playback needs the 4K mode setting
                            // "Y" and a 4K display; otherwise an error dialog is shown and the
                            // switch is abandoned.
                            boolean isTVReceiver4KEnable = CommonConstant.getSuperHdMode().equals("Y");
                            if (!(canPlayHD || canPlaySD)) {
                                if (isTVReceiver4KEnable) {
                                    if (ProgramUtils.isDisplayMetric4K()) {
                                        //Can Playback
                                        enablePlayNextSeason = true;
                                    } else {
                                        // can't Playback
                                        enablePlayNextSeason = false;
                                        showErrorDialog(getResources().getString(com.obmemex.librarynetwork.R.string.error_4k_display_checkout));
                                    }
                                } else {
                                    //can't Playback
                                    enablePlayNextSeason = false;
                                    showErrorDialog(getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout_4k_error));
                                }
                            } else {
                                enablePlayNextSeason = true;
                            }
                        }

                        // The lock decision uses the web classification string of the new episode;
                        // the timeline is hidden before the new checkout.
                        if (enablePlayNextSeason) {
                            mIsNeedPin = false;
                            String classification = programDetail.getClassification();
                            if (!TextUtils.isEmpty(classification) && AppCommonUtil.checkWebClassificationIfNeedLock(classification)) {
                                mIsNeedPin = true;
                            }
                            mPlayerView.onStop();
                            hideTimeLine();
                            mMediaCheckout.removeCheckoutVodCallback(mAminoPlayerDetail.getProductId());
                            mAminoPlayerDetail.setOnceUnlocked(false);
                            mAminoPlayerDetail.setMediaPlayingInfo(null);
                            mAminoPlayerDetail.setResetBookmarkForNextPlay(true);
                            initPlayer();
                        }
                    }
                }

                @Override
                public void onPlayPositiveVod() {
                    // Records watch history once the main video starts.
                    setU3History();
                }

                @Override
                public void onTimeLine() {
                    // The player's timeline link is reduced by checkTimeLineLink to a numeric id
                    // before the fetch; the result returns through showTimeLine.
                    String currentEventId = mAminoPlayerDetail.getProductId();
                    mAminoPresenter.getTimeLineJson(checkTimeLineLink(mPlayerView.getTimeLineLink()), "vod", currentEventId);
                }

                @Override
                public void setPositiveFilmMark(boolean positiveFilmMark) {
                    mPositiveFilmMark = positiveFilmMark;
                }

                @Override
                public void getNextSeasonSeries() {
                    // When the current episode is one of the last episodes and season ids exist,
                    // the detail of the first season id is requested and returned through
                    // showNextSeasonEpisodeList; without season ids, the next-episode option is
                    // set to "N".
                    boolean lastEpisodeIdListIsInList;
                    if (mAminoPlayerDetail.getSeasonIdList() != null && mAminoPlayerDetail.getSeasonIdList().size() > 0) {
                        if (mAminoPlayerDetail.getLastEpisodeIdList().contains(mAminoPlayerDetail.getProductId())) {
                            lastEpisodeIdListIsInList = true;
                        } else {
                            lastEpisodeIdListIsInList = false;
                        }
                        if (lastEpisodeIdListIsInList) {
                            mAminoPlayerDetail.setNextSeasonEpisodeList(null);
                            mAminoPresenter.getVodSeriesDetail(mAminoPlayerDetail.getSeasonIdList().get(0));
                        }
                    } else {
                        mAminoPlayerDetail.setNextSeasonEpisodeList(null);
                        mAminoPlayerDetail.setEnableNextEpisode1("N");
                    }
                }

                @Override
                public void onErrorResultFinish(int errorCode) {
                    // Error 5 maps to the concurrent-limit flag, 6 shows a dialog without
                    // finishing, and any other code marks checkout failure; the flags then shape
                    // resultFinish.
                    if (errorCode == 5) {
                        checkoutExceedConcurrentLimit = true;
                    } else if (errorCode == 6) {
                        showErrorDialog(getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout));
                        return;
                    } else {
                        checkOutMovieFail = true;
                    }
                    resultFinish(null);
                }

                @Override
                public void setFastForwardToEnd(boolean fastForwardToEnd) {
                    mFastForwardToEnd = fastForwardToEnd;
                }

                @Override
                public void onMiniGuideNextButtonClicked() {
                    stopLive3HoursTimer();
                }

                @Override
                public void onPandaClicked() {
                    // Playback stops before leaving; the route receives the screen id and key name
                    // for logging, and the screen then closes without setting a result.
                    if (mPlayerView != null) {
                        mPlayerView.onStop();
                    }

                    HashMap<String, String> logValue = new HashMap<>();
                    logValue.put("ref", getScreenId());
                    logValue.put("rcu", "KEY_SELECT");

                    EasyRouter.getsInstance().build("/module_landing/Panda")
                            .withSerializable("log_events", logValue)
                            .navigation();
                    tryToCallFinish();
                }
            });

            // With bookmarks, initPlayer runs from setBookMarkData once the fetch returns.
            if (needBookMark) {
                // check out movie and set bookMark
                mAminoPresenter.getBookmark(mAminoPlayerDetail.getProductId(), mAminoPlayerDetail.getType());
            } else {
                initPlayer();
            }
        } else {
            initPlayer();
        }
        // Start time and click tracking run for both live and on-demand items.
        startPlayRealTime = SystemClock.elapsedRealtime();
        trackId = mAminoPlayerDetail.getTrackId();
        if (!TextUtils.isEmpty(trackId)) {
            ClickEventVO clickEventVO = new ClickEventVO();
            clickEventVO.setTrackId(trackId);
            clickEventVO.setSessionId(mAminoPlayerDetail.getSessionId());
            clickEventVO.setContentType(mAminoPlayerDetail.getContentType());
            clickEventVO.setContentId(mAminoPlayerDetail.getContendId());
            mAminoPresenter.sendClickEvent(clickEventVO);
        }

        PageViewHelper.INSTANCE.logFromIntent(getIntent(), getScreenId());

        // When the shared instance is null the delay stays 0 and the long-play timer never arms; a
        // non-numeric prompt makes parseInt throw. Timers started earlier in this method still
        // read 0, since has3HoursTimerStated was already set by then.
        Optional.ofNullable(NMAFAppVersionDataUtils.getSharedInstance())
                .map(utils -> utils.getAppInfo().longPlayPrompt)
                .ifPresent(longPlayPrompt -> liveTV3Hours = Integer.parseInt(longPlayPrompt) * 60 * 1000L);
    }

    private void updateBookmarkToPlayerDetail(MediaPlayingInfo info) {
        // Only NMAFCheckoutDataImpl data carries a checkout response; other types and a null
        // response leave the bookmark unchanged.
        if (info != null) {
            NMAFBasicCheckout.NMAFCheckoutData checkoutData = info.getCheckoutData();
            if (checkoutData instanceof BasicCheckoutModels.NMAFCheckoutDataImpl) {
                BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
                BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = checkoutDataImpl.checkoutResponse;
                if (checkoutResponse != null && mAminoPlayerDetail != null) {
                    mAminoPlayerDetail.setCurrentBookmark(checkoutResponse.bookmark);
                }
            }
        }
    }

    /**
     * Updates the value of current bookmark time.
     *
     * @param currentBookMarkTime Current bookmark time.
     */
    @Override
    public void updateCurrentBookmark(final String currentBookMarkTime) {
        // A non-numeric value is logged and leaves the stored bookmark unchanged; setBookMark's
        // NumberFormatException branch relies on this.
        try {
            if (mAminoPlayerDetail != null) {
                mAminoPlayerDetail.setCurrentBookmark(Long.parseLong(currentBookMarkTime));
                PccwLogger.d(TAG, "updateCurrentBookmark: " + currentBookMarkTime);
            }
        } catch (final Exception e) {
            Log.w(TAG, "Failed to update current bookmark", e);
        }
    }

    @Override
    public void onUserInteraction() {
        // Any key or touch resets the player's idle state before normal handling.
        if (mPlayerView != null) {
            mPlayerView.resetIdleStates();
        }

        super.onUserInteraction();
    }

    /**
     * Clones intent and extracting playing details from intent.
     *
     * @return The cloned intent.
     */
    private Intent handlePlayingDataInIntent() {
        final Intent originalIntent = getIntent();
        // The clone is what the player receives; when the detail comes from the nested bundle it
        // is put into the clone as video_data so the player finds it in the same place either way.
        final Intent newIntent = (Intent) originalIntent.clone();

        // A direct video_data extra wins; the nested navigation_extra_data bundle is the fallback.
        if (originalIntent.getParcelableExtra("video_data") != null) {
            mAminoPlayerDetail = originalIntent.getParcelableExtra("video_data");
        } else {
            // On API 33 and above the typed getParcelableExtra is used; below it the untyped value
            // is cast only after an instanceof check, so a wrong type yields null.
            final Bundle bundle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? originalIntent.getParcelableExtra("navigation_extra_data", Bundle.class)
                    : originalIntent.getParcelableExtra("navigation_extra_data") instanceof Bundle
                    ? (Bundle) originalIntent.getParcelableExtra("navigation_extra_data")
                    : null;

            // If neither source holds a detail, mAminoPlayerDetail keeps its previous value.
            if (bundle != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    newIntent.putExtra("video_data", mAminoPlayerDetail = bundle.getParcelable("video_data", AminoPlayerDetail.class));
                } else {
                    final Parcelable parcel = bundle.getParcelable("video_data");
                    if (parcel instanceof AminoPlayerDetail) {
                        newIntent.putExtra("video_data", mAminoPlayerDetail = (AminoPlayerDetail) parcel);
                    }
                }
            }
        }

        return newIntent;
    }

    /**
     * Shows an error dialog.
     *
     * @param message Message.
     */
    private void showErrorDialog(String message) {
        // The dialog's button leaves through backtoPrePage, which ends in resultFinish.
        DialogUtils.showDialog(this, message, false, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                backtoPrePage();
            }
        });
    }

    private void resultFinish(Intent resultIntent) {
        // The caller is told to refresh only the rail item for this content, whichever path below
        // runs.
        SettingUtils.getInstance().setNeedRefreshOnlyRail(true);
        SettingUtils.getInstance().setRefreshItemMark(mAminoPlayerDetail.getContendId());
        // Checkout errors take priority; the passed intent is ignored and only the flags are
        // returned.
        if (checkOutMovieFail || checkoutPermitExpired || checkoutExceedConcurrentLimit || checkoutRegisteredExceed) {
            Log.d(TAG, "errorNumber: " + mErrorNumber);
            Intent intent = new Intent();
            intent.putExtra("key_player_check_out_movie_fail", checkOutMovieFail);
            intent.putExtra("key_player_check_out_permit_expired", checkoutPermitExpired);
            intent.putExtra("key_player_check_out_exceed_concurrent_limit", checkoutExceedConcurrentLimit);
            intent.putExtra("key_player_check_out_registered_exceed", checkoutRegisteredExceed);
            intent.putExtra("key_player_check_out_default_throwable", mErrorNumber);
            mErrorNumber = "";
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // With no player instance, only a season jump returns data; otherwise the screen finishes
        // without setting a result here.
        if (mPlayerView.playerIsNull()) {
            if (mIsGotoNextSeason && enablePlayNextSeason) {
                Intent intent = new Intent();
                intent.putExtra("key_player_info_seriesid", mAminoPlayerDetail.getParentSeriesId());
                intent.putExtra("key_player_is_complete", mPlayerView.isCompletionIn());
                setResult(RESULT_OK, intent);
            }
            finish();
            return;
        }
        final Intent resultData;
        if (resultIntent == null) {
            resultData = new Intent();
        } else {
            resultData = resultIntent;
        }

        // If the next button was used on a screen where checkVodCanSeekTo is false and the credits
        // were not reached, the film mark is dropped and no watched flag is set; otherwise watched
        // is the negation of checkVodCanSeekTo.
        if (mAminoPlayerDetail.isClickMiniGuideNextBtn() && !mPlayerView.checkVodCanSeekTo() && mAminoPlayerDetail.isBeforeCredit()) {
            mPositiveFilmMark = false;
        } else {
            resultData.putExtra("key_player_info_is_watch", !mPlayerView.checkVodCanSeekTo());
        }

        // Series path: the next-episode hints below are computed only when playback reached the
        // credits, the end, or was fast-forwarded to it.
        if (mAminoPlayerDetail.getEpisodeList() != null) {
            List<PlayerEpisodeInfo> episodeList = mAminoPlayerDetail.getEpisodeList();
            PccwLogger.dd(TAG, "resultFinish mFastForwardToEnd : " + mFastForwardToEnd + ", getCurrentTime : " + mPlayerView.getCurrentTime());

            if (mFastForwardToEnd || mPlayerView.isOverEndCredit(mPlayerView.getCurrentTime()) || mPlayerView.isDurationFinish(mPlayerView.getCurrentTime())) {
                // Check if the finished program is the final episode in current season and if there are more seasons.
                //  If it is the final one, return next season series.
                if (mAminoPlayerDetail.getLastEpisodeIdList().contains(mAminoPlayerDetail.getProductId()) && mPlayerView.enableGotoNextSeasonDetail()) {
                    if (mAminoPlayerDetail.getSeasonIdList() != null && mAminoPlayerDetail.getSeasonIdList().size() > 0) {
                        // There is a next season.
                        mAminoPlayerDetail.setParentSeriesId(mAminoPlayerDetail.getSeasonIdList().get(0));
                    }
                } else {
                    // Otherwise the loop finds the current episode and chooses the product id the
                    // caller should focus; null entries are skipped.
                    for (int i = 0; i < episodeList.size(); i++) {
                        PlayerEpisodeInfo playerEpisodeInfo = episodeList.get(i);
                        if (playerEpisodeInfo == null) {
                            continue;
                        }
                        if (mAminoPlayerDetail.getProductId().equals(playerEpisodeInfo.getEpisodeId())) {
                            // The current episode is the list's last entry.
                            if (mAminoPlayerDetail.getProductId().equals(episodeList.get(episodeList.size() - 1).getEpisodeId())) { //Last Episode
                                // When seeking is allowed, is_last is set and the id of the first
                                // episode without a left tag is returned; for news or sports items
                                // with no episode number, the list is reversed first, so the last
                                // such episode is chosen.
                                if (mPlayerView.checkVodCanSeekTo()) {
                                    resultData.putExtra("key_player_info_is_last", true);
                                    if ((mAminoPlayerDetail.isInNewsLibrary() || mAminoPlayerDetail.isInSportsCat()) && playerEpisodeInfo.getEpisodeNum() == null) {
                                        List<PlayerEpisodeInfo> reverseList = mAminoPlayerDetail.getEpisodeList();
                                        Collections.reverse(reverseList);
                                        for (int j = 0; j < reverseList.size(); j++) {
                                            PlayerEpisodeInfo playerEpisodeInfo2 = reverseList.get(j);
                                            if (!playerEpisodeInfo2.isShowLeftTag()) {
                                                resultData.putExtra("key_player_info_product_id", playerEpisodeInfo2.getEpisodeId());
                                                break;
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < episodeList.size(); j++) {
                                            PlayerEpisodeInfo playerEpisodeInfo2 = episodeList.get(j);
                                            if (!playerEpisodeInfo2.isShowLeftTag()) {
                                                resultData.putExtra("key_player_info_product_id", playerEpisodeInfo2.getEpisodeId());
                                                break;
                                            }
                                        }
                                    }
                                    // Check if there is only one episode of current season.
                                    long episodeCount = episodeList.stream().filter(e -> !e.isShowLeftTag()).count();
                                    // A season with at most one episode without a left tag also
                                    // gets key_player_one_episode.
                                    if (episodeCount <= 1) {
                                        resultData.putExtra("key_player_one_episode", true);
                                    }
                                } else {
                                    // When checkVodCanSeekTo is false the current id is returned
                                    // instead.
                                    resultData.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                                }
                            } else if (i + 1 < episodeList.size()) {
                                // A following episode exists. When checkVodCanSeekTo is false,
                                // focus stays on the current one.
                                if (!mPlayerView.checkVodCanSeekTo()) {
                                    resultData.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                                } else if (!episodeList.get(i + 1).isShowLeftTag()) {
                                    // The next episode has no left tag; without an episode number,
                                    // focus goes to the first episode without one and
                                    // key_player_info_no_next_episode_num is set.
                                    if (episodeList.get(i + 1).getEpisodeNum() == null) {
                                        for (int j = 0; j < episodeList.size(); j++) {
                                            PlayerEpisodeInfo playerEpisodeInfo2 = episodeList.get(j);
                                            if (!playerEpisodeInfo2.isShowLeftTag()) {
                                                resultData.putExtra("key_player_info_product_id", playerEpisodeInfo2.getEpisodeId());
                                                break;
                                            }
                                        }
                                        resultData.putExtra("key_player_info_no_next_episode_num", true);
                                    } else {
                                        boolean isFreeContent = episodeList.get(i).getPaymentType().equals("FREE");
                                        int nextEpisodeNum = parseEpisodeNum(episodeList.get(i + 1));
                                        int currentEpisodeNum = parseEpisodeNum(playerEpisodeInfo);
                                        // Only paid episodes whose numbers differ by exactly one
                                        // point to the next one. For example, current "3" and next
                                        // "4" returns the next id, while "3" and "5", free
                                        // content, or an unparsable number (-1) falls back to the
                                        // first episode without a left tag.
                                        if (!isFreeContent && nextEpisodeNum >= 0 && currentEpisodeNum >= 0 && Math.abs(nextEpisodeNum - currentEpisodeNum) == 1) {
                                            resultData.putExtra("key_player_info_product_id", mAminoPlayerDetail.getEpisodeList().get(i + 1).getEpisodeId());
                                        } else {
                                            for (int j = 0; j < episodeList.size(); j++) {
                                                PlayerEpisodeInfo playerEpisodeInfo2 = episodeList.get(j);
                                                if (!playerEpisodeInfo2.isShowLeftTag()) {
                                                    resultData.putExtra("key_player_info_product_id", playerEpisodeInfo2.getEpisodeId());
                                                    break;
                                                }
                                            }
                                            resultData.putExtra("key_player_info_no_next_episode_num", true);
                                        }
                                    }
                                } else {
                                    // The next episode has a left tag, so a replacement is
                                    // searched among episodes without one.
                                    List<PlayerEpisodeInfo> episodeListLocal = mAminoPlayerDetail.getEpisodeList();
                                    if (episodeListLocal != null) {
                                        List<PlayerEpisodeInfo> nonLeftTagEpLst =
                                                episodeListLocal.stream()
                                                .filter(e -> !e.isShowLeftTag())
                                                .collect(Collectors.toList());
                                        PlayerEpisodeInfo searchedNextAvailableEpisodeInfo = null;
                                        // For news or sports items whose current episode has no
                                        // number, the list is reversed and its first entry without
                                        // a left tag is taken, which is the last such entry in the
                                        // original order.
                                        if ((mAminoPlayerDetail.isInNewsLibrary() || mAminoPlayerDetail.isInSportsCat())
                                                && (episodeListLocal.size() > i && episodeListLocal.get(i).getEpisodeNum() == null)) {

                                            Collections.reverse(episodeListLocal);
                                            Optional<PlayerEpisodeInfo> optionalSearchedNextAvailableEpisodeInfo = episodeListLocal.stream()
                                                    .filter(e -> !e.isShowLeftTag())
                                                    .findFirst();
                                            if (optionalSearchedNextAvailableEpisodeInfo.isPresent()) {
                                                searchedNextAvailableEpisodeInfo = optionalSearchedNextAvailableEpisodeInfo.get();
                                            }

                                        } else {
                                            // Otherwise the first episode without a left tag is
                                            // chosen, but only when at least two exist. For
                                            // example, [X tagged, Y, Z] chooses Y.
                                            if (nonLeftTagEpLst.size() > 1) {
                                                searchedNextAvailableEpisodeInfo = nonLeftTagEpLst.get(0);
                                            }
                                        }

                                        if (searchedNextAvailableEpisodeInfo != null) {
                                            resultData.putExtra("key_player_info_product_id", searchedNextAvailableEpisodeInfo.getEpisodeId());
                                            resultData.putExtra("key_player_info_is_last", true);
                                        }

                                        // At most one untagged episode marks the season as a
                                        // single episode.
                                        if (nonLeftTagEpLst.size() <= 1) {
                                            resultData.putExtra("key_player_one_episode", true);
                                        }
                                    }
                                }
                            } else {
                                // Check if there is only one episode of current season.
                                long episodeCount = episodeList.stream().filter(e -> !e.isShowLeftTag()).count();
                                if (episodeCount <= 1) {
                                    resultData.putExtra("key_player_one_episode", true);
                                    resultData.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                                }
                            }
                            break;
                        }
                    }
                }
                // Any path that reached the end marks the item watched, overriding the earlier
                // value.
                resultData.putExtra("key_fast_forward_to_end_id", mFastForwardToEnd);
                resultData.putExtra("key_player_info_is_watch", true);
            }
        } else {
            // Non-series items only get the watched flag when the credits or the end were reached.
            if (mPlayerView.isOverEndCredit(mPlayerView.getCurrentTime()) || mPlayerView.isDurationFinish(mPlayerView.getCurrentTime())) {
                resultData.putExtra("key_player_info_is_watch", true);
            }
        }
        String id = resultData.getStringExtra("key_player_info_product_id");
        Log.d(TAG, "getProductId:" + mAminoPlayerDetail.getProductId() + ",createEpisodeId:" + createEpisodeId + ",stringExtra:" +id+  ",!mPlayerView.checkVodCanSeekTo():" + !mPlayerView.checkVodCanSeekTo());
        // Playback never moved to another episode.
        if (mAminoPlayerDetail.getProductId().equals(createEpisodeId)) {
            resultData.putExtra("key_player_vod_no_change", true);
            if (!mPlayerView.checkVodCanSeekTo() || mPlayerView.isPlayingGoogleAds()) {
                //there is no main vod play, should be stop now
                resultData.putExtra("key_player_info_is_slate", true);
            }
        }
        // These extras are added on every non-error path that has a player instance.
        resultData.putExtra("key_player_is_trailer", mAminoPlayerDetail.isTrailer());
        resultData.putExtra("key_player_positive_film_mark_id", mPositiveFilmMark);
        resultData.putExtra("key_player_info_seriesid", mAminoPlayerDetail.getParentSeriesId());
        resultData.putExtra("key_player_is_complete", mPlayerView.isCompletionIn());
        setResult(RESULT_OK, resultData);
        // finish is skipped when the activity is already finishing, since some callers reach here
        // more than once.
        tryToCallFinish();
    }

    private int parseEpisodeNum(PlayerEpisodeInfo playerEpisodeInfo) {
        // -1 is returned for null, empty or non-numeric numbers, so callers test for values of 0
        // or more.
        int episodeNum = -1;
        if (playerEpisodeInfo != null && !TextUtils.isEmpty(playerEpisodeInfo.getEpisodeNum())) {
            try {
                episodeNum = Integer.parseInt(playerEpisodeInfo.getEpisodeNum());
            } catch (final Exception e) {
                Log.w(TAG, "Failed to parse episode number", e);
            }
        }
        return episodeNum;
    }

    /**
     * Records the watch history of the playing main video.
     */
    private void setU3History() {
        // History is skipped for ads, slates, adult content and trailers.
        if (mPlayerView.isPlayingMainVideo() && !mAminoPlayerDetail.isAdult() && !mAminoPlayerDetail.isTrailer()) {
            // The series id is preferred over the product id, and a one-click rail item uses its
            // own series id instead.
            String contentId = !TextUtils.isEmpty(mAminoPlayerDetail.getParentSeriesId()) ? mAminoPlayerDetail.getParentSeriesId() : mAminoPlayerDetail.getProductId();
            if (mAminoPlayerDetail.isOneClickRailVod()) {
                contentId = mAminoPlayerDetail.getOneClickRailSeriesId();
            }
            String contentType = mAminoPlayerDetail.getType();
            // npvrSeries history is recorded under the plain "npvr" type.
            if ("npvrSeries".equalsIgnoreCase(contentType)) {
                contentType = "npvr";
            }
            mAminoPresenter.setU3History(contentId, contentType);
        }
    }

    private void initView() {
        mPlayerView = findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        constraintLayout = findViewById(com.obmemex.librarywidget.R.id.vod_player_layiut);
        // As an observer, the player view follows the activity lifecycle itself.
        getLifecycle().addObserver(mPlayerView);
    }

    /**
     * Shows the parental lock again and resumes playback once unlocked.
     */
    private void showParentalLockResume() {
        // Unlike showParentalLock, a correct pin here resumes the existing player without storing
        // the pin or checking out again.
        mAminoPlayerDetail.setOnceUnlocked(false);
        mPlayerView.hideControls();
        SettingDialogView.getInstance().showParentalLockPopup(AminoMediaPlayActivity.this, "restricted_content", "", "",
                new SettingDialogView.OnParentalLockConfirmListener() {
                    @Override
                    public void onConfirm(final String pin) {
                        SettingDialogView.getInstance().closeParentalLockPopup();
                        mAminoPlayerDetail.setOnceUnlocked(true);
                        mPlayerView.onResume();
                    }

                    @Override
                    public void onCancel() {
                        SettingDialogView.getInstance().closeParentalLockPopup();
                        mAminoPlayerDetail.setOnceUnlocked(false);
                        Intent resultIntent = null;
                        if (StringUtils.isNotBlank(mAminoPlayerDetail.getProductId())) {
                            resultIntent = new Intent();
                            resultIntent.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                        }
                        resultFinish(resultIntent);
                    }
                }, "");

    }

    /**
     * Shows the parental lock and initializes the player once unlocked.
     */
    private void showParentalLock() {
        // Used when checkout reports a missing or invalid pin, or a locked episode arrives without
        // an unlock.
        mAminoPlayerDetail.setOnceUnlocked(false);
        mPlayerView.hideControls();
        SettingDialogView.getInstance().showParentalLockPopup(AminoMediaPlayActivity.this, "restricted_content", "", "",
                new SettingDialogView.OnParentalLockConfirmListener() {
                    @Override
                    public void onConfirm(final String pin) {
                        SettingDialogView.getInstance().closeParentalLockPopup();
                        mAminoPlayerDetail.setOnceUnlocked(true);
                        mAminoPlayerDetail.setPin(pin);
                        initPlayer();
                    }

                    @Override
                    public void onCancel() {
                        SettingDialogView.getInstance().closeParentalLockPopup();
                        mAminoPlayerDetail.setOnceUnlocked(false);
                        Intent resultIntent = null;
                        if (StringUtils.isNotBlank(mAminoPlayerDetail.getProductId())) {
                            resultIntent = new Intent();
                            resultIntent.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
                        }
                        resultFinish(resultIntent);
                    }
                }, getScreenId(), mAminoPlayerDetail.getProductId(),
                mAminoPlayerDetail.getParentSeriesId(), getSupportFragmentManager(), mSession.getForgotPasswordUrl(), mAminoPlayerDetail.isVerifyPassword());
    }

    /**
     * Initializes the player.
     */
    private void initPlayer() {
        // Every playback start goes through this entry point.
        initPlayerReal();
    }

    private void initPlayerReal() {
        // The intent is re-read each time, which reassigns mAminoPlayerDetail from the intent when
        // it carries video_data.
        final Intent intent = handlePlayingDataInIntent();
        mPlayerView.setIntent(intent);
        mPlayerView.setHasChapter(intent.getStringExtra("has_chapter"));
        mPlayerView.setIsRestart(mIsRestart);
        String productId = null;
        MediaPlayingInfo mediaPlayingInfo = null;
        if (mAminoPlayerDetail != null) {
            productId = mAminoPlayerDetail.getProductId();
            mediaPlayingInfo = mAminoPlayerDetail.getMediaPlayingInfo();
            if (!TextUtils.isEmpty(mAminoPlayerDetail.getPin())) {
                mPin = mAminoPlayerDetail.getPin();
            }
        }
        // A cached checkout result is reused only when it belongs to the current product id;
        // otherwise a new checkout is made.
        if (mediaPlayingInfo != null && mediaPlayingInfo.getItemId().equals(productId)) {
            updateBookmarkToPlayerDetail(mediaPlayingInfo);
            Log.i(TAG, "mAminoPlayerDetail.getMediaPlayingInfo has data,Prepare checkoutMovie vod media playing successfully. contentId: " + mediaPlayingInfo.getItemId());
            // Once playback data is ready, this activity no longer observes session state changes.
            mSession.getSessionState().removeObservers(AminoMediaPlayActivity.this);
            if (mPlayerView != null) {
                enableYouboraLog();
                // Adjustments run in a fixed order: slate removal, bookmark reset, ad removal,
                // then the series id.
                MediaPlayingInfo mediaPlayingInfoNew = checkoutInfoRemake(mediaPlayingInfo);
                try {
                    // seriesId is written through reflection, with the one-click rail series id
                    // taking priority; a missing field or denied access is rethrown unchecked and
                    // stops playback.
                    Field field = mediaPlayingInfoNew.getClass().getDeclaredField("seriesId");
                    field.setAccessible(true);
                    field.set(mediaPlayingInfoNew, mAminoPlayerDetail.isOneClickRailVod() ? mAminoPlayerDetail.getOneClickRailSeriesId() : mAminoPlayerDetail.getParentSeriesId());
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                mPlayerView.setActivity(AminoMediaPlayActivity.this);
                mPlayerView.setMediaPlayingInfo(mediaPlayingInfoNew);
                mPlayerView.initPlayer();
                startLive3HoursTimer();
            }
        } else if (mAminoPlayerDetail != null && !TextUtils.isEmpty(productId)) {
            Log.i(TAG, "Begin to prepare vod playing. contentId: " + productId);
            // Items marked VE that are not trailers go through checkoutMovie with a product model
            // built from the detail; everything else uses checkoutVod.
            if (mAminoPlayerDetail.isVE() && !mAminoPlayerDetail.isTrailer()) {
                final WebTVAPIModels.GetProductDetailOutputModel model = new WebTVAPIModels.GetProductDetailOutputModel();
                final WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel detailModel = model.new ProductDetailModel();
                ProductDetailData productDetailData = mAminoPlayerDetail.getProductDetail();
                if (productDetailData != null) {
                    // Each declared field of the detail data is copied into the same-named field
                    // of the model; same-named fields must have assignable types, since Field.set
                    // rejects mismatches. When the product detail is null no checkout is started.
                    Field[] productDetailDataFields = productDetailData.getClass().getDeclaredFields();
                    Field[] productDetailModelFields = detailModel.getClass().getDeclaredFields();
                    try {
                        for (Field f1 : productDetailDataFields) {
                            for (Field f2 : productDetailModelFields) {
                                if (f1.getName().equals(f2.getName())) {
                                    f2.setAccessible(true);
                                    f1.setAccessible(true);//for private value
                                    f2.set(detailModel, f1.get(productDetailData));
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    // The product and series ids set after the copy override any copied values.
                    detailModel.productId = productId;
                    detailModel.seriesId = mAminoPlayerDetail.getParentSeriesId();
                    mMediaCheckout.checkoutMovie(productId, mPin, mAminoPlayerDetail.getPurchaseType(), mAminoPlayerDetail.getMovieFormat(), detailModel, new ResultInterface<MediaPlayingInfo>() {
                        @Override
                        public void onSuccess(MediaPlayingInfo mediaPlayingInfo) {
                            Log.i(TAG, "Prepare checkoutMovie vod media playing successfully. contentId: " + mediaPlayingInfo.getItemId());
                            mSession.getSessionState().removeObservers(AminoMediaPlayActivity.this);
                            // A returned bookmark of 32767, or a pending reset request, restarts
                            // playback at 0 and clears the request.
                            if (mediaPlayingInfo.getCheckoutData() != null) {
                                BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = ((BasicCheckoutModels.NMAFCheckoutDataImpl) mediaPlayingInfo.getCheckoutData()).checkoutResponse;

                                if ((checkoutResponse != null && checkoutResponse.bookmark == 32767L) || mAminoPlayerDetail.isResetBookmarkForNextPlay()) {
                                    mAminoPlayerDetail.setResetBookmarkForNextPlay(false);
                                    mAminoPlayerDetail.setCurrentBookmark(0);
                                    mediaPlayingInfo.getCheckoutData().setBookmark(0);
                                }
                            }
                            if (mPlayerView != null) {
                                enableYouboraLog();
                                MediaPlayingInfo mediaPlayingInfoNew = checkoutInfoRemake(mediaPlayingInfo);
                                try {
                                    Field field = mediaPlayingInfoNew.getClass().getDeclaredField("seriesId");
                                    field.setAccessible(true);
                                    field.set(mediaPlayingInfoNew, mAminoPlayerDetail.isOneClickRailVod() ? mAminoPlayerDetail.getOneClickRailSeriesId() : mAminoPlayerDetail.getParentSeriesId());
                                } catch (NoSuchFieldException | IllegalAccessException e) {
                                    throw new RuntimeException(e);
                                }
                                mPlayerView.setActivity(AminoMediaPlayActivity.this);
                                mPlayerView.setMediaPlayingInfo(mediaPlayingInfoNew);
                                mPlayerView.initPlayer();
                                startLive3HoursTimer();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.i(TAG, "Prepare checkoutMovie vod media playing fail. throwable: " + throwable.getMessage());
                            // Show particular error messages.
                            if (throwable instanceof CheckoutException) {
                                final CheckoutException checkoutException = (CheckoutException) throwable;
                                final String errorCode = checkoutException.getErrorCode();

                                // Registration, concurrency and permit errors finish with their
                                // flag; pin errors show the lock; NOT_LOGIN opens login without
                                // finishing.
                                switch (errorCode) {
                                    case "DEVICE_NOT_REGISTER":
                                        checkoutRegisteredExceed = true;
                                        resultFinish(null);
                                        break;
                                    case "EXCEED_CONCURRENT_LIMIT":
                                        checkoutExceedConcurrentLimit = true;
                                        resultFinish(null);
                                        break;
                                    case "PERMIT_EXPIRED":
                                        checkoutPermitExpired = true;
                                        resultFinish(null);
                                        break;
                                    case "INVALID_CHECKOUT_PASSWORD":
                                    case "NO_PIN":
                                        showParentalLock();
                                        break;
                                    case "NOT_LOGIN":
                                        navigateToLoginPage();
                                        break;
                                    default:
                                        // For other codes the numeric error number of a nested
                                        // checkout exception is used, falling back to the code
                                        // string when it is still empty.
                                        Throwable nestedThrowable = ((CheckoutException) throwable).getCause();
                                        if (nestedThrowable instanceof NMAFBasicCheckout.NMAFBasicCheckoutException) {
                                            mErrorNumber = String.valueOf(((NMAFBasicCheckout.NMAFBasicCheckoutException) nestedThrowable).getErrorNumber());
                                        }
                                        if (TextUtils.isEmpty(mErrorNumber)) {
                                            mErrorNumber = errorCode;
                                        }
                                        checkOutMovieFail = true;
                                        resultFinish(null);
                                        break;
                                }
                            } else {
                                checkOutMovieFail = true;
                                resultFinish(null);
                            }
                        }
                    });
                }
            } else {
                mMediaCheckout.checkoutVod(productId, mPin, new ResultInterface<MediaPlayingInfo>() {
                    @Override
                    public void onSuccess(MediaPlayingInfo mediaPlayingInfo) {
                        Log.i(TAG, "Prepare vod media playing successfully. contentId: " + mediaPlayingInfo.getItemId());
                        // This path has no separate reset step for 32767; checkoutInfoRemake
                        // handles it.
                        mSession.getSessionState().removeObservers(AminoMediaPlayActivity.this);
                        // Update bookmark immediately.
                        updateBookmarkToPlayerDetail(mediaPlayingInfo);
                        if (mPlayerView != null) {
                            enableYouboraLog();
                            MediaPlayingInfo mediaPlayingInfoNew = checkoutInfoRemake(mediaPlayingInfo);
                            try {
                                Field field = mediaPlayingInfoNew.getClass().getDeclaredField("seriesId");
                                field.setAccessible(true);
                                field.set(mediaPlayingInfoNew, mAminoPlayerDetail.isOneClickRailVod() ? mAminoPlayerDetail.getOneClickRailSeriesId() : mAminoPlayerDetail.getParentSeriesId());
                            } catch (NoSuchFieldException | IllegalAccessException e) {
                                throw new RuntimeException(e);
                            }
                            mPlayerView.setActivity(AminoMediaPlayActivity.this);
                            mPlayerView.setMediaPlayingInfo(mediaPlayingInfoNew);
                            mPlayerView.initPlayer();
                        }
                        // Unlike the other two paths, the timer is armed here even when the player
                        // view is null.
                        startLive3HoursTimer();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof CheckoutException) {
                            final CheckoutException checkoutException = (CheckoutException) throwable;
                            final String errorCode = checkoutException.getErrorCode();

                            switch (errorCode) {
                                case "DEVICE_NOT_REGISTER":
                                    checkoutRegisteredExceed = true;
                                    resultFinish(null);
                                    break;
                                case "EXCEED_CONCURRENT_LIMIT":
                                    checkoutExceedConcurrentLimit = true;
                                    resultFinish(null);
                                    break;
                                case "PERMIT_EXPIRED":
                                    checkoutPermitExpired = true;
                                    resultFinish(null);
                                    break;
                                case "NO_PIN":
                                case "INVALID_CHECKOUT_PASSWORD":
                                    showParentalLock();
                                    break;
                                case "NOT_LOGIN":
                                    navigateToLoginPage();
                                    break;
                                default:
                                    Throwable nestedThrowable = ((CheckoutException) throwable).getCause();
                                    if (nestedThrowable instanceof NMAFBasicCheckout.NMAFBasicCheckoutException) {
                                        mErrorNumber = String.valueOf(((NMAFBasicCheckout.NMAFBasicCheckoutException) nestedThrowable).getErrorNumber());
                                    }
                                    if (TextUtils.isEmpty(mErrorNumber)) {
                                        mErrorNumber = errorCode;
                                    }
                                    checkOutMovieFail = true;
                                    resultFinish(null);
                            }
                        } else {
                            checkOutMovieFail = true;
                            resultFinish(null);
                        }
                    }
                });
            }
        } else {
            Log.w(TAG, "No Vod media details or content ID is empty");
        }
        if (mPlayerView != null) {
            // Keeps the screen on according to the playback state.
            mPlayerView.getPlaybackStateLiveData().observe(this, playbackStateLiveData -> {
                switch (playbackStateLiveData) {
                    case 3:
                        constraintLayout.setKeepScreenOn(true);
                        break;
                    case 4:
                        constraintLayout.setKeepScreenOn(false);
                        break;
                }
            });
        }
    }

    /**
     * Sets next playing item to NMAFMediaPlayerAnalytics for Youbora log later.
     */
    private void enableYouboraLog() {
        // Sets the item the analytics instance will report next: live items by channel id, series
        // episodes by series id, episode id and series title, and everything else by product id
        // and title.
        final NMAFMediaPlayerAnalytics analytics = NMAFMediaPlayerAnalytics.getSharedInstance();

        if (analytics != null) {
            if (mAminoPlayerDetail != null) {
                if (mAminoPlayerDetail.isLive()) {
                    final String channelId = mAminoPlayerDetail.getChannelId();
                    if (!TextUtils.isEmpty(channelId)) {
                        Log.i(TAG, "--- enableYouboraLog --- channelId: " + channelId);
                        analytics.setNextPlayItem(null, null, channelId, channelId);
                    } else {
                        Log.w(TAG, "--- enableYouboraLog --- Channel id is empty");
                    }
                } else {
                    final String episodeId;
                    final String episodeTitle;
                    final String seriesId;
                    final String seriesTitle;
                    // One-click rail series are reported like single titles.
                    if ("series".equals(mAminoPlayerDetail.getType()) && !mAminoPlayerDetail.isOneClickRailVod()) {
                        seriesId = mAminoPlayerDetail.getParentSeriesId();
                        episodeId = mAminoPlayerDetail.getProductId();
                        seriesTitle = mAminoPlayerDetail.getSeriesTitle();
                        Log.i(TAG, "--- enableYouboraLog --- seriesId: " + seriesId + "; productId: " + episodeId + "; seriesTitle: " + seriesTitle);
                        analytics.setNextPlayItem(seriesId, episodeId, null, seriesTitle);
                    } else {
                        episodeId = mAminoPlayerDetail.getProductId();
                        episodeTitle = mAminoPlayerDetail.getTitle();
                        Log.i(TAG, "--- enableYouboraLog --- productId: " + episodeId + "; productTitle: " + episodeTitle);
                        analytics.setNextPlayItem(null, episodeId, null, episodeTitle);
                    }
                }
            } else {
                Log.w(TAG, "--- enableYouboraLog --- Player details info is empty");
            }
        } else {
            Log.w(TAG, "--- enableYouboraLog --- Failed to get NMAFMediaPlayerAnalytics instance");
        }
    }

    private MediaPlayingInfo checkoutInfoRemake(MediaPlayingInfo mediaPlayingInfo) {
        Log.i(TAG, "--- checkoutInfoRemake --- resetBookmarkForNextPlay: " + mAminoPlayerDetail.isResetBookmarkForNextPlay());
        // The slate segment is removed when no slate is needed, a classification is known and the
        // current episode is not in the kids genre.
        if (!mAminoPlayerDetail.isNextVodNeedShowSlate() && mAminoPlayerDetail.getCurrentClassification() != null && !checkInKidsGenre(getCurrentEpisodeIndex())) {
            // Slate is on,remove slate PV.
            mediaPlayingInfo = mMediaCheckout.removeSlate(mediaPlayingInfo);
        }
        // The bookmark goes to 0 for a new classified episode unless the user just pressed
        // continue, or when a reset was requested; the request is cleared in either case.
        if ((mAminoPlayerDetail.getCurrentClassification() != null && !isContinueClicked) || mAminoPlayerDetail.isResetBookmarkForNextPlay()) {
            // When user click continue, not to modify bookmark.
            mAminoPlayerDetail.setResetBookmarkForNextPlay(false);
            if (mediaPlayingInfo.getCheckoutData() != null) {
                mAminoPlayerDetail.setCurrentBookmark(0);
                mediaPlayingInfo.getCheckoutData().setBookmark(0);
                Log.d(TAG, "remake checkoutInfo bookmark to 0 as vodNextSeries");
            }
        }
        if (mediaPlayingInfo.getCheckoutData() != null) {
            BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = ((BasicCheckoutModels.NMAFCheckoutDataImpl) mediaPlayingInfo.getCheckoutData()).checkoutResponse;
            // A stored bookmark of 32767 is the value setBookMark writes past the credits, so it
            // is read as start from 0.
            if ((checkoutResponse != null && checkoutResponse.bookmark == 32767L)) {
                mAminoPlayerDetail.setCurrentBookmark(0);
                mediaPlayingInfo.getCheckoutData().setBookmark(0);
                Log.d(TAG, "remake checkoutInfo bookmark to 0 as VOD_MAX_TIME_INT");
            }
        }
        // Resumable items get their ad data removed.
        if (mediaPlayingInfo.getCheckoutData() != null && mediaPlayingInfo.getCheckoutData().canResume()) {
            mMediaCheckout.removeVast(mediaPlayingInfo);
        }
        // Only the first call sets the slate flag; later calls leave it as onVodNextSeries updated
        // it.
        if (mediaPlayingInfo.getCheckoutData() != null && mHasShowSlate == null) mHasShowSlate = !mediaPlayingInfo.getCheckoutData().canResume();

        return mediaPlayingInfo;
    }

    private void startLive3HoursTimer() {
        Log.i(TAG, "--- startLive3HoursTimer --- has3HoursTimerStated: " + has3HoursTimerStated + "; liveTV3Hours: " + liveTV3Hours);
        // Repeated calls from checkout callbacks and onRestart keep only the first armed timer.
        if (has3HoursTimerStated) {
            return;
        }
        // Old timers are cleared before the guard is set, because stopLive3HoursTimer resets that
        // guard.
        stopLive3HoursTimer();
        isContinueClicked = false;
        has3HoursTimerStated = true;
        // A delay of 0 or less sets the guard but arms nothing.
        if (liveTV3Hours > 0) {
            live3HoursTimer = new Timer();
            live3HoursTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer thread, so all view and fragment work is posted
                    // to the UI thread.
                    ViewUtils.runOnUiThread(() -> {
                    // A stale task whose run was already posted before a stop or re-arm sees a
                    // different field value and does nothing.
                    if (live3HoursTask != this) {
                        return;
                    }
                    Log.i(TAG, "--- startLive3HoursTimer --- time up");
                    stopLive3HoursTimer();
                    // Another long-play or channel dialog already on screen suppresses this one.
                    if (getSupportFragmentManager().findFragmentByTag("4HoursDialogFragment") != null
                            || getSupportFragmentManager().findFragmentByTag("3HoursDialogFragment") != null
                            || getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null) {
                        return;
                    }
                    if (mPlayerView != null) {
                        ViewUtils.runOnUiThread(() -> mPlayerView.onPause());
                    }

                    // Continue stops the player, drops the slate and cached info and checks out
                    // again with the bookmark kept; stop stops the player and finishes.
                    ButtonCustomMadeDialogFragment buttonCustomMadeDialogFragment = new ButtonCustomMadeDialogFragment();
                    buttonCustomMadeDialogFragment.setDialogContent(null, getString(com.obmemex.librarywidget.R.string.live_tv_3_hours_title),
                            getString(com.obmemex.librarywidget.R.string.live_tv_3_hours_continue), getString(com.obmemex.librarywidget.R.string.live_tv_3_hours_stop), null, 2,
                            false, view -> {
                                buttonCustomMadeDialogFragment.dismiss();
                                if (mPlayerView != null) {
                                    ViewUtils.runOnUiThread(() -> mPlayerView.onStop());
                                }
                                mAminoPlayerDetail.setNextVodNeedShowSlate(false);

                                isContinueClicked = true;
                                stopOneMinuteTimer();

                                mAminoPlayerDetail.setMediaPlayingInfo(null);
                                initPlayer();
                            }, view -> {
                                buttonCustomMadeDialogFragment.dismiss();
                                ViewUtils.runOnUiThread(() -> {
                                    if (mPlayerView != null) {
                                        mPlayerView.onStop();
                                    }
                                    resultFinish(null);
                                });
                                stopOneMinuteTimer();
                            }, null);
                    // State loss is allowed because this can fire after the activity state has
                    // been saved.
                    getSupportFragmentManager().beginTransaction().add(buttonCustomMadeDialogFragment, "3HoursDialogFragment").commitAllowingStateLoss();
                    stopOneMinuteTimer();
                    // The dialog closes and the screen finishes after 60,000 ms with no answer.
                    oneMinuteTimer = new Timer();
                    oneMinuteTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            ViewUtils.runOnUiThread(() -> {
                            if (oneMinuteTimerTask != this) {
                                return;
                            }
                            buttonCustomMadeDialogFragment.dismiss();
                            ViewUtils.runOnUiThread(() -> {
                                if (mPlayerView != null) {
                                    mPlayerView.onStop();
                                }
                                resultFinish(null);
                            });
                            stopOneMinuteTimer();
                            });
                        }
                    };
                    oneMinuteTimer.schedule(oneMinuteTimerTask, 1 * 60 * 1000);
                    });
                }
            };
            Log.i(TAG, "--- startLive3HoursTimer --- schedule timer. has3HoursTimerStated: " + has3HoursTimerStated);
            live3HoursTimer.schedule(live3HoursTask, liveTV3Hours);
        }
    }

    private void stopLive3HoursTimer() {
        // Both the Timer and its task are cancelled and cleared; the cleared field also defeats
        // task runs already posted to the UI thread.
        Log.i(TAG, "--- stopLive3HoursTimer --- has3HoursTimerStated: " + has3HoursTimerStated);
        if (live3HoursTimer != null) {
            live3HoursTimer.cancel();
            live3HoursTimer = null;
        }
        if (live3HoursTask != null) {
            live3HoursTask.cancel();
            live3HoursTask = null;
        }
        stopOneMinuteTimer();
        // Resetting the guard lets the next startLive3HoursTimer arm a new timer.
        has3HoursTimerStated = false;
    }

    private void stopOneMinuteTimer() {
        // Cancelling the Timer ends its thread; cancelling the task covers a run that is already
        // queued.
        if (oneMinuteTimer != null) {
            oneMinuteTimer.cancel();
            oneMinuteTimer = null;
        }
        if (oneMinuteTimerTask != null) {
            oneMinuteTimerTask.cancel();
            oneMinuteTimerTask = null;
        }
    }

    /**
     * Navigates user to the login page.
     */
    private void navigateToLoginPage() {
        Log.i(TAG, "--- navigateToLoginPage ---");

        // The detail is passed along under video_data, the key handlePlayingDataInIntent looks
        // for.
        final Bundle extraData = new Bundle();
        extraData.putParcelable("video_data", mAminoPlayerDetail);
        mLoginNavigation.requestLogin("/module_video_player/VideoPlayer", extraData, false);
    }

    /**
     * @param currentPosition current position
     * @param duration        duration
     * @param split           pair of values passed on with the bookmark
     */
    private void setBookMark(long currentPosition, long duration, Pair<String, String> split) {
        // Only main-video playback of non-adult content with bookmarks enabled is saved.
        if (needBookMark && mPlayerView.isPlayingMainVideo() && !mAminoPlayerDetail.isAdult()) {
            String bookmarkTime = "";
            // Before the end, the position is saved unless it is past the end credits of a
            // non-npvr item; at or after the end, 32767 is saved. For example, 1200 of 3600 saves
            // "1200" and marks before-credit, while 3600 of 3600 saves "32767". A duration of 0
            // saves nothing.
            if (currentPosition < duration && duration > 0) {//Not reached the end
                if (mPlayerView.isOverEndCredit(currentPosition) && !isNpvr()) {
                    bookmarkTime = "32767";
                    mAminoPlayerDetail.setBeforeCredit(false);
                } else {
                    bookmarkTime = "" + currentPosition;
                    mAminoPlayerDetail.setBeforeCredit(true);
                }
            } else if (currentPosition >= duration && duration > 0) {
                bookmarkTime = "32767";
                mAminoPlayerDetail.setBeforeCredit(false);
            }
            Log.d(TAG, "setBookMark : " + bookmarkTime + "       currentPosition : " + currentPosition + "       duration : " + duration);
            if (TextUtils.isEmpty(bookmarkTime)) {
                return;
            }
            try {
                final long bmLongVal = Long.parseLong(bookmarkTime);
                // The request is sent only when the value changed or the stored bookmark is
                // negative, as after an episode switch.
                if (mAminoPlayerDetail.getCurrentBookmark() < 0 || bmLongVal != mAminoPlayerDetail.getCurrentBookmark()) {
                    updateCurrentBookmark(bookmarkTime);
                    mAminoPresenter.setBookmark(mAminoPlayerDetail.getProductId(), bookmarkTime, split.first, split.second, mAminoPlayerDetail.getType(), false);
                }
            } catch (NumberFormatException e) {
                // This branch cannot be reached with the values built above, but it still sends
                // the raw string.
                Log.w(TAG, "Failed to parse bookmark time to be set.", e);
                updateCurrentBookmark(bookmarkTime);
                mAminoPresenter.setBookmark(mAminoPlayerDetail.getProductId(), bookmarkTime, split.first, split.second, mAminoPlayerDetail.getType(), false);
            } catch (Exception e) {
                Log.e(TAG, "Failed to update bookmark to remote.", e);
            }
        }
    }

    private void removeBookMark() {
        if (needBookMark && mPlayerView.isPlayingMainVideo() && !mAminoPlayerDetail.isAdult()) {
            // npvr items delete their bookmark and store -1 locally; others store 32767, the same
            // value written past the credits.
            if (isNpvr()) {
                updateCurrentBookmark("-1");
                mAminoPresenter.removeBookmark(mAminoPlayerDetail.getProductId(), mAminoPlayerDetail.getType());
            } else {
                updateCurrentBookmark("32767");
                mAminoPresenter.setBookmark(mAminoPlayerDetail.getProductId(), "32767", "", "", mAminoPlayerDetail.getType(), false);
            }
        }
    }

    private void removeBookMarkAndStopVod() {
        // The last setBookmark argument is true here, passing the stop request to the presenter
        // with the write.
        if (needBookMark && mPlayerView.isPlayingMainVideo() && !mAminoPlayerDetail.isAdult()) {
            if (isNpvr()) {
                updateCurrentBookmark("-1");
                // presenter will stop vod
                mAminoPresenter.removeBookmarkAndStopVod(mAminoPlayerDetail.getProductId(), mAminoPlayerDetail.getType());
            } else {
                updateCurrentBookmark("32767");
                mAminoPresenter.setBookmark(mAminoPlayerDetail.getProductId(), "32767", "", "", mAminoPlayerDetail.getType(), true);
            }
        } else {
            //can't set bookmark
            stopVod();
        }
    }

    @Override
    public void setBookMarkData(BaseBookMarkResponse baseBookMarkResponse) {
        // The response content is not read; its arrival only triggers the checkout.
        initPlayer();
    }


    @Override
    public void startVideoPlayer(GetVodURlResponse.ResultDTO data, boolean newVodNeedShowSlate) {
        // The intent is re-read, then the new URL list replaces the old one on the detail before
        // filtering.
        final Intent intent = handlePlayingDataInIntent();
        final String currentRTSPData = GsonUtils.toJson(data);
        mPlayerView.setIntent(intent);
        mAminoPlayerDetail.setUrlList(data);
        // Outside the kids genre, links already played are removed; in the kids genre every entry
        // instead gets bookmark time "-1".
        if (!checkInKidsGenre(getCurrentEpisodeIndex())) {
            removeIdenticalRtsp(mCurrentRtspListJson, mAminoPlayerDetail.getUrlList());
        } else {
            List<GetVodURlResponse.ResultDTO.EntityDTO> dtoList = mAminoPlayerDetail.getUrlList().getEntity();
            for (int i = 0; i < dtoList.size(); i++) {
                dtoList.get(i).setBookMarkTime("-1");
            }
        }

        // A locked episode plays only after a prior unlock; otherwise the lock prompt leads to
        // initPlayer.
        if (mAminoPlayerDetail.checkNowEpisodeIsLock()) {
            if (mAminoPlayerDetail.isOnceUnlocked()) {
                enableYouboraLog();
                mPlayerView.initPlayer();
            } else {
                showParentalLock();
            }
        } else {
            enableYouboraLog();
            mPlayerView.initPlayer();
        }
        // The new list becomes the baseline for the next comparison, taken before filtering
        // changed it.
        mCurrentRtspListJson = currentRTSPData;
    }

    private void removeIdenticalRtsp(String currentRTSPData, GetVodURlResponse.ResultDTO newRTSPData) {
        // With no previous list there is nothing to compare against, and the last-entry bookmark
        // change is also skipped.
        if (TextUtils.isEmpty(currentRTSPData)) {
            return;
        }
        GetVodURlResponse.ResultDTO currentResultDTO = GsonUtils.fromJson(currentRTSPData, GetVodURlResponse.ResultDTO.class);
        // Iterating from the end lets remove(i) run without shifting entries not yet visited; each
        // new link is dropped when its normalized form equals any old one.
        for (int i = newRTSPData.getEntity().size() - 1; i >= 0; i--) {
            String newRtsp = newRTSPData.getEntity().get(i).getRtspLink();
            newRtsp = rtspLinkFormat(newRtsp);
            for (GetVodURlResponse.ResultDTO.EntityDTO entityDTO : currentResultDTO.getEntity()) {
                String currentRtsp = entityDTO.getRtspLink();
                currentRtsp = rtspLinkFormat(currentRtsp);
                if (TextUtils.equals(newRtsp, currentRtsp)) {
                    newRTSPData.getEntity().remove(i);
                    break;
                }
            }
        }

        // After filtering, the last remaining entry gets bookmark time "-1".
        newRTSPData.getEntity().get(newRTSPData.getEntity().size() - 1).setBookMarkTime("-1");
    }

    private String rtspLinkFormat(String s) {
        if (TextUtils.isEmpty(s)) {
            PccwLogger.d(TAG, "rtspLinkFormat : Input null");
            return s;
        } else {
            int start = s.indexOf(("slate"));
            int end = s.indexOf((".TS"), start);
            if (start >= 0 && end >= 0) {
                String result = s.substring(start, end);
                if (TextUtils.isEmpty(result)) {
                    PccwLogger.d(TAG, "rtspLinkFormat : Return is null");
                    return s;
                } else {
                    PccwLogger.d(TAG, "rtspLinkFormat : Return success value " + result);
                    return result;
                }
            } else {
                PccwLogger.d(TAG, "rtspLinkFormat : No match");
                return s;
            }
        }
    }

    private boolean checkInKidsGenre(int index) {
        // A negative index, missing list or null entry counts as not kids genre.
        if (mAminoPlayerDetail != null && index >= 0) {
            List<PlayerEpisodeInfo> list = mAminoPlayerDetail.getEpisodeList();
            if (list != null && list.size() > index) {
                PlayerEpisodeInfo infoBean = list.get(index);
                if (infoBean != null) {
                    return infoBean.isInKidsGenre();
                }
            }
        }
        return false;
    }

    private int getCurrentEpisodeIndex() {
        if (mAminoPlayerDetail != null) {
            List<PlayerEpisodeInfo> list = mAminoPlayerDetail.getEpisodeList();
            if (list != null && list.size() > 0) {
                String productId = mAminoPlayerDetail.getProductId();
                if (TextUtils.isEmpty(productId)) {
                    return -1;
                }
                // The first matching episode wins; null entries are skipped; -1 means not found or
                // no product id.
                for (int i = 0; i < list.size(); i++) {
                    PlayerEpisodeInfo tempBean = list.get(i);
                    if (tempBean == null) {
                        continue;
                    }
                    if (productId.equals((tempBean.getEpisodeId()))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void stopVod() {
        // Clearing the listener first stops further player callbacks while the screen closes.
        mPlayerView.setOnVodPlayerListener(null);
        resultFinish(null);
    }

    @Override
    public void showTimeLine(TimeLineJson timeLineJson) {
        // The timeline data is stored in WatchListUtils before the fragment is shown.
        WatchListUtils.getInstance().setCurrTimeLineJson(timeLineJson);
        showTimeLineList();
    }

    @Override
    public void showNextSeasonEpisodeList(ArrayList<PlayerEpisodeInfo> list, String enableNextEpisode1) {
        // The list must be non-empty, since its first episode supplies the library id.
        mAminoPlayerDetail.setNextSeasonEpisodeList(list);
        mAminoPlayerDetail.setEnableNextEpisode1(enableNextEpisode1);
        mAminoPlayerDetail.setLibId(list.get(0).getLibId());
        mPlayerView.showMiniGuideNextSeason();
    }

    @Override
    public void backtoPrePage() {
        resultFinish(null);
    }

    private void setLastTurnChannelToFrontpanel() {
        //set 7Segment disable
        if (ChannelListManager.getInstance().samplesIsNotNull()) {
            mPlayerView.is7SegmentEnable = false;
        }
    }

    /**
     * Sends the VOD stop event after back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // Only the VOD_STOP event is added to the default handling; it is sent only when a track
        // id exists.
        super.onBackPressed();
        final ChannelListManager channelListManager = ChannelListManager.getInstance();
        final int channelCount = channelListManager != null && channelListManager.getSamples() != null ? channelListManager.getSamples().size() : 0;
        if (!TextUtils.isEmpty(trackId)) {
            long exitTime = SystemClock.elapsedRealtime();
            CWClickEvent cwClickEvent = new CWClickEvent();
            cwClickEvent.setTrackId(trackId);
            cwClickEvent.setSessionId(mAminoPlayerDetail.getSessionId());
            cwClickEvent.setContentType(mAminoPlayerDetail.getContentType());
            cwClickEvent.setContentId(mAminoPlayerDetail.getContendId());
            manager.sendEvent(new CWEvent(CWAction.VOD_STOP, cwClickEvent));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While an ad plays, key-down events skip player handling; unless the mini guide is open,
        // player key checks stay off until 100 ms after the next key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPlayerView.isPlayingGoogleAds()) {
                if (!mPlayerView.mMiniGuideSetting) {
                    mMainVideo = false;
                }
                return super.dispatchKeyEvent(event);
            }
        } else {
            if (!mMainVideo) {
                if (mDispatchHandler != null) {
                    mDispatchHandler.postDelayed(() -> mMainVideo = true, 100);
                }
            }
        }

        // Player keys go to the player; a consumed back key-up returns through onKeyBack when
        // mBackInNetflix is set.
        if ((mMainVideo && mPlayerView.checkAminoKeyEvent(event.getAction(), event.getKeyCode())) ||
                mPlayerView.checkLRShowCtrl(event.getAction(), event.getKeyCode())) {
            boolean dispatchPlayerKeyEventResult = mPlayerView.dispatchPlayerKeyEvent(event);
            if (dispatchPlayerKeyEventResult) {
                if (mBackInNetflix && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return onKeyBack();
                } else {
                    return true;
                }
            }
        }
        // A back key-up the player did not consume closes the timeline or the screen.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                return onKeyBack();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void jumpFinish() {
        // Shared exit for global keys and for a return after the top app changed: front panel
        // flag, stop, then resultFinish.
        setLastTurnChannelToFrontpanel();
        mPlayerView.onStop();
        resultFinish(null);
    }

    /**
     * Event handle mechanism when back button is pressed.
     */
    private boolean onKeyBack() {
        // The first back closes an open timeline; only a back with no timeline leaves the screen.
        if (mPlayerView.getTimeLineIsShowing()) {
            hideTimeLine();
            mPlayerView.setTimeLineIsShowing(false);
        } else {
            setLastTurnChannelToFrontpanel();
            Intent intent = new Intent();
            intent.putExtra("key_player_info_product_id", mAminoPlayerDetail.getProductId());
            resultFinish(intent);
            // Back is taken here, so onBackPressed is called for its VOD stop event; the screen is
            // already finishing.
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onStop() {
        // The top app name is checked every time the activity stops; a match sets mBackInNetflix
        // for onRestart and onResume.
        super.onStop();
        Log.d(TAG, CommonUtils.getTopApp(this));
        if (CommonUtils.getTopApp(this).contains("netflix")) {
            mBackInNetflix = true;
        }
        // The pending checkout callback and the unlock state are dropped, so a later start needs a
        // new checkout or pin.
        mMediaCheckout.removeCheckoutVodCallback(mAminoPlayerDetail.getProductId()); // Remove callback
        mAminoPlayerDetail.setOnceUnlocked(false);

        mSession.getSessionState().removeObservers(this);
        // Timers are stopped here and re-armed on restart.
        stopLive3HoursTimer();

        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored unlocked channel is cleared on each resume.
        SettingUtils.getInstance().setCurrUnlockedChannel("");
        if (mBackInNetflix) {
            jumpFinish();
        } else if (isBackFromActivity) {
            if (mAminoPlayerDetail.isOnceUnlocked()) {
                showParentalLockResume();
            }
            isBackFromActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus unregister pairs with onCreate; queued handler posts are dropped so the
        // delayed mMainVideo reset does not run after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLive3HoursTimer();
        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
        if (mDispatchHandler != null) {
            mDispatchHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Countdown timer for the timeline view; null means no countdown is running.
     */
    Timer timeLineTimer;

    long timeLineTimeOut = 20;

    /**
     * Ticks once a second on the UI thread; after 20 ticks the timeline is hidden. A running timer
     * is left as is, so a second call does not restart the count.
     */
    private void openTimeLineViewTimeOut() {
        if (timeLineTimer == null) {
            timeLineTimeOut = 20;
            timeLineTimer = new Timer();
            timeLineTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeLineTimeOut--;
                            if (timeLineTimeOut == 0) {
                                hideTimeLine();
                            }
                        }
                    });
                }
            }, 0, 1000);


        }
    }

    public void showTimeLineList() {
        // The timeline flag is set first so back handling closes the timeline instead of the
        // screen.
        mPlayerView.setTimeLineIsShowing(true);

        Bundle bundle = new Bundle();
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", getScreenId());
        logEvents.put("rcu", "KEY_SELECT");
        bundle.putSerializable("log_events", logEvents);
        // The fragment is replaced in the container, and the container is made visible after the
        // transaction is queued.
        getSupportFragmentManager().beginTransaction().replace(com.obmemex.business_module_video_player.R.id.fg_time_line, TimeLineFragment.class, bundle).commitAllowingStateLoss();
        findViewById(com.obmemex.business_module_video_player.R.id.fg_time_line).setVisibility(View.VISIBLE);

    }


    public void hideTimeLine() {
        // Removing the fragment, hiding the container and cancelling the countdown together reset
        // the timeline state.
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_time_line);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        findViewById(com.obmemex.business_module_video_player.R.id.fg_time_line).setVisibility(View.GONE);
        if (timeLineTimer != null) {
            timeLineTimer.cancel();
            timeLineTimer = null;
        }
    }

    /**
     * When user clicks a certain event in the timeline fragment.
     *
     * @param position progress position to be played
     */
    @Override
    public void onEventClick(final int position) {
        Log.i(TAG, "--- onEventClick --- position: " + position);
        // Choosing an event clears the timeline flag and seeks the player to that position.
        if (mPlayerView != null) {
            mPlayerView.setTimeLineIsShowing(false);
            mPlayerView.timeLineSeekTo(position);
        }
    }

    /**
     * Hides the player controls on the UI thread.
     */
    @Override
    public void hideAminoMediaPlayerViewControls() {
        // Posting onto the view's message queue runs hideControls on the UI thread whatever thread
        // calls this.
        mPlayerView.post(new Runnable() {
            @Override
            public void run() {
                mPlayerView.hideControls();
            }
        });
    }

    /**
     * Marks the timeline as no longer showing.
     */
    @Override
    public void onEventDismiss() {
        mPlayerView.setTimeLineIsShowing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalKeyPressEvent(GlobalKeyPressEvent event) {
        PccwLogger.d("GlobalKeyLog", getClass().getSimpleName() + " : onGlobalKeyPressEvent \uff1a " + event.keycode);
        // Only key codes in the global list close the screen, through jumpFinish.
        if (GlobalKeyConstant.ALL_GLOBAL_KEY_CODE_LIST.contains(event.keycode)) {
            jumpFinish();
        }
    }

    @Override
    public String getScreenId() {
        // This id is sent as the ref value in panda and timeline logging and used for page-view
        // logging.
        return "VOD_11";
    }

    private boolean isNpvr() {
        // Matches exactly "npvr" or "npvrSeries"; other case variants do not count, unlike the
        // case-insensitive npvrSeries checks elsewhere.
        return "npvr".equals(mAminoPlayerDetail.getType()) || "npvrSeries".equals(mAminoPlayerDetail.getType());
    }

    private void tryToCallFinish() {
        PccwLogger.d(TAG, "--- tryToCallFinish ---");
        // This check lets the several exit paths call it without a second finish.
        if (!isFinishing()) {
            finish();
        }
    }

    public String checkTimeLineLink(String link) {
        String customConstant = "_";
        for (int i = 0; i < 3; i++) {
            link = link.substring(link.indexOf("/") + 1);
        }
        link = link.substring(0, link.indexOf("?"));
        String[] arrayContainer = link.split(customConstant);
        if (arrayContainer.length > 3 && StringUtils.isNumeric(arrayContainer[arrayContainer.length - 2]) && !arrayContainer[arrayContainer.length - 2].equals("0")) {
            link = arrayContainer[arrayContainer.length - 2];
        } else {
            link = "";
        }
        return link;
    }
}
