/*
 * Binds n_dialog_common_message. inflate builds the tree, and bind finds abvCloseDialog and
 * tvDetailMessage under the ConstraintLayout root. The binding is constructed only when both are
 * present; otherwise bind throws with the name of the first missing id.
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

public final class NDialogCommonMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvCloseDialog;

  @NonNull
  public final TextView tvDetailMessage;

  private NDialogCommonMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvCloseDialog, @NonNull TextView tvDetailMessage) {
    this.rootView = rootView;
    this.abvCloseDialog = abvCloseDialog;
    this.tvDetailMessage = tvDetailMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so bind runs on the new root itself. addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.n_dialog_common_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogCommonMessageBinding bind(@NonNull View rootView) {
    int id;
    // If abv_close_dialog is missing, the break occurs before tv_detail_message is looked up, and
    // the message names abv_close_dialog.
    missingId: {
      id = R.id.abv_close_dialog;
      ActionButtonView abvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (abvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_detail_message;
      TextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      // Throws ClassCastException, rather than the missing-view error, if the root is not a
      // ConstraintLayout.
      return new NDialogCommonMessageBinding((ConstraintLayout) rootView, abvCloseDialog,
          tvDetailMessage);
    }
    // id holds the last attempted lookup, converted to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
