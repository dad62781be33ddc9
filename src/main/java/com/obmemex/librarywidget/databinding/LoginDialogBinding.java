/*
 * Wraps a login dialog layout whose ConstraintLayout root is also exposed as popupDialog.
 * Alongside it are a back button, a title, a QR code view and a subtitle. inflate inflates the
 * layout and passes the root to bind. bind finds the four child ids in order and throws at the
 * first one it cannot find.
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
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView backBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The same object as the root. bind assigns it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout popupDialog;

  @NonNull
  public final QRcodeImageView qrCode;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so only bind constructs instances, and only once all four children are found.
   */
  private LoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView backBtn, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout popupDialog, @NonNull QRcodeImageView qrCode,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.dialogTitle = dialogTitle;
    this.popupDialog = popupDialog;
    this.qrCode = qrCode;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must supply layout params for the root when adding
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the call returns the dialog root. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view. back_btn, dialog_title, qr_code and subtitle must all be found under
   * it, or it throws.
   */
  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the throw, with id holding the id that was missed.
    missingId: {
      id = R.id.back_btn;
      ActionButtonView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // No id lookup happens here, and id keeps dialog_title's value until qr_code is assigned.
      // The cast fails if the root is not a ConstraintLayout.
      ConstraintLayout popupDialog = (ConstraintLayout) rootView;

      id = R.id.qr_code;
      QRcodeImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. popupDialog and rootView are the same
      // reference.
      return new LoginDialogBinding((ConstraintLayout) rootView, backBtn, dialogTitle, popupDialog,
          qrCode, subtitle);
    }
    // Resolves the missed id to a name such as com.obmemex.librarywidget:id/qr_code. That name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
