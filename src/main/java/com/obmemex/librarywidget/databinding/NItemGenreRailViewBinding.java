/*
 * Binds a layout whose FrameLayout root wraps one ActionButtonItemView: bind finds
 * item_btn_genre_view under the root and returns a holder, or throws a NullPointerException naming
 * that ID.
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

public final class NItemGenreRailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionButtonItemView itemBtnGenreView;

  private NItemGenreRailViewBinding(@NonNull FrameLayout rootView,
      @NonNull ActionButtonItemView itemBtnGenreView) {
    this.rootView = rootView;
    this.itemBtnGenreView = itemBtnGenreView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemGenreRailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemGenreRailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind works on; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.n_item_genre_rail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemGenreRailViewBinding bind(@NonNull View rootView) {
    int id = R.id.item_btn_genre_view;
    // The search skips the root and looks through its descendants; the result is cast to
    // ActionButtonItemView on assignment.
    ActionButtonItemView itemBtnGenreView = ViewBindings.findChildViewById(rootView, id);
    if (itemBtnGenreView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any class other than FrameLayout throws ClassCastException here.
    return new NItemGenreRailViewBinding((FrameLayout) rootView, itemBtnGenreView);
  }
}
