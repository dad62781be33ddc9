/*
 * Gives typed access to the PIN input layout: a ConstraintLayout holding a PinInputEditText,
 * confirm and forgot-PIN controls, a terms link, a progress bar, an error row and several texts.
 * inflate expands the layout resource and may add it to a parent; bind also works on an existing
 * tree. bind resolves all eleven ids one after another and throws with the resource name of the
 * first absent one. It constructs the binding only when every lookup succeeds, and the result
 * holds nothing but references into that tree.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.pincode.PinInputEditText;

/**
 * Eleven public final fields plus the private root; each is set once by the constructor.
 */
public final class NDialogPinInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnPinCodeInputConfirm;

  /**
   * An ActionTextView, like viewPinCodeTermsAndConditions; the two are told apart only by their
   * ids.
   */
  @NonNull
  public final ActionTextView btnPinCodeInputForgotPin;

  @NonNull
  public final PinInputEditText edtPinCodeInputPin;

  @NonNull
  public final LinearLayout llErrorMsgLayout;

  /**
   * Shares the id name progressBar with the loading binding, but each binding searches only below
   * its own root, so the two never collide.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPinCodeCost;

  @NonNull
  public final TextView tvPinCodeError;

  @NonNull
  public final TextView tvPinCodeInputDescription;

  @NonNull
  public final TextView tvPinCodeInputTitle;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final ActionTextView viewPinCodeTermsAndConditions;

  /**
   * Parameter order matches bind's lookup order, which follows the id names alphabetically. Adding
   * a view means keeping the fields, this constructor and bind in step.
   */
  private NDialogPinInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnPinCodeInputConfirm,
      @NonNull ActionTextView btnPinCodeInputForgotPin,
      @NonNull PinInputEditText edtPinCodeInputPin, @NonNull LinearLayout llErrorMsgLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPinCodeCost,
      @NonNull TextView tvPinCodeError, @NonNull TextView tvPinCodeInputDescription,
      @NonNull TextView tvPinCodeInputTitle, @NonNull TextView tvPurchase,
      @NonNull ActionTextView viewPinCodeTermsAndConditions) {
    this.rootView = rootView;
    this.btnPinCodeInputConfirm = btnPinCodeInputConfirm;
    this.btnPinCodeInputForgotPin = btnPinCodeInputForgotPin;
    this.edtPinCodeInputPin = edtPinCodeInputPin;
    this.llErrorMsgLayout = llErrorMsgLayout;
    this.progressBar = progressBar;
    this.tvPinCodeCost = tvPinCodeCost;
    this.tvPinCodeError = tvPinCodeError;
    this.tvPinCodeInputDescription = tvPinCodeInputDescription;
    this.tvPinCodeInputTitle = tvPinCodeInputTitle;
    this.tvPurchase = tvPurchase;
    this.viewPinCodeTermsAndConditions = viewPinCodeTermsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachment, if asked for, happens in the next
    // step, so bind receives this root either way.
    View root = inflater.inflate(R.layout.n_dialog_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogPinInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_pin_code_input_confirm;
      ActionButtonView btnPinCodeInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPinCodeInputConfirm == null) {
        break missingId;
      }

      id = R.id.btn_pin_code_input_forgot_pin;
      ActionTextView btnPinCodeInputForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPinCodeInputForgotPin == null) {
        break missingId;
      }

      id = R.id.edt_pin_code_input_pin;
      // A layout declaring a plain EditText under this id would throw ClassCastException at this
      // assignment, before the null check runs.
      PinInputEditText edtPinCodeInputPin = ViewBindings.findChildViewById(rootView, id);
      if (edtPinCodeInputPin == null) {
        break missingId;
      }

      id = R.id.ll_error_msg_layout;
      LinearLayout llErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorMsgLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_cost;
      TextView tvPinCodeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeCost == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_error;
      TextView tvPinCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeError == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_input_description;
      TextView tvPinCodeInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeInputDescription == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_input_title;
      TextView tvPinCodeInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // The terms link is the last of eleven checks; when several views are absent, the earliest
      // in this sequence is the one reported.
      id = R.id.view_pin_code_terms_and_conditions;
      ActionTextView viewPinCodeTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (viewPinCodeTermsAndConditions == null) {
        break missingId;
      }

      // Every argument here has passed its null check. rootView is cast to ConstraintLayout, so a
      // layout with a different root type throws ClassCastException instead.
      return new NDialogPinInputBinding((ConstraintLayout) rootView, btnPinCodeInputConfirm,
          btnPinCodeInputForgotPin, edtPinCodeInputPin, llErrorMsgLayout, progressBar, tvPinCodeCost,
          tvPinCodeError, tvPinCodeInputDescription, tvPinCodeInputTitle, tvPurchase,
          viewPinCodeTermsAndConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is thrown inside bind, both inflate overloads propagate it after the
    // view tree has been created but before any binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
