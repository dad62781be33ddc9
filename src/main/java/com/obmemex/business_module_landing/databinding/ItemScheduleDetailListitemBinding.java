/*
 * Wraps a list item layout whose root is itself the detail item view, so the root and the only
 * exposed field are the same object. bind does no child lookup; it checks for null and casts, so
 * it never fails on a missing view.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;

public final class ItemScheduleDetailListitemBinding implements ViewBinding {
  @NonNull
  private final SoccerScheduleDetailItemView rootView;

  /**
   * Same instance as rootView, not a child found by id.
   */
  @NonNull
  public final SoccerScheduleDetailItemView itemScheduleDetailView;

  private ItemScheduleDetailListitemBinding(@NonNull SoccerScheduleDetailItemView rootView,
      @NonNull SoccerScheduleDetailItemView itemScheduleDetailView) {
    this.rootView = rootView;
    this.itemScheduleDetailView = itemScheduleDetailView;
  }

  @Override
  @NonNull
  public SoccerScheduleDetailItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDetailListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDetailListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the layout root; attaching happens separately if asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_schedule_detail_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDetailListitemBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds in Java; without this a null root would
    // give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not this item view type.
    SoccerScheduleDetailItemView itemScheduleDetailView = (SoccerScheduleDetailItemView) rootView;

    // Passes the root twice, once as root and once as the item field.
    return new ItemScheduleDetailListitemBinding((SoccerScheduleDetailItemView) rootView,
        itemScheduleDetailView);
  }
}
