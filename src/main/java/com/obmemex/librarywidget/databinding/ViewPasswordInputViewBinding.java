/*
 * Binds the view_password_input_view layout, rooted in a ConstraintLayout, to final typed fields
 * for six of its child views. Either inflate overload inflates the layout and passes the root to
 * bind, while bind alone can wrap a view tree that already exists. bind checks each ID in a fixed
 * order and throws on the first one that is absent, so no instance ever holds a null field. The
 * binding only keeps references; it sets no text, listener or state on the views.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.SettingsActionButtonView;

public final class ViewPasswordInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionTextView atvForgotPassword;

  @NonNull
  public final ImageFilterButton btnVisible;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final SettingsActionButtonView sabvConfirm;

  @NonNull
  public final TextView tvEnterHint;

  @NonNull
  public final TextView tvHintPasswordError;

  /**
   * Private: instances come only from bind, which passes the found views in the same order as the
   * fields.
   */
  private ViewPasswordInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTextView atvForgotPassword, @NonNull ImageFilterButton btnVisible,
      @NonNull EditText etPassword, @NonNull SettingsActionButtonView sabvConfirm,
      @NonNull TextView tvEnterHint, @NonNull TextView tvHintPasswordError) {
    this.rootView = rootView;
    this.atvForgotPassword = atvForgotPassword;
    this.btnVisible = btnVisible;
    this.etPassword = etPassword;
    this.sabvConfirm = sabvConfirm;
    this.tvEnterHint = tvEnterHint;
    this.tvHintPasswordError = tvHintPasswordError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and the call returns the inflated root itself.
    View root = inflater.inflate(R.layout.view_password_input_view, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.atv_forgot_password;
      // Lookups run in this order, and the first null ends the block; a wrong view class for an ID
      // throws ClassCastException at the assignment instead.
      ActionTextView atvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (atvForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_visible;
      ImageFilterButton btnVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.sabv_confirm;
      SettingsActionButtonView sabvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sabvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_enter_hint;
      TextView tvEnterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_password_error;
      TextView tvHintPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvHintPasswordError == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ViewPasswordInputViewBinding((ConstraintLayout) rootView, atvForgotPassword,
          btnVisible, etPassword, sabvConfirm, tvEnterHint, tvHintPasswordError);
    }
    // getResourceName turns the int ID back into its full resource name, so a missing et_password
    // gives a message ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
