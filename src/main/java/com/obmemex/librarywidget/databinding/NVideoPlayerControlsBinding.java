/*
 * Binds the views of the n_video_player_controls layout to typed, non-null fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id in a fixed order, builds the nested OSD binding on the way, and throws on the first id it
 * cannot find. The resulting object only holds references: the views stay in the hierarchy that
 * owns them, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.PlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.WatermarkView;

/**
 * Every field is final and set once by the private constructor, so an instance exists only after
 * bind has found all fourteen child views it requires.
 */
public final class NVideoPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout exoProgressContent;

  /**
   * A Guideline draws nothing and takes no space; holding it lets code read or move the position
   * that constrained siblings follow.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivVideoControlsCpLogo;

  @NonNull
  public final LiveSubscribePop liveSubscribePop;

  @NonNull
  public final ImageView miniGuideBg;

  /**
   * This field holds the binding of the nested OSD layout, not a view. It is built by
   * NVideoPlayerOsdRoomBinding.bind from the view with id osd_room, and that binding's getRoot is
   * that same view.
   */
  @NonNull
  public final NVideoPlayerOsdRoomBinding osdRoom;

  @NonNull
  public final PlayerCtrlBtnsRoom playerBtns;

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
   * Private, so the only way to get an instance is through bind, which passes only values it has
   * checked for null.
   */
  private NVideoPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout exoProgressContent, @NonNull Guideline guideline2,
      @NonNull ImageView ivVideoControlsCpLogo, @NonNull LiveSubscribePop liveSubscribePop,
      @NonNull ImageView miniGuideBg, @NonNull NVideoPlayerOsdRoomBinding osdRoom,
      @NonNull PlayerCtrlBtnsRoom playerBtns, @NonNull TextView tvChannelName,
      @NonNull TextView tvVideoControlsDescription, @NonNull TextView tvVideoControlsSubTitle,
      @NonNull TextView tvVideoControlsTitle, @NonNull Guideline videoControlsGuidelineLeft,
      @NonNull Guideline videoControlsGuidelineRight, @NonNull WatermarkView waterMarkView) {
    this.rootView = rootView;
    this.exoProgressContent = exoProgressContent;
    this.guideline2 = guideline2;
    this.ivVideoControlsCpLogo = ivVideoControlsCpLogo;
    this.liveSubscribePop = liveSubscribePop;
    this.miniGuideBg = miniGuideBg;
    this.osdRoom = osdRoom;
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
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params until the view is added to a container.
   */
  @NonNull
  public static NVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent.
    // The parent is still used to build layout params of its type. Attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.n_video_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes inflate throw from bind as well.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the required ids. The root must also be a
   * ConstraintLayout, or the cast at the end throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static NVideoPlayerControlsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.exo_progress_content;
      // findChildViewById searches the subtrees of rootView's children, so an id set on rootView
      // itself is not matched.
      FrameLayout exoProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressContent == null) {
        break missingId;
      }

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

      id = R.id.live_subscribe_pop;
      LiveSubscribePop liveSubscribePop = ViewBindings.findChildViewById(rootView, id);
      if (liveSubscribePop == null) {
        break missingId;
      }

      id = R.id.mini_guide_bg;
      ImageView miniGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (miniGuideBg == null) {
        break missingId;
      }

      id = R.id.osd_room;
      // This lookup uses a plain View because the field stores the nested binding built from it,
      // not the view.
      View osdRoom = ViewBindings.findChildViewById(rootView, id);
      if (osdRoom == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If osd_room lacks tv_osd_msg and
      // player_btns is also absent, the error names tv_osd_msg. An osd_room that is not a
      // ConstraintLayout fails here with ClassCastException.
      NVideoPlayerOsdRoomBinding binding_osdRoom = NVideoPlayerOsdRoomBinding.bind(osdRoom);

      id = R.id.player_btns;
      PlayerCtrlBtnsRoom playerBtns = ViewBindings.findChildViewById(rootView, id);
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

      // Reaching this return means every id above was found; only the root cast can still fail.
      return new NVideoPlayerControlsBinding((ConstraintLayout) rootView, exoProgressContent,
          guideline2, ivVideoControlsCpLogo, liveSubscribePop, miniGuideBg, binding_osdRoom,
          playerBtns, tvChannelName, tvVideoControlsDescription, tvVideoControlsSubTitle,
          tvVideoControlsTitle, videoControlsGuidelineLeft, videoControlsGuidelineRight,
          waterMarkView);
    }
    // Reached only through a break, so id is the earliest missing view in lookup order.
    // getResourceName gives the package:id/name form, so a missing guideline2 (with
    // exo_progress_content present) yields a message ending in id/guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
