/*
 * Holds typed references to the views of the n_live_player_controls layout, whose root must be a
 * ConstraintLayout. Construction follows one path: either inflate overload inflates the layout and
 * calls bind, or a caller passes an existing view to bind directly. bind resolves twenty-one ids
 * in a fixed order. One of them, osd_room, is not kept as a view; bind wraps it at once in its own
 * NVideoPlayerOsdRoomBinding and stores that nested binding. If any lookup returns null, bind
 * stops and throws a NullPointerException naming the first missing id. Once built, the object's
 * references are final, and none of them is null.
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
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.WatermarkView;

/**
 * Each public field matches one id in the layout; the private root is reached through getRoot.
 */
public final class NLivePlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channelLogoNumberSpacer;

  @NonNull
  public final ConstraintLayout clMetaData;

  @NonNull
  public final FrameLayout exoProgressContent;

  @NonNull
  public final ImageView fastSwitchBg;

  @NonNull
  public final ImageView fastSwitchHint;

  @NonNull
  public final LivePlayerFastSwitchView fastSwitchView;

  @NonNull
  public final ConstraintLayout flLogoNumberContainer;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivVideoControlsCpLogo;

  @NonNull
  public final LiveSubscribePop liveSubscribePop;

  @NonNull
  public final ImageView miniGuideBg;

  /**
   * Holds a nested binding rather than a view, so the osd views are reached through osdRoom's own
   * fields.
   */
  @NonNull
  public final NVideoPlayerOsdRoomBinding osdRoom;

  /**
   * A single custom view for the button room, distinct from the nested osdRoom binding above.
   */
  @NonNull
  public final LivePlayerCtrlBtnsRoom playerBtns;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Typed ActionButtonView, so the layout element with this id must be of that class or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ActionButtonView tvVideoControlsDescription;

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
   * Private, so bind is the only caller, and it passes in only references whose lookups succeeded.
   */
  private NLivePlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View channelLogoNumberSpacer, @NonNull ConstraintLayout clMetaData,
      @NonNull FrameLayout exoProgressContent, @NonNull ImageView fastSwitchBg,
      @NonNull ImageView fastSwitchHint, @NonNull LivePlayerFastSwitchView fastSwitchView,
      @NonNull ConstraintLayout flLogoNumberContainer, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView ivVideoControlsCpLogo,
      @NonNull LiveSubscribePop liveSubscribePop, @NonNull ImageView miniGuideBg,
      @NonNull NVideoPlayerOsdRoomBinding osdRoom, @NonNull LivePlayerCtrlBtnsRoom playerBtns,
      @NonNull TextView tvChannelName, @NonNull ActionButtonView tvVideoControlsDescription,
      @NonNull TextView tvVideoControlsSubTitle, @NonNull TextView tvVideoControlsTitle,
      @NonNull Guideline videoControlsGuidelineLeft,
      @NonNull Guideline videoControlsGuidelineRight, @NonNull WatermarkView waterMarkView) {
    this.rootView = rootView;
    this.channelLogoNumberSpacer = channelLogoNumberSpacer;
    this.clMetaData = clMetaData;
    this.exoProgressContent = exoProgressContent;
    this.fastSwitchBg = fastSwitchBg;
    this.fastSwitchHint = fastSwitchHint;
    this.fastSwitchView = fastSwitchView;
    this.flLogoNumberContainer = flLogoNumberContainer;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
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

  @NonNull
  public static NLivePlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes yield no LayoutParams and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLivePlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the LayoutParams here; attaching happens below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.n_live_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches below the root it is given, so its result does not depend on whether the root
    // has been attached yet.
    return bind(root);
  }

  @NonNull
  public static NLivePlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still holding the failing id, which the code
    // after the block turns into the exception message. Lookups run in the order written, so the
    // earliest missing id is the one reported.
    missingId: {
      id = R.id.channel_logo_number_spacer;
      View channelLogoNumberSpacer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoNumberSpacer == null) {
        break missingId;
      }

      id = R.id.cl_meta_data;
      ConstraintLayout clMetaData = ViewBindings.findChildViewById(rootView, id);
      if (clMetaData == null) {
        break missingId;
      }

      id = R.id.exo_progress_content;
      FrameLayout exoProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressContent == null) {
        break missingId;
      }

      id = R.id.fast_switch_bg;
      ImageView fastSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchBg == null) {
        break missingId;
      }

      id = R.id.fast_switch_hint;
      ImageView fastSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchHint == null) {
        break missingId;
      }

      id = R.id.fast_switch_view;
      LivePlayerFastSwitchView fastSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchView == null) {
        break missingId;
      }

      id = R.id.fl_logo_number_container;
      ConstraintLayout flLogoNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLogoNumberContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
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
      // Looked up as a plain View because only its subtree is needed, to build the nested binding
      // on the next line.
      View osdRoom = ViewBindings.findChildViewById(rootView, id);
      if (osdRoom == null) {
        break missingId;
      }
      // Built straight after its lookup and before player_btns is looked up, so a failure inside
      // the nested bind surfaces before any of the later ids are checked.
      NVideoPlayerOsdRoomBinding osdRoomBinding = NVideoPlayerOsdRoomBinding.bind(osdRoom);

      id = R.id.player_btns;
      LivePlayerCtrlBtnsRoom playerBtns = ViewBindings.findChildViewById(rootView, id);
      if (playerBtns == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_video_controls_description;
      ActionButtonView tvVideoControlsDescription = ViewBindings.findChildViewById(rootView, id);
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

      // osdRoomBinding fills the osdRoom slot; the root is cast again here with the same
      // ClassCastException risk as any non-ConstraintLayout root.
      return new NLivePlayerControlsBinding((ConstraintLayout) rootView, channelLogoNumberSpacer,
          clMetaData, exoProgressContent, fastSwitchBg, fastSwitchHint, fastSwitchView,
          flLogoNumberContainer, guideline2, guideline3, ivVideoControlsCpLogo, liveSubscribePop,
          miniGuideBg, osdRoomBinding, playerBtns, tvChannelName, tvVideoControlsDescription,
          tvVideoControlsSubTitle, tvVideoControlsTitle, videoControlsGuidelineLeft,
          videoControlsGuidelineRight, waterMarkView);
    }
    // The label and this local share a name; Java keeps labels in a separate namespace, so they do
    // not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
