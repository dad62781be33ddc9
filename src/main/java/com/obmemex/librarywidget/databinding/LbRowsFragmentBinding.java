/*
 * Binds a layout that consists of a single LandingVerticalGridView and nothing else. No child
 * lookups are needed, so bind only casts the root and stores it twice: once as the root and once
 * as containerList. inflate inflates the layout and delegates to bind.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.presenter.view.LandingVerticalGridView;

public final class LbRowsFragmentBinding implements ViewBinding {
  @NonNull
  private final LandingVerticalGridView rootView;

  /**
   * The same object as the root. The layout has no separate container child, and bind assigns this
   * field from the root cast.
   */
  @NonNull
  public final LandingVerticalGridView containerList;

  private LbRowsFragmentBinding(@NonNull LandingVerticalGridView rootView,
      @NonNull LandingVerticalGridView containerList) {
    this.rootView = rootView;
    this.containerList = containerList;
  }

  @Override
  @NonNull
  public LandingVerticalGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbRowsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbRowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.lb_rows_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbRowsFragmentBinding bind(@NonNull View rootView) {
    // An explicit null check. A null rootView fails here with a message naming the parameter
    // instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LandingVerticalGridView throws ClassCastException here, so this binding
    // fits only this layout.
    LandingVerticalGridView containerList = (LandingVerticalGridView) rootView;

    return new LbRowsFragmentBinding((LandingVerticalGridView) rootView, containerList);
  }
}
