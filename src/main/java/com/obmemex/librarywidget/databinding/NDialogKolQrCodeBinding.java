/*
 * Binds n_dialog_kol_qr_code to typed fields for its close button, logo, QR image and two text
 * views. inflate creates the FrameLayout-rooted tree and passes it to bind, which looks up the
 * five children in declaration order. Either every field is filled with a non-null view, or
 * construction stops with a NullPointerException naming the first absent id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class NDialogKolQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionButtonView btnClose;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Declared as QRcodeImageView, so the view with id img_qrcode must be that class or a subclass.
   * Otherwise the generic lookup's result throws ClassCastException on assignment.
   */
  @NonNull
  public final QRcodeImageView imgQrcode;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private; instances come only from bind, once all five views have been found.
   */
  private NDialogKolQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ActionButtonView btnClose, @NonNull ImageView imgLogo,
      @NonNull QRcodeImageView imgQrcode, @NonNull TextView tvGuideContent, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgLogo = imgLogo;
    this.imgQrcode = imgQrcode;
    this.tvGuideContent = tvGuideContent;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogKolQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogKolQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is a separate addView call, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.n_dialog_kol_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogKolQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_close, img_logo, img_qrcode, tv_guide_content, tv_url. A gap at
    // img_qrcode ends the block there, leaving id at img_qrcode for the message.
    missingId: {
      id = R.id.btn_close;
      ActionButtonView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      QRcodeImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout, or it throws
      // ClassCastException.
      return new NDialogKolQrCodeBinding((FrameLayout) rootView, btnClose, imgLogo, imgQrcode,
          tvGuideContent, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
