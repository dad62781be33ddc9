/*
 * Binds n_activity_time_shift_player to typed fields. inflate builds the view tree, then bind
 * looks up fgTimeLine, rcuInput and timeShiftPlayerView in that order, and constructs the binding
 * only when all three exist. The ConstraintLayout root is exposed twice, through getRoot and
 * through the public vodPlayerLayiut field, which hold the same object. A missing child surfaces
 * as a NullPointerException naming its resource id.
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
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.amino.TimeShiftAminoPlayer;

public final class NActivityTimeShiftPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fgTimeLine;

  @NonNull
  public final RCUChannelInput rcuInput;

  @NonNull
  public final TimeShiftAminoPlayer timeShiftPlayerView;

  /**
   * Not a child lookup: bind fills it with the cast root, so changes made through it affect the
   * view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vodPlayerLayiut;

  private NActivityTimeShiftPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fgTimeLine, @NonNull RCUChannelInput rcuInput,
      @NonNull TimeShiftAminoPlayer timeShiftPlayerView,
      @NonNull ConstraintLayout vodPlayerLayiut) {
    this.rootView = rootView;
    this.fgTimeLine = fgTimeLine;
    this.rcuInput = rcuInput;
    this.timeShiftPlayerView = timeShiftPlayerView;
    this.vodPlayerLayiut = vodPlayerLayiut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityTimeShiftPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityTimeShiftPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.n_activity_time_shift_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityTimeShiftPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null. If rcu_input is absent, time_shift_player_view is never
    // looked up and the message names rcu_input.
    missingId: {
      id = R.id.fg_time_line;
      FrameLayout fgTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (fgTimeLine == null) {
        break missingId;
      }

      id = R.id.rcu_input;
      RCUChannelInput rcuInput = ViewBindings.findChildViewById(rootView, id);
      if (rcuInput == null) {
        break missingId;
      }

      id = R.id.time_shift_player_view;
      TimeShiftAminoPlayer timeShiftPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftPlayerView == null) {
        break missingId;
      }

      ConstraintLayout vodPlayerLayiut = (ConstraintLayout) rootView;

      return new NActivityTimeShiftPlayerBinding((ConstraintLayout) rootView, fgTimeLine, rcuInput,
          timeShiftPlayerView, vodPlayerLayiut);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
