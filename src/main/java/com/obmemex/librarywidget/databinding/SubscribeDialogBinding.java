/*
 * Binds the subscribe_dialog layout: a back button, title, help text and subtitle labels, a
 * QRcodeImageView, and the root itself exposed as popupDialog. inflate creates the layout and
 * hands its root to bind. bind resolves the five child ids in order, throwing a
 * NullPointerException that names the first absent one. Only a complete set yields an instance.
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

public final class SubscribeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView backBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView helpText;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout popupDialog;

  /**
   * Typed as the QRcodeImageView component rather than a plain ImageView, so the layout's qr_code
   * view must be that class.
   */
  @NonNull
  public final QRcodeImageView qrCode;

  @NonNull
  public final TextView subtitle;

  private SubscribeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView backBtn, @NonNull TextView dialogTitle, @NonNull TextView helpText,
      @NonNull ConstraintLayout popupDialog, @NonNull QRcodeImageView qrCode,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.dialogTitle = dialogTitle;
    this.helpText = helpText;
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
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root for bind; when attachToParent is
    // true the root is added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.subscribe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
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

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // No lookup: the root is reused as popupDialog. The cast throws ClassCastException here,
      // before qr_code and subtitle are checked, if the root is not a ConstraintLayout.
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

      return new SubscribeDialogBinding((ConstraintLayout) rootView, backBtn, dialogTitle, helpText,
          popupDialog, qrCode, subtitle);
    }
    // For a missing subtitle the message ends in ":id/subtitle", from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
