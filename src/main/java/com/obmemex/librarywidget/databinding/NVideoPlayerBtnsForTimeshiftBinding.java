/*
 * Binds the n_video_player_btns_for_timeshift layout to typed fields. These are five
 * PlayerCtrlBtnView buttons, a MediaTrackSelectionView and the ConstraintLayout root, which is
 * also exposed as container. It matches the live-button binding without the panda button. inflate
 * builds the view tree and hands its root to bind. bind checks each id in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;

public final class NVideoPlayerBtnsForTimeshiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerCtrlBtnView audioSubs;

  /**
   * Same object as rootView; bind sets it from the root itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PlayerCtrlBtnView info;

  @NonNull
  public final PlayerCtrlBtnView next;

  @NonNull
  public final PlayerCtrlBtnView restart;

  @NonNull
  public final PlayerCtrlBtnView timeLine;

  @NonNull
  public final MediaTrackSelectionView trackSelection;

  private NVideoPlayerBtnsForTimeshiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerCtrlBtnView audioSubs, @NonNull ConstraintLayout container,
      @NonNull PlayerCtrlBtnView info, @NonNull PlayerCtrlBtnView next,
      @NonNull PlayerCtrlBtnView restart, @NonNull PlayerCtrlBtnView timeLine,
      @NonNull MediaTrackSelectionView trackSelection) {
    this.rootView = rootView;
    this.audioSubs = audioSubs;
    this.container = container;
    this.info = info;
    this.next = next;
    this.restart = restart;
    this.timeLine = timeLine;
    this.trackSelection = trackSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NVideoPlayerBtnsForTimeshiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVideoPlayerBtnsForTimeshiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, the branch below adds the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.n_video_player_btns_for_timeshift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NVideoPlayerBtnsForTimeshiftBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed, so a missing restart is reported by name and
    // time_line and track_selection are not searched.
    missingId: {
      id = R.id.audio_subs;
      PlayerCtrlBtnView audioSubs = ViewBindings.findChildViewById(rootView, id);
      if (audioSubs == null) {
        break missingId;
      }

      // Cast rather than looked up, so container is never the missing view; a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.info;
      PlayerCtrlBtnView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.next;
      PlayerCtrlBtnView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.restart;
      PlayerCtrlBtnView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.time_line;
      PlayerCtrlBtnView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.track_selection;
      MediaTrackSelectionView trackSelection = ViewBindings.findChildViewById(rootView, id);
      if (trackSelection == null) {
        break missingId;
      }

      // All six lookups succeeded; the root goes in both as rootView and as container.
      return new NVideoPlayerBtnsForTimeshiftBinding((ConstraintLayout) rootView, audioSubs,
          container, info, next, restart, timeLine, trackSelection);
    }
    // Only reached after a break; the resource name converts the numeric id into the text shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
