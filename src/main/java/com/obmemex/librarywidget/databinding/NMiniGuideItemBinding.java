/*
 * Binds a one-view layout whose root is an IconButtonView. There are no child lookups, so the
 * binding holds only that root.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.IconButtonView;

public final class NMiniGuideItemBinding implements ViewBinding {
  @NonNull
  private final IconButtonView rootView;

  private NMiniGuideItemBinding(@NonNull IconButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static NMiniGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NMiniGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and addView does any attaching. bind
    // therefore gets the IconButtonView root, not the parent.
    View root = inflater.inflate(R.layout.n_mini_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NMiniGuideItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and produce a binding with no root, so the null argument
    // is rejected explicitly. A non-null root of another view type throws ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NMiniGuideItemBinding((IconButtonView) rootView);
  }
}
