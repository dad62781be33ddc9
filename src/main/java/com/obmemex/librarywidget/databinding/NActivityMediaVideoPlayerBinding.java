/*
 * Binds the n_activity_media_video_player layout to typed fields. The inflate overloads build the
 * view tree and hand its root to bind, which looks up each required child by id and fails on the
 * first one that is absent. The root must be a ConstraintLayout. It is stored twice, as rootView
 * and as vodPlayerLayiut, so both fields name the same object.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.VodAminoPlayer;

public final class NActivityMediaVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fgTimeLine;

  @NonNull
  public final VodAminoPlayer vodAminoPlayer;

  @NonNull
  public final ConstraintLayout vodPlayerLayiut;

  /**
   * Private, so every instance comes from bind after each child has been found non-null.
   */
  private NActivityMediaVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fgTimeLine, @NonNull VodAminoPlayer vodAminoPlayer,
      @NonNull ConstraintLayout vodPlayerLayiut) {
    this.rootView = rootView;
    this.fgTimeLine = fgTimeLine;
    this.vodAminoPlayer = vodAminoPlayer;
    this.vodPlayerLayiut = vodPlayerLayiut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. Attaching happens below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.n_activity_media_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityMediaVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the break lands with the one that was missing. Lookups
    // run in field order, so if both children are gone, fg_time_line is the one reported.
    missingId: {
      id = R.id.fg_time_line;
      FrameLayout fgTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (fgTimeLine == null) {
        break missingId;
      }

      id = R.id.vod_amino_player;
      VodAminoPlayer vodAminoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vodAminoPlayer == null) {
        break missingId;
      }

      // This is the root itself, not a child, and a root of another type throws ClassCastException
      // here.
      ConstraintLayout vodPlayerLayiut = (ConstraintLayout) rootView;

      return new NActivityMediaVideoPlayerBinding((ConstraintLayout) rootView, fgTimeLine,
          vodAminoPlayer, vodPlayerLayiut);
    }
    // getResourceName gives the full package:id/entry name, so the message ends in something like
    // id/vod_amino_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
