/*
 * Shows a channel's coming-up guide as a two-pane overlay: a focusable program list and a detail
 * panel for whichever row has focus. The injected presenter is handed the fragment arguments and
 * calls back into updateTitle, updateProgramList, updateCurrentProgramInfo and
 * updateProgramListItem. Row focus rebuilds the detail panel, and watchlist buttons report back to
 * the presenter. D-pad keys move an integer mode through NONE, HALF, FULL and FULL_DETAIL via
 * showNext and showPre, which run the margin and padding animations. Stepping from HALF to NONE
 * slides the root away and removes the fragment. Every mode change also picks the screen id that
 * goes into the analytics maps sent with navigation and selection events.
 */
package com.obmemex.nowtv.feature.comingup;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonCustomizeView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.vo.ComingUpInfoItemVO;
import com.obmemex.nowtv.feature.R;
import com.obmemex.nowtv.feature.comingup.component.ComingUpDetailNoBgView;
import com.obmemex.nowtv.feature.comingup.component.ComingUpDetailWipView;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt injects mPresenter before onViewCreated runs. A host drives the overlay through the public
 * mode methods (showNext, showPre, isHideComingUp, isModeFull, isModeHalf) and through
 * addOrRemoveToWatch, and can register a LandingActivityDelegate.
 */
@AndroidEntryPoint
public class ComingUpGuideFragment extends Hilt_ComingUpGuideFragment implements ComingUpGuideContract.IView {
    /**
     * Gets this fragment through attachView in onViewCreated, and its lifecycle observer is added
     * to the fragment lifecycle in the same place, so it must exist before any view callback
     * fires.
     */
    @Inject
    ComingUpGuideContract.IPresenter mPresenter;
    private static final String DATE_FORMAT = "HH:mma";

    /* full day information screen name definition: Coming Up (FullDay_01) */
    private final String FULL_DAY_SCREEN_NAME = "FullDay_01";

    /* Multicast Player Coming Up Screen Name: Coming Up (Multicast_03) */
    private final String MULTICAST_SCREEN_NAME = "Multicast_03";

    /* DTT channel Player Coming Up Screen Name: Coming Up (DTT_02) */
    private final String DTT_02_SCREEN_NAME = "DTT_02";

    /**
     * Argument keys. onViewCreated asks the presenter to load details only when all three keys are
     * present. updateTitle reads the channel id and name without that check. The program id is
     * read with getLong.
     */
    public static final String PARAM_CHANNEL_ID = "PARAM_CHANNEL_ID";

    public static final String PARAM_CHANNEL_NAME = "PARAM_CHANNEL_NAME";

    public static final String PARAM_PROGRAM_ID = "PARAM_PROGRAM_ID";
    // current item informations
    private MovieList.Item movieItem;

    /**
     * Item of the row that most recently gained focus. It is set in the row focus listener and
     * read by addOrRemoveToWatch, and stays null until a row has been focused.
     */
    private ComingUpInfoItemVO currentComingUpInfoItemVO;
    private MovieList.ItemInfo itemInfo;
    private TextView tvTitle, tvDes;
    private ImageView ivLogo;
    private View leftView;
    private LinearLayout rightView;
    /**
     * Modes are ordered integers: showPre() steps back by subtracting one, and the transition
     * checks compare exact pairs, so the numeric order 0 to 3 must be kept.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_HALF = 1;
    public static final int MODE_FULL = 2;
    public static final int MODE_FULL_DETAIL = 3;
    /**
     * Starts at MODE_NONE, but onViewCreated sets it to MODE_HALF once the view is built. It is
     * public so the host can read the current step.
     */
    public int mCurrentMode = MODE_NONE;
    private ArrayObjectAdapter adapter;
    public static final String TAG = "ComingUpGuideFragment";
    /**
     * Row view that last gained focus. Its selected state is set when entering FULL_DETAIL on a
     * non-DTT channel and cleared when stepping back. It is null until some row has been focused.
     */
    private ActionButtonCustomizeView currentButton;

    /**
     * One-shot flag set when D-pad left leaves the add-to-watch button. It makes the next
     * isModeFull call report true, after which it is reset.
     */
    private boolean clickWatchLeft = false;
    /**
     * Optional host hook, null-checked before use. It is called only when a non-empty program list
     * is first shown.
     */
    private LandingActivityDelegate mLandingActivityDelegate;

    private View mRootView;

    /**
     * Referrer used for the page-view event in onViewCreated when the arguments carry no
     * log_events. It must be set through setPreviousScreenId before the view is created, otherwise
     * it stays empty.
     */
    private String mPreviousScreenId = "";

