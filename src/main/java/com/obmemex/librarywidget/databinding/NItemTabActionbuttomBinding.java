/*
 * Holds a layout whose root is itself an ActionButtonView and has no child fields, so the root is
 * all the binding carries. inflate turns the layout resource into that root and bind wraps it
 * after a null check and a cast.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NItemTabActionbuttomBinding implements ViewBinding {
  @NonNull
  private final ActionButtonView rootView;

  private NItemTabActionbuttomBinding(@NonNull ActionButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ActionButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemTabActionbuttomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemTabActionbuttomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_tab_actionbuttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemTabActionbuttomBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here. The cast below
    // throws ClassCastException for any root that is not an ActionButtonView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NItemTabActionbuttomBinding((ActionButtonView) rootView);
  }
}
