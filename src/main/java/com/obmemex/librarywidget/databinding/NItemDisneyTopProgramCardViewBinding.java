/*
 * Binds a program-card layout with a ConstraintLayout root: inflate builds the tree and passes it
 * to bind, which finds five required children, including a Guideline and two TextViews, and
 * returns a holder of final references to them. The first missing child ends binding with a
 * NullPointerException naming its resource ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonItemView;

public final class NItemDisneyTopProgramCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonItemView btnOpenApp;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing; it
   * is still bound, and bind fails if it is absent.
   */
  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final TextView tvDisneyPlusSynopsis;

  @NonNull
  public final TextView tvDisneyPlusTitle;

  private NItemDisneyTopProgramCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonItemView btnOpenApp, @NonNull ImageView ivAppIcon,
      @NonNull Guideline lineVertical, @NonNull TextView tvDisneyPlusSynopsis,
      @NonNull TextView tvDisneyPlusTitle) {
    this.rootView = rootView;
    this.btnOpenApp = btnOpenApp;
    this.ivAppIcon = ivAppIcon;
    this.lineVertical = lineVertical;
    this.tvDisneyPlusSynopsis = tvDisneyPlusSynopsis;
    this.tvDisneyPlusTitle = tvDisneyPlusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemDisneyTopProgramCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemDisneyTopProgramCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater derive the root's LayoutParams; attaching is left
    // to the addView below so the view passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.n_item_disney_top_program_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemDisneyTopProgramCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // Each lookup sets id before searching, so after a break id names the child that was not
    // found.
    missingId: {
      id = R.id.btn_open_app;
      ActionButtonItemView btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      // The lookup covers the root's descendants only; a view of another class under this ID
      // throws ClassCastException on this assignment.
      Guideline lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tv_disney_plus_synopsis;
      TextView tvDisneyPlusSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvDisneyPlusSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_disney_plus_title;
      TextView tvDisneyPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisneyPlusTitle == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed; the root cast throws ClassCastException
      // for any root that is not a ConstraintLayout.
      return new NItemDisneyTopProgramCardViewBinding((ConstraintLayout) rootView, btnOpenApp,
          ivAppIcon, lineVertical, tvDisneyPlusSynopsis, tvDisneyPlusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
