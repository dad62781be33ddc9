/*
 * Binds the current-time indicator layout to its root view; inflate builds the view, and bind
 * wraps a view that already exists.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dratarel.androidtvprogramguide.R;

/**
 * Wraps only the root of programguide_item_time_indicator, the current-time line; it exposes no
 * child views by id.
 */
public final class ProgramguideItemTimeIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProgramguideItemTimeIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent; the view is added
    // by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.programguide_item_time_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding bind(@NonNull View rootView) {
    // The annotation does not stop a Java caller from passing null, so the check is made here and
    // names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgramguideItemTimeIndicatorBinding(rootView);
  }
}
