/*
 * Binds the upgrade dialog layout under a ConstraintLayout root. It exposes terms and confirm
 * buttons, a forgot-PIN text action, a PIN input field, an error text and four informational
 * texts. Either inflate overload inflates the layout and passes it to bind. bind resolves all nine
 * children by ID, stops at the first absent one and throws with its resource name. A binding is
 * built only when every child exists, so its public fields are never null.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class NDialogUpgradeHdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnTermsConditions;

  @NonNull
  public final ActionButtonView btnUpgradeHdConfirm;

  @NonNull
  public final ActionTextView btnUpgradeHdForgotPin;

  /**
   * The view found at edt_upgrade_hd_pin must be a PinInputEditText or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PinInputEditText edtUpgradeHdPin;

  @NonNull
  public final TextView tvPinCodeError;

  @NonNull
  public final TextView tvUpgradeHdDescription;

  @NonNull
  public final TextView tvUpgradeHdName;

  @NonNull
  public final TextView tvUpgradeHdTips;

  @NonNull
  public final TextView tvUpgradeHdTopTitle;

  private NDialogUpgradeHdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnTermsConditions, @NonNull ActionButtonView btnUpgradeHdConfirm,
      @NonNull ActionTextView btnUpgradeHdForgotPin, @NonNull PinInputEditText edtUpgradeHdPin,
      @NonNull TextView tvPinCodeError, @NonNull TextView tvUpgradeHdDescription,
      @NonNull TextView tvUpgradeHdName, @NonNull TextView tvUpgradeHdTips,
      @NonNull TextView tvUpgradeHdTopTitle) {
    this.rootView = rootView;
    this.btnTermsConditions = btnTermsConditions;
    this.btnUpgradeHdConfirm = btnUpgradeHdConfirm;
    this.btnUpgradeHdForgotPin = btnUpgradeHdForgotPin;
    this.edtUpgradeHdPin = edtUpgradeHdPin;
    this.tvPinCodeError = tvPinCodeError;
    this.tvUpgradeHdDescription = tvUpgradeHdDescription;
    this.tvUpgradeHdName = tvUpgradeHdName;
    this.tvUpgradeHdTips = tvUpgradeHdTips;
    this.tvUpgradeHdTopTitle = tvUpgradeHdTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogUpgradeHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogUpgradeHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.n_dialog_upgrade_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogUpgradeHdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and the first null one sets id and jumps past the return to
    // the throw. For example, if the three buttons are found but edt_upgrade_hd_pin is missing,
    // the message names edt_upgrade_hd_pin and the five text views are never searched.
    missingId: {
      ActionButtonView btnTermsConditions = ViewBindings.findChildViewById(rootView, R.id.btn_terms_conditions);
      if (btnTermsConditions == null) {
        id = R.id.btn_terms_conditions;
        break missingId;
      }
      ActionButtonView btnUpgradeHdConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_upgrade_hd_confirm);
      if (btnUpgradeHdConfirm == null) {
        id = R.id.btn_upgrade_hd_confirm;
        break missingId;
      }
      ActionTextView btnUpgradeHdForgotPin = ViewBindings.findChildViewById(rootView, R.id.btn_upgrade_hd_forgot_pin);
      if (btnUpgradeHdForgotPin == null) {
        id = R.id.btn_upgrade_hd_forgot_pin;
        break missingId;
      }
      PinInputEditText edtUpgradeHdPin = ViewBindings.findChildViewById(rootView, R.id.edt_upgrade_hd_pin);
      if (edtUpgradeHdPin == null) {
        id = R.id.edt_upgrade_hd_pin;
        break missingId;
      }
      TextView tvPinCodeError = ViewBindings.findChildViewById(rootView, R.id.tv_pin_code_error);
      if (tvPinCodeError == null) {
        id = R.id.tv_pin_code_error;
        break missingId;
      }
      TextView tvUpgradeHdDescription = ViewBindings.findChildViewById(rootView, R.id.tv_upgrade_hd_description);
      if (tvUpgradeHdDescription == null) {
        id = R.id.tv_upgrade_hd_description;
        break missingId;
      }
      TextView tvUpgradeHdName = ViewBindings.findChildViewById(rootView, R.id.tv_upgrade_hd_name);
      if (tvUpgradeHdName == null) {
        id = R.id.tv_upgrade_hd_name;
        break missingId;
      }
      TextView tvUpgradeHdTips = ViewBindings.findChildViewById(rootView, R.id.tv_upgrade_hd_tips);
      if (tvUpgradeHdTips == null) {
        id = R.id.tv_upgrade_hd_tips;
        break missingId;
      }
      TextView tvUpgradeHdTopTitle = ViewBindings.findChildViewById(rootView, R.id.tv_upgrade_hd_top_title);
      if (tvUpgradeHdTopTitle == null) {
        id = R.id.tv_upgrade_hd_top_title;
        break missingId;
      }
      // Reached only when all nine lookups succeeded. The root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new NDialogUpgradeHdBinding((ConstraintLayout) rootView, btnTermsConditions,
          btnUpgradeHdConfirm, btnUpgradeHdForgotPin, edtUpgradeHdPin, tvPinCodeError,
          tvUpgradeHdDescription, tvUpgradeHdName, tvUpgradeHdTips, tvUpgradeHdTopTitle);
    }
    // id is definitely assigned here, because every path into this point comes from a break that
    // set it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
