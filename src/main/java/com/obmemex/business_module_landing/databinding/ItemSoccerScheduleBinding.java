/*
 * Inflates or wraps one schedule row, a LinearLayout holding two text views and a detail item
 * view. bind looks up dateDay, itemScheduleDetailView and weekDay in that order and throws at the
 * first one missing, so a returned binding has all three fields set. Instances hold only these
 * final view references.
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
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;

public final class ItemSoccerScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateDay;

  @NonNull
  public final SoccerScheduleDetailItemView itemScheduleDetailView;

  @NonNull
  public final TextView weekDay;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ItemSoccerScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView dateDay,
      @NonNull SoccerScheduleDetailItemView itemScheduleDetailView, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.itemScheduleDetailView = itemScheduleDetailView;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoccerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoccerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; the parent
    // only supplies LayoutParams of its type.
    View root = inflater.inflate(R.layout.item_soccer_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoccerScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Leaving this block means a lookup failed; id then holds that view's id. Example: if week_day
    // is absent, the first two lookups pass and id is R.id.week_day on exit.
    missingId: {
      id = R.id.date_day;
      TextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.item_schedule_detail_view;
      SoccerScheduleDetailItemView itemScheduleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemScheduleDetailView == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // dateDay and weekDay are both TextView, so swapping them here would compile but bind the
      // wrong texts; the root cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSoccerScheduleBinding((LinearLayout) rootView, dateDay,
          itemScheduleDetailView, weekDay);
    }
    // The resource name, ending in the entry such as id/week_day, lets the message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
