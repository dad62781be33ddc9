/*
 * Holds typed references to every view in the layout
 * R.layout.programguide_channel_invisible_fragment, so callers can reach those views without
 * repeated id lookups. The inflate overloads build the view tree from that layout and hand its
 * root to bind. bind looks up each required id under the root, checks that none is missing, and
 * then constructs the holder in one step. Three of the looked-up views are wrapped in their own
 * binding classes rather than kept as plain views. Every field is final and is set once in the
 * private constructor, so a holder never changes after bind returns it.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.androidtvprogramguide.ProgramGuideGridView;
import com.dratarel.androidtvprogramguide.R;
import com.dratarel.androidtvprogramguide.timeline.ProgramGuideTimelineRow;
import com.obmemex.librarywidget.amino.PureAminoPlayer;

/**
 * Immutable holder for one inflated instance of the layout. Each instance belongs to the single
 * view tree it was bound to, so a layout that is inflated again needs a new holder from inflate or
 * bind.
 */
public final class ProgramguideChannelInvisibleFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot. bind passes the same object as
   * programguideConstraintRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  /**
   * barrier, barrier2 and barrier3 are three separate required views, looked up in that order in
   * bind; a layout without any one of them fails binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Space leftChannelGuideline;

  @NonNull
  public final VerticalGridView programguideChannelGridView;

  @NonNull
  public final TextView programguideChannelTitle;

  /**
   * Not looked up by id: bind casts rootView and stores it here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  @NonNull
  public final TextView programguideCurrentChannel;

  @NonNull
  public final TextView programguideCurrentDate;

  /**
   * Holds a nested binding instead of a view. bind finds the view with id
   * programguide_current_time_indicator and passes it to
   * ProgramguideItemTimeIndicatorBinding.bind, and this field keeps the result.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final Space programguideCurrentTimeIndicatorTopOffset;

  /**
   * Nested binding for the view with id programguide_day_filter. It is the same class as
   * programguideTimeOfDayFilter but a different instance, and each one wraps its own view.
   */
  @NonNull
  public final ProgramguideItemFilterBinding programguideDayFilter;

  @NonNull
  public final TextView programguideDetailChannelId;

  @NonNull
  public final TextView programguideDetailChannelTitle;

  @NonNull
  public final TextView programguideDetailDescription;

  @NonNull
  public final TextView programguideDetailMetadata;

  @NonNull
  public final TextView programguideDetailOnDemandTill;

  @NonNull
  public final TextView programguideDetailOnWatchlist;

  @NonNull
  public final TextView programguideDetailRecordingSeries;

  @NonNull
  public final TextView programguideDetailTimestamp;

  @NonNull
  public final TextView programguideDetailTitle;

  @NonNull
  public final TextView programguideErrorMessage;

  @NonNull
  public final View programguideFocusCatcher;

  @NonNull
  public final View programguideForeground;

  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final Group programguideGroupFilterAndChannels;

  @NonNull
  public final Button programguideJumpToLive;

  @NonNull
  public final View programguideLeftMenuIndicator;

  @NonNull
  public final Space programguideMenuVisibleMargin;

  @NonNull
  public final TextView programguidePullDownDate;

  /**
   * Nested binding for the view with id programguide_time_of_day_filter, built in bind in the same
   * way as programguideDayFilter.
   */
  @NonNull
  public final ProgramguideItemFilterBinding programguideTimeOfDayFilter;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final View programguideTopMargin;

  @NonNull
  public final PureAminoPlayer programguideVideo;

  @NonNull
  public final View topDetail;

  private ProgramguideChannelInvisibleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull Barrier barrier, @NonNull Barrier barrier2,
      @NonNull Barrier barrier3, @NonNull View focusCatcher, @NonNull Space leftChannelGuideline,
      @NonNull VerticalGridView programguideChannelGridView,
      @NonNull TextView programguideChannelTitle,
      @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull TextView programguideCurrentChannel, @NonNull TextView programguideCurrentDate,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull Space programguideCurrentTimeIndicatorTopOffset,
      @NonNull ProgramguideItemFilterBinding programguideDayFilter,
      @NonNull TextView programguideDetailChannelId,
      @NonNull TextView programguideDetailChannelTitle,
      @NonNull TextView programguideDetailDescription, @NonNull TextView programguideDetailMetadata,
      @NonNull TextView programguideDetailOnDemandTill,
      @NonNull TextView programguideDetailOnWatchlist,
      @NonNull TextView programguideDetailRecordingSeries,
      @NonNull TextView programguideDetailTimestamp, @NonNull TextView programguideDetailTitle,
      @NonNull TextView programguideErrorMessage, @NonNull View programguideFocusCatcher,
      @NonNull View programguideForeground, @NonNull ProgramGuideGridView programguideGrid,
      @NonNull Group programguideGroupFilterAndChannels, @NonNull Button programguideJumpToLive,
      @NonNull View programguideLeftMenuIndicator,
      @NonNull Space programguideMenuVisibleMargin, @NonNull TextView programguidePullDownDate,
      @NonNull ProgramguideItemFilterBinding programguideTimeOfDayFilter,
      @NonNull ProgramGuideTimelineRow programguideTimeRow,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull View programguideTopMargin,
      @NonNull PureAminoPlayer programguideVideo, @NonNull View topDetail) {
    // Plain field stores. Order does not matter, because no view is touched here and nothing reads
    // the fields until the constructor returns.
    this.rootView = rootView;
    this.background = background;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.focusCatcher = focusCatcher;
    this.leftChannelGuideline = leftChannelGuideline;
    this.programguideChannelGridView = programguideChannelGridView;
    this.programguideChannelTitle = programguideChannelTitle;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentChannel = programguideCurrentChannel;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideCurrentTimeIndicatorTopOffset = programguideCurrentTimeIndicatorTopOffset;
    this.programguideDayFilter = programguideDayFilter;
    this.programguideDetailChannelId = programguideDetailChannelId;
    this.programguideDetailChannelTitle = programguideDetailChannelTitle;
    this.programguideDetailDescription = programguideDetailDescription;
    this.programguideDetailMetadata = programguideDetailMetadata;
    this.programguideDetailOnDemandTill = programguideDetailOnDemandTill;
    this.programguideDetailOnWatchlist = programguideDetailOnWatchlist;
    this.programguideDetailRecordingSeries = programguideDetailRecordingSeries;
    this.programguideDetailTimestamp = programguideDetailTimestamp;
    this.programguideDetailTitle = programguideDetailTitle;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideFocusCatcher = programguideFocusCatcher;
    this.programguideForeground = programguideForeground;
    this.programguideGrid = programguideGrid;
    this.programguideGroupFilterAndChannels = programguideGroupFilterAndChannels;
    this.programguideJumpToLive = programguideJumpToLive;
    this.programguideLeftMenuIndicator = programguideLeftMenuIndicator;
    this.programguideMenuVisibleMargin = programguideMenuVisibleMargin;
    this.programguidePullDownDate = programguidePullDownDate;
    this.programguideTimeOfDayFilter = programguideTimeOfDayFilter;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.programguideTopMargin = programguideTopMargin;
    this.programguideVideo = programguideVideo;
    this.topDetail = topDetail;
  }

  /**
   * Returns the view that a caller attaches to a window or returns as a fragment's view. It is the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, the same as calling inflate(inflater, null,
   * false). With a null parent, the inflater creates no layout params for the root from the XML,
   * so the code that later adds the root to a container supplies them.
   */
  @NonNull
  public static ProgramguideChannelInvisibleFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ProgramguideChannelInvisibleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when attachToParent is true. The parent is used
    // here only so the inflater builds layout params for the root, and attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.programguide_channel_invisible_fragment, parent, false);
    // When attachToParent is true, the root is added to parent as its last child before binding.
    // Lookups in bind search under root, so the outcome of binding does not depend on whether root
    // was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout that lacks an id fails here rather
    // than when the field is first used.
    return bind(root);
  }

  /**
   * Looks up every required id under rootView in a fixed order, inside a labelled block. The first
   * lookup that returns null jumps past the return statement to the throw at the end. For example,
   * if background is found but barrier is not, id still holds R.id.barrier, and the exception
   * message names that id.
   */
  @NonNull
  public static ProgramguideChannelInvisibleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Label for the block. A break out of it skips the constructor call, and id keeps its most
    // recent value.
    missingId: {
      id = R.id.background;
      // findChildViewById returns null when no view under rootView has this id. The generic result
      // is cast to the declared local type at the assignment, so a view of another class with this
      // id throws ClassCastException instead of returning null.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.focus_catcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      id = R.id.programguide_channel_grid_view;
      VerticalGridView programguideChannelGridView = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelGridView == null) {
        break missingId;
      }

      id = R.id.programguide_channel_title;
      TextView programguideChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelTitle == null) {
        break missingId;
      }

      // No lookup and no update to id here: the root itself is cast. A root that is not a
      // ConstraintLayout throws ClassCastException, but only if the eight lookups above have all
      // succeeded; otherwise the missing-view exception comes first.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_channel;
      TextView programguideCurrentChannel = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentChannel == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      TextView programguideCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentDate == null) {
        break missingId;
      }

      // Found as a plain View because this view is wrapped in its own binding class right after
      // the null check.
      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never given null. If the nested bind
      // throws, the exception propagates from here unchanged.
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_current_time_indicator_top_offset;
      Space programguideCurrentTimeIndicatorTopOffset = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicatorTopOffset == null) {
        break missingId;
      }

      id = R.id.programguide_day_filter;
      View programguideDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideDayFilter == null) {
        break missingId;
      }
      // Wrapped in the same way as the time indicator. This binding object is passed to the
      // constructor instead of the raw view.
      ProgramguideItemFilterBinding binding_programguideDayFilter = ProgramguideItemFilterBinding.bind(programguideDayFilter);

      id = R.id.programguide_detail_channel_id;
      TextView programguideDetailChannelId = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailChannelId == null) {
        break missingId;
      }

      id = R.id.programguide_detail_channel_title;
      TextView programguideDetailChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailChannelTitle == null) {
        break missingId;
      }

      id = R.id.programguide_detail_description;
      TextView programguideDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailDescription == null) {
        break missingId;
      }

      id = R.id.programguide_detail_metadata;
      TextView programguideDetailMetadata = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailMetadata == null) {
        break missingId;
      }

      id = R.id.programguide_detail_on_demand_till;
      TextView programguideDetailOnDemandTill = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailOnDemandTill == null) {
        break missingId;
      }

      id = R.id.programguide_detail_on_watchlist;
      TextView programguideDetailOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailOnWatchlist == null) {
        break missingId;
      }

      id = R.id.programguide_detail_recording_series;
      TextView programguideDetailRecordingSeries = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailRecordingSeries == null) {
        break missingId;
      }

      id = R.id.programguide_detail_timestamp;
      TextView programguideDetailTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailTimestamp == null) {
        break missingId;
      }

      id = R.id.programguide_detail_title;
      TextView programguideDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailTitle == null) {
        break missingId;
      }

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_focus_catcher;
      View programguideFocusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (programguideFocusCatcher == null) {
        break missingId;
      }

      id = R.id.programguide_foreground;
      View programguideForeground = ViewBindings.findChildViewById(rootView, id);
      if (programguideForeground == null) {
        break missingId;
      }

      // Declared as ProgramGuideGridView, so the view with this id must be that class or one of
      // its subclasses, or the assignment throws ClassCastException.
      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = ViewBindings.findChildViewById(rootView, id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_group_filter_and_channels;
      Group programguideGroupFilterAndChannels = ViewBindings.findChildViewById(rootView, id);
      if (programguideGroupFilterAndChannels == null) {
        break missingId;
      }

      id = R.id.programguide_jump_to_live;
      Button programguideJumpToLive = ViewBindings.findChildViewById(rootView, id);
      if (programguideJumpToLive == null) {
        break missingId;
      }

      id = R.id.programguide_left_menu_indicator;
      View programguideLeftMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideLeftMenuIndicator == null) {
        break missingId;
      }

      id = R.id.programguide_menu_visible_margin;
      Space programguideMenuVisibleMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideMenuVisibleMargin == null) {
        break missingId;
      }

      id = R.id.programguide_pull_down_date;
      TextView programguidePullDownDate = ViewBindings.findChildViewById(rootView, id);
      if (programguidePullDownDate == null) {
        break missingId;
      }

      // Looked up as a plain View because it is wrapped in a ProgramguideItemFilterBinding, the
      // same class used for the day filter.
      id = R.id.programguide_time_of_day_filter;
      View programguideTimeOfDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeOfDayFilter == null) {
        break missingId;
      }
      // Creates a second, independent ProgramguideItemFilterBinding. The day filter and the
      // time-of-day filter never share a binding object.
      ProgramguideItemFilterBinding binding_programguideTimeOfDayFilter = ProgramguideItemFilterBinding.bind(programguideTimeOfDayFilter);

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      id = R.id.programguide_top_margin;
      View programguideTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTopMargin == null) {
        break missingId;
      }

      id = R.id.programguide_video;
      PureAminoPlayer programguideVideo = ViewBindings.findChildViewById(rootView, id);
      if (programguideVideo == null) {
        break missingId;
      }

      // This is the last lookup. After it succeeds, every id in the list has been found and no
      // break can happen.
      id = R.id.top_detail;
      View topDetail = ViewBindings.findChildViewById(rootView, id);
      if (topDetail == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned non-null. The root is passed twice, once
      // as rootView and once as programguideConstraintRoot, so the two fields refer to the same
      // object.
      return new ProgramguideChannelInvisibleFragmentBinding((ConstraintLayout) rootView,
          background, barrier, barrier2, barrier3, focusCatcher, leftChannelGuideline,
          programguideChannelGridView, programguideChannelTitle, programguideConstraintRoot,
          programguideContentAnimator, programguideCurrentChannel, programguideCurrentDate,
          binding_programguideCurrentTimeIndicator, programguideCurrentTimeIndicatorTopOffset,
          binding_programguideDayFilter, programguideDetailChannelId, programguideDetailChannelTitle,
          programguideDetailDescription, programguideDetailMetadata, programguideDetailOnDemandTill,
          programguideDetailOnWatchlist, programguideDetailRecordingSeries,
          programguideDetailTimestamp, programguideDetailTitle, programguideErrorMessage,
          programguideFocusCatcher, programguideForeground, programguideGrid,
          programguideGroupFilterAndChannels, programguideJumpToLive, programguideLeftMenuIndicator,
          programguideMenuVisibleMargin, programguidePullDownDate, binding_programguideTimeOfDayFilter,
          programguideTimeRow, programguideTimelineRowNegativeMargin, programguideTopMargin,
          programguideVideo, topDetail);
    }
    // Reached only through a break, so id holds the id of the first lookup that returned null.
    // getResourceName converts it to the package:type/entry form, for example a name ending in
    // id/barrier when the barrier view is missing. It throws Resources.NotFoundException if the id
    // does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message contains the resolved
    // resource name, so callers see which id the layout is missing rather than a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
