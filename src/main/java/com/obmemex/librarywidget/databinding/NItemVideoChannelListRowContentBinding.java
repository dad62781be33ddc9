/*
 * Binds the channel list row layout to typed fields. Its LinearLayout root holds a row title area,
 * a horizontal grid, a live player frame and several text, image and tag views. inflate loads the
 * layout and hands the root to bind. bind resolves fifteen children by id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. Only bind reaches the private constructor, so a returned binding always has all fifteen
 * fields filled. Callers read the public fields directly; the binding keeps no other state.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.LiveReplayTagView;
import com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame;

public final class NItemVideoChannelListRowContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAllSubscribed;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final LiveChannelFrame liveChannelPlayerFrame;

  @NonNull
  public final LinearLayout llInfoView;

  @NonNull
  public final ConstraintLayout llRowTitle;

  @NonNull
  public final View overlayPreviewWindow;

  @NonNull
  public final View railSeeAll;

  /**
   * Declared as HorizontalGridView, so the view carrying row_content must be that class or a
   * subclass; otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final LiveReplayTagView tagLiveReplay;

  @NonNull
  public final TextView tvAllSubscribed;

  @NonNull
  public final AppCompatTextView tvCaption;

  @NonNull
  public final TextView tvEpgProgramName;

  @NonNull
  public final TextView tvRowTitle;

  @NonNull
  public final TextView tvTagExclusive;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private NItemVideoChannelListRowContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAllSubscribed,
      @NonNull ImageView ivSponsor, @NonNull LiveChannelFrame liveChannelPlayerFrame,
      @NonNull LinearLayout llInfoView, @NonNull ConstraintLayout llRowTitle,
      @NonNull View overlayPreviewWindow, @NonNull View railSeeAll,
      @NonNull HorizontalGridView rowContent, @NonNull LiveReplayTagView tagLiveReplay,
      @NonNull TextView tvAllSubscribed, @NonNull AppCompatTextView tvCaption,
      @NonNull TextView tvEpgProgramName, @NonNull TextView tvRowTitle,
      @NonNull TextView tvTagExclusive) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAllSubscribed = ivAllSubscribed;
    this.ivSponsor = ivSponsor;
    this.liveChannelPlayerFrame = liveChannelPlayerFrame;
    this.llInfoView = llInfoView;
    this.llRowTitle = llRowTitle;
    this.overlayPreviewWindow = overlayPreviewWindow;
    this.railSeeAll = railSeeAll;
    this.rowContent = rowContent;
    this.tagLiveReplay = tagLiveReplay;
    this.tvAllSubscribed = tvAllSubscribed;
    this.tvCaption = tvCaption;
    this.tvEpgProgramName = tvEpgProgramName;
    this.tvRowTitle = tvRowTitle;
    this.tvTagExclusive = tvTagExclusive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
   * LayoutParams until the view is added to a container.
   */
  @NonNull
  public static NItemVideoChannelListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets parent supply LayoutParams while the call still
   * returns the layout's root, which bind needs. The root is then added by hand, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static NItemVideoChannelListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_video_channel_list_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all fifteen ids. Lookups search the children of
   * rootView rather than rootView itself, so an id set only on the root does not satisfy them.
   */
  @NonNull
  public static NItemVideoChannelListRowContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on a break it names exactly the view that was missing,
    // and the lookups after it never run.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_all_subscribed;
      ImageView ivAllSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSubscribed == null) {
        break missingId;
      }

      id = R.id.iv_sponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.live_channel_player_frame;
      LiveChannelFrame liveChannelPlayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelPlayerFrame == null) {
        break missingId;
      }

      id = R.id.ll_info_view;
      LinearLayout llInfoView = ViewBindings.findChildViewById(rootView, id);
      if (llInfoView == null) {
        break missingId;
      }

      id = R.id.ll_row_title;
      ConstraintLayout llRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRowTitle == null) {
        break missingId;
      }

      id = R.id.overlay_preview_window;
      View overlayPreviewWindow = ViewBindings.findChildViewById(rootView, id);
      if (overlayPreviewWindow == null) {
        break missingId;
      }

      id = R.id.rail_see_all;
      View railSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (railSeeAll == null) {
        break missingId;
      }

      id = R.id.row_content;
      HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.tag_live_replay;
      LiveReplayTagView tagLiveReplay = ViewBindings.findChildViewById(rootView, id);
      if (tagLiveReplay == null) {
        break missingId;
      }

      id = R.id.tv_all_subscribed;
      TextView tvAllSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      // Each lookup is cast to the declared field type at assignment; a plain TextView carrying
      // tv_caption would fail here with ClassCastException rather than the missing-view error.
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_epg_program_name;
      TextView tvEpgProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgProgramName == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_exclusive;
      TextView tvTagExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvTagExclusive == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every lookup has succeeded. A root of the wrong
      // type therefore fails only when all children are present, and fails with
      // ClassCastException.
      return new NItemVideoChannelListRowContentBinding((LinearLayout) rootView, flContent,
          ivAllSubscribed, ivSponsor, liveChannelPlayerFrame, llInfoView, llRowTitle,
          overlayPreviewWindow, railSeeAll, rowContent, tagLiveReplay, tvAllSubscribed, tvCaption,
          tvEpgProgramName, tvRowTitle, tvTagExclusive);
    }
    // For example, if ll_row_title is missing, the five lookups before it have succeeded, id holds
    // R.id.ll_row_title, and the message ends with its name in package:id/ll_row_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
