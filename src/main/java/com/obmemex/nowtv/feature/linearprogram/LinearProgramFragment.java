/*
 * Shows the detail page for one program-guide entry and a row of action buttons for it. Fragment
 * arguments drive loadData, which either asks the presenter for the program or hands a parcelled
 * program straight to showContent. showContent fills the text and images, then generateButtonList
 * and addActionButton build the button row. A click goes through onActionButtonClick, which either
 * opens another screen through the router or asks the presenter to add or remove the watchlist
 * entry. updateButton then patches the watchlist button in place, using the btnList and btnIndex
 * fields that the last button build left behind.
 */
package com.obmemex.nowtv.feature.linearprogram;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.vo.EPGProgramVO;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.event.SubscribeChannelEvent;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.MovieList.Item;
import com.obmemex.librarywidget.model.MovieList.ItemInfo;
import com.obmemex.librarywidget.model.MovieList.WatchBtnEntity;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.feature.R;
import com.eldarix.easy.core.EasyRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class LinearProgramFragment extends Hilt_LinearProgramFragment implements LinearProgramContract.IView {

	/**
	 * Value "TV_GUIDE" under this key makes loadData read a parcelled program instead of asking
	 * the presenter to fetch one.
	 */
	public static final String KEY_ENTER_POINT = "ENTER_POINT";
	private static final String KEY_NODE_ID = "NODE_ID";
	private static final String KEY_TYPE = "type";
	/**
	 * Set only by the four-argument createArgs; loadData copies it into originNodeId, which the
	 * other_time action forwards to the watchlist route.
	 */
	private static final String KEY_ORIGIN_NODE_ID = "ORIGIN_NODE_ID";

	/**
	 * Every bound action button gets this tag.
	 */
	public static final String TAG_IGNORE = "tag_ignore";

	private static final String TAG = "LinearProgramFragment";

	private String mEnterPoint;
	private String originNodeId;
	private HorizontalGridView mHorizontalGridView;
	/**
	 * Same list the grid adapter was filled from; updateButton indexes into it with btnIndex, so
	 * both must come from the same generateButtonList run.
	 */
	private List<MovieList.WatchBtnEntity> btnList;

	@Inject
	LinearProgramContract.IPresenter mIPresenter;

	@Inject
	DpCovertToPxUtils mDpUtils;

	@Inject
	SmartTVEnvironment mSmartEnvironment;
	/**
	 * Position of the watchlist button in btnList; stays 0 when no watchlist button was added.
	 */
	private int btnIndex;
	/**
	 * True only when one of the watch-capable branches in generateButtonList ran; gates the
	 * other_time button.
	 */
	private boolean showOtherTime;

	/**
	 * Global TV-guide-mode flag as it was on resume, written back on pause.
	 */
	private boolean mIsTVGuideMode;

	/**
	 * Empty means no selection events are logged; filled from the "ref" value of the incoming
	 * log_events map.
	 */
	private String mCurrentScreenId = "";

	/**
	 * Returns null when nodeId is empty, so callers must check before attaching it to the
	 * fragment.
	 */
	public static Bundle createArgs(String nodeId, String type, String enterPoint) {
		if (TextUtils.isEmpty(nodeId)) {
			PccwLogger.e("nodeid is empty");
			return null;
		}
		Bundle args = new Bundle();
		args.putString(KEY_ENTER_POINT, enterPoint);
		args.putString(KEY_NODE_ID, nodeId);
		args.putString(KEY_TYPE, type);
		return args;
	}

	/**
	 * Delegates to the three-argument version and adds the origin node id only when that returned
	 * a bundle; an empty nodeId still yields null.
	 */
	public static Bundle createArgs(String nodeId, String originalNodeId, String type, String enterPoint) {
		Bundle args = null;
		args = createArgs(nodeId, type, enterPoint);
		if (args != null) {
			args.putString(KEY_TYPE, type);
			args.putString(KEY_ORIGIN_NODE_ID, originalNodeId);
		}
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_epg_linear_program_detail, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The guard avoids a second registration when the view is recreated, since unregistering
		// only happens in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The presenter must be attached before loadData, which calls into it straight away.
		mIPresenter.attachView(getContext(), this);
		getLifecycle().addObserver(mIPresenter.getLifecycleObserver());
		loadData();
	}

	/**
	 * Does nothing without arguments; it is also re-run by onMessageEvent, which repeats both the
	 * program load and the page-view log.
	 */
	public void loadData() {
		if (getArguments() != null) {
			Bundle args = getArguments();
			mEnterPoint = args.getString(KEY_ENTER_POINT);
			originNodeId = args.getString(KEY_ORIGIN_NODE_ID);
			if ("TV_GUIDE".equals(mEnterPoint)) {
				EPGProgramVO epgProgramVO = args.getParcelable("KEY_DATA");
				// A program with a node id goes through the presenter's watchlist check; one
				// without is shown as it is.
				if (epgProgramVO!=null && !TextUtils.isEmpty(epgProgramVO.getNodeId())){
					mIPresenter.checkEpgProgramInWatchlist(epgProgramVO);
				}else{
					showContent(epgProgramVO);
				}
			} else {
				mIPresenter.getEPGProgramDetail(args.getString(KEY_NODE_ID), args.getString(KEY_TYPE));
			}

			// "ref" is mapped to a screen id, falling back to the raw value, e.g. "MyNow_03"
			// becomes "MyNow_01.4" while "Home" stays "Home". The result is stored as "scr" in the
			// same map and logged. A payload that is not a string map fails inside the try and is
			// only logged.
			if (args.containsKey("log_events")) {
				try {
					Serializable serializableData = args.getSerializable("log_events");
					if (serializableData != null) {
						HashMap<String, String> logEvent = (HashMap<String, String>) serializableData;
						String currentScreenId = logEvent.get("ref");
						if (currentScreenId != null && !TextUtils.isEmpty(currentScreenId)) {
							mCurrentScreenId = matchCurrentScreenId(currentScreenId);
							if (TextUtils.isEmpty(mCurrentScreenId)) {
								mCurrentScreenId = currentScreenId;
							}
							logEvent.put("scr", mCurrentScreenId);
							DataLogging.INSTANCE.logPageView(logEvent);
						}
					}
				} catch (Exception e) {
					PccwLogger.e(TAG, e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// While this page is resumed the global TV guide mode is forced off; onPause puts back the
		// saved value.
		mIsTVGuideMode = SettingUtils.getInstance().isTVGuideMode();
		SettingUtils.getInstance().setIsTVGuideMode(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		SettingUtils.getInstance().setIsTVGuideMode(mIsTVGuideMode);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onViewCreated.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void showContent(EPGProgramVO epgProgramVO) {
		// Views are looked up through getView() on every call, so this must only run while the
		// view exists.
		ImageView mIvLogo = getView().findViewById(R.id.iv_logo);
		TextView mTvTitle = getView().findViewById(R.id.tv_title);
		TextView mTvSubtitle = getView().findViewById(R.id.tv_subtitle);
		TextView mTvDesc = getView().findViewById(R.id.tv_desc);
		ImageView mIvLogoRight = getView().findViewById(R.id.iv_logo_right);
		TextView mTvChannel = getView().findViewById(R.id.tv_channel);
		TextView mTvChannelId = getView().findViewById(R.id.tv_channel_id);
		TextView mTvTime = getView().findViewById(R.id.tv_time);
		mHorizontalGridView = getView().findViewById(R.id.hgv_action_btn);

		// The same suffixed channel image URL feeds both logos, with the disk cache disabled and a
		// custom signature on each request.
		Glide.with(this).load(epgProgramVO.getChannelImg() + "_335_232").signature(new SignatureLongKey()).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvLogo);
		Glide.with(this).load(epgProgramVO.getChannelImg() + "_335_232").signature(new SignatureLongKey()).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvLogoRight);
		mTvTitle.setText(epgProgramVO.getTitle());
		mTvSubtitle.setText(epgProgramVO.getSubtitle());
		mTvDesc.setText(epgProgramVO.getDesc());

		// The channel name comes from the first sample whose normalised channel id matches the
		// program's; no match gives an empty name, and an empty sample list leaves the text view
		// untouched.
		List<Sample> sampleList = ChannelListManager.getInstance().getSamples();
		if (!CollectionsUtils.isEmptyList(sampleList)) {
			String defaultChannelName = "";
			Optional<String> result = sampleList.stream().filter(sample -> StringUtils.fullOfChannelId(sample.channelId).equals(StringUtils.fullOfChannelId(epgProgramVO.getChannelId()))).map(sample -> sample.getChannelName()).findFirst();
			defaultChannelName = result.orElse("");
			mTvChannel.setText(defaultChannelName);
		}

		mTvChannelId.setText(epgProgramVO.getChannelId());
		// First line is the date of the actual start; second is start and end time in lower case,
		// joined by " - ".
		String time = PCCWDateUtils.getTimeEDMM(epgProgramVO.getActualStartTime()) + "\n" + PCCWDateUtils.getTimeInHMA(epgProgramVO.getActualStartTime()).toLowerCase() + " - " + PCCWDateUtils.getTimeInHMA(epgProgramVO.getEndTime()).toLowerCase();
		mTvTime.setText(time);

		// Also resets btnIndex and showOtherTime, which updateButton and the other_time rule
		// depend on.
		List<MovieList.WatchBtnEntity> buttonList = generateButtonList(epgProgramVO);
		addActionButton(buttonList, epgProgramVO);

		// select and focus the first button once the grid has been laid out
		mHorizontalGridView.post(new Runnable() {
			@Override
			public void run() {
				// The check is needed because onDetach nulls the field before the posted task may
				// run.
				if (mHorizontalGridView != null) {
					mHorizontalGridView.setSelectedPosition(0);
					mHorizontalGridView.requestFocus();
				}
			}
		});
	}

	@Override
	public void updateButton(boolean isOnWatchList) {
		if (btnList == null) return;

		ActionButtonView childAt = (ActionButtonView) mHorizontalGridView.getChildAt(btnIndex);
		btnList.get(btnIndex).setActionType(isOnWatchList ? FullViewActionType.exist_watchlist : FullViewActionType.add_watchlist);
		if (isOnWatchList) {
			childAt.setText(getString(CommonUtils.isTrue(btnList.get(btnIndex).getIsNpvrPro()) ? com.obmemex.librarywidget.R.string.player_btn_text_saved : com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
			childAt.setIconResource(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist);
			childAt.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
		} else {
			childAt.setText(getString(CommonUtils.isTrue(btnList.get(btnIndex).getIsNpvrPro()) ? com.obmemex.librarywidget.R.string.player_btn_text_save : com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
			childAt.setIconResource(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist);
			childAt.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
		}
		childAt.requestFocus();
	}

	@Override
	public void showToastMessage(String msg) {
		ToastUtils.showToast(getContext(), msg, Toast.LENGTH_LONG);
	}

	/**
	 * Order is: a watch or subscribe button, the watchlist button, one on-demand button, then
	 * other_time. Example: subscribed channel, program live, non-empty node id, not guest, product
	 * id set, has other times gives [watch, add_watchlist, watch_on_demand, other_time] with
	 * btnIndex 1. An unsubscribed channel gives subscribe first and never other_time.
	 */
	public List<MovieList.WatchBtnEntity> generateButtonList(EPGProgramVO epgProgramVO) {
		List<MovieList.WatchBtnEntity> buttonList = new ArrayList<>();
		btnIndex = 0;
		showOtherTime = false;
		EntitledChannelListResponse.ChannelItem channelItem = ChannelListManager.getInstance().getChannelItemOnId(epgProgramVO.getChannelId());
		if (EPGUtil.isDTTOrHybridChannel(epgProgramVO.getChannelId())) {
			// showOtherTime is set even when addWatchButton added nothing because the program is
			// not live.
			addWatchButton(buttonList, epgProgramVO);
			showOtherTime = true;
		} else if (CommonConstant.sSpecialChannel.contains(epgProgramVO.getChannelId())) {
			addWatchButton(buttonList, epgProgramVO);
			showOtherTime = true;
		} else if (channelItem != null) {//channelItem==null那就代表unsub channel
			if (channelItem.isIsSub()) { //subed
				addWatchButton(buttonList, epgProgramVO);
				showOtherTime = true;
			} else {
				WatchBtnEntity subscribe = new MovieList.WatchBtnEntity();
				subscribe.setActionType(FullViewActionType.subscribe);
				subscribe.setTitle(getContext().getResources().getString(com.obmemex.librarywidget.R.string.program_subscribe));
				buttonList.add(subscribe);
			}
		}

		//2.wathch list button
		if (!EPGUtil.isDTTChannel(epgProgramVO.getChannelId()) && !"Adult".equals(epgProgramVO.getType()) && !TextUtils.isEmpty(epgProgramVO.getNodeId()) && !mSmartEnvironment.isGuestMode()) {
			MovieList.WatchBtnEntity watchListBtn = new MovieList.WatchBtnEntity();
			watchListBtn.setIsNpvrPro(epgProgramVO.getIsNpvrProg());
			if (epgProgramVO.isHasOnList()) {
				watchListBtn.setActionType(FullViewActionType.exist_watchlist);
			} else {
				watchListBtn.setActionType(FullViewActionType.add_watchlist);

			}
			buttonList.add(watchListBtn);
			// Recorded so updateButton can find this button later.
			btnIndex = buttonList.size() - 1; //watch list button is in this pos
		}
		//on demand related
		if (epgProgramVO.getVodProductId() != null && !TextUtils.isEmpty(epgProgramVO.getVodProductId())) {
			WatchBtnEntity btn = new WatchBtnEntity();
			btn.setActionType(FullViewActionType.watch_on_demand);
			buttonList.add(btn);
		} else if (epgProgramVO.getVodNodeId() != null && !TextUtils.isEmpty(epgProgramVO.getVodNodeId())) {
			WatchBtnEntity btn = new WatchBtnEntity();
			btn.setActionType(FullViewActionType.more_on_demand);
			buttonList.add(btn);
		}
		//other time
		if (epgProgramVO.getHasOtherTime() && showOtherTime) {  // have other time & channel is watchable
			WatchBtnEntity btn = new WatchBtnEntity();
			btn.setActionType(FullViewActionType.other_time);
			btn.setTitle(getContext().getResources().getString(com.obmemex.librarywidget.R.string.other_times));
			buttonList.add(btn);
		}
		return buttonList;
	}

	/**
	 * Adds the watch button only when now is strictly between the actual start and the end. With
	 * start 1000 and end 2000, now 1500 adds it, while now 2000 or 1000 does not.
	 */
	public void addWatchButton(List<MovieList.WatchBtnEntity> buttonList, EPGProgramVO epgProgramVO) {
		long currentTime = System.currentTimeMillis();
		if (currentTime < epgProgramVO.getEndTime() && currentTime > epgProgramVO.getActualStartTime()) { //wathing live time
			WatchBtnEntity watch = new MovieList.WatchBtnEntity();
			watch.setActionType(FullViewActionType.watch);
			buttonList.add(watch);
		}
	}

	public void addActionButton(List<MovieList.WatchBtnEntity> btnList, EPGProgramVO epgProgramVO) {
		// Kept so updateButton can reach the entities behind the grid's children.
		this.btnList = btnList;
		ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(new Presenter() {
			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				View view = inflater.inflate(com.obmemex.librarywidget.R.layout.item_card_npvr_view, parent, false);

				ActionButtonView actionButtonView = view.findViewById(com.obmemex.librarywidget.R.id.abv);
				// Each button is forced to a 100 dp height.
				actionButtonView.getLayoutParams().height = mDpUtils.convertDpToPixel(100);

				return new ViewHolder(actionButtonView);
			}

			@Override
			public void onBindViewHolder(ViewHolder viewHolder, Object item) {
				MovieList.WatchBtnEntity buttonEntity = (MovieList.WatchBtnEntity) item;
				ActionButtonView actionButtonView = (ActionButtonView) viewHolder.view;
				actionButtonView.setTag(TAG_IGNORE);
				actionButtonView.setVisibility(View.VISIBLE);
				// In guest mode watchlist-type buttons are bound but hidden.
				if (mSmartEnvironment.isGuestMode()
						&& (buttonEntity.getActionType() == FullViewActionType.add_watchlist
						|| buttonEntity.getActionType() == FullViewActionType.exist_watchlist)) {
					actionButtonView.setVisibility(View.GONE);
				}

				if (buttonEntity.getActionType() == FullViewActionType.watch) {
					actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.watch_now));
					actionButtonView.setIconResource(com.obmemex.librarywidget.R.drawable.ic_circle_play);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
				} else if (buttonEntity.getActionType() == FullViewActionType.add_watchlist) {
					actionButtonView.setText(getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist));
					actionButtonView.setIconResource(com.obmemex.librarywidget.R.drawable.ic_video_controls_add_to_watchlist);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
				} else if (buttonEntity.getActionType() == FullViewActionType.exist_watchlist) {
					actionButtonView.setText(getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
					actionButtonView.setIconResource(com.obmemex.librarywidget.R.drawable.ic_video_controls_on_watchlist);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
				} else if (buttonEntity.getActionType() == FullViewActionType.watch_on_demand) {
					actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.watch_on_demand));
					actionButtonView.setIconResource(com.obmemex.librarywidget.R.drawable.ic_circle_play);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
				} else if (buttonEntity.getActionType() == FullViewActionType.more_on_demand) {
					actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.more_on_demand));
					actionButtonView.setIconResource(com.obmemex.librarywidget.R.drawable.ic_circle_play);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
				} else if (buttonEntity.getActionType() == FullViewActionType.other_time) {
					actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.other_times));
					actionButtonView.setIconVisible(View.GONE);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
					actionButtonView.setIconResource(0);
				} else if (buttonEntity.getActionType() == FullViewActionType.subscribe) {
					// Guest and OTT users see a how-to-watch label instead of subscribe; the click
					// action is the same.
					if(mSmartEnvironment.isGuestMode() || mSmartEnvironment.isOTTUser()){
						actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.btn_how_to_watch));
					}else{
						actionButtonView.setText(getContext().getString(com.obmemex.librarywidget.R.string.program_subscribe));
					}
					actionButtonView.setIconVisible(View.GONE);
					actionButtonView.setBackRes(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_button_bg);
					actionButtonView.setIconResource(0);
				}

				// The action type is read when the click happens, not when the view is bound.
				actionButtonView.setOnClickListener(v -> onActionButtonClick(buttonEntity.getActionType(), epgProgramVO));
			}

			@Override
			public void onUnbindViewHolder(ViewHolder viewHolder) {

			}
		});
		arrayObjectAdapter.addAll(0, btnList);
		ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
		// Buttons are spaced 40 dp apart.
		int px = mDpUtils.convertDpToPixel(40);
		mHorizontalGridView.setHorizontalSpacing(px);
		mHorizontalGridView.setAdapter(itemBridgeAdapter);
	}

	private void onActionButtonClick(FullViewActionType actionType, EPGProgramVO epgProgramVO) {
		// This map goes along with navigation as "log_events", with the current screen id as
		// "ref".
		final HashMap<String, String> map = new HashMap<>();
		map.put("ref", mCurrentScreenId);
		map.put("rcu", "KEY_SELECT");
		boolean isAdd = true;
		switch (actionType) {
			case watch:
				String currentProfileId = ProfileUtils.getCurrentProfileId();
				// Channel cache and playing ids, plus their profile ids, are updated before the
				// sample check, so they change even when no navigation follows.
				ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(epgProgramVO.getChannelId());
				ChannelData.setCachedCurrentChannelIdRelatedProfileId(currentProfileId);
				ChannelData.setPlayingChannelIdRelatedProfileId(currentProfileId);
				ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(epgProgramVO.getChannelId());

				String channelId = LiveChannelUtils.completeChannelId(3, epgProgramVO.getChannelId());
				logSelectionAction(null, "watch");
				Log.d(TAG, "onActionButtonClick case watch IN : channelId : " + channelId);
				// The completed id is used only for this check; the player route gets the
				// program's raw channel id.
				if (ChannelListManager.getInstance().checkIdFromSamples(channelId)) {
					Log.d(TAG, "onActionButtonClick case watch IN : containId : " + epgProgramVO.getChannelId());
					SettingUtils.getInstance().setChannelChangeAfterTvGuide(true);
					EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", epgProgramVO.getChannelId()).withSerializable("log_events", map).navigation();
				}
				return;
			case add_watchlist:
				logSelectionAction(null, "add_watchlist");
				break;
			case exist_watchlist:
				isAdd = false;
				break;
			case watch_on_demand:
				logSelectionAction(null, "watch_on_demand");

				Item item = new Item();
				String productId = epgProgramVO.getVodProductId();
				// Non-null here because the button is only added for a non-empty product id. A
				// leading "s" in any case means series, e.g. "S123" gives series and "P9" gives
				// product.
				String type = productId.toLowerCase().startsWith("s") ? "series" : "product";
				item.setType(type);
				ItemInfo itemInfo = new ItemInfo();
				itemInfo.setId(productId);
				item.setItemInfo(itemInfo);
				EasyRouter.getsInstance()
						.build("/module_program_detail/ProgramDetail")
						.withParcelable("program_detail_item_key", item)
						.withSerializable("log_events", map)
						.navigation();
				return;
			case more_on_demand:
				logSelectionAction(null, "more_on_demand");
				EasyRouter.getsInstance()
						.build("/module_on_demand/VodCategory")
						.withString("intent_node_id", epgProgramVO.getVodNodeId())
						.withSerializable("log_events", map)
						.navigation();
				return;
			case other_time:
				logSelectionAction(null, "other_time");
				// This image suffix differs from the one used in showContent; originNodeId is null
				// when the three-argument createArgs was used.
				String image = epgProgramVO.getChannelImg() + "_335_241";
				RouterActivityPath.MyNowApp.goToWatchList(epgProgramVO.getNodeId(), image, originNodeId, 0l, epgProgramVO.getItemType(), "log_events", map);
				return;
			// Unlike the other routes, no selection event is logged and no log_events map is
			// passed.
			case subscribe:
				EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
						.withString("pack_enter_type", "pack_enter_from_linear")
						.withString("pack_channel_id_key", epgProgramVO.getChannelId())
						.withString("key_channel_id", epgProgramVO.getChannelId())
						.withString("pack_channel_name_key", epgProgramVO.getChannelName())
						.navigation(getActivity(), 10004);
				return;

			default:
				return;
		}
		//normalized itemtype, add watchlist need this data, so put in here
		if ("epg".equals(epgProgramVO.getItemType())) {
			if (CommonUtils.isTrue(epgProgramVO.getIsNpvrProg())) {
				epgProgramVO.setItemType("npvr");
			}
		} else if ("epgSeries".equals(epgProgramVO.getItemType())) {
			epgProgramVO.setItemType("epg");
		}
		// Only add_watchlist and exist_watchlist reach here; the add path was already logged in
		// the switch, and the remove path logs here.
		if (isAdd) {
			mIPresenter.putWatchlist(epgProgramVO);
		} else {

			logSelectionAction(null, "exist_watchlist");
			mIPresenter.removeWatchList(epgProgramVO);
		}
	}

	/**
	 * Returns true for up and down in all cases, for any key but back while the grid is null, and
	 * for left at position 0 or right at the last child. Example: with 3 children and position 2
	 * selected, right returns true. Back with a null grid returns false without touching the grid.
	 */
	public boolean dispatchKeyEvent(int keyCode) {
		if (KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode || mHorizontalGridView == null && KeyEvent.KEYCODE_BACK != keyCode) {
			return true;
		}

		boolean left = KeyEvent.KEYCODE_DPAD_LEFT == keyCode && mHorizontalGridView.getSelectedPosition() == 0;
		boolean right = KeyEvent.KEYCODE_DPAD_RIGHT == keyCode && mHorizontalGridView.getSelectedPosition() == mHorizontalGridView.getChildCount() - 1;

		return left || right;
	}

	@Override
	public void onDetach() {
		// Cleared here so the posted focus task and dispatchKeyEvent see null after detach.
		mHorizontalGridView = null;
		super.onDetach();
	}

	/**
	 * Seven screen ids collapse to one; any other id gives empty, and the caller then keeps the
	 * raw id.
	 */
	private String matchCurrentScreenId(String currentScreenId) {
		switch (currentScreenId) {
			case "MyNow_02":
			case "MyNow_03":
			case "MyNow_04":
			case "MyNow_05":
			case "MyNow_01.1":
			case "MyNow_01.4":
			case "MyNow_01.5":
				return "MyNow_01.4";
			default:
				return "";
		}
	}

	/**
	 * No-op when no screen id is known; errors are logged and swallowed. Each call in this class
	 * passes a null rcu, so the event always carries KEY_SELECT.
	 */
	private void logSelectionAction(String rcu, String label) {
		try {
			if (!TextUtils.isEmpty(mCurrentScreenId)) {
				HashMap<String, String> logEvent = new HashMap<>();
				logEvent.put("scr", mCurrentScreenId);
				if (TextUtils.isEmpty(rcu)) {
					logEvent.put("rcu", "KEY_SELECT");
				} else {
					logEvent.put("rcu", rcu);
				}
				if (!TextUtils.isEmpty(label))
					logEvent.put("lbl", label);
				DataLogging.INSTANCE.logSelection(logEvent);
			}
		} catch (Exception e) {
			PccwLogger.e(TAG, e.getMessage(), e);
		}
	}


	/**
	 * Runs on the main thread and reloads the page, so the button row is rebuilt with fresh
	 * subscription state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SubscribeChannelEvent event) {
		loadData();
	}
}
