/*
 * Binds the item_live_chat_qrcode layout, a LinearLayout root holding a close button, a QR code
 * image view and a guide text, to typed fields. inflate inflates the layout and passes the root to
 * bind, which checks each child by id before constructing the binding, so a returned instance
 * never has a null field.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class ItemLiveChatQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView btnClose;

  @NonNull
  public final QRcodeImageView imgQrcode;

  @NonNull
  public final TextView tvGuideContent;

  private ItemLiveChatQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonView btnClose, @NonNull QRcodeImageView imgQrcode,
      @NonNull TextView tvGuideContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgQrcode = imgQrcode;
    this.tvGuideContent = tvGuideContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.item_live_chat_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatQrcodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Lookups run in the order btn_close, img_qrcode, tv_guide_content; if img_qrcode is absent,
      // id still holds its value at the break and tv_guide_content is never checked.
      id = R.id.btn_close;
      ActionButtonView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ItemLiveChatQrcodeBinding((LinearLayout) rootView, btnClose, imgQrcode,
          tvGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
