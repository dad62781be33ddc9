/*
 * Maps the layout_enter_pin layout to typed fields. These are a ConstraintLayout root, a nested
 * ConstraintLayout, an EditText, two TextViews, an ActionButtonView and an ActionTextView.
 * Inflation goes through inflate, which passes the new root to bind. bind looks up the six
 * children by ID in order and throws a NullPointerException naming the first one it cannot find.
 * The private constructor is called only after every lookup succeeds, so each field of a returned
 * holder refers to a live view in that tree.
 */
package com.obmemex.business_module_rental_flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_rental_flow.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.ActionTextView;

public final class LayoutEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnConfirm;

  @NonNull
  public final ActionTextView btnForgot;

  @NonNull
  public final EditText passwordEdit;

  /**
   * A ConstraintLayout separate from rootView. Because lookups search only descendants of the
   * root, the root itself cannot serve as pinLayout even if it carried the same ID.
   */
  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final TextView tvEnterPin;

  @NonNull
  public final TextView tvErrorMsg;

  private LayoutEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnConfirm, @NonNull ActionTextView btnForgot,
      @NonNull EditText passwordEdit, @NonNull ConstraintLayout pinLayout,
      @NonNull TextView tvEnterPin, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnForgot = btnForgot;
    this.passwordEdit = passwordEdit;
    this.pinLayout = pinLayout;
    this.tvEnterPin = tvEnterPin;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but attaches only through the explicit
    // addView when requested.
    View root = inflater.inflate(R.layout.layout_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ActionButtonView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_forgot;
      ActionTextView btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.password_edit;
      // The declared type accepts EditText or any subclass. A view with this ID of another class
      // throws ClassCastException at this assignment instead of reporting a missing view.
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.tv_enter_pin;
      TextView tvEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPin == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new LayoutEnterPinBinding((ConstraintLayout) rootView, btnConfirm, btnForgot,
          passwordEdit, pinLayout, tvEnterPin, tvErrorMsg);
    }
    // id still holds the ID whose lookup returned null, since the block exits at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
