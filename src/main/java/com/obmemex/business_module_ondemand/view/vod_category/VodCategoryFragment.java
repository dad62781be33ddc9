/*
 * Shows a video-on-demand category as a vertical stack of leanback rows of cards, built from one
 * flat item list, and keeps each card's caption and watch-list sign up to date. updateVodList
 * splits the list into rows of six, or five for up5 rails, and records each item's row and column
 * by id so watch-list marks can find its card later. It also starts a background caption sync.
 * Selecting a card stores it, asks the caption view model for its caption, and the observer set up
 * in onCreate writes the result into the selected row view. The hosting activity forwards key
 * events here, where D-pad moves are redirected across rows and Back scrolls to the top, returns
 * to the tabs or finishes. onCreate must run before updateVodList, and the view must exist before
 * updateVodList or setVerticalGridViewSelectedListener is called.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.mvvm.models.AddWatchStatus;
import com.obmemex.common.mvvm.models.Position;
import com.obmemex.common.mvvm.viewmodels.WatchlistViewModel;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.data.entities.ItemCaption;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseActivity;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.NormalListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewSelectedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnChildRowItemSelectedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.ImageViewPresenter;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.ListRowViewUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Vod Category Panel
 */
@AndroidEntryPoint
public class VodCategoryFragment extends Hilt_VodCategoryFragment
    implements OnCardViewClickListener<RailCardView>, OnChildRowItemSelectedListener, OnCardViewSelectedListener,
        FragmentKeyEventListener, NavigationCardViewInterface {

  private static final String TAG = "VodCategoryFragment";
  /**
   * Holds one ListRow per chunk of items. updateVodList replaces it with a new adapter on every
   * call, so rows from an earlier list are dropped.
   */
  private ArrayObjectAdapter mRowsAdapter;
  private boolean mIsShow = false;
  /**
   * Filled by Hilt injection and used to turn dp values into pixels for row spacing, padding and
   * caption alignment.
   */
  @Inject
  DpCovertToPxUtils mDpUtils;
  private NormalListRowPresenter presenter;
  private boolean isRowRun = false;
  /**
   * Maps an item id to the row and column of its card in mRowsAdapter. It is rebuilt by
   * updateVodList, and a repeated id keeps only its last position.
   */
  private Map<String, Position> videoPositionMap;
  private ArrayList<MovieList.Item> movieItems;
  /**
   * Becomes true once updateVodList has built rows, so watch-list data arriving later can be
   * applied straight to the cards.
   */
  private boolean hasVideoCardsDisplayed = false;
  /**
   * The selected item and the row view that holds it. The caption observer only writes to the view
   * when both are set.
   */
  private MovieList.Item mSelectedMovieItem;
  private NormalListRowView mSelectedCardView;
  private WatchlistViewModel mWatchlistVm;
  private ItemCaptionViewModel mItemCaptionVm;
  /**
   * The last key event forwarded from the activity. Its key code is logged as the remote-control
   * key when the selected rail changes.
   */
  private KeyEvent mLastKeyEvent;
  private boolean isAdultVod = false;
  public static final int ALIGN_RIGHT_POSITION = 3;
  /**
   * Cached watch-list, applied again each time updateVodList rebuilds the rows.
   */
  private List<WatchListResponse> mWatchlist;
  /**
   * Rail index seen at the last card selection. It starts at -1, so the first selection always
   * counts as a change of rail.
   */
  private int mSelectedRailPosition = -1;

  public VodCategoryFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Observers are tied to the fragment's own lifecycle rather than its view, so they outlive
    // view recreation and can run while no card is selected.
    super.onCreate(savedInstanceState);

    // Observe add watch status
    mWatchlistVm = new ViewModelProvider(this).get(WatchlistViewModel.class);
    mWatchlistVm.getAddWatchStatus().observe(this, new Observer<AddWatchStatus>() {
      @Override
      public void onChanged(AddWatchStatus addWatchStatus) {
        // A status of -1 is the only case handled. Its message is shown in a dialog only when
        // non-empty, and all other statuses are ignored.
        if (addWatchStatus.getStatus() == -1) {
          // Show error message
          if (!TextUtils.isEmpty(addWatchStatus.getContent()))
            DialogUtils.showMsgDialog(getContext(), addWatchStatus.getContent());
        }
      }
    });
    mItemCaptionVm = new ViewModelProvider(this).get(ItemCaptionViewModel.class);

    mItemCaptionVm.getCurrentCaption().observe(this, itemCaption -> {
      if (itemCaption == null)
        return;

      PccwLogger.d(TAG, "Update current selected movie item caption: caption_id: "
              + itemCaption.getCaptionId(), new Object[0]);

      // A caption is applied only if its id equals the selected item's id, so a late result for a
      // card the user has already left is dropped.
      if ((mSelectedCardView != null && mSelectedMovieItem != null) &&
              (mSelectedMovieItem.getItemInfo() != null &&
                      itemCaption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId()))) {

        // The base text depends on the item's subscription state and on whether its rail is of
        // type one_click_sports.
        String captionText = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), itemCaption,
                mSelectedMovieItem.getSubscribed(),
                RailType.one_click_sports.equals(mSelectedMovieItem.getRailType())
        );


        // When the caption is flagged coming soon with "Y" and has a coming-soon schedule, the
        // schedule-based text replaces the base text. An empty result keeps the base text.
        if(itemCaption.isComingSoon()!=null&&itemCaption.getComingSoonScheduleStartEndDate()!=null
                &&itemCaption.isComingSoon().equals("Y")){
          String s = setupComingSoonInfo(itemCaption);
          if (!s.equals("")){
            captionText = s;
          }
        }
        PccwLogger.d(TAG, "Current item caption text: " + captionText,
                new Object[0]);

        // A non-empty caption marks the item as handled, so updateSelectedItemCaption will not
        // fetch it again. An empty caption leaves the flag unset, and the next selection retries.
        mSelectedMovieItem.getItemInfo().setCaption(captionText);
        mSelectedMovieItem.setInWatchList("Y".equals(itemCaption.getInWatchlist()));
        if (!TextUtils.isEmpty(captionText))
          mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
        mSelectedCardView.updateInfoView(mSelectedMovieItem);

      }
    });
    // After the background sync reports success, the current selection is asked for its caption
    // again, because the card may have been selected before the data arrived.
    mItemCaptionVm.getSyncResult().observe(this, synced -> {
      if (synced) {
          PccwLogger.d(TAG, "Item caption sync worker has been done.",
              new Object[0]);
          updateSelectedItemCaption();
      }
    });
  }

  /**
   * Asks for a caption only when a card and row view are selected, the item has an id and its
   * caption is not yet handled. The result comes back through the getCurrentCaption observer in
   * onCreate.
   */
  private void updateSelectedItemCaption() {
    PccwLogger.d(TAG, "--- updateSelectedItemCaption ---", new Object[0]);
    if (mSelectedCardView != null && mSelectedMovieItem != null) {
      PccwLogger.d(TAG, "There are selected view holder and item.", new Object[0]);
      MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
      if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId()) && !itemInfo.isHasCaptionHandled()) {
        PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId(),
                new Object[0]);
        mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
      }
    }
  }

  @Override
  public void onResume() {
    // Re-applies the in-watch-list state of the focused item to its row view, which WatchListUtils
    // tracks. This covers the case where the state changed while another screen was open. It runs
    // only for view type 0, the case in which the view is cast to NormalListRowView.
    super.onResume();
    if (WatchListUtils.getInstance().getCurrentListRowView() != null &&
        WatchListUtils.getInstance().getCurrentFocusMovieItem() != null &&
        WatchListUtils.getInstance().getCurrentListRowViewType() == 0)
      ((NormalListRowView) WatchListUtils.getInstance().getCurrentListRowView())
          .updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
  }

  public void setIsAdult(boolean iAdult) {
    isAdultVod = iAdult;
  }

  @Override
  public void onViewCreated(@NonNull View view,
                            @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These checks are independent, so any host that matches one of the three activity types
    // receives this fragment as its key listener.
    if (requireActivity() instanceof VodCategoryActivity) {
      ((VodCategoryActivity) requireActivity()).setFragmentKeyEventListener(this);
    }
    if (requireActivity() instanceof KidVodCategoryActivity) {
      ((KidVodCategoryActivity) requireActivity()).setFragmentKeyEventListener(this);
    }
    if (requireActivity() instanceof AdultVodCategoryActivity) {
      ((AdultVodCategoryActivity) requireActivity()).setFragmentKeyEventListener(this);
    }
    // 40dp of spacing between rows, and a custom smooth-scroll behaviour for vertical moves.
    getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(40));
    getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());

    getVerticalGridView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
      @Override
      public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      }
    });
    // Lets the matching host activity attach its own scroll handling to this fragment.
    if (getActivity() instanceof VodCategoryActivity) {
      ((VodCategoryActivity) getActivity()).initFgScrollListener(this);
    }
    if (getActivity() instanceof KidVodCategoryActivity) {
      ((KidVodCategoryActivity) getActivity()).initFgScrollListener(this);
    }
    if (getActivity() instanceof AdultVodCategoryActivity) {
      ((AdultVodCategoryActivity) getActivity()).initFgScrollListener(this);
    }

    // The initial presenter over an empty adapter. updateVodList replaces both when data arrives.
    presenter = new NormalListRowPresenter(2, true, this,true) {
      @Override
      protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        HorizontalGridView horizontalGridView = vh.view.findViewById(R.id.row_content);
      }
    };
    // A null header presenter means rows are drawn without a title header.
    presenter.setHeaderPresenter(null);

    mRowsAdapter = new ArrayObjectAdapter(presenter);
    setAdapter(mRowsAdapter);
  }

  /**
   * @param listener        VerticalGridView's OnChildViewHolderSelectedListener
   * @param scrollListener  VerticalGridView's Scroll event listener
   */
  public void setVerticalGridViewSelectedListener(OnChildViewHolderSelectedListener listener,
                                                  RecyclerView.OnScrollListener scrollListener) {
    // Both listeners are added alongside any existing ones, so calling this twice registers them
    // twice.
    getVerticalGridView().addOnChildViewHolderSelectedListener(listener);
    getVerticalGridView().addOnScrollListener(scrollListener);
  }

  /**
   * Refresh the Vod Category Panel
   *
   * @param mMoviesList movie items to lay out in rows
   */
  public void updateVodList(ArrayList<MovieList.Item> mMoviesList) {
    // Each call builds a new row presenter and adapter, clears the position map, and re-sends
    // caption requests for the whole list.
    movieItems = mMoviesList;
    presenter = new NormalListRowPresenter(2, true, this, true) {
      @Override
      protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder evh = super.createRowViewHolder(parent);
        if (evh.view instanceof NormalListRowView) {
          NormalListRowView rowView = (NormalListRowView) evh.view;
          // On every global focus change, the row's currently selected card is rebound once
          // pending layout has run, so its look follows the new focus state.
          ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
            int p = rowView.getGridView().getSelectedPosition();
            rowView.getGridView().post(new Runnable() {
              @Override
              public void run() {
                if (rowView.getGridView().getAdapter() != null) {
                  if (rowView.getGridView().getAdapter().getItemCount() > p -1) {
                    rowView.getGridView().getAdapter().notifyItemChanged(p);
                  } else {
                    rowView.getGridView().getAdapter().notifyItemChanged(0);
                  }
                }
              }
            });
          };
          // The listener is registered through a helper on the row's grid view rather than
          // directly on the view tree.
          ViewExtentionKt.addGlobalFocusChangeListenerWhileAttached(rowView.getGridView(), focusListener);
        }
        return evh;

      }

      @Override
      protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        NormalListRowView container =
            (NormalListRowView) vh.view;
        // Clipping is turned off on the row and its grid, so cards and info views can draw outside
        // those bounds.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        container.getGridView().setClipChildren(false);
        container.getGridView().setClipToPadding(false);
      }

      @Override
      protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // Positions the selected card's caption. The check runs on a later pass of the message
        // queue, so it uses the card's laid-out left and right edges.
        vh.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            NormalListRowView container = (NormalListRowView) rowViewHolder.view;

            final int p = container.getGridView().getSelectedPosition();
            rowViewHolder.view.post(() -> {
              // From the fifth card on (position above 3), the caption is right-aligned: grid
              // width minus the card's right edge minus 20dp. For example, with a 1800px grid, a
              // card ending at 1500px and 20dp = 30px, alignX is 270. Otherwise the caption is
              // left-aligned at the card's left edge minus 20dp.
              if (p > 3) {
                int alignX = container.getGridView().getWidth() - itemViewHolder.view.getRight() - mDpUtils.convertDpToPixel(20);

                container.setCaptionAlign((MovieList.Item) item, false, alignX);
              } else {
                int alignX = itemViewHolder.view.getLeft() - mDpUtils.convertDpToPixel(20);

                container.setCaptionAlign((MovieList.Item) item, true, alignX);
              }

            });
        });
        // Every time a row's selection state changes, its grid padding, gravity and margins are
        // reset.
        resetNormalListRowView((NormalListRowView) vh.view);
      }
    };
    presenter.setHeaderPresenter(null);
    mRowsAdapter = new ArrayObjectAdapter(presenter);
    setAdapter(mRowsAdapter);
    mRowsAdapter.clear();

    videoPositionMap = new HashMap<>();

    // Builds media item request for sync remote data
    List<GetU3ItemCaptionData> mediaItems = new ArrayList<>();

    ArrayList<MovieList.Item> mItems = new ArrayList<>();
    try {
      // Items per row is 6, or 5 when the first item's rail type is up5. Only the first item
      // decides this for the whole list.
      int cont = 6;
      if (mMoviesList.size() > 0 && RailType.up5.equals(mMoviesList.get(0).getRailType())) {
        cont = 5;
      }
      int indexRow = 0;
      int indexColumn = 0;
      // Each item's position is recorded before the row check. With 6 per row, items 1 to 6 get
      // row 0, columns 0 to 5. Adding the sixth item makes the size 6, so that row is emitted, the
      // row index becomes 1 and the column resets, giving the seventh item position (1, 0).
      for (MovieList.Item mItem : mMoviesList) {
        mItems.add(mItem);

        MovieList.ItemInfo iInfo = mItem.getItemInfo();

        // Build item caption request data
        if (!TextUtils.isEmpty(mItem.getType()) && iInfo != null && !TextUtils.isEmpty(iInfo.getId())) {
          Position position = new Position(indexRow, indexColumn);
          videoPositionMap.put(iInfo.getId(), position);

          GetU3ItemCaptionData mediaItem = new GetU3ItemCaptionData();
          mediaItem.setItemId(iInfo.getId());
          mediaItem.setItemType(mItem.getType());

          mediaItems.add(mediaItem);
        }

        if (mItems.size() % cont == 0) {
          mRowsAdapter.add(new ListRow(getRowData(mItems)));
          mItems.clear();
          indexRow++;
          indexColumn = 0;
        } else {
          indexColumn++;
        }
      }
    } catch (Exception e) {
      // Any exception ends the loop early. Rows already added remain, and items collected for the
      // unfinished row are still added below.
      PccwLogger.e(TAG, e.getMessage(), e);
    }

    // Adds the last partial row. For example, 14 items at 6 per row give rows of 6, 6 and 2.
    if (mItems.size() > 0) {
      mRowsAdapter.add(new ListRow(getRowData(mItems)));
      mItems.clear();
    }

    // Insert watchlist data if exist
    if (mWatchlist != null)
      interposeWatchlistData(mRowsAdapter, mWatchlist, false);

    // Set even when the list was empty, so later watch-list updates go straight to
    // interposeWatchlistData.
    hasVideoCardsDisplayed = true;

    // Sync item caption data
    if (!mediaItems.isEmpty()) {
        PccwLogger.d(TAG, "BEGIN sync remote item caption data...", new Object[0]);
        // Check category Id
        if (requireActivity() instanceof CheckTabInterface) {
          // Use id if exist
          String cId = ((CheckTabInterface) requireActivity()).getCurrentTabId();
          if (cId != null)
            mItemCaptionVm.syncRemoteDataWithCatIdWithExecutor(mediaItems, TAG, cId);
          else
            mItemCaptionVm.syncRemoteDataWithExecutor(mediaItems, TAG);
        } else {
          mItemCaptionVm.syncRemoteDataWithExecutor(mediaItems, TAG);
        }
    }
  }

  /**
   * Get the Row Data
   *
   * @param vodCategoryLisItem items of one row
   * @return adapter holding the row's items
   */
  private ArrayObjectAdapter getRowData(ArrayList<MovieList.Item> vodCategoryLisItem) {
    ImageViewPresenter cardPresenter;
    // The first item's rail type chooses the card size: 305x172 for up5, otherwise 248x372. Both
    // callers pass a non-empty list, since get(0) would throw on an empty one.
    if (RailType.up5.equals(vodCategoryLisItem.get(0).getRailType())) {
      cardPresenter = new ImageViewPresenter(getContext(), 305, 172, this, this, true);
    } else {
      cardPresenter = new ImageViewPresenter(getContext(), 248, 372, this, this, true);
    }

    ArrayObjectAdapter mListRowAdapter = new ArrayObjectAdapter(cardPresenter);
    mListRowAdapter.addAll(0, vodCategoryLisItem);
    return mListRowAdapter;
  }

  /**
   * Update watch-list items in latest MovieLists data
   * @param watchlist  filtered watch-list response
   */
  private void updateWatchlistItems(List<WatchListResponse> watchlist) {
    // The list is always cached. It is applied to the cards only once rows exist; before that,
    // updateVodList applies it when it builds them.
    this.mWatchlist = watchlist;
    if (hasVideoCardsDisplayed) {
      interposeWatchlistData(getAdapter(), watchlist, true);
    }
  }

  /**
   * Marks the movie items found in the watch-list
   *
   * @param mRowsAdapterList rows adapter
   * @param watchList        watch-list response
   * @param updateSelected   whether to update the selected card view's watch-list sign
   */
  private void interposeWatchlistData(ObjectAdapter mRowsAdapterList,
                                      List<WatchListResponse> watchList,
                                      boolean updateSelected) {
    // For each watch-list entry, the mapped position gives the card to mark. The row adapter is
    // reused while entries fall in the same row as the previous one. Items are only ever set to
    // true here, never back to false.
    int oldPosition = -1;
    ArrayObjectAdapter listRow = null;
    for (WatchListResponse rItem : watchList) {
      Position position = videoPositionMap.get(rItem.getItemId());
      if (position != null) {
        if (position.row != oldPosition || listRow == null) {
          if (mRowsAdapterList.get(position.row) != null){
            listRow = (ArrayObjectAdapter) ((ListRow) mRowsAdapterList.get(position.row)).getAdapter();
            oldPosition = position.row;
          }
        }
        if (listRow != null) {
          // The column from the position map indexes straight into the row's item adapter.
          MovieList.Item itemListRow = (MovieList.Item) listRow.get(position.column);
          itemListRow.setInWatchList(true);
          // When requested, the visible sign on the focused row view is also switched on if it
          // shows this item.
          if (updateSelected) {
            updateSelectedCardViewWatchlistStatus(rItem.getItemId(), true);
          }
        }
      }
    }
  }

  private MovieList.Item findMovieItemByPosition(String itemId) {
    // Returns the item at the card position recorded for this id, or null when the id has no
    // entry.
    Position position = videoPositionMap.get(itemId);
    if (position != null) {
      ArrayObjectAdapter listRow = (ArrayObjectAdapter) ((ListRow) getAdapter().get(position.row)).getAdapter();
      if (listRow != null) {
        Object item = listRow.get(position.column);
        if (item != null) {
          return (MovieList.Item) item;
        }
      }
    }

    return null;
  }

  private void updateSelectedCardViewWatchlistStatus(String itemId, boolean status) {
    // Only the row view currently tracked by WatchListUtils is changed, and only when its item id
    // equals itemId.
    View selectedView = WatchListUtils.getInstance().getCurrentListRowView();
    if (selectedView instanceof NormalListRowView) {
      NormalListRowView selectedNormalListRowView = (NormalListRowView) selectedView;
      if (selectedNormalListRowView.getMovieItemId() != null) {
        if (selectedNormalListRowView.getMovieItemId().equals(itemId)) {
          selectedNormalListRowView.toggleWatchlistSign(status);
        }
      }
    }
  }

  /**
   * @param keyCode KeyEvent's KeyCode
   * @param event   KeyEvent
   * @return always false
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes the host activity. The method returns false in every case, so the event is
    // never reported as consumed.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        getActivity().finish();
        break;
      default:
        break;
    }
    return false;
  }

  @Override
  public void onCardViewClick(MovieList.Item movieItem, RailCardView view) {
    // Both paths pass the current screen id as the referring page, with a select-key label, for
    // event logging.
    HashMap<String, Object> logParamMap = new HashMap<>();
    logParamMap.put("ref", getScreenId());
    logParamMap.put("rcu", "KEY_SELECT");
    Log.i(TAG, "onCardViewClick - item=" + movieItem.getName());
    // Category items open another category screen with the item's node id and adult flag. Status
    // flags default to 0 and the hide flag to false when the item has no info. Every other type
    // opens the program detail screen.
    if ("category".equals(movieItem.getType())) {
      EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
              .withString("intent_node_id", movieItem.getNodeId())
              .withString("intent_is_adult", movieItem.getIsAdultMovie())
              .withInt("intent_status_flags",
                  movieItem.getItemInfo() != null
                      ? movieItem.getItemInfo().getStatusFlags() : 0)
              .withBoolean("intent_is_hide_subscribe_and_rental",
                  movieItem.getItemInfo() != null &&
                      movieItem.getItemInfo().isNeedHideSubAndRental())
              .withSerializable("log_events", logParamMap)
              .navigation();
    } else {
      Log.i(TAG, "onCardViewClick - gotoProgramDetail");
      gotoProgramDetail(movieItem);
    }
  }

  private String getScreenId() {
    // Returns an empty string when the host is not a BaseActivity.
    if (getActivity() instanceof BaseActivity) {
      return ((BaseActivity) getActivity()).getScreenId();
    }
    return "";
  }

  @Override
  public void onChildRowItemSelected(ListRowPresenter.ViewHolder mViewHolder, MovieList.Item mItem) {
    PccwLogger.d(TAG, "child-----------------", new Object[0]);
    // Only the row view is kept here. The selected item itself comes from onCardViewSelect, and
    // the caption observer needs both.
    isRowRun = true;
    if (mViewHolder != null && mViewHolder.view instanceof NormalListRowView) {
      PccwLogger.d(TAG, "Update local selected view holder and movie item...", new Object[0]);
      mSelectedCardView = (NormalListRowView) mViewHolder.view;
    } else {
      PccwLogger.d(TAG, "Reset local selected view holder and movie item...", new Object[0]);
      mSelectedCardView = null;
    }
  }


  public void setViewSee(boolean bln) {
    mIsShow = bln;
  }

  @Override
  public void onCardViewSelect(boolean isSelected, MovieList.Item card) {
    // Only selectable cards that can show an info view become the selected item. Any other call
    // clears it, which stops caption updates from writing into a stale card.
    if (isSelected && card != null && CardViewUtils.canShowInfoView(card)) {
      mSelectedMovieItem = card;
      updateSelectedItemCaption();

      try {
        int keepRailPosition = mSelectedRailPosition;
        mSelectedRailPosition = getVerticalGridView().getSelectedPosition();
        // Page-view and selection events are logged only after at least one forwarded key event,
        // and only when the rail index differs from the last selection. For example, pressing down
        // from rail 0 to rail 1 logs railPosition "1"; moving within a rail logs nothing.
        if (mLastKeyEvent != null && keepRailPosition != mSelectedRailPosition) {
          HashMap<String, String> loggerParamMap = new HashMap<>();
          loggerParamMap.put("scr", getScreenId()); // current page
          loggerParamMap.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(mLastKeyEvent.getKeyCode())); // remote control key code
          loggerParamMap.put("ref", getScreenId()); // reference page
          loggerParamMap.put("railTitle", ListRowViewUtils.getRailTitle(getAdapter(), mSelectedRailPosition));
          loggerParamMap.put("railPosition", String.valueOf(mSelectedRailPosition));
          // The selection event carries the same fields as the page view, minus the referring
          // page.
          HashMap<String, String> loggerSelectMap = new HashMap<>(loggerParamMap);
          loggerSelectMap.remove("ref");
          DataLogging.INSTANCE.logPageView(loggerParamMap);
          DataLogging.INSTANCE.logSelection(loggerSelectMap);
        }
      } catch (Exception e) {
        // Logging failures are caught, so the selection and caption request above still take
        // effect.
        PccwLogger.e(TAG, e.getMessage(), e);
      }
    } else {
      mSelectedMovieItem = null;
    }
  }

  @Override
  public boolean onFragmentKeyEvent(KeyEvent event) {
    mLastKeyEvent = event;
    int action = event.getAction();
    int keyCode = event.getKeyCode();
    if (KeyEvent.ACTION_DOWN == action) {
      if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
        if (this.getVerticalGridView().hasFocus()) {
          RowPresenter.ViewHolder mViewHolder = findRowViewHolderByPosition(getSelectedPosition());
          if (mViewHolder != null && mViewHolder.view.hasFocus()) {
            ListRow mRow = (ListRow) mViewHolder.getRow();
            // Compared by reference against the last item in the row's adapter.
            if (mViewHolder.getSelectedItem() == mRow.getAdapter().get(mRow.getAdapter().size() - 1)) {
              RowPresenter.ViewHolder mViewHolder1= findRowViewHolderByPosition(getSelectedPosition() + 1);
              if(mViewHolder1!=null) {
                HorizontalGridView mHorizontalGridView= mViewHolder1.view.findViewById(R.id.row_content);
                if(mHorizontalGridView.getChildCount()>0) {
                  mHorizontalGridView.getChildAt(0).requestFocus();
                }
              }
              // Consumed even when no next row view exists, so pressing right on the last card of
              // the last row leaves focus where it is.
              return true;
            }
          }
        }
      } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
        if (this.getVerticalGridView().hasFocus()) {
          RowPresenter.ViewHolder mViewHolder = findRowViewHolderByPosition(getSelectedPosition());
          if (mViewHolder != null && mViewHolder.view.hasFocus()) {
            ListRow mRow = (ListRow) mViewHolder.getRow();
            if (mViewHolder.getSelectedItem() == mRow.getAdapter().get(0)) {
              RowPresenter.ViewHolder mViewHolder1= findRowViewHolderByPosition(getSelectedPosition() - 1);
              if(mViewHolder1!=null) {
                HorizontalGridView mHorizontalGridView= mViewHolder1.view.findViewById(R.id.row_content);
                if(mHorizontalGridView.getChildCount()>0) {
                  mHorizontalGridView.getChildAt(mHorizontalGridView.getAdapter().getItemCount() - 1).requestFocus();
                  // Consumed only when a previous row with children was found. Otherwise the key
                  // falls through to the default handling.
                  return true;
                }
              }
            }
          }
        }
      } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
        if (this.getVerticalGridView().hasFocus()) {
          int position = getSelectedPosition();
          RowPresenter.ViewHolder mViewHolder = findRowViewHolderByPosition(position);
          if (mViewHolder != null && mViewHolder.view.hasFocus()) {
            int nextPosition = position + 1;
            RowPresenter.ViewHolder mViewHolder1= findRowViewHolderByPosition(nextPosition);
            HorizontalGridView mHorizontalGridView;
            mHorizontalGridView = mViewHolder.view.findViewById(R.id.row_content);
            int selectedPosition = mHorizontalGridView.getSelectedPosition();

            if(mViewHolder1 != null) {
              mHorizontalGridView = mViewHolder1.view.findViewById(R.id.row_content);
              int index = selectedPosition;
              // The column is clamped to the target row's child views. For example, with column 4
              // selected and 3 children below, focus moves to child 2.
              if (mHorizontalGridView.getChildCount()-1 < selectedPosition){
                index = mHorizontalGridView.getChildCount()-1;
              }
              if(mHorizontalGridView.getChildCount()>0) {
                setSelectedPosition(nextPosition);
                mHorizontalGridView.getChildAt(index).requestFocus();
              }
            }
            // Down is consumed whenever the current row holds focus, even on the last row, so
            // focus does not leave the grid downward.
            return true;
          }
        }
      } else if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
        if (this.getVerticalGridView().hasFocus()) {
          int position = getSelectedPosition();
          RowPresenter.ViewHolder mViewHolder = findRowViewHolderByPosition(position);
          // Up on the first row is not handled here and falls through to the default handling.
          if(position>0) {
            if (mViewHolder != null && mViewHolder.view.hasFocus()) {
              int nextPosition = position - 1;
              RowPresenter.ViewHolder mViewHolder1= findRowViewHolderByPosition(nextPosition);
              HorizontalGridView mHorizontalGridView;
              HorizontalGridView mHorizontalGridView1;
              mHorizontalGridView = mViewHolder.view.findViewById(R.id.row_content);
              int selectedPosition = mHorizontalGridView.getSelectedPosition();
              if(mViewHolder1!=null) {
                mHorizontalGridView1 = mViewHolder1.view.findViewById(R.id.row_content);
                int index = selectedPosition;
                if (mHorizontalGridView1.getChildCount() - 1 < selectedPosition) {
                  index = mHorizontalGridView1.getChildCount() - 1;
                }
                if (mHorizontalGridView1.getChildCount() > 0) {
                  setSelectedPosition(nextPosition);
                  mHorizontalGridView1.getChildAt(index).requestFocus();
                }
              }
              return true;
            }
          }
        }
      }
    }
    // Back is consumed on key down and acted on at key up. If a lower row is selected, the grid
    // scrolls to the top, the host restores its UI for position 0, and then the host is asked for
    // its tabs; the activity finishes if requestTab returns false. On the first row with focus, a
    // kid-and-character page finishes directly. Without focus on the first row, the activity
    // always finishes.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        return true;
      } else if (event.getAction() == KeyEvent.ACTION_UP) {
        if (this.getSelectedPosition() > 0) {
          this.getVerticalGridView().smoothScrollToPosition(0);
          if (requireActivity() instanceof VodCategoryActivity) {
            ((VodCategoryActivity) requireActivity()).scrollToChangeUI(0);
          }
          if (requireActivity() instanceof KidVodCategoryActivity) {
               ((KidVodCategoryActivity) requireActivity()).scrollToChangeUI(0);
          }if (requireActivity() instanceof AdultVodCategoryActivity) {
             ((AdultVodCategoryActivity) requireActivity()).scrollToChangeUI(0);
          }
          // Posted so the tab request or finish runs on a later pass of the message queue, after
          // the scroll and UI changes have been issued.
          this.getVerticalGridView().post(new Runnable() {
            @Override
            public void run() {
              if (requireActivity() instanceof VodCategoryActivity) {
                if (!((VodCategoryActivity) requireActivity()).isKidAndCharacterPage()) {
                  if (!((VodCategoryActivity) requireActivity()).requestTab()) {
                    requireActivity().finish();
                  }
                }
              }
              if (requireActivity() instanceof AdultVodCategoryActivity) {
                if (!((AdultVodCategoryActivity) requireActivity()).requestTab()) {
                  requireActivity().finish();
                }
              }
            }
          });
          return true;
        } else {
          RowPresenter.ViewHolder mViewHolder = findRowViewHolderByPosition(0);
          if (mViewHolder != null && mViewHolder.view.hasFocus()) {
            if (!((VodCategoryActivity) requireActivity()).isKidAndCharacterPage()) {
              if (requireActivity() instanceof VodCategoryActivity) {
                if (!((VodCategoryActivity) requireActivity()).requestTab()) {
                  requireActivity().finish();
                }
              }
              if (requireActivity() instanceof KidVodCategoryActivity) {
                if (!((KidVodCategoryActivity) requireActivity()).requestTab()) {
                  requireActivity().finish();
                }
              }
              if (requireActivity() instanceof AdultVodCategoryActivity) {
                if (!((AdultVodCategoryActivity) requireActivity()).requestTab()) {
                  requireActivity().finish();
                }
              }
              return true;
            } else {
              requireActivity().finish();
              return true;
            }
          } else {
            requireActivity().finish();
            return true;
          }
        }
      }
    }
    return false;
  }

  private void resetNormalListRowView(NormalListRowView container) {
    // Applies a fixed layout to every selected row: 116dp of left padding, vertical centring and
    // zero margins, whatever the row's layout was before.
    container.getGridView().setWindowAlignment(-1);
    container.getGridView().setPadding(mDpUtils.convertDpToPixel(116), 0, 0, 0);
    container.getGridView().setGravity(Gravity.CENTER_VERTICAL);
    RelativeLayout.LayoutParams gridLp = (RelativeLayout.LayoutParams) container.getGridView().getLayoutParams();
    gridLp.setMargins(0, 0, 0, 0);
    container.getGridView().setLayoutParams(gridLp);
  }

  public RowPresenter.ViewHolder getCurrentRail() {
    // May return null when no row view exists at the selected position.
    return findRowViewHolderByPosition(getSelectedPosition());
  }

  @Override
  public void gotoProgramDetail(MovieList.Item movieItem) {
    HashMap<String, Object> logParamMap = new HashMap<>();
    logParamMap.put("ref", getScreenId());
    logParamMap.put("rcu", "KEY_SELECT");
    // The item is passed as a parcelable. The host's tab id is added as the parent node only when
    // the host provides a non-empty one.
    Postcard p = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
        .withParcelable("program_detail_item_key", movieItem)
        .withSerializable("log_events", logParamMap);
    if (requireActivity() instanceof CheckTabInterface) {
      String tabId = ((CheckTabInterface) requireActivity()).getCurrentTabId();
      Log.i(TAG, "onCardViewClick - gotoProgramDetail - parentNodeId=" + tabId);
      if (!TextUtils.isEmpty(tabId))
        p.withString("KEY_PARENT_NODE_ID", tabId);
    }
    p.navigation();

  }

 /**
  * Returns schedule-based coming-soon text, or an empty string so the caller keeps its base
  * caption. Each schedule value is split on underscores, and fields 1 and 2 are read as
  * millisecond times compared against the current clock.
  */
 private String setupComingSoonInfo(ItemCaption itemCaption){
     long currentTime=System.currentTimeMillis();
    Log.e("setup-cs-caption-vod category",itemCaption.isComingSoon()+" - "+itemCaption.getComingSoonScheduleStartEndDate() +" - "+itemCaption.getFirstScheduleStartEndDate() +" - "+itemCaption.getFirstProductTvAssetStatus());
     // The coming-soon window counts as over once field 1 of its schedule is at or before now.
     boolean isOutOfComingSoonRange = Long.parseLong(itemCaption.getComingSoonScheduleStartEndDate().split("_")[1]) <= currentTime;
     if(itemCaption.getFirstScheduleStartEndDate()!=null){
         long    startTime = Long.parseLong(itemCaption.getFirstScheduleStartEndDate().split("_")[1]);
         long endTime = Long.parseLong(itemCaption.getFirstScheduleStartEndDate().split("_")[2]);
         String rs = "";
         // Text is produced only after the coming-soon window is over and before the first
         // schedule's end. Before the start it shows the start date. After the start, asset status
         // "N" gives the no-date text, and "Y" within the first week gives the available-now text.
         if(isOutOfComingSoonRange&& currentTime<=endTime) {
             if(currentTime<startTime){
                 rs = getString(R.string.program_coming_soon, ItemCaptionUtils.INSTANCE.formatStandardDateMonth(startTime));
             }else {
                 if(itemCaption.getFirstProductTvAssetStatus().equals("N")){
                     rs = getString(R.string.program_coming_soon_no_date);
                 }else if(itemCaption.getFirstProductTvAssetStatus().equals("Y")&& (int) ((currentTime-startTime) / 60/60/24/1000)<7){
                     if(itemCaption.getType().equals("vodSeries")){
                         rs =  getString(R.string.program_coming_soon_available_now);
                     }else {
                         String isSubscribed = ItemCaptionUtils.INSTANCE.isSubscribed(itemCaption) ? "Y" : "N";
                         String isRental = ItemCaptionUtils.INSTANCE.isRented(itemCaption)?"Y":"N";
                         // Since && binds before ||, an empty string is returned when the item is
                         // rented, or when it is subscribed and already played. Any other movie
                         // gets the available-now text.
                         if(isRental.equals("Y")||isSubscribed.equals("Y")&&ItemCaptionUtils.INSTANCE.isTrue(itemCaption.getPlayed())){
                          return "";
                         }else
                         {
                             return getString(R.string.program_coming_soon_available_now);
                         }
                     }
                 }
             }
             return rs;
         }
     }else {
         // Without a first schedule, the no-date text is used only once the coming-soon window is
         // over.
         if(isOutOfComingSoonRange){
                return getString(R.string.program_coming_soon_no_date);
         }
     }

     return "";

  }

}
