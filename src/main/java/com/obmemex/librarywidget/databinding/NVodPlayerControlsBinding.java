/*
 * Holds typed references to the views of the n_vod_player_controls layout so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves each required id beneath that root and wraps the exo_progress_content child
 * in its own nested binding. Only after every lookup succeeds does it build the instance, which
 * then never changes. Callers that already hold an inflated root call bind directly. The first id
 * not found ends binding with a NullPointerException naming that id, so a partly filled binding is
 * never returned.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.VodPlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.WatermarkView;

/**
 * 	VOD video controls screen
 */
public final class NVodPlayerControlsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to ConstraintLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view: its own fields are the views inside the
   * exo_progress_content child, resolved by NVodLayoutControlBinding.bind.
   */
  @NonNull
  public final NVodLayoutControlBinding exoProgressContent;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivVideoControlsCpLogo;

  @NonNull
  public final ImageView miniGuideBg;

  @NonNull
  public final VodPlayerCtrlBtnsRoom playerBtns;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvVideoControlsDescription;

  @NonNull
  public final TextView tvVideoControlsSubTitle;

  @NonNull
  public final TextView tvVideoControlsTitle;

  @NonNull
  public final Guideline videoControlsGuidelineLeft;

  @NonNull
  public final Guideline videoControlsGuidelineRight;

  @NonNull
  public final WatermarkView waterMarkView;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling here.
   */
  private NVodPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NVodLayoutControlBinding exoProgressContent, @NonNull Guideline guideline2,
      @NonNull ImageView ivVideoControlsCpLogo, @NonNull ImageView miniGuideBg,
      @NonNull VodPlayerCtrlBtnsRoom playerBtns, @NonNull TextView tvChannelName,
      @NonNull TextView tvVideoControlsDescription, @NonNull TextView tvVideoControlsSubTitle,
      @NonNull TextView tvVideoControlsTitle, @NonNull Guideline videoControlsGuidelineLeft,
      @NonNull Guideline videoControlsGuidelineRight, @NonNull WatermarkView waterMarkView) {
    this.rootView = rootView;
    this.exoProgressContent = exoProgressContent;
    this.guideline2 = guideline2;
    this.ivVideoControlsCpLogo = ivVideoControlsCpLogo;
    this.miniGuideBg = miniGuideBg;
    this.playerBtns = playerBtns;
    this.tvChannelName = tvChannelName;
    this.tvVideoControlsDescription = tvVideoControlsDescription;
    this.tvVideoControlsSubTitle = tvVideoControlsSubTitle;
    this.tvVideoControlsTitle = tvVideoControlsTitle;
    this.videoControlsGuidelineLeft = videoControlsGuidelineLeft;
    this.videoControlsGuidelineRight = videoControlsGuidelineRight;
    this.waterMarkView = waterMarkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static NVodPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets LayoutInflater build layout params that
   * suit that parent, while leaving the add to the caller.
   */
  @NonNull
  public static NVodPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater would return
    // parent instead of the new root that bind needs; the manual add below therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.n_vod_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout's tree and a ConstraintLayout; ids are checked in the
   * order written and the first missing one is the one reported.
   */
  @NonNull
  public static NVodPlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Every check leaves this labeled block for the throw below, and only the return at its end
    // exits normally, so id always holds the failed id when the throw runs.
    missingId: {
      id = R.id.exo_progress_content;
      View exoProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressContent == null) {
        break missingId;
      }
      // The found child becomes the root of the nested binding; if that bind throws, the exception
      // leaves this method before guideline2 and the rest are checked.
      NVodLayoutControlBinding binding_exoProgressContent = NVodLayoutControlBinding.bind(exoProgressContent);

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_video_controls_cp_logo;
      ImageView ivVideoControlsCpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlsCpLogo == null) {
        break missingId;
      }

      id = R.id.mini_guide_bg;
      ImageView miniGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (miniGuideBg == null) {
        break missingId;
      }

      id = R.id.player_btns;
      VodPlayerCtrlBtnsRoom playerBtns = ViewBindings.findChildViewById(rootView, id);
      if (playerBtns == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_video_controls_description;
      TextView tvVideoControlsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoControlsDescription == null) {
        break missingId;
      }

      id = R.id.tv_video_controls_sub_title;
      TextView tvVideoControlsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoControlsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_controls_title;
      TextView tvVideoControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoControlsTitle == null) {
        break missingId;
      }

      id = R.id.video_controls_guideline_left;
      Guideline videoControlsGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.video_controls_guideline_right;
      Guideline videoControlsGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsGuidelineRight == null) {
        break missingId;
      }

      id = R.id.waterMarkView;
      WatermarkView waterMarkView = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkView == null) {
        break missingId;
      }

      // All twelve lookups have succeeded; this cast is the first point where the root's type is
      // checked, so a root of another type fails with ClassCastException here.
      return new NVodPlayerControlsBinding((ConstraintLayout) rootView, binding_exoProgressContent,
          guideline2, ivVideoControlsCpLogo, miniGuideBg, playerBtns, tvChannelName,
          tvVideoControlsDescription, tvVideoControlsSubTitle, tvVideoControlsTitle,
          videoControlsGuidelineLeft, videoControlsGuidelineRight, waterMarkView);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_channel_name yields a
    // message ending in ":id/tv_channel_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
