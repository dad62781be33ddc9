/*
 * Binds the registration confirm layout under a ConstraintLayout root: two ActionButtonView
 * actions, a Guideline and three text views. Callers get a binding through inflate, which always
 * ends in bind, or by calling bind on an existing tree. bind checks six ids in a fixed order and
 * returns a binding only when all of them are found, so the public fields are never null on a
 * returned object. The first missing id aborts with a NullPointerException that names that
 * resource.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class ViewAdultZoneRegistrationConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvSecondCancel;

  @NonNull
  public final ActionButtonView abvSecondConfirm;

  /**
   * Required like the other children: a layout without guideline_left makes bind throw, even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotic;

  @NonNull
  public final TextView tvTitle;

  private ViewAdultZoneRegistrationConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvSecondCancel, @NonNull ActionButtonView abvSecondConfirm,
      @NonNull Guideline guidelineLeft, @NonNull TextView tvDesc, @NonNull TextView tvNotic,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvSecondCancel = abvSecondCancel;
    this.abvSecondConfirm = abvSecondConfirm;
    this.guidelineLeft = guidelineLeft;
    this.tvDesc = tvDesc;
    this.tvNotic = tvNotic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdultZoneRegistrationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps only its own layout attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdultZoneRegistrationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_adult_zone_registration_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdultZoneRegistrationConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup failure breaks out of this block with id still set to the id that failed. If
    // abv_second_cancel is missing, the block exits at the first check and none of the later five
    // ids is looked up.
    missingId: {
      id = R.id.abv_second_cancel;
      ActionButtonView abvSecondCancel = ViewBindings.findChildViewById(rootView, id);
      if (abvSecondCancel == null) {
        break missingId;
      }

      id = R.id.abv_second_confirm;
      ActionButtonView abvSecondConfirm = ViewBindings.findChildViewById(rootView, id);
      if (abvSecondConfirm == null) {
        break missingId;
      }

      // guideline_left is looked up by the fail, pin and success bindings as well, so each of
      // those layouts must also contain it.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notic;
      TextView tvNotic = ViewBindings.findChildViewById(rootView, id);
      if (tvNotic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding exists only once all six lookups succeed; the cast additionally requires a
      // ConstraintLayout root.
      return new ViewAdultZoneRegistrationConfirmBinding((ConstraintLayout) rootView,
          abvSecondCancel, abvSecondConfirm, guidelineLeft, tvDesc, tvNotic, tvTitle);
    }
    // Converts the failing numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
