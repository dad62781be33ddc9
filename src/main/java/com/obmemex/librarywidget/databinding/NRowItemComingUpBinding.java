/*
 * Wraps the coming-up row layout, whose root is itself an ActionButtonCustomizeView with no
 * children looked up by ID. inflate builds the tree and bind only checks and casts the root.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonCustomizeView;

public final class NRowItemComingUpBinding implements ViewBinding {
  @NonNull
  private final ActionButtonCustomizeView rootView;

  private NRowItemComingUpBinding(@NonNull ActionButtonCustomizeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ActionButtonCustomizeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemComingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemComingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.n_row_item_coming_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemComingUpBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here and reported as
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ActionButtonCustomizeView.
    return new NRowItemComingUpBinding((ActionButtonCustomizeView) rootView);
  }
}
