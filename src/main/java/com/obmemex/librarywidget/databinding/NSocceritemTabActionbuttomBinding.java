/*
 * Wraps the action-button tab layout, whose root is an ActionButtonView. There are no child views
 * to resolve, so bind only null-checks and casts the root.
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

public final class NSocceritemTabActionbuttomBinding implements ViewBinding {
  @NonNull
  private final ActionButtonView rootView;

  private NSocceritemTabActionbuttomBinding(@NonNull ActionButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ActionButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static NSocceritemTabActionbuttomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NSocceritemTabActionbuttomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The view joins it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.n_socceritem_tab_actionbuttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NSocceritemTabActionbuttomBinding bind(@NonNull View rootView) {
    // The check is explicit because the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    return new NSocceritemTabActionbuttomBinding((ActionButtonView) rootView);
  }
}
