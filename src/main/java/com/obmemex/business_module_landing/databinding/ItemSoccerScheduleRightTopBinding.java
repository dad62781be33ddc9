/*
 * Binds the item_soccer_schedule_right_top layout so callers reach its two text views through
 * typed fields instead of looking them up each time. Either inflate overload builds the view tree
 * and passes it to bind, which finds both children and fails if either is absent; the caller then
 * fills dateDay and weekDay and places getRoot on screen.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;

public final class ItemSoccerScheduleRightTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateDay;

  @NonNull
  public final TextView weekDay;

  private ItemSoccerScheduleRightTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateDay, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoccerScheduleRightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoccerScheduleRightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters; the root is added by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_soccer_schedule_right_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoccerScheduleRightTopBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first child not found: if
    // date_day exists but week_day does not, the message ends with week_day's resource name.
    missingId: {
      id = R.id.date_day;
      TextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemSoccerScheduleRightTopBinding((LinearLayout) rootView, dateDay, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
