/*
 * Wraps the n_item_circle_rate_view_btn_hori_grid layout, whose root must be a FrameLayout, and
 * exposes only that root. No children are looked up, so bind can fail only on a null root or a
 * root that is not a FrameLayout.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;

public final class NItemCircleRateViewBtnHoriGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NItemCircleRateViewBtnHoriGridBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemCircleRateViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemCircleRateViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_circle_rate_view_btn_hori_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemCircleRateViewBtnHoriGridBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout succeeds, so without this check a null root would be stored and
    // later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is some other view type.
    return new NItemCircleRateViewBtnHoriGridBinding((FrameLayout) rootView);
  }
}
