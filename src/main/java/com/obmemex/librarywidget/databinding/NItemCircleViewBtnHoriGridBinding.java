/*
 * Binds the n_item_circle_view_btn_hori_grid layout to its FrameLayout root and one child, a
 * ProgramDetailCircleIconButtonView found under item_btn_full_view. inflate creates the layout and
 * calls bind. bind throws a NullPointerException naming that id if the child is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ProgramDetailCircleIconButtonView;

public final class NItemCircleViewBtnHoriGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a ProgramDetailCircleIconButtonView, not just any view, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ProgramDetailCircleIconButtonView itemBtnFullView;

  private NItemCircleViewBtnHoriGridBinding(@NonNull FrameLayout rootView,
      @NonNull ProgramDetailCircleIconButtonView itemBtnFullView) {
    this.rootView = rootView;
    this.itemBtnFullView = itemBtnFullView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemCircleViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemCircleViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_circle_view_btn_hori_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemCircleViewBtnHoriGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always reports item_btn_full_view.
    missingId: {
      id = R.id.item_btn_full_view;
      ProgramDetailCircleIconButtonView itemBtnFullView = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnFullView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type surfaces here as a
      // ClassCastException.
      return new NItemCircleViewBtnHoriGridBinding((FrameLayout) rootView, itemBtnFullView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
