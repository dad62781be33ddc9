/*
 * Holds typed references to the views of the n_live_player_btns_room layout: a ConstraintLayout
 * root plus sixteen child views, fourteen of them PlayerCtrlBtnView, one MediaTrackSelectionView
 * and one plain View. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks the ids up
 * one by one in a fixed order and builds the object only when every lookup succeeds. The first id
 * that cannot be found is named in a NullPointerException. The fields are final and set once by
 * the private constructor, so the references never change afterwards.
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

public final class NLivePlayerBtnsRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerCtrlBtnView audioSubs;

  @NonNull
  public final PlayerCtrlBtnView comingUp;

  @NonNull
  public final PlayerCtrlBtnView info;

  @NonNull
  public final PlayerCtrlBtnView liveChat;

  /**
   * Not found by id: bind assigns it the cast root view, so mainLayout == getRoot() for every
   * instance.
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
   * The one child typed as a plain View, so no component-specific methods are reachable through it
   * without a cast.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final PlayerCtrlBtnView timeLine;

  @NonNull
  public final MediaTrackSelectionView trackSelection;

  @NonNull
  public final PlayerCtrlBtnView watchOnDemand;

  @NonNull
  public final PlayerCtrlBtnView watchlist;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned non-null.
   */
  private NLivePlayerBtnsRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerCtrlBtnView audioSubs, @NonNull PlayerCtrlBtnView comingUp,
      @NonNull PlayerCtrlBtnView info, @NonNull PlayerCtrlBtnView liveChat,
      @NonNull ConstraintLayout mainLayout, @NonNull PlayerCtrlBtnView more,
      @NonNull PlayerCtrlBtnView moreCams, @NonNull PlayerCtrlBtnView moreOnDemand,
      @NonNull PlayerCtrlBtnView morePandaVideos, @NonNull PlayerCtrlBtnView next,
      @NonNull PlayerCtrlBtnView otherTimes, @NonNull PlayerCtrlBtnView restart,
      @NonNull View spacer, @NonNull PlayerCtrlBtnView timeLine,
      @NonNull MediaTrackSelectionView trackSelection, @NonNull PlayerCtrlBtnView watchOnDemand,
      @NonNull PlayerCtrlBtnView watchlist) {
    this.rootView = rootView;
    this.audioSubs = audioSubs;
    this.comingUp = comingUp;
    this.info = info;
    this.liveChat = liveChat;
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
  public static NLivePlayerBtnsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes are not turned into LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLivePlayerBtnsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build matching LayoutParams; attaching is done by
    // hand below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.n_live_player_btns_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLivePlayerBtnsRoomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the id that failed. For example, if both info and next are missing, the loop stops at
    // info, so info is the one reported.
    missingId: {
      id = R.id.audio_subs;
      // The generic result type is taken from the variable, so a view with this id but of another
      // class fails here with a ClassCastException rather than returning null.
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

      id = R.id.live_chat;
      PlayerCtrlBtnView liveChat = ViewBindings.findChildViewById(rootView, id);
      if (liveChat == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root that is not a ConstraintLayout
      // throws a ClassCastException at this point.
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

      return new NLivePlayerBtnsRoomBinding((ConstraintLayout) rootView, audioSubs, comingUp, info,
          liveChat, mainLayout, more, moreCams, moreOnDemand, morePandaVideos, next, otherTimes,
          restart, spacer, timeLine, trackSelection, watchOnDemand, watchlist);
    }
    // getResourceName returns the full package:type/entry form, so a missing watchlist yields a
    // message ending in id/watchlist after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
