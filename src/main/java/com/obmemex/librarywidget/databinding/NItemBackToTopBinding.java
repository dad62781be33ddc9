/*
 * Binds a back-to-top item: a LinearLayout root holding one required action button. Either inflate
 * overload inflates the layout and forwards it to bind, which looks up the button and builds the
 * binding or throws naming the missing ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NItemBackToTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView abvBackToTop;

  private NItemBackToTopBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonView abvBackToTop) {
    this.rootView = rootView;
    this.abvBackToTop = abvBackToTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemBackToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemBackToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the item's own root. When attaching, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.n_item_back_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemBackToTopBinding bind(@NonNull View rootView) {
    ActionButtonView abvBackToTop = ViewBindings.findChildViewById(rootView, R.id.abv_back_to_top);
    if (abvBackToTop == null) {
      String missingId = rootView.getResources().getResourceName(R.id.abv_back_to_top);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the button is found. So a missing button is reported before any
    // ClassCastException from a root that is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    return new NItemBackToTopBinding(root, abvBackToTop);
  }
}
