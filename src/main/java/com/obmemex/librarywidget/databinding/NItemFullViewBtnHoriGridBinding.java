/*
 * Binds a layout with a FrameLayout root wrapping one ActionButtonItemView: inflate builds it, and
 * bind finds item_btn_full_view among the root's descendants and returns a holder, or throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonItemView;

public final class NItemFullViewBtnHoriGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionButtonItemView itemBtnFullView;

  private NItemFullViewBtnHoriGridBinding(@NonNull FrameLayout rootView,
      @NonNull ActionButtonItemView itemBtnFullView) {
    this.rootView = rootView;
    this.itemBtnFullView = itemBtnFullView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemFullViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemFullViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_full_view_btn_hori_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemFullViewBtnHoriGridBinding bind(@NonNull View rootView) {
    int id = R.id.item_btn_full_view;
    // Only descendants of the root are searched; a view of another class with this ID throws
    // ClassCastException at this assignment.
    ActionButtonItemView itemBtnFullView = ViewBindings.findChildViewById(rootView, id);
    if (itemBtnFullView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new NItemFullViewBtnHoriGridBinding((FrameLayout) rootView, itemBtnFullView);
  }
}
