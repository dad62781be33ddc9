/*
 * Binds the views of the dialog_verify_email layout to typed fields, so callers reach its six
 * named children without their own lookups. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all are found. The first missing child stops the lookup and raises a NullPointerException
 * naming its resource id, and the root must be a ConstraintLayout or the final cast fails.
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

public final class DialogVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogLoginWithMobile;

  @NonNull
  public final ActionButtonView dialogVerifyEmailBack;

  @NonNull
  public final TextView dialogVerifyEmailContact;

  @NonNull
  public final ConstraintLayout dialogVerifyEmailContent;

  @NonNull
  public final QRcodeImageView dialogVerifyEmailQrCode;

  @NonNull
  public final TextView verifyEmailTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private DialogVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogLoginWithMobile, @NonNull ActionButtonView dialogVerifyEmailBack,
      @NonNull TextView dialogVerifyEmailContact,
      @NonNull ConstraintLayout dialogVerifyEmailContent,
      @NonNull QRcodeImageView dialogVerifyEmailQrCode, @NonNull TextView verifyEmailTitle) {
    this.rootView = rootView;
    this.dialogLoginWithMobile = dialogLoginWithMobile;
    this.dialogVerifyEmailBack = dialogVerifyEmailBack;
    this.dialogVerifyEmailContact = dialogVerifyEmailContact;
    this.dialogVerifyEmailContent = dialogVerifyEmailContent;
    this.dialogVerifyEmailQrCode = dialogVerifyEmailQrCode;
    this.verifyEmailTitle = verifyEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the first missing
      // view; for example, if only dialog_verify_email_back is absent, the lookups stop there and
      // the message names that id.
      id = R.id.dialog_login_with_mobile;
      TextView dialogLoginWithMobile = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginWithMobile == null) {
        break missingId;
      }

      id = R.id.dialog_verify_email_back;
      ActionButtonView dialogVerifyEmailBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyEmailBack == null) {
        break missingId;
      }

      id = R.id.dialog_verify_email_contact;
      TextView dialogVerifyEmailContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyEmailContact == null) {
        break missingId;
      }

      id = R.id.dialog_verify_email_content;
      ConstraintLayout dialogVerifyEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyEmailContent == null) {
        break missingId;
      }

      id = R.id.dialog_verify_email_qr_code;
      QRcodeImageView dialogVerifyEmailQrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyEmailQrCode == null) {
        break missingId;
      }

      id = R.id.verify_email_title;
      TextView verifyEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast assumes the inflated root is
      // a ConstraintLayout.
      return new DialogVerifyEmailBinding((ConstraintLayout) rootView, dialogLoginWithMobile,
          dialogVerifyEmailBack, dialogVerifyEmailContact, dialogVerifyEmailContent,
          dialogVerifyEmailQrCode, verifyEmailTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
