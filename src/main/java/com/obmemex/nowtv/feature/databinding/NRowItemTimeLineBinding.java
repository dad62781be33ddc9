/*
 * Wraps the n_row_item_time_line layout, whose root is itself an ActionButtonCustomizeView. The
 * binding therefore holds that one view under two names and looks up no children. inflate builds
 * the tree and passes it to bind, and bind can also be used on an existing view.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.components.ActionButtonCustomizeView;
import com.obmemex.nowtv.feature.R;

public final class NRowItemTimeLineBinding implements ViewBinding {
  @NonNull
  private final ActionButtonCustomizeView rootView;

  @NonNull
  public final ActionButtonCustomizeView abcvTimeLine;

  private NRowItemTimeLineBinding(@NonNull ActionButtonCustomizeView rootView,
      @NonNull ActionButtonCustomizeView abcvTimeLine) {
    this.rootView = rootView;
    this.abcvTimeLine = abcvTimeLine;
  }

  @Override
  @NonNull
  public ActionButtonCustomizeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_row_item_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemTimeLineBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. A root of any other type makes the cast below
    // throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ActionButtonCustomizeView abcvTimeLine = (ActionButtonCustomizeView) rootView;

    return new NRowItemTimeLineBinding((ActionButtonCustomizeView) rootView, abcvTimeLine);
  }
}
