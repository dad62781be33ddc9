/*
 * Binds the registration PIN entry layout: a ConstraintLayout root with two ActionButtonView
 * actions, an ActionEditTextView for the PIN, a Guideline and five text views. inflate and bind
 * are the two ways in: inflate builds the tree and then calls bind, while bind alone wraps a tree
 * that already exists. bind looks up nine children by id in a fixed order, and the first one that
 * is missing stops the process with a NullPointerException naming it. Because construction happens
 * only after every lookup succeeds, a returned binding always has all ten references set, the root
 * included.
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
import com.obmemex.librarywidget.components.ActionEditTextView;

public final class ViewAdultZoneRegistrationPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvFirstCancel;

  @NonNull
  public final ActionButtonView abvFirstConfirm;

  /**
   * Typed as ActionEditTextView, so the view with edt_pin must be that class for the lookup result
   * to be assigned.
   */
  @NonNull
  public final ActionEditTextView edtPin;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ViewAdultZoneRegistrationPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvFirstCancel, @NonNull ActionButtonView abvFirstConfirm,
      @NonNull ActionEditTextView edtPin, @NonNull Guideline guidelineLeft,
      @NonNull TextView tvDesc, @NonNull TextView tvNotice, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvFirstCancel = abvFirstCancel;
    this.abvFirstConfirm = abvFirstConfirm;
    this.edtPin = edtPin;
    this.guidelineLeft = guidelineLeft;
    this.tvDesc = tvDesc;
    this.tvNotice = tvNotice;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdultZoneRegistrationPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdultZoneRegistrationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is done by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_adult_zone_registration_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdultZoneRegistrationPinBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share this block and the variable id, which always holds the id being
    // tried, so after a break it identifies the view that was missing.
    missingId: {
      id = R.id.abv_first_cancel;
      ActionButtonView abvFirstCancel = ViewBindings.findChildViewById(rootView, id);
      if (abvFirstCancel == null) {
        break missingId;
      }

      id = R.id.abv_first_confirm;
      ActionButtonView abvFirstConfirm = ViewBindings.findChildViewById(rootView, id);
      if (abvFirstConfirm == null) {
        break missingId;
      }

      // Checked third, after both buttons; if edt_pin is missing, the message names edt_pin, and
      // the six later ids are not searched.
      id = R.id.edt_pin;
      ActionEditTextView edtPin = ViewBindings.findChildViewById(rootView, id);
      if (edtPin == null) {
        break missingId;
      }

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

      // tv_notice is required here, while the confirm binding looks up tv_notic, so the two
      // layouts must each use their own id name.
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Last of the nine lookups: if only tv_title is missing, all eight earlier views were found
      // before the exception is thrown.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown even after every child is found.
      return new ViewAdultZoneRegistrationPinBinding((ConstraintLayout) rootView, abvFirstCancel,
          abvFirstConfirm, edtPin, guidelineLeft, tvDesc, tvNotice, tvSubTitle, tvTips, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
