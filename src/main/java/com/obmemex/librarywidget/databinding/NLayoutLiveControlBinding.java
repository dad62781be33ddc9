/*
 * Binds the live playback control layout to typed fields: a LinearLayout root holding a
 * CustomDefaultTimeBar and two TextViews for position and duration. inflate loads the layout and
 * passes its root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. Only bind creates instances, so a returned
 * binding has all fields non-null.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;

public final class NLayoutLiveControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDefaultTimeBar defaultTimeBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  private NLayoutLiveControlBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDefaultTimeBar defaultTimeBar, @NonNull TextView tvDuration,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.defaultTimeBar = defaultTimeBar;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLayoutLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLayoutLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. A parent given here only
    // provides LayoutParams, and the later addView needs it to be non-null.
    View root = inflater.inflate(R.layout.n_layout_live_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLayoutLiveControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and search only the root's descendants. If default_time_bar is
      // missing, neither text view is looked up.
      id = R.id.default_time_bar;
      CustomDefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root is cast after the lookups succeed, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new NLayoutLiveControlBinding((LinearLayout) rootView, defaultTimeBar, tvDuration,
          tvPosition);
    }
    // If tv_position alone is missing, id holds R.id.tv_position and the message ends with its
    // name in package:id/tv_position form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
