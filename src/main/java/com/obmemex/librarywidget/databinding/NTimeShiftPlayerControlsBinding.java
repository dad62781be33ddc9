/*
 * Binds the n_time_shift_player_controls layout to typed fields under a ConstraintLayout root. The
 * fields are a progress frame, three guidelines, two images, four text views, a button-room view
 * and a nested binding for the included OSD section. inflate creates the view tree and hands its
 * root to bind. bind resolves each id in field order and throws a NullPointerException naming the
 * first id it cannot find. Callers reach the OSD's own views through osdRoom, not through fields
 * of this class.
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
import com.obmemex.librarywidget.components.TimeShiftPlayerCtrlBtnsRoom;

public final class NTimeShiftPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout exoProgressContent;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivVideoControlsCpLogo;

  @NonNull
  public final ImageView miniGuideBg;

  /**
   * Holds a binding object rather than a view: the children of the osd_room subtree are fields of
   * that object, and its root is the view found under osd_room.
   */
  @NonNull
  public final NVideoPlayerOsdRoomBinding osdRoom;

  @NonNull
  public final TimeShiftPlayerCtrlBtnsRoom playerBtns;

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

  private NTimeShiftPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout exoProgressContent, @NonNull Guideline guideline2,
      @NonNull ImageView ivVideoControlsCpLogo, @NonNull ImageView miniGuideBg,
      @NonNull NVideoPlayerOsdRoomBinding osdRoom, @NonNull TimeShiftPlayerCtrlBtnsRoom playerBtns,
      @NonNull TextView tvChannelName, @NonNull TextView tvVideoControlsDescription,
      @NonNull TextView tvVideoControlsSubTitle, @NonNull TextView tvVideoControlsTitle,
      @NonNull Guideline videoControlsGuidelineLeft,
      @NonNull Guideline videoControlsGuidelineRight) {
    this.rootView = rootView;
    this.exoProgressContent = exoProgressContent;
    this.guideline2 = guideline2;
    this.ivVideoControlsCpLogo = ivVideoControlsCpLogo;
    this.miniGuideBg = miniGuideBg;
    this.osdRoom = osdRoom;
    this.playerBtns = playerBtns;
    this.tvChannelName = tvChannelName;
    this.tvVideoControlsDescription = tvVideoControlsDescription;
    this.tvVideoControlsSubTitle = tvVideoControlsSubTitle;
    this.tvVideoControlsTitle = tvVideoControlsTitle;
    this.videoControlsGuidelineLeft = videoControlsGuidelineLeft;
    this.videoControlsGuidelineRight = videoControlsGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTimeShiftPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTimeShiftPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // attaching stays with the branch below; a true attachToParent with a null parent cannot be
    // satisfied.
    View root = inflater.inflate(R.layout.n_time_shift_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NTimeShiftPlayerControlsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A break from any check below jumps past the constructor call with id set to the lookup that
    // failed; later ids are not checked, so only one missing view is ever named.
    missingId: {
      id = R.id.exo_progress_content;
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

      id = R.id.mini_guide_bg;
      ImageView miniGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (miniGuideBg == null) {
        break missingId;
      }

      id = R.id.osd_room;
      // Found as a plain View because the nested binding's bind, not this method, gives the
      // subtree its typed fields.
      View osdRoom = ViewBindings.findChildViewById(rootView, id);
      if (osdRoom == null) {
        break missingId;
      }
      // The nested binding is built before player_btns and the later ids are looked up, so an
      // exception thrown by that call ends this method before those checks run.
      NVideoPlayerOsdRoomBinding binding_osdRoom = NVideoPlayerOsdRoomBinding.bind(osdRoom);

      id = R.id.player_btns;
      TimeShiftPlayerCtrlBtnsRoom playerBtns = ViewBindings.findChildViewById(rootView, id);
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

      // All twelve lookups succeeded here; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new NTimeShiftPlayerControlsBinding((ConstraintLayout) rootView, exoProgressContent,
          guideline2, ivVideoControlsCpLogo, miniGuideBg, binding_osdRoom, playerBtns,
          tvChannelName, tvVideoControlsDescription, tvVideoControlsSubTitle, tvVideoControlsTitle,
          videoControlsGuidelineLeft, videoControlsGuidelineRight);
    }
    // Only reached through a break; id still holds the failed lookup, and its resource name makes
    // the message readable, e.g. naming tv_channel_name when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
