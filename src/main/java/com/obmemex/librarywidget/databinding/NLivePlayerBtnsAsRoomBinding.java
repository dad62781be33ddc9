/*
 * Binds the n_live_player_btns_as_room layout, a ConstraintLayout holding thirteen
 * PlayerCtrlBtnView buttons, a MediaTrackSelectionView and a plain spacer view. inflate produces
 * the tree and always finishes in bind; bind can also be called on a root inflated elsewhere. bind
 * resolves fifteen ids one after another, stopping at the first missing one with a
 * NullPointerException that names it, and takes mainLayout from the root itself without any
 * lookup. The fields therefore never hold null once a binding exists.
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

public final class NLivePlayerBtnsAsRoomBinding implements ViewBinding {
  /**
   * Also exposed as mainLayout; both names refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerCtrlBtnView audioSubs;

  @NonNull
  public final PlayerCtrlBtnView comingUp;

  @NonNull
  public final PlayerCtrlBtnView info;

  /**
   * Not found by id: bind assigns it the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PlayerCtrlBtnView more;

  @NonNull
  public final PlayerCtrlBtnView moreCams;

  @NonNull
  public final PlayerCtrlBtnView moreOnDemand;

  @NonNull
  public final PlayerCtrlBtnView morePandaVideos;

  @NonNull
  public final PlayerCtrlBtnView next;

  @NonNull
  public final PlayerCtrlBtnView otherTimes;

  @NonNull
  public final PlayerCtrlBtnView restart;

  /**
   * Typed as plain View, so any view class under the spacer id is accepted without a cast failure.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final PlayerCtrlBtnView timeLine;

  /**
   * The one control here not typed as PlayerCtrlBtnView; assigning the lookup result to this type
   * in bind throws ClassCastException if the view is of another class.
   */
  @NonNull
  public final MediaTrackSelectionView trackSelection;

  @NonNull
  public final PlayerCtrlBtnView watchOnDemand;

  @NonNull
  public final PlayerCtrlBtnView watchlist;

  private NLivePlayerBtnsAsRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerCtrlBtnView audioSubs, @NonNull PlayerCtrlBtnView comingUp,
      @NonNull PlayerCtrlBtnView info, @NonNull ConstraintLayout mainLayout,
      @NonNull PlayerCtrlBtnView more, @NonNull PlayerCtrlBtnView moreCams,
      @NonNull PlayerCtrlBtnView moreOnDemand, @NonNull PlayerCtrlBtnView morePandaVideos,
      @NonNull PlayerCtrlBtnView next, @NonNull PlayerCtrlBtnView otherTimes,
      @NonNull PlayerCtrlBtnView restart, @NonNull View spacer, @NonNull PlayerCtrlBtnView timeLine,
      @NonNull MediaTrackSelectionView trackSelection, @NonNull PlayerCtrlBtnView watchOnDemand,
      @NonNull PlayerCtrlBtnView watchlist) {
    this.rootView = rootView;
    this.audioSubs = audioSubs;
    this.comingUp = comingUp;
    this.info = info;
    this.mainLayout = mainLayout;
    this.more = more;
    this.moreCams = moreCams;
    this.moreOnDemand = moreOnDemand;
    this.morePandaVideos = morePandaVideos;
    this.next = next;
    this.otherTimes = otherTimes;
    this.restart = restart;
    this.spacer = spacer;
    this.timeLine = timeLine;
    this.trackSelection = trackSelection;
    this.watchOnDemand = watchOnDemand;
    this.watchlist = watchlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLivePlayerBtnsAsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLivePlayerBtnsAsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root, not
    // parent; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.n_live_player_btns_as_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLivePlayerBtnsAsRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break lands on the throw with the failing id; e.g.
    // if audio_subs, coming_up and info exist but more does not, the message names more and the
    // later ids are never checked.
    missingId: {
      id = R.id.audio_subs;
      PlayerCtrlBtnView audioSubs = ViewBindings.findChildViewById(rootView, id);
      if (audioSubs == null) {
        break missingId;
      }

      id = R.id.coming_up;
      PlayerCtrlBtnView comingUp = ViewBindings.findChildViewById(rootView, id);
      if (comingUp == null) {
        break missingId;
      }

      id = R.id.info;
      PlayerCtrlBtnView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Taken from the root between lookups with no null check, so this step cannot break out of
      // the block.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.more;
      PlayerCtrlBtnView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_cams;
      PlayerCtrlBtnView moreCams = ViewBindings.findChildViewById(rootView, id);
      if (moreCams == null) {
        break missingId;
      }

      // moreOnDemand and watchOnDemand are camelCase ids while the others are snake_case, so the
      // layout must declare them spelled exactly this way.
      id = R.id.moreOnDemand;
      PlayerCtrlBtnView moreOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (moreOnDemand == null) {
        break missingId;
      }

      id = R.id.more_panda_videos;
      PlayerCtrlBtnView morePandaVideos = ViewBindings.findChildViewById(rootView, id);
      if (morePandaVideos == null) {
        break missingId;
      }

      id = R.id.next;
      PlayerCtrlBtnView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.other_times;
      PlayerCtrlBtnView otherTimes = ViewBindings.findChildViewById(rootView, id);
      if (otherTimes == null) {
        break missingId;
      }

      id = R.id.restart;
      PlayerCtrlBtnView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      id = R.id.watchOnDemand;
      PlayerCtrlBtnView watchOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (watchOnDemand == null) {
        break missingId;
      }

      id = R.id.watchlist;
      PlayerCtrlBtnView watchlist = ViewBindings.findChildViewById(rootView, id);
      if (watchlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all
      // fifteen lookups have passed.
      return new NLivePlayerBtnsAsRoomBinding((ConstraintLayout) rootView, audioSubs, comingUp,
          info, mainLayout, more, moreCams, moreOnDemand, morePandaVideos, next, otherTimes,
          restart, spacer, timeLine, trackSelection, watchOnDemand, watchlist);
    }
    // The message carries the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
