/*
 * Holds typed references into the round see-all layout: a CircularImageView2, a content view and
 * the root. bind looks up the two descendants in order and uses the root itself as
 * seeAllRoundRoot. It throws a NullPointerException naming the first id it cannot find, and both
 * inflate overloads end in bind.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.CircularImageView2;

public final class NItemSeeAllRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView2 ivCircle;

  @NonNull
  public final View railViewMainContent;

  /**
   * Always the same instance as rootView; bind takes it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout seeAllRoundRoot;

  private NItemSeeAllRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView2 ivCircle, @NonNull View railViewMainContent,
      @NonNull ConstraintLayout seeAllRoundRoot) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.railViewMainContent = railViewMainContent;
    this.seeAllRoundRoot = seeAllRoundRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemSeeAllRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSeeAllRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_see_all_round, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemSeeAllRoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_circle;
      // The assignment casts the found view to CircularImageView2, so a view of another type under
      // iv_circle throws ClassCastException instead of taking the missing-view path.
      CircularImageView2 ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.rail_view_main_content;
      View railViewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (railViewMainContent == null) {
        break missingId;
      }

      ConstraintLayout seeAllRoundRoot = (ConstraintLayout) rootView;

      return new NItemSeeAllRoundBinding((ConstraintLayout) rootView, ivCircle,
          railViewMainContent, seeAllRoundRoot);
    }
    // If iv_circle is present but rail_view_main_content is not, id was last set to the second
    // lookup, so the message names rail_view_main_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
