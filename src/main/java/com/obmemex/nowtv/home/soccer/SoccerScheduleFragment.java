/*
 * Shows a two-pane soccer schedule for a TV remote: a left column of league tabs and a right grid
 * of scheduled matches for the selected tab. The injected presenter delivers the tab list through
 * showSoccerScheduleList, and each tab selection asks it for that tab's details, which arrive in
 * showSoccerScheduleDetail. Key intercept listeners on both grids decide how D-pad focus moves
 * between the panes and where it stops at the edges. A click on a match either opens the live
 * player or hands the programme to the hosting SoccerActivity, and logs the selection with its
 * grid position. The fields lastPos, selectedTabView and mCardView hold selection and focus state
 * that these paths share.
 */
package com.obmemex.nowtv.home.soccer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.adapter.SoccerScheduleAdapter;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailResponse;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;
import com.obmemex.librarywidget.components.SoccerVerticalGridView;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;
import com.obmemex.librarywidget.presenter.rowpresenter.SoccerButtomTabPresenter;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SoccerScheduleFragment extends Hilt_SoccerScheduleFragment implements LandingContract.SoccerContract.IView,
        SoccerScheduleAdapter.OnItemClickListener {


    private static final String TAG = "SoccerScheduleFragment";
    private VerticalGridView mRecyclerView;
    private SoccerVerticalGridView mTabLayout;
    @Inject
    LandingContract.SoccerContract.IPresenter mPresenter;
    private TextView mEmptyView;
    private ArrayObjectAdapter scheduleAdapter;
    private ArrayObjectAdapter tabAdapter;
    /**
     * Index of the last selected schedule row, or -1 when no row has been selected since the
     * schedule list was last reloaded.
     */
    private int lastPos = -1;
    /**
     * View of the most recently selected tab; it is marked selected when focus moves right into
     * the schedule and its indicator is cleared by onPageOutOfFocus.
     */
    private ActionButtonView selectedTabView;
    /**
     * Card of the last clicked programme, assigned only in onItemClicked's non-live branch so that
     * focus can be returned to it later.
     */
    private SoccerScheduleDetailItemView mCardView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_soccer_schedule, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be attached before any presenter request, because results come back
        // through this fragment's show methods.
        mPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        ((SoccerActivity) requireActivity()).setloadDone(true);
        // initView must run before intRecyclerView, which uses mRecyclerView and mTabLayout.
        initView(view);
        mPresenter.getSportScheduleList();
        intRecyclerView();
        // The delay gives the tab list a chance to arrive first; until showSoccerScheduleList
        // runs, tabAdapter is null and the league check does nothing.
        ViewUtils.runOnUiThreadDelayed(this::checkLeagueCode, 800);
    }

    private void checkLeagueCode() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String leagueCode = arguments.getString("leagueCode");
            if (!TextUtils.isEmpty(leagueCode) && tabAdapter != null) {
                for (int i = 0; i < tabAdapter.size(); i++) {
                    SoccerScheduleListResponse.ScheduleDetail schedule = (SoccerScheduleListResponse.ScheduleDetail) tabAdapter.get(i);
                    // The match is a case-insensitive substring test and only the first matching
                    // tab is used, so an argument of "epl" would pick a tab with league code
                    // "EPL_2" if that tab comes first.
                    if (schedule.getLeagueCode() != null && schedule.getLeagueCode().toLowerCase().contains(leagueCode.toLowerCase())) {
                        if (getActivity() instanceof SoccerActivity) {
                            ((SoccerActivity) getActivity()).getSelectedTabView().setSelected(true);
                            ((SoccerActivity) getActivity()).setFocusFalse();
                        }
                        mTabLayout.scrollToPosition(i);
                        mTabLayout.requestFocus();
                        break;
                    }
                }
            }
        }
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTabLayout = view.findViewById(R.id.ch_gridview);
        mEmptyView = view.findViewById(R.id.empty_view);
    }

    private void intRecyclerView() {
        ItemBridgeAdapter adapter = new ItemBridgeAdapter();
        // Soccer Schedule Adapter
        scheduleAdapter = new ArrayObjectAdapter(new Presenter() {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                // onCreateViewHolder() will be called whenever a new ViewHolder needs to be created
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_soccer_schedule, parent, false);
                return new Presenter.ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, Object item) {
                final SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail scheduleDetail = (SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail) item;
                TextView textWeekDays = holder.view.findViewById(R.id.week_day);
                TextView textDateDays = holder.view.findViewById(R.id.date_day);
                // Rows with no day name hide the date header, so a day's heading is shown only on
                // rows that carry one.
                if (!TextUtils.isEmpty(scheduleDetail.getDayName())) {
                    textWeekDays.setVisibility(View.VISIBLE);
                    textDateDays.setVisibility(View.VISIBLE);
                    textWeekDays.setText(scheduleDetail.getDayName() + ", ");
                    textDateDays.setText(scheduleDetail.getDateDetailName());
                } else {
                    textWeekDays.setVisibility(View.GONE);
                    textDateDays.setVisibility(View.GONE);
                }
                SoccerScheduleDetailItemView mCardView = holder.view.findViewById(R.id.item_schedule_detail_view);
                String detailTime = PCCWDateUtils.getTimeHMA(scheduleDetail.getActualStartTime());
                mCardView.setAllText(holder.view.getContext(), detailTime, scheduleDetail.getChannelId() + "", scheduleDetail.getTitle(),
                        scheduleDetail.getImage());
                // Clicks are routed through onItemClicked, which takes the position from the
                // grid's current selection rather than from this bind.
                mCardView.setOnClickListener(v -> onItemClicked(mCardView, scheduleDetail));
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }

        });
        mRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {

            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                PccwLogger.d(TAG, "Last Position: " + lastPos + ", Current Position: " + position);
                lastPos = position;
            }

        });
        adapter.setAdapter(scheduleAdapter);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnKeyInterceptListener(event -> {
            final int action = event.getAction();
            final int keyCode = event.getKeyCode();
            PccwLogger.d(TAG, "Event action: " + action + ", Event Key-code: " + keyCode);
            if (mRecyclerView != null) {
                final int selectedPosition = mRecyclerView.getSelectedPosition();
                PccwLogger.d(TAG, "Selected Position: " + selectedPosition);
                // Consuming UP on the first row keeps focus from leaving the top of the schedule
                // grid.
                if (0 == selectedPosition && (KeyEvent.ACTION_DOWN == action || KeyEvent.ACTION_UP == action)
                        && KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                    return true;
                }

                // Likewise DOWN on the last row is consumed, so focus stays inside the grid at the
                // bottom.
                if (null != mRecyclerView.getAdapter() && (selectedPosition == (mRecyclerView.getAdapter().getItemCount() - 1))
                        && (KeyEvent.ACTION_DOWN == action || KeyEvent.ACTION_UP == action)
                        && KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                    return true;
                }
            }
            if (KeyEvent.ACTION_DOWN == action || KeyEvent.ACTION_UP == action) {
                if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                    // LEFT always returns focus to the league tabs, whatever row is selected.
                    mTabLayout.requestFocus();
                    return true;
                }

                // RIGHT is consumed so focus cannot leave the schedule to the right; any other key
                // falls through to normal handling.
                return KeyEvent.KEYCODE_DPAD_RIGHT == keyCode; // consume
            }

            return false;
        });
    }

    @Override
    public void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> titleNames) {
        // A new adapter is built on every call, so a repeated tab list replaces the old tabs
        // instead of adding to them.
        tabAdapter = new ArrayObjectAdapter(new SoccerButtomTabPresenter());
        for (SoccerScheduleListResponse.ScheduleDetail bean : titleNames) {
            tabAdapter.add(bean);
        }
        mTabLayout.setAdapter(new ItemBridgeAdapter(tabAdapter));
        mTabLayout.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {

            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                    int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (child != null) {
                    selectedTabView = ((ActionButtonView) child.itemView);
                    // Each tab selection requests that tab's schedule; the dataId is read from the
                    // list passed to this call, which has the same order as tabAdapter.
                    mPresenter.getSportScheduleDetail(titleNames.get(position).getDataId());
                }
            }

        });
        mTabLayout.setOnKeyInterceptListener(event -> {
            if (mTabLayout.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                // Moving up or down the tabs clears the schedule right away so the previous
                // league's matches are not shown while the new details load.
                boolean clearData = true;
                // At the first tab UP does not change the selection, so the shown schedule is
                // kept.
                if (mTabLayout.getSelectedPosition() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    clearData = false;
                }
                // At the last tab no clearing happens for either direction, because DOWN would not
                // change the selection there.
                if (mTabLayout.getAdapter() != null && (mTabLayout.getSelectedPosition() == (mTabLayout.getAdapter().getItemCount() - 1))) {
                    // The last position
                    clearData = false;
                }

                if (clearData) {
                    scheduleAdapter.clear();
                }
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Focus moves into the schedule only when it has rows; RIGHT is consumed
                    // either way, so an empty schedule simply keeps focus on the tabs.
                    if (scheduleAdapter.size() > 0) {
                        // Set left label color and move focus to schedule items
                        selectedTabView.setSelected(true);
                        mRecyclerView.requestFocus();
                        // If last position is -1 -> it need to request focus on first EPG item
                        if (lastPos == -1) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }

                    return true;
                } else if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                    // LEFT is consumed because there is nothing to the left of the tabs.
                    return true;
                }
            }

            return false;
        });
    }

    @Override
    public void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> scheduleDetailList, String dataId) {
        // A response whose dataId differs from the currently selected tab is dropped, so an
        // earlier request finishing late cannot overwrite the schedule of a newer tab. If the
        // selected item is not a ScheduleDetail the map yields empty and orElse(true) accepts the
        // response.
        boolean isCurrentTabSelected = Optional.ofNullable(tabAdapter.get(mTabLayout.getSelectedPosition()))//Get selected item from tab
                .map(item -> item instanceof SoccerScheduleListResponse.ScheduleDetail ? (SoccerScheduleListResponse.ScheduleDetail) item : null)//Convert "item" to ScheduleDetail object
                .map(item -> {
                    PccwLogger.dd(TAG, "Current selected tab dataId : " + item.getDataId() + "---Request dataId : " + dataId);
                    return Objects.equals(item.getDataId(), dataId);
                })// Compare tab's dataID with the response - dataID
                .orElse(true);
        if (!isCurrentTabSelected) {
            return;
        }

        scheduleAdapter.clear();
        // Resetting lastPos makes the next RIGHT from the tabs scroll to the first row.
        lastPos = -1;
        for (int i = 0, len = scheduleDetailList.size(); i < len; i++) {
            SoccerScheduleDetailList detailList = scheduleDetailList.get(i);
            // Each group is inserted at index 0, so with groups A then B the grid shows B's rows
            // before A's.
            scheduleAdapter.addAll(0, detailList.getShowDetailData());
        }

        // With no groups the grid is hidden and the empty view shown instead.
        if (scheduleDetailList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            mRecyclerView.scrollToPosition(0);
            scheduleAdapter.notifyArrayItemRangeChanged(0, scheduleAdapter.size() - 1);
        }
    }

    @Override
    public void onItemClicked(SoccerScheduleDetailItemView card, SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail scheduleDetail) {
        // lastPos is only a fallback; the grid's current selection is the position that gets
        // logged.
        int currentPosition = lastPos;// Record last position that the item was selected
        if (mRecyclerView != null) {
            currentPosition = mRecyclerView.getSelectedPosition(); // Actual click position
        }

        // Record details Item clicked
        PccwLogger.d(TAG, "Last Position: " + lastPos + ", clicked position: " + currentPosition);
        logDetailsClicked(currentPosition);
        // A channel id with exactly four digits, such as 1234, goes to the live player, and only
        // while the current time is in the range from start inclusive to end exclusive; outside
        // that range the click does nothing more.
        if (String.valueOf(scheduleDetail.getChannelId()).length() == 4) {
            if (System.currentTimeMillis() >= scheduleDetail.getActualStartTime() && System.currentTimeMillis() < scheduleDetail.getEndTime()) {
                EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                        .withString("direct_source", "Sports")
                        .withString("key_channel_id", String.valueOf(scheduleDetail.getChannelId()))
                        .navigation();
            }
            // Live channels never reach the activity hand-off below.
            return;
        }

        if ((requireActivity() instanceof SoccerActivity)) {
            mCardView = card;
            final String itemId = scheduleDetail.getId();
            final String itemType = scheduleDetail.getType();
            PccwLogger.d(TAG, "item-id: " + itemId + ", item-type: " + itemType);
            // The programme is passed to the activity as a MovieList.Item carrying only its type
            // and id as node id.
            MovieList.Item item = new MovieList.Item();
            item.setType(itemType);
            item.setNodeId(itemId);

            if (getView() != null) {
                ((SoccerActivity) requireActivity()).showEpgLinearProgram(item);
            }
        }
    }

    /**
     * Relies on onItemClicked having stored a card first, since mCardView is null until then.
     */
    public void requestFocus() {
        mCardView.requestFocus();
    }

    /**
     * True only while the schedule grid holds focus on its first row.
     */
    public boolean isFirstEpgProgramItemSelected() {
        return mRecyclerView != null && mRecyclerView.hasFocus() && mRecyclerView.getSelectedPosition() == 0;
    }

    public SoccerVerticalGridView getLeftTabLayout() {
        return mTabLayout;
    }

    /**
     * The remaining contract callbacks have no effect on this screen.
     */
    @Override
    public void updateCurrentEPGProgram(MovieList.Item item) {

    }

    @Override
    public void playVODPlayer(String dataId, GetVodURlResponse.ResultDTO resultDTO, String playType, MovieList.Item item, String itemType) {

    }

    @Override
    public void showSubscriptionDialog(MovieList.Item item) {

    }

    @Override
    public void playVODPlayer(String dataId, GetVodURlResponse.ResultDTO resultDTO, String playType) {

    }

    @Override
    public void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> result) {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onVodDetailObtained(String dataId, String epgWatchType, String playType, MovieList.Item item) {

    }

    public void onPageOutOfFocus() {
        if (null != selectedTabView) {
            selectedTabView.changeIndicatorStatus(false);
        }
    }

    /**
     * Looks up the item at the given position so the logged ids match the grid row, and returns
     * without logging when the adapter is missing or the item is not a schedule entry.
     */
    private void logDetailsClicked(int position) {
        try {
            if (scheduleAdapter == null) {
                return;
            }

            final Object item = scheduleAdapter.get(position);
            if (!(item instanceof SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail)) {
                return;
            }

            SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail scheduleDetail = (SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail) item;
            String productType = "";
            if (!TextUtils.isEmpty(scheduleDetail.getType())) {
                // The type "epg" is reported as "ottepg"; other non-empty types are logged
                // unchanged and an empty type stays empty.
                productType = "epg".equals(scheduleDetail.getType()) ? "ottepg" : scheduleDetail.getType();
            }

            // "scr=sportsSchedule&rcu=KEY_ENTER&productType=id&productPosition=index&info_pid=productID&chid=channelid"
            HashMap<String, String> params = new HashMap<>();
            params.put("scr", "sportsSchedule");
            params.put("rcu", "KEY_ENTER");
            params.put("productType", productType);
            params.put("productPosition", String.valueOf(position));
            params.put("info_pid", scheduleDetail.getId());
            params.put("chid", String.valueOf(scheduleDetail.getChannelId()));
            DataLogging.INSTANCE.logSelection(params);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }
}
