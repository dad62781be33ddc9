/*
 * Binds the filter layout, whose root is itself a DatePullDownView, so the binding holds that one
 * view twice: as its root and as programguideFilterTitle. inflate builds
 * R.layout.programguide_item_filter and passes the root to bind, which only casts it.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratarel.androidtvprogramguide.DatePullDownView;
import com.dratarel.androidtvprogramguide.R;

public final class ProgramguideItemFilterBinding implements ViewBinding {
  @NonNull
  private final DatePullDownView rootView;

  @NonNull
  public final DatePullDownView programguideFilterTitle;

  private ProgramguideItemFilterBinding(@NonNull DatePullDownView rootView,
      @NonNull DatePullDownView programguideFilterTitle) {
    this.rootView = rootView;
    this.programguideFilterTitle = programguideFilterTitle;
  }

  @Override
  @NonNull
  public DatePullDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemFilterBinding bind(@NonNull View rootView) {
    // Checks for null before the cast, so a null view raises a NullPointerException naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the title is the root itself, so both fields refer to the same object, and
    // a root of another type fails with a ClassCastException.
    DatePullDownView programguideFilterTitle = (DatePullDownView) rootView;

    return new ProgramguideItemFilterBinding((DatePullDownView) rootView, programguideFilterTitle);
  }
}
