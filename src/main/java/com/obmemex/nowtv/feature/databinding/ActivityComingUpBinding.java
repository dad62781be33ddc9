/*
 * View binding for the coming-up activity layout, whose root is a ConstraintLayout with no
 * id-bound child views, so the binding carries only the root. inflate builds the view tree from
 * the layout and hands it to bind, which wraps it.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obmemex.nowtv.feature.R;

public final class ActivityComingUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityComingUpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coming_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComingUpBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException naming rootView; a view that is not a
    // ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityComingUpBinding((ConstraintLayout) rootView);
  }
}