    /**
     * Rewritten by changeCurrentScreenId on every mode change. It goes out as ref in navigation
     * log maps and as scr in selection events, which are skipped while it is empty.
     */
    private String mScreenId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching. initView looks up view_left, view_right, view_stub and
        // lly_root in this layout, so those ids must stay in it.
        return inflater.inflate(R.layout.fragment_coming_up_guide, container, false);
    }

    /**
     * Filled by updateTitle from the arguments. It decides whether the channel counts as DTT
     * (which hides the detail buttons and skips row selection in FULL_DETAIL), and it is what
     * changeCurrentScreenId returns.
     */
    private String mChannelId;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the views are bound and before any load starts, so its
        // callbacks always find a view to update.
        mPresenter.attachView(getActivity(),this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        // Must run before updateTitle and before any presenter callback, because those write into
        // tvTitle, tvDes, ivLogo, leftView and rightView bound here.
        initView(view);
        if (null != getArguments()) {
            // All three keys are required to load details. Without them nothing is loaded, but the
            // title, mode and page-view steps below still run.
            if (getArguments().containsKey(PARAM_CHANNEL_ID) && getArguments().containsKey(PARAM_CHANNEL_NAME)
                    && getArguments().containsKey(PARAM_PROGRAM_ID)) {
                // Placeholder item built from the program and channel ids.
                // updateCurrentProgramInfo overwrites this field when a detail with a VOD product
                // id is shown.
                movieItem = new MovieList.Item();
                movieItem.setNodeId(String.valueOf(getArguments().getLong(PARAM_PROGRAM_ID)));
                movieItem.setEpgChannel(getArguments().getString(PARAM_CHANNEL_ID));
                // The data type stored in WatchListUtils selects the loader: "iptv" calls
                // loadDetail, "dtmb" calls loadDttDetail, and any other value loads nothing.
                if (WatchListUtils.getInstance().getCurrentComingUpDataType().equals("iptv")){
                    mPresenter.loadDetail(getArguments().getString(PARAM_CHANNEL_ID), getArguments().getString(PARAM_CHANNEL_NAME), getArguments().getLong(PARAM_PROGRAM_ID));
                }else  if (WatchListUtils.getInstance().getCurrentComingUpDataType().equals("dtmb")) {
                    mPresenter.loadDttDetail(getArguments().getString(PARAM_CHANNEL_ID), getArguments().getString(PARAM_CHANNEL_NAME), getArguments().getLong(PARAM_PROGRAM_ID));
                }
            }
        }
        updateTitle();
        // The guide always opens in MODE_HALF, so the first right key in the list moves to FULL
        // with the slide-in animation.
        mCurrentMode = 1;
        changeCurrentScreenId(mCurrentMode);
        // When the caller passed its own log_events, PageViewHelper logs the page view from that
        // bundle against the new screen id. Otherwise the fragment logs it itself with
        // mPreviousScreenId as the referrer.
        if (getArguments() != null && getArguments().containsKey("log_events")) {
            PageViewHelper.INSTANCE.logFromBundle(getArguments(), mScreenId);
        } else {
            logPageViewAction(mPreviousScreenId, mScreenId);
        }
    }

    /**
     * getView() is the same view passed in here, because this runs from onViewCreated after
     * onCreateView has returned it.
     */
    private void initView(@NonNull View view) {
        rightView = view.findViewById(R.id.view_right);
        leftView = getView().findViewById(R.id.view_left);
        tvTitle = leftView.findViewById(R.id.tv_title);
        tvDes = leftView.findViewById(R.id.tv_desc);
        ivLogo = leftView.findViewById(R.id.iv_logo);
        View viewStub = view.findViewById(R.id.view_stub);
        mRootView = getView().findViewById(R.id.lly_root);
        // Posted so it runs after layout, when viewStub has a measured width. That width becomes
        // mRightViewWidth, the stub is removed from layout, rightView is shown, and the list pane
        // gets the same width as its start margin. slideInRightView later animates that margin to
        // 0.
        mRootView.post(() -> {
            mRightViewWidth = viewStub.getWidth();
            viewStub.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            layoutParams.setMarginStart(mRightViewWidth);
            leftView.setLayoutParams(layoutParams);
        });

        rightView.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black_cc, null));
        leftView.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black_cc, null));
    }

    /**
     * Writes a getTimeEDMM-formatted date into the line under the channel title. updateTitle calls
     * it with the current time, and each detail refresh calls it with the program's start time.
     */
    private void setDateText(long time) {
        String time_e = PCCWDateUtils.getTimeEDMM(time);
        tvDes.setText(time_e);
    }

    @Override
    public void updateTitle() {
        mChannelId = getArguments().getString(PARAM_CHANNEL_ID);
        String name = getArguments().getString(PARAM_CHANNEL_NAME);
        String logoId = mChannelId;
        // Drops one leading zero only from ids of three or more characters. For example "012"
        // becomes "12", while "01" and "123" stay as they are.
        if (logoId.length() >= 3 && logoId.startsWith("0")) {
            logoId = logoId.substring(1);
        }
        // The logo image address is built from logoId plus a fixed size suffix, so the trimmed id
        // is also what selects the logo.
        String logoUrl = "https://images.media-host.example/shares/channelPreview/img/en_us/color/ch"
                + logoId + "_335_241";
        // The title joins the channel name and the trimmed id with one space, e.g. name "News" and
        // id "012" show as "News 12".
        tvTitle.setText(name + " " + logoId);
        setDateText(System.currentTimeMillis());
        // The SignatureLongKey signature becomes part of Glide's cache key for this load, so it
        // controls when a cached logo is reused.
        Glide.with(requireActivity()).load(logoUrl).signature(new SignatureLongKey()).into(ivLogo);
    }

    @Override
    public void updateCurrentProgramInfo(ComingUpInfoItemVO item,boolean toAddToWatchClick) {
        setDateText(item.getStartTime());
        // On DTT channels all three action buttons are hidden and no listeners are attached to
        // them.
        boolean dttChannel = EPGUtil.isDTTChannelsExceptForHybrid(mChannelId);
        // NPVR only changes the ComingUpDetailWipView button text (saved/save instead of watchlist
        // wording). The other detail view ignores it.
        boolean isNpvr = false;
        if (null != item) {
            if ("Y".equals(item.getIsNpvrProg())) {
                isNpvr = true;
            }
        }
        // Only the exact string "1" selects the Wip layout. Every other value, including an empty
        // string, falls through to the NoBg layout.
        if (item.getItemType().equals("1")){
            ComingUpDetailWipView comingUpDetailWipView = new ComingUpDetailWipView(getContext());
            comingUpDetailWipView.setTitle(item.getDetailTitle());
            comingUpDetailWipView.setSubTitle(item.getDetailSubTitle());
            comingUpDetailWipView.setDesc(item.getDesc());
            // The poster is shown only for a non-null, non-empty image address. Otherwise it is
            // hidden rather than left showing a previous image.
            if (item.getLandscapeImage2() != null && !"".equals(item.getLandscapeImage2())){
                comingUpDetailWipView.setPosterVisibility(View.VISIBLE);
                comingUpDetailWipView.setPoster(item.getLandscapeImage2());
            }else {
                comingUpDetailWipView.setPosterVisibility(View.GONE);
            }
            if (dttChannel) {
                comingUpDetailWipView.getIvAddToWatch().setVisibility(View.GONE);
                comingUpDetailWipView.getIvPlay().setVisibility(View.GONE);
                comingUpDetailWipView.getIvOtherTime().setVisibility(View.GONE);
            }else {
                // inWatchlist is a Boolean, and null counts as not on the watchlist, so the button
                // then offers to add.
                if (item.getInWatchlist() != null && item.getInWatchlist()){
                    comingUpDetailWipView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist,
                            isNpvr ? getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_saved) :
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
                }else {
                    comingUpDetailWipView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist,
                            isNpvr ? getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_save) :
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
                }
                // The add-to-watch button is hidden for the Adult genre and in guest mode. Its
                // listeners below are still attached but cannot be reached while it is hidden.
                if ("Adult".equals(item.getGenre()) || CommonConstant.isGuestMode()) {
                    comingUpDetailWipView.getIvAddToWatch().setVisibility(View.GONE);
                } else {
                    comingUpDetailWipView.getIvAddToWatch().setVisibility(View.VISIBLE);
                }
                // The play button has three cases. With no product id and no node id it is hidden.
                // A product id wins when both are present. A node id alone opens the VOD category.
                if (item.getVodProductId() == null && item.getVodNodeId() == null) {
                    comingUpDetailWipView.getIvPlay().setVisibility(View.GONE);
                } else if (item.getVodProductId() != null) {
                    movieItem = new MovieList.Item();
                    // A product id starting with "S" is routed as a series and anything else as a
                    // product, e.g. "S100" gives "series" and "P100" gives "product".
                    movieItem.setType(item.getVodProductId().startsWith("S") ?
                            "series" : "product");
                    itemInfo = new MovieList.ItemInfo();
                    itemInfo.setId(item.getVodProductId());
                    movieItem.setItemInfo(itemInfo);
                    comingUpDetailWipView.setPlay(com.obmemex.librarywidget.R.drawable.ic_video_controls_play, getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_watch_on_demand));
                    // The listener reads the movieItem field at click time, so it sends whatever
                    // the most recent detail build stored there.
                    comingUpDetailWipView.getIvPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> sendLog = new HashMap<>();
                            sendLog.put("ref", mScreenId);
                            sendLog.put("rcu", "KEY_SELECT");
                            // Opens program detail with the item and a log map whose ref is the
                            // current screen id and whose rcu is KEY_SELECT.
                            EasyRouter.getsInstance()
                                    .build("/module_program_detail/ProgramDetail")
                                    .withParcelable("program_detail_item_key", movieItem)
                                    .withSerializable("log_events", sendLog)
                                    .navigation();
                        }
                    });
                } else if (item.getVodNodeId() != null) {
                    comingUpDetailWipView.setPlay(com.obmemex.librarywidget.R.drawable.ic_video_controls_play, getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_more_on_demand));
                    comingUpDetailWipView.getIvPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> sendLog = new HashMap<>();
                            sendLog.put("ref", mScreenId);
                            sendLog.put("rcu", "KEY_SELECT");
                            EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                                    .withString("intent_node_id", item.getVodNodeId())
                                    .withSerializable("log_events", sendLog)
                                    .navigation();
                        }
                    });
                }

                // The other-time button is shown only when getHasOtherTime is true.
                comingUpDetailWipView.setOtherTimeShow(item.getHasOtherTime() ?
                        View.VISIBLE : View.GONE);

                // D-pad left from add-to-watch steps from FULL_DETAIL back to FULL and raises
                // clickWatchLeft. It returns false, so the normal focus move to the list still
                // happens.
                comingUpDetailWipView.getIvAddToWatch().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode ==  KeyEvent.KEYCODE_DPAD_LEFT) {
                                clickWatchLeft = true;
                                showPre(mCurrentMode, 2);
                            }
                        }
                        return false;
                    }
                });
                // Membership is looked up in WatchListUtils by program id at click time, not taken
                // from the inWatchlist flag that chose the label. The presenter then adds or
                // removes the item.
                comingUpDetailWipView.getIvAddToWatch().setOnClickListener(view -> {
                            if (!WatchListUtils.getInstance().checkIdInWatchList(String.valueOf(item.getProgramId()))) {
                                mPresenter.putWatchlist(item);
                            } else {
                                mPresenter.removeWatchList(item);
                            }
                        }
                );

                // Logs a selection labelled iv_othertime, then routes to the watch list with the
                // program id, image address, item type and a log map that also carries scr
                // MyNow_01.5.
                comingUpDetailWipView.getIvOtherTime().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logSelectionAction("iv_othertime");
                        HashMap<String, String> sendLog = new HashMap<>();
                        sendLog.put("ref", mScreenId);
                        sendLog.put("rcu", "KEY_SELECT");
                        sendLog.put("scr", "MyNow_01.5");
                        RouterActivityPath.MyNowApp.goToWatchList(String.valueOf(item.getProgramId()), item.getImgUrl(), 20000L, item.getItemType(), "log_events", sendLog);
                    }
                });
            }
            // Posted to run on the UI thread. removeAllViews keeps exactly one child in rightView,
            // which the row key listener and updateProgramListItem rely on when they read child 0.
            rightView.post(() -> {
                rightView.removeAllViews();
                rightView.addView(comingUpDetailWipView);
                // Focus is requested only after the view is attached, and never on DTT channels,
                // where the button is hidden.
                if (toAddToWatchClick && dttChannel == false) {
                    comingUpDetailWipView.getIvAddToWatch().requestFocus();
                }
            });
        }else {
            // Mirrors the Wip branch with three differences: the poster comes from imgUrl, the
            // button text has no NPVR wording, and the node-id play click sends no log map.
            ComingUpDetailNoBgView comingUpDetailNoBgView = new ComingUpDetailNoBgView(getContext());
            comingUpDetailNoBgView.setTitle(item.getDetailTitle());
            comingUpDetailNoBgView.setSubTitle(item.getDetailSubTitle());
            comingUpDetailNoBgView.setDesc(item.getDesc());
            if (item.getImgUrl() != null && !"".equals(item.getImgUrl())){
                comingUpDetailNoBgView.setPosterVisibility(View.VISIBLE);
                comingUpDetailNoBgView.setPoster(item.getImgUrl());
            }else {
                comingUpDetailNoBgView.setPosterVisibility(View.GONE);
            }
            if (dttChannel) {
                comingUpDetailNoBgView.getIvAddToWatch().setVisibility(View.GONE);
                comingUpDetailNoBgView.getIvPlay().setVisibility(View.GONE);
                comingUpDetailNoBgView.getIvOtherTime().setVisibility(View.GONE);
            } else {
                // Always uses the watchlist wording here, whatever getIsNpvrProg returns.
                if (item.getInWatchlist() != null && item.getInWatchlist()){
                    comingUpDetailNoBgView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist, getContext().getResources().getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
                }else {
                    comingUpDetailNoBgView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist, getContext().getResources().getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
                }
                if ("Adult".equals(item.getGenre()) || CommonConstant.isGuestMode()) {
                    comingUpDetailNoBgView.getIvAddToWatch().setVisibility(View.GONE);
                } else {
                    comingUpDetailNoBgView.getIvAddToWatch().setVisibility(View.VISIBLE);
                }
                if (item.getVodProductId() == null && item.getVodNodeId() == null) {
                    comingUpDetailNoBgView.getIvPlay().setVisibility(View.GONE);
                } else if (item.getVodProductId() != null) {
                    movieItem = new MovieList.Item();
                    movieItem.setType(item.getVodProductId().startsWith("S") ?
                            "series" : "product");
                    itemInfo = new MovieList.ItemInfo();
                    itemInfo.setId(item.getVodProductId());
                    movieItem.setItemInfo(itemInfo);
                    comingUpDetailNoBgView.setPlay(com.obmemex.librarywidget.R.drawable.ic_video_controls_play, getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_watch_on_demand));
                    comingUpDetailNoBgView.getIvPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> sendLog = new HashMap<>();
                            sendLog.put("ref", mScreenId);
                            sendLog.put("rcu", "KEY_SELECT");
                            EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                                    .withParcelable("program_detail_item_key", movieItem)
                                    .withSerializable("log_events", sendLog)
                                    .navigation();
                        }
                    });
                } else if (item.getVodNodeId() != null) {
                    comingUpDetailNoBgView.setPlay(com.obmemex.librarywidget.R.drawable.ic_video_controls_play, getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_more_on_demand));
                    comingUpDetailNoBgView.getIvPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the Wip branch, this navigation carries no log_events map.
                            EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                                    .withString("intent_node_id", item.getVodNodeId())
                                    .navigation();
                        }
                    });
                }
                comingUpDetailNoBgView.setOtherTimeShow(item.getHasOtherTime() ?
                        View.VISIBLE : View.GONE);
                comingUpDetailNoBgView.getIvAddToWatch().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode ==  KeyEvent.KEYCODE_DPAD_LEFT) {
                                clickWatchLeft = true;
                                showPre(mCurrentMode, 2);
                            }
                        }
                        return false;
                    }
                });
                comingUpDetailNoBgView.getIvAddToWatch().setOnClickListener(view -> {
                            if (!WatchListUtils.getInstance().checkIdInWatchList(String.valueOf(item.getProgramId()))) {
                                mPresenter.putWatchlist(item);
                            } else {
                                mPresenter.removeWatchList(item);
                            }
                        }
                );

                comingUpDetailNoBgView.getIvOtherTime().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logSelectionAction("iv_othertime");
                        HashMap<String, String> sendLog = new HashMap<>();
                        sendLog.put("ref", mScreenId);
                        sendLog.put("rcu", "KEY_SELECT");
                        sendLog.put("scr", "MyNow_01.5");
                        RouterActivityPath.MyNowApp.goToWatchList(String.valueOf(item.getProgramId()), item.getImgUrl(), 20000L, item.getItemType(), "log_events", sendLog);
                    }
                });
            }
            // Same swap as the Wip branch: a single child is kept, and focus is given only when
            // asked for on a non-DTT channel.
            rightView.post(() -> {
                rightView.removeAllViews();
                rightView.addView(comingUpDetailNoBgView);
                if (toAddToWatchClick && dttChannel == false) {
                    comingUpDetailNoBgView.getIvAddToWatch().requestFocus();
                }
            });
        }

    }

    @Override
    public void updateProgramList(List<ComingUpInfoItemVO> itemInfoList, int curIndex) {
        VerticalGridView vgv = leftView.findViewById(R.id.vgv);
        // The inline presenter binds ComingUpInfoItemVO rows and installs per-row focus and key
        // listeners that drive the detail pane and the mode changes.
        adapter = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                // Each row is an ActionButtonCustomizeView that wraps the content layout. The
                // listed child ids are registered as scale views, so they take part in that view's
                // scaling.
                ActionButtonCustomizeView rootView = (ActionButtonCustomizeView) LayoutInflater.from(parent.getContext()).inflate(com.obmemex.librarywidget.R.layout.n_row_item_coming_up, parent, false);
                View view = LayoutInflater.from(rootView.getContext())
                        .inflate(com.obmemex.librarywidget.R.layout.n_row_item_action_button_customize_coming_up_view, rootView, false);
                rootView.addContentView(view, true);
                rootView.addScaleView(R.id.tv_title);
                rootView.addScaleView(R.id.tv_time);
                rootView.addScaleView(R.id.tv_now);
                rootView.addScaleView(R.id.iv_play);
                rootView.addScaleView(com.obmemex.librarywidget.R.id.tv_on_demand);
                rootView.addScaleView(R.id.iv_poster);
                return new ViewHolder(rootView);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object o) {
                ComingUpInfoItemVO item = (ComingUpInfoItemVO) o;
                TextView title = viewHolder.view.findViewById(R.id.tv_title);
                TextView describe = viewHolder.view.findViewById(R.id.tv_time);
                TextView tvNow = viewHolder.view.findViewById(R.id.tv_now);
                RoundedImageView ivPoster = viewHolder.view.findViewById(R.id.iv_poster);
                ImageView iv_play = viewHolder.view.findViewById(R.id.iv_play);
                TextView tv_on_demand = viewHolder.view.findViewById(com.obmemex.librarywidget.R.id.tv_on_demand);
                // A time of 0 gives an empty string, so a missing start shows as " - " followed by
                // the end time.
                String startTimeInHM = item.getStartTime() == 0 ?
                        "" : PCCWDateUtils.getTimeInHMA(item.getStartTime()).toLowerCase();
                String endTimeInHM = item.getEndTime() == 0 ?
                        "" : PCCWDateUtils.getTimeInHMA(item.getEndTime()).toLowerCase();
                title.setText(item.getTitle());
                // Distance from the getCurrentZero reference picks the label. With a start 30
                // hours away, offset is 30 hours: not under 24 hours but under 48, so the tmr
                // string is prefixed. Because of abs, a start 30 hours before the reference gets
                // the same label.
                long offset = Math.abs(item.getStartTime() - PCCWDateUtils.getCurrentZero());

                if (offset < DateUtils.DAY_IN_MILLIS) {
                    describe.setText(startTimeInHM + " - " + endTimeInHM);
                } else if (offset < 2 * DateUtils.DAY_IN_MILLIS) {
                    describe.setText(  getString(com.obmemex.common.R.string.mynow_itemstatus_epg_tmr)+ " " + startTimeInHM + " - " + endTimeInHM);
                } else {
                    // Two days or more away shows the weekday from getWeekDay before the time
                    // range.
                    describe.setText(PCCWDateUtils.getWeekDay(item.getStartTime()) + " " + startTimeInHM + " - " + endTimeInHM);
                }
                // The play icon and on-demand label depend only on a non-empty VOD product id. A
                // node id alone, which still shows a play button in the detail pane, leaves them
                // hidden here.
                if (TextUtils.isEmpty(item.getVodProductId())) {
                    iv_play.setVisibility(View.GONE);
                    tv_on_demand.setVisibility(View.GONE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                    tv_on_demand.setVisibility(View.VISIBLE);
                }
                // The now badge needs start < now < end with strict bounds. For a 10:00 to 11:00
                // program it shows at 10:30 but not at exactly 10:00 or 11:00.
                long currentTime = System.currentTimeMillis();

// 判断当前时间是否在 programStart 和 programEnd 之间
                boolean isTimeBetween = currentTime < item.getEndTime() && currentTime > item.getStartTime();
                // Debug output of the time to the end, the time since the start and the between
                // result, all using the same currentTime.
                Log.d("ComingUpGuideFragment", "rs=" + (item.getEndTime() - currentTime));
                Log.d("ComingUpGuideFragment", "rs=" + (currentTime - item.getStartTime()));
                Log.d("ComingUpGuideFragment", "rs=" + isTimeBetween);
                if ((currentTime < item.getEndTime()) && (currentTime > item.getStartTime() || isTimeBetween)) {
                    tvNow.setVisibility(View.VISIBLE);
                } else {
                    tvNow.setVisibility(View.GONE);
                }
                ((ActionButtonCustomizeView) viewHolder.view).setViewOnFocus(new ActionButtonCustomizeView.ViewOnFocus() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            currentButton = (ActionButtonCustomizeView) v;
                            currentButton.setSelected(false);
                            updateCurrentProgramInfo(item, false);
                            currentComingUpInfoItemVO = item;
                        }

                    }
                });
                ((ActionButtonCustomizeView) viewHolder.view).setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Right and center both advance from the list. Other keys and key-up
                        // events pass through untouched.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                            // In FULL the key goes to FULL_DETAIL. Center also moves focus to the
                            // add-to-watch button of the current detail view. Returning false lets
                            // right still move focus by default.
                            if (mCurrentMode == MODE_FULL) {
                                showNext(mCurrentMode, 3);
                                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                                    if (rightView.getChildCount() > 0) {
                                        View childView = rightView.getChildAt(0);
                                        if (childView instanceof ComingUpDetailWipView){
                                            ComingUpDetailWipView comingUpDetailWipView = (ComingUpDetailWipView) childView;
                                            comingUpDetailWipView.getIvAddToWatch().requestFocus();
                                        }
                                        if (childView instanceof ComingUpDetailNoBgView){
                                            ComingUpDetailNoBgView comingUpDetailNoBgView = (ComingUpDetailNoBgView) childView;
                                            comingUpDetailNoBgView.getIvAddToWatch().requestFocus();
                                        }
                                    }
                                }
                            } else {
                                // From any other mode the key jumps straight to FULL, but only a
                                // move from HALF animates. The event is consumed, so focus stays
                                // on the row.
                                showNext(mCurrentMode, 2);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {

            }
        });

        // Inserted at 0 into the newly created, empty adapter, so the rows keep the list's order.
        adapter.addAll(0, itemInfoList);
        vgv.setAdapter(new ItemBridgeAdapter(adapter));
        // With an empty list nothing is scrolled or focused, and the host delegate is not called.
        if (vgv.getAdapter().getItemCount() > 0) {

            // Posted so the grid has its adapter and layout before scrolling. It hides the host
            // player controls, selects the row, and takes focus, which fires that row's focus
            // listener.
            vgv.post(new Runnable() {
                @Override
                public void run() {

                    if (mLandingActivityDelegate!=null){
                        mLandingActivityDelegate.hideAminoMediaPlayerViewControls();
                    }
                    int scrollIndex = curIndex == -1 ? 0 : curIndex;
                    vgv.scrollToPosition(scrollIndex);
                    vgv.setSelectedPosition(scrollIndex);
                    vgv.requestFocus();
                }
            });
        }
    }

    @Override
    public void updateProgramListItem(ComingUpInfoItemVO itemInfo) {
        VerticalGridView vgv = leftView.findViewById(R.id.vgv);
        adapter.replace(vgv.getSelectedPosition(), itemInfo);

        if (rightView.getChildCount() > 0) {
            View childView = rightView.getChildAt(0);
            if (childView instanceof ComingUpDetailWipView){
                ComingUpDetailWipView comingUpDetailWipView = (ComingUpDetailWipView) childView;
                // A null inWatchlist counts as off the watchlist here too. NPVR wording is used
                // only in the Wip view, as in updateCurrentProgramInfo.
                if (itemInfo.getInWatchlist() != null && itemInfo.getInWatchlist()){
                    comingUpDetailWipView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist,
                            "Y".equals(itemInfo.getIsNpvrProg()) ? getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_saved) :
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
                }else {
                    comingUpDetailWipView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist,
                            "Y".equals(itemInfo.getIsNpvrProg()) ? getContext().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_save) :
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
                }
            }else if (childView instanceof ComingUpDetailNoBgView){
                ComingUpDetailNoBgView comingUpDetailNoBgView = (ComingUpDetailNoBgView) childView;
                if (itemInfo.getInWatchlist() != null && itemInfo.getInWatchlist()){
                    comingUpDetailNoBgView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist,
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
                }else {
                    comingUpDetailNoBgView.setAddToWatch(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist,
                            getContext().getResources().getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
                }
            }

        }
    }

    @Override
    public void showToastMessage(String msg) {
        // Passes a toast duration value of 1 to ToastUtils.
        ToastUtils.showToast(getContext(), msg, 1);
    }

    /**
     * Stays 0 until the posted measurement in initView runs, so a slide animated before then moves
     * the margin by nothing.
     */
    private int mRightViewWidth = 0;

    /**
     * true reveals the detail pane (HALF to FULL), false reverses it (FULL to HALF, or NONE to
     * HALF).
     */
    private void showDetail(boolean slideIn) {
        if (slideIn) {
            slideInRightView();
        } else {
            slideOutRightView();
        }
    }

    /**
     * Animates the list pane's start margin from mRightViewWidth to 0 while its start padding
     * grows from 0 to 58 dp, both over 1000 ms. The same LayoutParams object is changed and set
     * again on each frame so a new layout pass picks it up.
     */
    private void slideInRightView() {
        mRootView.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(mRightViewWidth, 0);
            animator.addUpdateListener(animation -> {
                layoutParams.setMarginStart((int) animator.getAnimatedValue());
                leftView.setLayoutParams(layoutParams);
            });
            animator.setDuration(1000);

            ValueAnimator animator2 = ValueAnimator.ofInt(0, Utils.convertDpToPxWithoutCtx(58));
            animator2.addUpdateListener(animation -> leftView.setPadding((int) animator2.getAnimatedValue(), 0, 0, 0));
            animator2.setDuration(1000);

            animator.start();
            animator2.start();
        });
    }

    /**
     * Exact reverse of slideInRightView: the margin grows back to mRightViewWidth while the
     * padding shrinks from 58 dp to 0.
     */
    private void slideOutRightView() {
        mRootView.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(0, mRightViewWidth);
            animator.addUpdateListener(animation -> {
                layoutParams.setMarginStart((int) animator.getAnimatedValue());
                leftView.setLayoutParams(layoutParams);
            });
            animator.setDuration(1000);

            ValueAnimator animator2 = ValueAnimator.ofInt(Utils.convertDpToPxWithoutCtx(58), 0);
            animator2.addUpdateListener(animation -> leftView.setPadding((int) animator2.getAnimatedValue(), 0, 0, 0));
            animator2.setDuration(1000);

            animator.start();
            animator2.start();
        });
    }
    /**
     * Moves the whole root horizontally from rightView's width to 1920 dp converted to pixels over
     * one second. setFillAfter keeps it off screen until removal.
     */
    private void slideAllOut() {
        float startX = rightView.getWidth();
        float endX = Utils.convertDpToPxWithoutCtx(1920);

        // 创建平移动画
        TranslateAnimation slideOutAnimation = new TranslateAnimation(
                startX, endX,   // 从当前到目标的x坐标
                0, 0   // y坐标保持不变
        );
        slideOutAnimation.setDuration(1000); // 设置动画持续时间为1秒
        slideOutAnimation.setFillAfter(true); // 动画结束后保持最终状态

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity is checked because the fragment may already be detached when the
                // animation ends. commitAllowingStateLoss lets the removal go through even after
                // the activity state has been saved.
                if (null != getActivity()) {
                    getActivity().getSupportFragmentManager();
                    getActivity().getSupportFragmentManager().beginTransaction().remove(ComingUpGuideFragment.this).commitAllowingStateLoss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 应用平移动画
        mRootView.startAnimation(slideOutAnimation);

    }

    /**
     * Always stores nextMode and updates the screen id, but runs an effect only for NONE→HALF,
     * HALF→FULL and FULL→FULL_DETAIL. For example, showNext(FULL_DETAIL, FULL) sets FULL with no
     * animation.
     */
    public void showNext(int currentMode, int nextMode) {


        if (currentMode == MODE_NONE && MODE_HALF == (nextMode)) {
            showDetail(false);
        } else if (MODE_HALF == (currentMode) && MODE_FULL == (nextMode)) {
            showDetail(true);
        } else if (MODE_FULL == (currentMode) && MODE_FULL_DETAIL == (nextMode)) {
            // On non-DTT channels the focused row is marked selected to show that focus has moved
            // to the detail pane. On DTT channels it stays unselected, since that pane has no
            // buttons.
            if (EPGUtil.isDTTChannelsExceptForHybrid(mChannelId) == false) {
                currentButton.setSelected(true);

            }else {
                currentButton.setSelected(false);
            }
        }
        mCurrentMode = nextMode;
        changeCurrentScreenId(mCurrentMode);
    }

    /**
     * true only in MODE_NONE, which is reached after the slide-out that also removes the fragment.
     */
    public boolean isHideComingUp() {
        return mCurrentMode == MODE_NONE;
    }
    public boolean isModeFull() {

       // Reading this consumes clickWatchLeft, so a second call right after a left key from
       // add-to-watch returns false unless the mode is FULL_DETAIL.
       boolean  rs = mCurrentMode == MODE_FULL_DETAIL || clickWatchLeft;
        if (rs) {
            clickWatchLeft = false;
        }
        return rs;
    }
    public boolean isModeHalf() {
        return mCurrentMode == MODE_HALF;
    }
    /**
     * Mirror of showNext with three effects: FULL_DETAIL→FULL clears the row selection and detail
     * focus, FULL→HALF slides the pane back, HALF→NONE slides everything out. preMode is stored
     * whatever the pair.
     */
    public void showPre(int currentMode, int preMode) {
        if (MODE_FULL_DETAIL == (currentMode) && MODE_FULL == (preMode)) {
            // when back from full detail screen to fullday mode screen
            if (currentButton != null) {
                currentButton.setSelected(false);
            }
            // Clears focus from every detail child so no detail button keeps focus after returning
            // to the list.
            int childNum  = rightView.getChildCount();
            for (int i = 0; i < childNum; i++){
                rightView.getChildAt(i).clearFocus();
            }

        } else if (MODE_FULL == (currentMode) && MODE_HALF == (preMode)) {
            showDetail(false);

        }
        else if (MODE_HALF == (currentMode) && MODE_NONE == (preMode)) {
            slideAllOut();
        }
        mCurrentMode = preMode;
        changeCurrentScreenId(mCurrentMode);
    }
    /**
     * Steps back by one mode, e.g. FULL (2) to HALF (1), applying the matching effect in showPre.
     */
    public void showPre() {
        showPre(mCurrentMode, mCurrentMode-1);
    }


    public void setLandingActivityDelegate(LandingActivityDelegate mLandingActivityDelegate) {
        this.mLandingActivityDelegate = mLandingActivityDelegate;
    }

    /**
     * Lets the host hide its media player controls when the list first fills and takes focus.
     */
    public interface LandingActivityDelegate{
        void hideAminoMediaPlayerViewControls();
    }

    /**
     * Toggles watchlist membership of the last focused item, e.g. from a host key handler. It does
     * nothing before any row has focus or for the Adult genre, and membership is looked up in
     * WatchListUtils by program id.
     */
    public void addOrRemoveToWatch() {
        if (currentComingUpInfoItemVO != null ) {
            if (!"Adult".equals(currentComingUpInfoItemVO.getGenre())) {
                if (!WatchListUtils.getInstance().checkIdInWatchList(String.valueOf(currentComingUpInfoItemVO.getProgramId()))) {
                    mPresenter.putWatchlist(currentComingUpInfoItemVO);
                } else {
                    mPresenter.removeWatchList(currentComingUpInfoItemVO);
                }
            }
        }
    }

    public void setPreviousScreenId(String previousScreenId) {
        this.mPreviousScreenId = previousScreenId;
    }
    public void setCurrentScreenId(String screenId) {
        this.mScreenId = screenId;
    }

    /**
     * FULL and FULL_DETAIL map to FullDay_01. Otherwise "dtmb" data gives DTT_02 and any other
     * type gives Multicast_03. It returns the channel id, not the screen id.
     */
    public String changeCurrentScreenId(int mode) {

        boolean isDttMode = "dtmb".equals(WatchListUtils.getInstance().getCurrentComingUpDataType());
        if (mode == MODE_FULL || mode == MODE_FULL_DETAIL) {
            setCurrentScreenId(FULL_DAY_SCREEN_NAME);
        } else {
            if (isDttMode) {
                setCurrentScreenId(DTT_02_SCREEN_NAME);
            } else {
                setCurrentScreenId(MULTICAST_SCREEN_NAME);
            }
        }
        return mChannelId;
    }

    /**
     * 记录 ‘selection’ 事件
     */
    private void logSelectionAction(String label) {
        // Sends rcu, scr and lbl through DataLogging. Nothing is sent while the screen id is
        // empty, and any exception is logged and swallowed, so logging cannot break the click that
        // triggered it.
        try {
            if (!TextUtils.isEmpty(mScreenId)) {
                HashMap<String, String> sendLog = new HashMap<>();
                sendLog.put("rcu", "KEY_SELECT");
                sendLog.put("scr", mScreenId);
                sendLog.put("lbl", label);
                DataLogging.INSTANCE.logSelection(sendLog);
            }
        } catch (Exception e) {
            PccwLogger.e( TAG, e.getMessage(), e);
        }
    }

    /**
     * 记录 ‘page view’
     */
    private void logPageViewAction(String ref, String scr) {
        // Sends ref, rcu and scr through DataLogging, skipped when scr is empty. Exceptions are
        // logged and not rethrown, as in logSelectionAction.
        try {
            if (!TextUtils.isEmpty(scr)) {
                HashMap<String, String> sendLog = new HashMap<>();
                sendLog.put("ref", ref);
                sendLog.put("rcu", "KEY_SELECT");
                sendLog.put("scr", scr);
                DataLogging.INSTANCE.logSelection(sendLog);
            }
        } catch (Exception e) {
            PccwLogger.e( TAG, e.getMessage(), e);
        }
    }

}
