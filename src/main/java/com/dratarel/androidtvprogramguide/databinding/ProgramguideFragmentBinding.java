/*
 * Binds the program guide fragment layout to typed fields, so callers reach each view without
 * doing their own id lookups. inflate builds R.layout.programguide_fragment, adds it to a parent
 * only when asked to, and hands the root to bind. bind looks up every required id in a fixed order
 * and wraps three included layouts in their own binding classes. Only after all of that does it
 * call the private constructor. The first id it cannot find stops the lookup and is reported by
 * resource name in a NullPointerException, so a returned binding has every field set.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ProgramguideFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. bind also stores this same object in
   * programguideConstraintRoot, so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  /**
   * Typed as a TextView, while barrier, barrier2 and barrier3 are Barrier objects. bind assigns
   * the lookup for R.id.barrier4 to a TextView variable, so the view with that id must be a
   * TextView.
   */
  @NonNull
  public final TextView barrier4;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Space leftChannelGuideline;

  @NonNull
  public final View programDetailInfoView;

  @NonNull
  public final VerticalGridView programguideChannelGridView;

  @NonNull
  public final TextView programguideChannelTitle;

  /**
   * Not a separate child: bind casts the root itself into this field instead of looking up an id.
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
   * Holds a binding object for the included time-indicator layout rather than a bare view, so its
   * inner views are reached through it.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final Space programguideCurrentTimeIndicatorTopOffset;

  /**
   * Built by ProgramguideItemFilterBinding.bind, which casts the found view to DatePullDownView,
   * so the view at R.id.programguide_day_filter must be one. programguideTimeOfDayFilter follows
   * the same rule.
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

  /**
   * ConstraintLayout Groups set the visibility of the views they reference all at once. They are
   * found by id like any other view, and both must be present.
   */
  @NonNull
  public final Group programguideGroupCurrentInfo;

  @NonNull
  public final Group programguideGroupFilterAndChannels;

  @NonNull
  public final Button programguideJumpToLive;

  @NonNull
  public final Space programguideMenuVisibleMargin;

  @NonNull
  public final TextView programguidePullDownDate;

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
  public final ImageView programguideVideoLine;

  @NonNull
  public final View topDetail;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has succeeded, which is what keeps every field non-null.
   */
  private ProgramguideFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull TextView barrier4, @NonNull ImageView filterImage, @NonNull View focusCatcher,
      @NonNull Space leftChannelGuideline, @NonNull View programDetailInfoView,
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
      @NonNull TextView programguideDetailTimestamp,
      @NonNull TextView programguideDetailTitle, @NonNull TextView programguideErrorMessage,
      @NonNull View programguideFocusCatcher, @NonNull View programguideForeground,
      @NonNull ProgramGuideGridView programguideGrid,
      @NonNull Group programguideGroupCurrentInfo,
      @NonNull Group programguideGroupFilterAndChannels,
      @NonNull Button programguideJumpToLive,
      @NonNull Space programguideMenuVisibleMargin,
      @NonNull TextView programguidePullDownDate,
      @NonNull ProgramguideItemFilterBinding programguideTimeOfDayFilter,
      @NonNull ProgramGuideTimelineRow programguideTimeRow,
      @NonNull Space programguideTimelineRowNegativeMargin,
      @NonNull View programguideTopMargin, @NonNull PureAminoPlayer programguideVideo,
      @NonNull ImageView programguideVideoLine, @NonNull View topDetail) {
    this.rootView = rootView;
    this.background = background;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.filterImage = filterImage;
    this.focusCatcher = focusCatcher;
    this.leftChannelGuideline = leftChannelGuideline;
    this.programDetailInfoView = programDetailInfoView;
    this.programguideChannelGridView = programguideChannelGridView;
    this.programguideChannelTitle = programguideChannelTitle;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentChannel = programguideCurrentChannel;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideCurrentTimeIndicatorTopOffset =
        programguideCurrentTimeIndicatorTopOffset;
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
    this.programguideGroupCurrentInfo = programguideGroupCurrentInfo;
    this.programguideGroupFilterAndChannels = programguideGroupFilterAndChannels;
    this.programguideJumpToLive = programguideJumpToLive;
    this.programguideMenuVisibleMargin = programguideMenuVisibleMargin;
    this.programguidePullDownDate = programguidePullDownDate;
    this.programguideTimeOfDayFilter = programguideTimeOfDayFilter;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.programguideTopMargin = programguideTopMargin;
    this.programguideVideo = programguideVideo;
    this.programguideVideoLine = programguideVideoLine;
    this.topDetail = topDetail;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the root's layout_ attributes
   * produce no LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's LayoutParams. Any
    // attaching is done by addView below, which keeps root pointing at the inflated layout and not
    // at parent.
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching and looks up ids only inside root, so the parent's other
    // children are never matched.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated fragment layout. The root must be a ConstraintLayout
   * containing every required id, or this throws.
   */
  @NonNull
  public static ProgramguideFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The return inside this block is the only way to skip the throw after it. Every break lands
    // on the error path with id still set.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // background and top_detail were absent, only background would be reported.
      id = R.id.background;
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

      id = R.id.barrier4;
      TextView barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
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

      id = R.id.program_detail_info_view;
      View programDetailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (programDetailInfoView == null) {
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

      // The root is cast rather than looked up. A root that is not a ConstraintLayout therefore
      // fails here with a ClassCastException instead of the missing-id error.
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

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found. Any exception from
      // ProgramguideItemTimeIndicatorBinding.bind comes from that class and stops this method
      // before later ids are checked.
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
      // ProgramguideItemFilterBinding.bind casts this view to DatePullDownView. Any other view
      // type fails with a ClassCastException, not a missing-id error.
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

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = ViewBindings.findChildViewById(rootView, id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_group_current_info;
      Group programguideGroupCurrentInfo = ViewBindings.findChildViewById(rootView, id);
      if (programguideGroupCurrentInfo == null) {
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

      id = R.id.programguide_time_of_day_filter;
      View programguideTimeOfDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeOfDayFilter == null) {
        break missingId;
      }
      // Uses the same filter binding class as the day filter, so this view must also be a
      // DatePullDownView.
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

      id = R.id.programguide_video_line;
      ImageView programguideVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (programguideVideoLine == null) {
        break missingId;
      }

      id = R.id.top_detail;
      View topDetail = ViewBindings.findChildViewById(rootView, id);
      if (topDetail == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The three nested bindings are passed in place of
      // their container views, and the root appears both as rootView and as
      // programguideConstraintRoot.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, background, barrier,
          barrier2, barrier3, barrier4, filterImage, focusCatcher, leftChannelGuideline,
          programDetailInfoView, programguideChannelGridView, programguideChannelTitle,
          programguideConstraintRoot, programguideContentAnimator, programguideCurrentChannel,
          programguideCurrentDate, binding_programguideCurrentTimeIndicator,
          programguideCurrentTimeIndicatorTopOffset, binding_programguideDayFilter,
          programguideDetailChannelId, programguideDetailChannelTitle, programguideDetailDescription,
          programguideDetailMetadata, programguideDetailOnDemandTill, programguideDetailOnWatchlist,
          programguideDetailRecordingSeries, programguideDetailTimestamp, programguideDetailTitle,
          programguideErrorMessage, programguideFocusCatcher, programguideForeground,
          programguideGrid, programguideGroupCurrentInfo, programguideGroupFilterAndChannels,
          programguideJumpToLive, programguideMenuVisibleMargin, programguidePullDownDate,
          binding_programguideTimeOfDayFilter, programguideTimeRow,
          programguideTimelineRowNegativeMargin, programguideTopMargin, programguideVideo,
          programguideVideoLine, topDetail);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // programguide_grid gives a message ending in ":id/programguide_grid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
