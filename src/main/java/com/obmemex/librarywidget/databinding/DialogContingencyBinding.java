/*
 * View binding for the dialog_contingency layout. bind finds five views under the root: an action
 * button, contact and title texts, a nested ConstraintLayout and a QR code image view. It fails at
 * the first absent id. inflate only loads the layout, optionally attaches it, and delegates to
 * bind.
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

public final class DialogContingencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView dialogContingencyButton;

  @NonNull
  public final TextView dialogContingencyContact;

  /**
   * A second ConstraintLayout found under the root, separate from rootView; getRoot returns the
   * outer one, not this.
   */
  @NonNull
  public final ConstraintLayout dialogContingencyContent;

  /**
   * Typed as the library's QRcodeImageView, so the view under this id must be of that class.
   */
  @NonNull
  public final QRcodeImageView dialogContingencyQrCode;

  @NonNull
  public final TextView dialogContingencyTitle;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private DialogContingencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView dialogContingencyButton, @NonNull TextView dialogContingencyContact,
      @NonNull ConstraintLayout dialogContingencyContent,
      @NonNull QRcodeImageView dialogContingencyQrCode, @NonNull TextView dialogContingencyTitle) {
    this.rootView = rootView;
    this.dialogContingencyButton = dialogContingencyButton;
    this.dialogContingencyContact = dialogContingencyContact;
    this.dialogContingencyContent = dialogContingencyContent;
    this.dialogContingencyQrCode = dialogContingencyQrCode;
    this.dialogContingencyTitle = dialogContingencyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContingencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContingencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_contingency, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContingencyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the first missing
    // view; e.g. a missing QR code view yields R.id.dialog_contingency_qr_code even if the title
    // is missing too.
    missingId: {
      id = R.id.dialog_contingency_button;
      ActionButtonView dialogContingencyButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogContingencyButton == null) {
        break missingId;
      }

      id = R.id.dialog_contingency_contact;
      TextView dialogContingencyContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogContingencyContact == null) {
        break missingId;
      }

      id = R.id.dialog_contingency_content;
      // Found with findChildViewById, which searches below rootView and skips rootView itself, so
      // the outer root cannot satisfy this lookup.
      ConstraintLayout dialogContingencyContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContingencyContent == null) {
        break missingId;
      }

      id = R.id.dialog_contingency_qr_code;
      QRcodeImageView dialogContingencyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogContingencyQrCode == null) {
        break missingId;
      }

      id = R.id.dialog_contingency_title;
      TextView dialogContingencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogContingencyTitle == null) {
        break missingId;
      }

      return new DialogContingencyBinding((ConstraintLayout) rootView, dialogContingencyButton,
          dialogContingencyContact, dialogContingencyContent, dialogContingencyQrCode,
          dialogContingencyTitle);
    }
    // Only a break reaches here; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
