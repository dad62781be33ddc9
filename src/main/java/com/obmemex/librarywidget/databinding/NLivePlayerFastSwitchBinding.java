/*
 * Binds the n_live_player_fast_switch layout, whose root must be a ConstraintLayout: two leanback
 * HorizontalGridView rows, four TextViews and a plain View line. Either inflate overload inflates
 * the layout and calls bind, and bind can also be called directly on an existing view. bind
 * resolves the seven ids in a fixed order and either returns a fully populated object or throws a
 * NullPointerException naming the first id not found.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

/**
 * Its references are final and non-null once constructed, since bind is the only caller of the
 * private constructor.
 */
public final class NLivePlayerFastSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView channelCellHorizontalGridView;

  @NonNull
  public final TextView fastSwitchChannelName;

  @NonNull
  public final TextView fastSwitchChannelScheduleTime;

  @NonNull
  public final TextView fastSwitchLongPressHint;

  @NonNull
  public final TextView fastSwitchTitle;

  @NonNull
  public final View line;

  @NonNull
  public final HorizontalGridView tabHorizontalGridView;

  private NLivePlayerFastSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView channelCellHorizontalGridView,
      @NonNull TextView fastSwitchChannelName, @NonNull TextView fastSwitchChannelScheduleTime,
      @NonNull TextView fastSwitchLongPressHint, @NonNull TextView fastSwitchTitle,
      @NonNull View line, @NonNull HorizontalGridView tabHorizontalGridView) {
    this.rootView = rootView;
    this.channelCellHorizontalGridView = channelCellHorizontalGridView;
    this.fastSwitchChannelName = fastSwitchChannelName;
    this.fastSwitchChannelScheduleTime = fastSwitchChannelScheduleTime;
    this.fastSwitchLongPressHint = fastSwitchLongPressHint;
    this.fastSwitchTitle = fastSwitchTitle;
    this.line = line;
    this.tabHorizontalGridView = tabHorizontalGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLivePlayerFastSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLivePlayerFastSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is done separately below, and a
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.n_live_player_fast_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLivePlayerFastSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id set to the failing id. If line and
    // tabHorizontalGridView are both missing, line is reported, because it is checked first.
    missingId: {
      id = R.id.channelCellHorizontalGridView;
      // The type is inferred from the variable, so a view with this id of another class throws a
      // ClassCastException here instead of producing null.
      HorizontalGridView channelCellHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (channelCellHorizontalGridView == null) {
        break missingId;
      }

      id = R.id.fast_switch_channel_name;
      TextView fastSwitchChannelName = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchChannelName == null) {
        break missingId;
      }

      id = R.id.fast_switch_channel_schedule_time;
      TextView fastSwitchChannelScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchChannelScheduleTime == null) {
        break missingId;
      }

      id = R.id.fast_switch_long_press_hint;
      TextView fastSwitchLongPressHint = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchLongPressHint == null) {
        break missingId;
      }

      id = R.id.fast_switch_title;
      TextView fastSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastSwitchTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tabHorizontalGridView;
      HorizontalGridView tabHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalGridView == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new NLivePlayerFastSwitchBinding((ConstraintLayout) rootView,
          channelCellHorizontalGridView, fastSwitchChannelName, fastSwitchChannelScheduleTime,
          fastSwitchLongPressHint, fastSwitchTitle, line, tabHorizontalGridView);
    }
    // getResourceName turns the id into its package:type/entry name, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
