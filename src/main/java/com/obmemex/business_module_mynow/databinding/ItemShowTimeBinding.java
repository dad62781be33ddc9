/*
 * Binds the item_show_time layout, a ConstraintLayout root, to an ActionButtonBothView and two
 * TextViews. The inflate overloads create the tree and hand its root to bind, which checks the
 * three IDs in order and constructs the binding only when every one is found, so its fields are
 * never null.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;
import com.obmemex.librarywidget.components.ActionButtonBothView;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class ItemShowTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonBothView abbvItem;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvDay;

  private ItemShowTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonBothView abbvItem, @NonNull TextView tvDatetime,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.abbvItem = abbvItem;
    this.tvDatetime = tvDatetime;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_* attributes give no layout params until the view
    // joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with attachToParent true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.abbv_item;
      ActionButtonBothView abbvItem = ViewBindings.findChildViewById(rootView, id);
      if (abbvItem == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemShowTimeBinding((ConstraintLayout) rootView, abbvItem, tvDatetime, tvDay);
    }
    // id holds the lookup that failed; if tv_day is absent, abbv_item and tv_datetime have already
    // been found and the message ends in <package>:id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
