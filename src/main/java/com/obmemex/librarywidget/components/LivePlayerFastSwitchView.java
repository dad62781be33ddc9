/*
 * Drives a fast channel switcher made of a tab grid (All, My Channel, an optional Favorite tab,
 * then one per genre) and a channel card grid showing the selected tab's channels. setupViewData
 * must run first: it builds the tab list and the tab-name-to-channel-id map, then loads the
 * current tab's channels through syncChannelListToTab, which also builds the shared
 * channel-id-to-card cache on its first call. Moving focus between tabs updates currentTab, and
 * releasing left or right reloads the channel row. Focus on a channel card asks the listener for
 * EPG data after a 200 ms debounce, and the data comes back through updateEpgDetailView. Clicks,
 * long presses and favourite changes go out through fastSwitchListener, and updateFavoriteData
 * edits the cached lists and tabs in place.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.common.model.domain.ChannelGenreResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse.EpgProgramDTO;
import com.obmemex.common.model.domain.EntitledChannelListResponse.ChannelItem;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.ChannelViewPresenter;
import com.obmemex.librarywidget.presenter.view.ChannelCardView;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LivePlayerFastSwitchView extends FrameLayout {

    public final static String TAG = "FastSwitchView";
    /**
     * Maps a tab's display name to the channel ids it shows. Keys are the localized tab strings or
     * genre names, so a genre named like a fixed tab shares that tab's entry. syncChannelListToTab
     * rewrites the My Channel entry and updateFavoriteData rewrites the Favorite entry.
     */
    private final Map<String, List<String>> mGenreChannelMap = new HashMap<>();
    /**
     * Card items by channel id, filled once by the first syncChannelListToTab call from the All
     * list. Every tab's cards come from here, so a favourite flag set on an item shows in every
     * tab.
     */
    private final Map<String, MovieList.Item> mAllItem = new HashMap<>();
    /**
     * Read once when the view is built. Channel ids missing from it get no card and are treated as
     * not subscribed by the click handlers.
     */
    Map<String, ChannelItem> appPlayableChannelItemMap = EntitledChannelListUtils.getChannelIdAndAppPlayableItemMap();
    /**
     * Starts on the My Channel tab. setupViewData may move it off the Favorite tab, and the tab
     * grid's selection listener overwrites it with the selected tab's text.
     */
    private String currentTab = getContext().getString(R.string.fast_switch_my_channel_tab);
    TabMenuButtonView mSelectedTabView;
    private ArrayList<MovieList.Item> tabName;
    private ArrayList<MovieList.Item> itemList = new ArrayList<>();
    private fastSwitchListener mFastSwitchListener;
    private LoopArrayObjectAdapter mChannelAdapter;
    private ArrayObjectAdapter mChannelNoLoopAdapter;
    private LoopArrayObjectAdapter mTabAdapter;
    public boolean mIsTabViewHasFocus = false;
    public boolean mIsChannelViewHasFocus = false;
    public boolean mIsInitData = false;
    public boolean mIsGuestMode = false;
    /**
     * True while the channel grid uses the looping adapter (more than seven cards). Scroll and
     * selection code branch on it to pick the adapter and the position math.
     */
    public boolean mIsLoopChannelList = false;
    /**
     * Channel last clicked or reported as playing. It is the default focus target when a tab's
     * channel row is rebuilt.
     */
    private String currentPlayChannelId;
    /**
     * Channel whose card is selected. EPG results for any other channel are dropped by
     * updateEpgDetailView.
     */
    private String currentSelectedChannelId;
    private Runnable mGetEpgDetailRunnable;
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusChangeListener;
    private TextView mFastSwitchTitleView;
    private TextView mEpgDetailTitleView;
    private View mLineView;
    private TextView mEpgDetailScheduleView;
    private HorizontalGridView mTabNameView;
    private HorizontalGridView mChannelSelectView;
    private TextView mLongClickHintView;

    public LivePlayerFastSwitchView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayerFastSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerFastSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LivePlayerFastSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_live_player_fast_switch, this, true);
        initView();
    }

    private void initView() {
        mFastSwitchTitleView = findViewById(R.id.fast_switch_title);
        mEpgDetailTitleView = findViewById(R.id.fast_switch_channel_name);
        mLineView = findViewById(R.id.line);
        mEpgDetailScheduleView = findViewById(R.id.fast_switch_channel_schedule_time);
        mTabNameView = findViewById(R.id.tabHorizontalGridView);
        mChannelSelectView = findViewById(R.id.channelCellHorizontalGridView);
        mLongClickHintView = findViewById(R.id.fast_switch_long_press_hint);
        // Held as a single Runnable instance so that removeCallbacks in the focus listener can
        // cancel the pending post.
        mGetEpgDetailRunnable = this::updateEpgDetailRunnable;
    }

    private void updateEpgDetailRunnable() {
        if(mFastSwitchListener != null) {
            mFastSwitchListener.updateEpgDetail();
        }
    }

    /**
     * Builds the tabs and channel data, and must run before the other methods that read tabName or
     * the adapters. favoriteChannelIds must be non-null because it is streamed directly, while
     * genres and myChannelIds may be null. Tab order is All, My Channel, Favorite (only when
     * favourites exist), then the genres in the order given.
     */
    public void setupViewData(List<ChannelGenreResponse.GenresDTO> genres, List<String> myChannelIds, List<String> favoriteChannelIds) {
        Log.d(TAG, "BEGIN SET DATA");
        mIsInitData = true;
        tabName = new ArrayList<>();
        MovieList.Item allTabItem = new MovieList.Item();
        allTabItem.setName(getContext().getString(com.obmemex.common.R.string.filter_menu_all));
        allTabItem.setRailType(RailType.fast_switch_channel_tab);
        tabName.add(allTabItem);
        // The All list puts favourites first, then every app-playable channel, keeping only the
        // first place of each id. Favourites [7, 3] and playable [1, 3, 9] give [7, 3, 1, 9].
        List<String> allChannelId = Stream.concat(favoriteChannelIds.stream(), EntitledChannelListUtils.getAppPlayableChannelIdList().stream()).distinct().collect(Collectors.toList());
        mGenreChannelMap.put(getContext().getString(com.obmemex.common.R.string.filter_menu_all), allChannelId);
        MovieList.Item myChannelTabItem = new MovieList.Item();
        myChannelTabItem.setName(getContext().getString(R.string.fast_switch_my_channel_tab));
        myChannelTabItem.setRailType(RailType.fast_switch_channel_tab);
        tabName.add(myChannelTabItem);
        // With no My Channel ids, no map entry is made here; the first syncChannelListToTab call
        // then fills the entry with the subscribed channels.
        if (myChannelIds != null && !myChannelIds.isEmpty()) {
            mGenreChannelMap.put(getContext().getString(R.string.fast_switch_my_channel_tab), myChannelIds);
        }
        if (!favoriteChannelIds.isEmpty()) {
            MovieList.Item favoriteTabItem = new MovieList.Item();
            favoriteTabItem.setName(getContext().getString(R.string.fast_switch_favorite_tab_name));
            favoriteTabItem.setRailType(RailType.fast_switch_channel_tab);
            tabName.add(favoriteTabItem);
            mGenreChannelMap.put(getContext().getString(R.string.fast_switch_favorite_tab_name), favoriteChannelIds);
        }
        if (genres != null && !genres.isEmpty()) {
            genres.forEach(dto -> {
                // Genres with a blank name are skipped. A genre with no channels still gets a tab
                // but no map entry, so its channel row comes up empty.
                if (dto != null && !TextUtils.isEmpty(dto.getGenreName())) {
                    MovieList.Item item = new MovieList.Item();
                    item.setName(dto.getGenreName());
                    item.setRailType(RailType.fast_switch_channel_tab);
                    tabName.add(item);
                    if(dto.getChannels() != null && !dto.getChannels().isEmpty()) {
                        // Ids are sorted as strings, so "10" comes before "9".
                        mGenreChannelMap.put(dto.getGenreName(), dto.getChannels().stream().map(channel -> channel.getChannelId()).sorted().collect(Collectors.toList()));
                    }
                }
            });
        }

        mTabAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext()));
        mTabAdapter.addAll(0, tabName);
        ItemBridgeAdapter tabAdapter = new ItemBridgeAdapter(mTabAdapter);
        mTabNameView.setVerticalSpacing(0);
        mTabNameView.setHorizontalSpacing(0);
        mTabNameView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
        mTabNameView.setWindowAlignmentOffsetPercent(5f);
        mTabNameView.setItemAlignmentOffsetPercent(0f);
        mTabNameView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.i(TAG, "--- mTabNameView::onChildViewHolderSelected --- child: " + child + ", position: " + position + ", subPosition: " + subposition);
                if (child != null) {
                    // Keeps the last non-null selected tab view; the DPAD handler below and the
                    // focus restoration in updateFavoriteData rely on it.
                    mSelectedTabView = (TabMenuButtonView) child.itemView;
                }
                if (mSelectedTabView != null) {
                    String tagName = mSelectedTabView.getText().toString();
                    Log.i(TAG, "--- mTabNameView::onChildViewHolderSelected --- tagName: " + tagName);
                    if (!TextUtils.isEmpty(tagName)) {
                        // Only currentTab changes here; the channel row is reloaded by the key
                        // interceptor below, not on selection.
                        if (!tagName.equals(currentTab)) {
                            currentTab = tagName;
                        }
                    }
                }
            }
        });
        mTabNameView.setOnKeyInterceptListener(event -> {
            // On DPAD down the tab keeps its selected look while focus leaves the tab row for the
            // channel row.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mSelectedTabView != null) {
                    mSelectedTabView.setSelected(true);
                }
            }
            // The channel row is reloaded on key release, so holding left or right moves through
            // tabs without a rebuild at each step. The old EPG text is hidden because it belongs
            // to the previous selection.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    hideOrShowEpgDetail(false);
                    setSelectedTabChannelListView(currentTab);
                }
            }
            // Returning false lets the grid still handle the key and move its own selection.
            return false;
        });
        mTabNameView.setAdapter(tabAdapter);

        // Fallback when the remembered tab is Favorite but no favourites remain. Index 1 is always
        // My Channel, so with three or more tabs the tab becomes My Channel; with only All and My
        // Channel it becomes All.
        if (getContext().getString(R.string.fast_switch_favorite_tab_name).equals(currentTab)) {
            if (favoriteChannelIds.isEmpty()) {
                if (tabName.size() > 2) {
                    currentTab = tabName.get(1).getName();
                } else {
                    currentTab = getContext().getString(com.obmemex.common.R.string.filter_menu_all);
                }
            }
        }
        // The tab row is scrolled first, then that tab's channels are loaded with the playing
        // channel as the focus target.
        scrollTabByName(currentTab);
        setSelectedTabChannelListView(currentTab);
        Log.d(TAG, "SET DATA FINISH");


        // Drops the listener added by an earlier setupViewData call, so one focus change does not
        // post the EPG request twice.
        if (mGlobalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
        }
        mGlobalFocusChangeListener = (oldFocus, newFocus) -> {
            if (newFocus instanceof ChannelCardView) {
                if (mFastSwitchListener != null) {
                    // Debounce: each focus move onto a channel card cancels the pending request
                    // and posts a new one. Moving quickly across cards fetches EPG only for the
                    // card that stays focused for 200 ms.
                    removeCallbacks(mGetEpgDetailRunnable);
                    postDelayed(mGetEpgDetailRunnable, 200);
                }
            }
        };
        getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
    }

    /**
     * Linear search of tabName by exact name. Returns -1 when the name is absent or before
     * setupViewData has run.
     */
    private int indexOfTabPositionByName(String name) {
        if (tabName != null) {
            for (int i = 0; i < tabName.size(); i++) {
                MovieList.Item item = tabName.get(i);
                if (item != null && name.equals(item.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Without looping, the grid is not scrolled and the plain tab index (or -1) is returned. When
     * the tab adapter reports Integer.MAX_VALUE items, it scrolls and returns the looped position,
     * which callers pass to findViewHolderForAdapterPosition.
     */
    private int scrollTabByName(String name) {
        Log.i(TAG, "--- scrollTabByName --- name: " + name);
        int position = indexOfTabPositionByName(name);
        if (mTabNameView != null) {
            if (position >= 0) {
                if (tabName != null && tabName.size() > 0 && mTabAdapter.size() == Integer.MAX_VALUE) {
                    // When the tab adapter loops (more than seven tabs), this scrolls to a position near the middle of the
                    // int range (1073741823 is Integer.MAX_VALUE / 2). That lets the user scroll
                    // both ways. The start is rounded down to a multiple of the tab count, so the
                    // result modulo the count is the wanted index. With 10 tabs and index 3, the
                    // target is 1073741823 / 10 * 10 + 3 = 1073741823.
                    position = 1073741823 / tabName.size() * tabName.size() + position;
                    mTabNameView.smoothScrollToPosition(position);
                }
            }
        }
        return position;
    }

    /**
     * Scrolls the channel row to channelId and marks it selected. Returns its index in itemList,
     * or -1 when currentTab has no ids, the channel has no card, or the card is not in the current
     * row. In those cases nothing moves and currentSelectedChannelId keeps its value.
     */
    private int scrollToChannel(String channelId) {
        Log.i(TAG, "--- scrollToChannel --- channelId: " + channelId + ", currentTab: " + currentTab);
        int position = -1;
        if (mChannelSelectView != null) {
            if (currentTab != null) {
                List<String> channelIds = mGenreChannelMap.get(currentTab);
                if (channelIds != null && channelIds.size() > 0) {
                    MovieList.Item targetItem = mAllItem.get(channelId);
                    position = targetItem != null ? itemList.indexOf(targetItem) : -1;
                    if (position >= 0) {
                        Log.i(TAG, "--- scrollToChannel --- channelId: " + channelId + ", position: " + position);
                        if (mIsLoopChannelList) {
                            // The looped position is rebuilt from the list size. position comes
                            // from itemList, so it matches the order of the cards shown.
                            mChannelSelectView.smoothScrollToPosition(1073741823 / itemList.size() * itemList.size() + position);
                        } else {
                            mChannelSelectView.smoothScrollToPosition(position);
                        }
                        currentSelectedChannelId = channelId;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Rebuilds the channel row for a tab and scrolls it to targetFocusChId, or to the playing
     * channel when that is empty, falling back to the first card. Along the way it fixes the id
     * order, builds the card cache on first use, swaps in the looping or plain adapter and rewires
     * selection handling.
     */
    private void syncChannelListToTab(String tabName, String targetFocusChId) {
        Log.i(TAG, "--- syncChannelListToTab --- tabName: " + tabName + ", targetFocusChannelId: " + targetFocusChId);

        List<String> channelIds = mGenreChannelMap.get(tabName);
        List<String> appPlayableAllChannelIdList = mGenreChannelMap.get(getContext().getString(com.obmemex.common.R.string.filter_menu_all));
        List<String> appPlaySubChannelIdList = mGenreChannelMap.get(getContext().getString(R.string.fast_switch_favorite_tab_name));
        // 用户筛选出来，拥有视频权限的channel
        List<String> appPlaySubChannelList = new ArrayList<>();
        // 如果界面上应该显示的channel列表
        List<String> needReldoeDatachannelIds = new ArrayList<>();

        // myChannel tab频道排序
        if (channelIds != null && appPlaySubChannelIdList != null && getContext().getString(R.string.fast_switch_my_channel_tab).equals(tabName)) {
            // For My Channel, the sorted favourites come first, then the sorted My Channel ids,
            // without repeats: favourites [5, 2] and My Channel [3, 2] give [2, 5, 3]. The merged
            // list is stored back, so while favourites are unchanged later calls produce the same
            // order. This branch needs a Favorite map entry.
            needReldoeDatachannelIds = Stream.concat(appPlaySubChannelIdList.stream().sorted(), channelIds.stream().sorted()).distinct().collect(Collectors.toList());
            mGenreChannelMap.put(getContext().getString(R.string.fast_switch_my_channel_tab), needReldoeDatachannelIds);
            // 正常频道排序
        } else if (channelIds != null) {
            // Other tabs show their ids sorted and leave their map entry as it is.
            needReldoeDatachannelIds = channelIds.stream().sorted().collect(Collectors.toList());
        }

        // The cache is built only once, from the All list, so channels outside that list never get
        // a card. Subscribed ids are also gathered only on this first pass.
        if (mAllItem.isEmpty() && appPlayableAllChannelIdList != null) {
            boolean isFirst = true;
            for (String channelId : appPlayableAllChannelIdList) {
                ChannelItem appPlayableChannelItem = appPlayableChannelItemMap.get(channelId);
                if (appPlayableChannelItem != null) {
                    if (appPlayableChannelItem.isIsSub()) {
                        appPlaySubChannelList.add(channelId);
                    }
                    // Subscribed channels get the colour preview image and the others the black
                    // one, with the id appended to the path.
                    String imgUrl = appPlayableChannelItem.isIsSub() ? "https://images.example/shares/channelPreview/img/en_us/color/ch" + channelId : "https://images.example/shares/channelPreview/img/en_us/black/ch" + channelId;
                    MovieList.Item channelItem = new MovieList.Item();
                    channelItem.setNodeId(channelId);
                    channelItem.setImageUrl(imgUrl);
                    channelItem.setFastSwitchSubscribed(appPlayableChannelItem.isIsSub() ? "Y" : "N");
                    channelItem.setRailType(RailType.fast_switch_channel);
                    // Only the first cached card, in All order, is flagged first.
                    channelItem.setFirst(isFirst);
                    // The favourite flag is read from the Favorite map entry when the cache is
                    // built; updateFavoriteData keeps it current afterwards.
                    channelItem.setFavorite(checkChannelIfFavorite(channelId) ? "Y" : "N");
                    MovieList.ItemInfo channelId1 = new MovieList.ItemInfo();
                    channelId1.setId(channelId);
                    channelItem.setItemInfo(channelId1);
                    mAllItem.put(channelId, channelItem);
                    isFirst = false;
                }

            }
        }
        // First-build fallback: if the requested tab has no ids but subscribed channels exist, the
        // My Channel entry becomes the subscribed list and that list is shown, whatever tab was
        // asked for.
        if (needReldoeDatachannelIds.isEmpty() && !appPlaySubChannelList.isEmpty()) {
            mGenreChannelMap.put(getContext().getString(R.string.fast_switch_my_channel_tab), appPlaySubChannelList);
            needReldoeDatachannelIds = appPlaySubChannelList;
        }

        // Cards follow the order of needReldoeDatachannelIds, so an index in that list is also a
        // card index. Ids with no cached card become null entries.
        itemList = (ArrayList<MovieList.Item>) needReldoeDatachannelIds.stream().map(mAllItem::get).collect(Collectors.toList());
        if (!itemList.isEmpty()) {
            // Both adapters are created once and reused, and their handlers read state at event
            // time. A click records the channel as playing and reports whether it is subscribed. A
            // long press is passed on only for subscribed channels, along with the card's current
            // favourite flag.
            if (mChannelAdapter == null) {
                mChannelAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext(), (item, view) -> {
                    if (mFastSwitchListener != null) {
                        ChannelItem appPlayableChannelItem = appPlayableChannelItemMap.get(item.getNodeId());
                        boolean isSubscribedChannel = appPlayableChannelItem != null && appPlayableChannelItem.isIsSub();
                        currentPlayChannelId = item.getNodeId();
                        mFastSwitchListener.onFastSwitchItemClicked(item.getNodeId(), isSubscribedChannel);
                    }
                }, (item, view) -> {
                    if (mFastSwitchListener != null) {
                        ChannelItem appPlayableChannelItem = appPlayableChannelItemMap.get(item.getNodeId());
                        if (appPlayableChannelItem != null && appPlayableChannelItem.isIsSub()) {
                            boolean isFavoriteChannel = "Y".equals(item.getFavorite());
                            mFastSwitchListener.onFastSwitchItemLongClicked(item.getNodeId(), isFavoriteChannel);
                        }
                    }
                }));
            }

            // Plain adapter for short rows, with the same click and long-press handling as the
            // looping one.
            if (mChannelNoLoopAdapter == null) {
                mChannelNoLoopAdapter = new ArrayObjectAdapter(new ChannelViewPresenter(getContext(), 207, 117, (item, view) -> {
                    if (mFastSwitchListener != null) {
                        ChannelItem appPlayableChannelItem = appPlayableChannelItemMap.get(item.getNodeId());
                        boolean isSubscribedChannel = appPlayableChannelItem != null && appPlayableChannelItem.isIsSub();
                        currentPlayChannelId = item.getNodeId();
                        mFastSwitchListener.onFastSwitchItemClicked(item.getNodeId(), isSubscribedChannel);
                    }
                }, (item, view) -> {
                    if (mFastSwitchListener != null) {
                        ChannelItem appPlayableChannelItem = appPlayableChannelItemMap.get(item.getNodeId());
                        if (appPlayableChannelItem != null && appPlayableChannelItem.isIsSub()) {
                            boolean isFavoriteChannel = "Y".equals(item.getFavorite());
                            mFastSwitchListener.onFastSwitchItemLongClicked(item.getNodeId(), isFavoriteChannel);
                        }
                    }
                }));
            }
            
            int rowCount = 1;
            // More than seven cards use the looping adapter so the row wraps: eight cards loop,
            // seven do not. Each call sets a new bridge adapter either way.
            if (itemList.size() > rowCount * 7) {
                mIsLoopChannelList = true;
                mChannelAdapter.setItems(itemList);
                ItemBridgeAdapter isOverSevenBridgeAdapter = new ItemBridgeAdapter(mChannelAdapter);
                mChannelSelectView.setAdapter(isOverSevenBridgeAdapter);
            } else {
                mIsLoopChannelList = false;
                mChannelNoLoopAdapter.clear();
                mChannelNoLoopAdapter.addAll(0, itemList);
                ItemBridgeAdapter isLessSevenBridgeAdapter = new ItemBridgeAdapter(mChannelNoLoopAdapter);
                mChannelSelectView.setAdapter(isLessSevenBridgeAdapter);
            }
            mChannelSelectView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));

            mChannelSelectView.setVerticalSpacing(Utils.convertDpToPxWithoutCtx(40));
            // Replaced on every rebuild. It tracks the selected channel and shows the long-press
            // hint only for subscribed channels, hiding it when the position maps to no item.
            mChannelSelectView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    MovieList.Item currentChannel = null;
                    if (mIsLoopChannelList) {
                        if (position >= 0) {
                            // The looping adapter is read at the raw grid position, which can be
                            // far beyond the list length. The plain adapter needs the bounds check
                            // below.
                            if (mChannelAdapter.get(position) instanceof MovieList.Item) {
                                currentChannel = (MovieList.Item) mChannelAdapter.get(position);
                            }
                        }
                    } else {
                        if (position >= 0 && position < mChannelNoLoopAdapter.size() && mChannelNoLoopAdapter.get(position) instanceof MovieList.Item) {
                            currentChannel = (MovieList.Item) mChannelNoLoopAdapter.get(position);
                        }
                    }
                    if (currentChannel != null) {
                        currentSelectedChannelId = currentChannel.getNodeId();
                        if (currentChannel.isFastSwitchSubscribed()) {
                            mLongClickHintView.setVisibility(VISIBLE);
                        } else {
                            mLongClickHintView.setVisibility(GONE);
                        }
                    } else {
                        mLongClickHintView.setVisibility(GONE);
                    }
                }
            });
            mChannelSelectView.setWindowAlignmentOffsetPercent(10f);
            int scrollItemPosition = -1;
            // Focus target is the given channel first, otherwise the playing channel. Its index in
            // the id list equals its card index.
            if (!TextUtils.isEmpty(targetFocusChId)) {
                scrollItemPosition = needReldoeDatachannelIds.indexOf(targetFocusChId);
            } else if (!TextUtils.isEmpty(currentPlayChannelId)) {
                scrollItemPosition = needReldoeDatachannelIds.indexOf(currentPlayChannelId);
            }
            if (mIsLoopChannelList) {
                // An out-of-range index, including -1, falls back to the first card. The looping
                // row is offset into the same middle block scrollTabByName uses: with 8 cards and
                // index 4 the target is 1073741823 / 8 * 8 + 4 = 1073741820.
                scrollItemPosition = scrollItemPosition < 0 || scrollItemPosition >= mChannelAdapter.size() ? 0 : scrollItemPosition;
                mChannelSelectView.smoothScrollToPosition(scrollItemPosition + 1073741823 / itemList.size() * itemList.size());
            } else {
                scrollItemPosition = scrollItemPosition < 0 || scrollItemPosition >= mChannelNoLoopAdapter.size() ? 0 : scrollItemPosition;
                mChannelSelectView.smoothScrollToPosition(scrollItemPosition);
            }
        } else {
            // With no cards the grid is emptied and looping is switched off, so later scroll code
            // takes the plain branch.
            mIsLoopChannelList = false;
            mChannelSelectView.setAdapter(null);
        }
    }

    /**
     * Reloads the channel row for a tab, focusing the playing channel.
     */
    private void setSelectedTabChannelListView(String tabName) {
        Log.i(TAG, "--- setSelectedTabChannelListView --- tabName: " + tabName);
        syncChannelListToTab(tabName, currentPlayChannelId);
    }

    /**
     * Applies a favourite add or remove. It edits the Favorite id list, flips the card's flag and
     * adds or removes the Favorite tab. After 500 ms it either redraws the changed card or moves
     * to another tab. focusedTab keeps the tab that was current on entry, for use in the delayed
     * step.
     */
    public void updateFavoriteData(String channelId, boolean isAddFavorite) {
        Log.i(TAG, "--- updateFavoriteData --- channelId: " + channelId + ", isAdd: " + isAddFavorite + ", currentTab: " + currentTab);
        String focusedTab = currentTab;
        List<String> favoriteChannelIds = mGenreChannelMap.get(getContext().getString(R.string.fast_switch_favorite_tab_name));
        MovieList.Item item = mAllItem.get(channelId);
        // Card index in the current row, with -1 mapped to 0. It is used for the in-list
        // replacement below and for the later plain-adapter refresh.
        int favoriteItemPos = Math.max(itemList.indexOf(item), 0);
        if (favoriteChannelIds != null) {
            if (isAddFavorite) {
                // The list is changed in place. The My Channel order on the next rebuild starts
                // with these favourites, so that order changes too.
                favoriteChannelIds.add(channelId);
            } else {
                favoriteChannelIds.remove(channelId);
            }
        } else if (isAddFavorite) {
            favoriteChannelIds = new ArrayList<>();
            favoriteChannelIds.add(channelId);
        }
        if (item != null) {
            // The flag is set on the shared cached item, so every tab's card and the long-press
            // payload see it.
            item.setFavorite(isAddFavorite ? "Y" : "N");
        }
        mAllItem.put(channelId, item);
        itemList.set(favoriteItemPos, item);
        mGenreChannelMap.put(getContext().getString(R.string.fast_switch_favorite_tab_name), favoriteChannelIds);
        boolean hasFavouriteTabAdded = false;
        if (tabName != null) {
            // pos is the tab grid's selected position and itemPos is that minus 1000. Together
            // with tabSize they only bound the range refreshed below when the tab count changes.
            int pos = mTabNameView.getSelectedPosition();
            int itemPos = pos - 2000 / 2;
            int tabSize = tabName.size();
            boolean hasFavoriteTab = tabName.stream().anyMatch(tagItem -> tagItem.getName().equals(getContext().getString(R.string.fast_switch_favorite_tab_name)));
            // With no favourites left, the Favorite tab is removed from the adapter and tabName is
            // rebuilt without it.
            if (favoriteChannelIds == null || favoriteChannelIds.isEmpty()) {
                if (hasFavoriteTab) {
                    tabName.stream().filter(tagItem -> tagItem.getName().equals(getContext().getString(R.string.fast_switch_favorite_tab_name))).findFirst().ifPresent(tagItem -> mTabAdapter.remove(tagItem));
                    tabName = (ArrayList<MovieList.Item>) tabName.stream().filter(tagItem -> !tagItem.getName().equals(getContext().getString(R.string.fast_switch_favorite_tab_name))).collect(Collectors.toList());
                }
            } else {
                // With favourites but no tab, a Favorite tab is inserted after My Channel, or at
                // index 1 without My Channel, at the same index in tabName and in the adapter.
                if (!hasFavoriteTab) {
                    MovieList.Item favoriteTabItem = new MovieList.Item();
                    favoriteTabItem.setName(getContext().getString(R.string.fast_switch_favorite_tab_name));
                    favoriteTabItem.setRailType(RailType.fast_switch_channel_tab);
                    int placeIndex = findAPlaceForFavouriteTab();
                    if (placeIndex >= 0) {
                        tabName.add(placeIndex, favoriteTabItem);
                        mTabAdapter.add(placeIndex, favoriteTabItem);
                        hasFavouriteTabAdded = true;
                    }
                }
            }
            Log.i(TAG, "--- updateFavoriteData --- selectedPos: " + pos + ", startPos: " + itemPos);
            if (tabSize != tabName.size()) {
                mTabAdapter.notifyArrayItemRangeChanged(Math.max(itemPos, 0), tabName.size() * 2000);
            }
        }

        boolean isRemoveFavoriteTab = false;
        // If the Favorite tab was current and has just been emptied, the target tab becomes My
        // Channel.
        if (getContext().getString(R.string.fast_switch_favorite_tab_name).equals(currentTab)) {
            if (favoriteChannelIds == null || favoriteChannelIds.isEmpty()) {
                isRemoveFavoriteTab = true;
                currentTab = getContext().getString(R.string.fast_switch_my_channel_tab);
            }
        }
        Log.i(TAG, "--- updateFavoriteData --- focusedTab: " + focusedTab + ", currentTab: " + ", isRemoveFavoriteTab: " + isRemoveFavoriteTab + ", hasFavouriteTabAdded: " + hasFavouriteTabAdded);
        String finalcurrentTab = currentTab;
        boolean finalIsRemoveFavoriteTab = isRemoveFavoriteTab;
        boolean finalIsAddTab = hasFavouriteTabAdded;
        // Runs 500 ms later on the view's handler, using the values captured just above.
        getHandler().postDelayed(() -> {
            Log.i(TAG, "--- updateFavoriteData::postDelayed --- focusedTab: " + focusedTab + ", targetTab: " + finalcurrentTab);
            // The tab changed because Favorite was emptied while current. The code scrolls to the
            // new tab and loads its channels, then focuses the tab before the channel row so the
            // tab keeps its selected look.
            if (!focusedTab.equals(finalcurrentTab)) {
                int targetTabIndex = scrollTabByName(finalcurrentTab);
                if (targetTabIndex >= 0) {
                    RecyclerView.ViewHolder viewHolder = mTabNameView.findViewHolderForAdapterPosition(targetTabIndex);
                    if (viewHolder != null) {
                        mSelectedTabView = (TabMenuButtonView) viewHolder.itemView;
                    }
                }
                setSelectedTabChannelListView(finalcurrentTab);
                mSelectedTabView.requestFocus();
                mSelectedTabView.setSelected(true);
                mChannelSelectView.requestFocus();
            } else {
                // Same tab: only the changed card is refreshed so its favourite mark redraws. The
                // looping row uses the grid's selected position; the plain row uses the card index
                // found earlier.
                if (!finalIsRemoveFavoriteTab) {
                    if (mIsLoopChannelList) {
                        int selectedChannelPos = mChannelSelectView.getSelectedPosition();
                        mChannelAdapter.notifyArrayItemRangeChanged(Math.max(selectedChannelPos, 0), 1);
                    } else {
                        mChannelNoLoopAdapter.notifyItemRangeChanged(favoriteItemPos, 1);
                    }
                }
                // Inserting the Favorite tab can shift which tab sits at the selected position. If
                // that tab no longer matches focusedTab, the code scrolls back to focusedTab and
                // reloads its channels, keeping the selected channel.
                if (finalIsAddTab) {
                    int pos_ = mTabNameView.getSelectedPosition();
                    Object object = mTabAdapter.get(pos_);
                    if (object instanceof MovieList.Item) {
                        MovieList.Item currentTab_ = (MovieList.Item) object;
                        Log.i(TAG, "--- updateFavoriteData --- selectedPos: " + pos_ + ", tabName: " + currentTab_.getName());
                        if (!focusedTab.equals(currentTab_.getName())) {
                            int targetTabIndex = scrollTabByName(focusedTab);
                            if (targetTabIndex >= 0) {
                                RecyclerView.ViewHolder viewHolder = mTabNameView.findViewHolderForAdapterPosition(targetTabIndex);
                                if (viewHolder != null) {
                                    mSelectedTabView = (TabMenuButtonView) viewHolder.itemView;
                                }
                            }
                            syncChannelListToTab(focusedTab, currentSelectedChannelId);
                            mSelectedTabView.requestFocus();
                            mSelectedTabView.setSelected(true);
                            mChannelSelectView.requestFocus();
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Returns the index just after My Channel, 1 if My Channel is missing, or 0 for an empty or
     * unset tab list.
     */
    private int findAPlaceForFavouriteTab() {
        if (tabName != null && tabName.size() > 0) {
            int myChannelIndex = indexOfTabPositionByName(getContext().getString(R.string.fast_switch_my_channel_tab));
            if (myChannelIndex >= 0) {
                return myChannelIndex + 1;
            }
            return 1;
        }
        return 0;
    }

    /**
     * True only when a Favorite entry exists and lists the id.
     */
    private boolean checkChannelIfFavorite(String channelId) {
        List<String> favoriteChannelIds = mGenreChannelMap.get(getContext().getString(R.string.fast_switch_favorite_tab_name));
        if (favoriteChannelIds != null && !favoriteChannelIds.isEmpty()) {
            return favoriteChannelIds.contains(channelId);
        }
        return false;
    }

    /**
     * Shows EPG data for the selected channel. Results whose channel id, as text, differs from
     * currentSelectedChannelId are dropped, which discards replies that arrive after focus has
     * moved on.
     */
    public void updateEpgDetailView(EpgProgramDTO item) {
        // check channel id
        if (!TextUtils.equals(String.valueOf(item.getChannelId()), currentSelectedChannelId)) {
            return;
        }
        String programTitle = EPGUtil.getEPGProgramTitle(item);
        String programSubTitle = EPGUtil.getEPGProgramSubTitle(item);
        if (!TextUtils.isEmpty(programSubTitle)) {
            programTitle = programTitle + " - " + programSubTitle;
        }
        String channelName = programTitle;
        if (mEpgDetailTitleView != null) {
            mEpgDetailTitleView.setText(channelName);
        }
        // A zero time gives an empty string. With both times empty the schedule is just "CH " plus
        // the id, such as "CH 101". Otherwise the id is followed by the divider string and "start
        // - end", where either side may be blank.
        String startTimeStr = item.getActualStartTime() == 0 ? ("") : (PCCWDateUtils.getTimeInHMA(item.getActualStartTime()).toLowerCase());
        String endTimeStr = item.getEndTime() == 0 ? ("") : (PCCWDateUtils.getTimeInHMA(item.getEndTime()).toLowerCase());
        String channelSchedule = (TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) ? ("CH " + currentSelectedChannelId) : ("CH " + currentSelectedChannelId + getContext().getString(R.string.fast_switch_divide_point) + startTimeStr + " - " + endTimeStr);
        if (mEpgDetailScheduleView != null) {
            mEpgDetailScheduleView.setText(channelSchedule);
        }
        hideOrShowEpgDetail(true);
    }

    /**
     * Hides the header, tab row and EPG text and blocks focus to all children; the channel row's
     * visibility is not changed.
     */
    public void hideTitleAndTab() {
        if (mFastSwitchTitleView != null) {
            mFastSwitchTitleView.setVisibility(GONE);
        }
        if (mTabNameView != null) {
            mTabNameView.setVisibility(INVISIBLE);
        }
        if (mLineView != null) {
            mLineView.setVisibility(GONE);
        }
        if (mEpgDetailTitleView != null) {
            mEpgDetailTitleView.setVisibility(INVISIBLE);
        }
        if (mEpgDetailScheduleView != null) {
            mEpgDetailScheduleView.setVisibility(INVISIBLE);
        }
        setChildFocusable(false);
    }

    public void showTitleAndTab() {
        Log.i(TAG, "--- showTitleAndTab --- mIsGuestMode: " + mIsGuestMode);

        // Focus is unblocked first, because children cannot take focus while descendant focus is
        // blocked.
        setChildFocusable(true);

        if (mFastSwitchTitleView != null) {
            mFastSwitchTitleView.setVisibility(VISIBLE);
        }
        if (mTabNameView != null) {
            mTabNameView.setVisibility(VISIBLE);
            mTabNameView.requestFocus();

            if (mSelectedTabView != null) {
                mSelectedTabView.setSelected(true);
            }
        }
        if (mLineView != null) {
            mLineView.setVisibility(VISIBLE);
        }
        if (mEpgDetailTitleView != null) {
            mEpgDetailTitleView.setVisibility(VISIBLE);
        }
        if (mEpgDetailScheduleView != null) {
            mEpgDetailScheduleView.setVisibility(VISIBLE);
        }
        // The channel row requests focus after the tab row, so it ends up focused while the tab
        // keeps its selected look.
        if (mChannelSelectView != null) {
            mChannelSelectView.requestFocus();
        }
        // Guests never see the long-press hint.
        if (mIsGuestMode) {
            if (mLongClickHintView != null) {
                mLongClickHintView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 显示或者隐藏EPG其他view
     */
    public void hideOrShowEpgDetail(boolean show) {
        // INVISIBLE rather than GONE keeps the space of both text views in the layout.
        if (show) {
            mEpgDetailScheduleView.setVisibility(View.VISIBLE);
            mEpgDetailTitleView.setVisibility(View.VISIBLE);
        } else {
            mEpgDetailScheduleView.setVisibility(View.INVISIBLE);
            mEpgDetailTitleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty ids are ignored, so the last known playing channel stays.
     */
    public void setCurrentPlayChannelId(String id) {
        if (!TextUtils.isEmpty(id)) {
            currentPlayChannelId = id;
        }
    }

    /**
     * Records the playing channel. If the selection is on another channel, it scrolls there and
     * requests EPG at once, skipping the 200 ms debounce. If the channel is not in the current
     * row, scrollToChannel moves nothing, but EPG is still requested.
     */
    public void highlightCurrentPlayingChannel(String channelId) {
        Log.i(TAG, "--- highlightCurrentPlayingChannel --- channelId: " + channelId + ", currentPlayChannelId: " + currentPlayChannelId + ", currentSelectedChannelId: " + currentSelectedChannelId);
        if (!TextUtils.isEmpty(channelId) && !channelId.equals(currentPlayChannelId)) {
            currentPlayChannelId = channelId;
        }

        if (!TextUtils.isEmpty(currentPlayChannelId) && !currentPlayChannelId.equals(currentSelectedChannelId)) {
            scrollToChannel(currentPlayChannelId);
            updateEpgDetailRunnable();
        }
    }

    /**
     * true lets children take focus when the view itself does not; false blocks focus for every
     * descendant.
     */
    public void setChildFocusable(boolean limite) {
        if (limite) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Selected channel id, or null before any card has been selected or scrolled to.
     */
    public String getCurrentFocusSelectChannelId() {
        return currentSelectedChannelId;
    }

    public void setFastSwitchListener(fastSwitchListener mFastSwitchListener) {
        this.mFastSwitchListener = mFastSwitchListener;
    }

    /**
     * Only the playing channel is updated, and only for a non-empty id.
     */
    public void resetChannelIdAndDefaultTab(String currentPlayChannelId, String currentPlaceChannelDefaultTab) {
        if (!TextUtils.isEmpty(currentPlayChannelId)) {
            this.currentPlayChannelId = currentPlayChannelId;
        }
    }

    /**
     * Host callbacks: clicks with subscription state, long presses on subscribed channels with
     * favourite state, and a request for the selected channel's EPG, which the host answers
     * through updateEpgDetailView.
     */
    public interface fastSwitchListener {
        void onFastSwitchItemClicked(String channelId, boolean isSubscribedChannel);

        void onFastSwitchItemLongClicked(String channelId, boolean isFavoriteChannel);

        void updateEpgDetail();
    }
}
