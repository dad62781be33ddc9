/*
 * Wraps the item_card_npvr_view layout, whose root is itself an ActionButtonView, so the binding
 * holds that single view twice: as the root and as the abv field. inflate creates the view and
 * passes it to bind, which needs no child lookups.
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

public final class ItemCardNpvrViewBinding implements ViewBinding {
  @NonNull
  private final ActionButtonView rootView;

  @NonNull
  public final ActionButtonView abv;

  private ItemCardNpvrViewBinding(@NonNull ActionButtonView rootView,
      @NonNull ActionButtonView abv) {
    this.rootView = rootView;
    this.abv = abv;
  }

  @Override
  @NonNull
  public ActionButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardNpvrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardNpvrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_card_npvr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardNpvrViewBinding bind(@NonNull View rootView) {
    // Explicit null check, since casting null below would not fail on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ActionButtonView abv = (ActionButtonView) rootView;

    return new ItemCardNpvrViewBinding((ActionButtonView) rootView, abv);
  }
}
