/*
 * Binds the parental control layout, a ConstraintLayout root, to a PasswordInputView and three
 * texts for channel, description and title. inflate expands the layout resource, optionally adds
 * the result to a parent, and calls bind. bind looks up the four children in id order and returns
 * the binding only if none is missing. The result is a fixed set of references into that one tree,
 * so each newly inflated tree needs its own binding.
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
import com.obmemex.librarywidget.components.PasswordInputView;

public final class NDialogParentalControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the lookup result to this type, so a layout using a different view class under
   * this id would fail with ClassCastException inside bind.
   */
  @NonNull
  public final PasswordInputView passwordInputView;

  @NonNull
  public final TextView tvParentalControlChannel;

  @NonNull
  public final TextView tvParentalControlDescription;

  @NonNull
  public final TextView tvParentalControlTitle;

  private NDialogParentalControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordInputView passwordInputView, @NonNull TextView tvParentalControlChannel,
      @NonNull TextView tvParentalControlDescription, @NonNull TextView tvParentalControlTitle) {
    this.rootView = rootView;
    this.passwordInputView = passwordInputView;
    this.tvParentalControlChannel = tvParentalControlChannel;
    this.tvParentalControlDescription = tvParentalControlDescription;
    this.tvParentalControlTitle = tvParentalControlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from parent even when the root
    // is not attached.
    View root = inflater.inflate(R.layout.n_dialog_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogParentalControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The password input is checked first, so a layout missing it fails before any of the three
      // text views are looked up.
      id = R.id.password_input_view;
      PasswordInputView passwordInputView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputView == null) {
        break missingId;
      }

      id = R.id.tv_parental_control_channel;
      TextView tvParentalControlChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControlChannel == null) {
        break missingId;
      }

      id = R.id.tv_parental_control_description;
      TextView tvParentalControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControlDescription == null) {
        break missingId;
      }

      id = R.id.tv_parental_control_title;
      TextView tvParentalControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalControlTitle == null) {
        break missingId;
      }

      return new NDialogParentalControlBinding((ConstraintLayout) rootView, passwordInputView,
          tvParentalControlChannel, tvParentalControlDescription, tvParentalControlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; callers catching by type
    // should expect it from bind and from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
