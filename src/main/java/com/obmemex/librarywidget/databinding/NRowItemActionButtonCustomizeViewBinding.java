/*
 * Binds the customizable row layout, a ConstraintLayout root with top and bottom lines, a content
 * LinearLayout with its background view, and a RelativeLayout with ID customize_view. inflate
 * builds the tree and bind resolves the five children by ID, bottom_line first, failing on the
 * first absent one. clRoot is the root itself.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NRowItemActionButtonCustomizeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Refers to the same view as rootView rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RelativeLayout customizeView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View llContentBg;

  @NonNull
  public final View topLine;

  private NRowItemActionButtonCustomizeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clRoot,
      @NonNull RelativeLayout customizeView, @NonNull LinearLayout llContent,
      @NonNull View llContentBg, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clRoot = clRoot;
    this.customizeView = customizeView;
    this.llContent = llContent;
    this.llContentBg = llContentBg;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemActionButtonCustomizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only for layout params. The later addView runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id is set before every lookup, so leaving the block by break leaves the failing ID in it.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-ConstraintLayout root throws ClassCastException only
      // if bottom_line was found first; otherwise the missing bottom_line is reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.customize_view;
      // A view with ID customize_view that is not a RelativeLayout fails with ClassCastException
      // at this assignment.
      RelativeLayout customizeView = ViewBindings.findChildViewById(rootView, id);
      if (customizeView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_bg;
      View llContentBg = ViewBindings.findChildViewById(rootView, id);
      if (llContentBg == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new NRowItemActionButtonCustomizeViewBinding((ConstraintLayout) rootView, bottomLine,
          clRoot, customizeView, llContent, llContentBg, topLine);
    }
    // For example, a layout with every child but top_line passes four lookups, breaks with id
    // equal to R.id.top_line, and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
