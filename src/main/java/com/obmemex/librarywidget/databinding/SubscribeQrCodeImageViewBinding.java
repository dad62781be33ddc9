/*
 * Binds the subscribe_qr_code_image_view layout to three fields: its root, exposed again as
 * clRoot, a CustomLoaderView and the QR ImageView. inflate creates the layout and passes its root
 * to bind. bind casts the root first, then looks up the two child ids, throwing a
 * NullPointerException that names the first absent one.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.common.view.CustomLoaderView;
import com.obmemex.librarywidget.R;

public final class SubscribeQrCodeImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot's result, set by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CustomLoaderView loadingView;

  @NonNull
  public final ImageView subscribeQrCode;

  private SubscribeQrCodeImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CustomLoaderView loadingView,
      @NonNull ImageView subscribeQrCode) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.loadingView = loadingView;
    this.subscribeQrCode = subscribeQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeQrCodeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeQrCodeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind; any attach happens after
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_qr_code_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeQrCodeImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist. id is not yet assigned here, which is allowed because no
      // break comes before it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.loadingView;
      CustomLoaderView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subscribe_qr_code;
      ImageView subscribeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (subscribeQrCode == null) {
        break missingId;
      }

      return new SubscribeQrCodeImageViewBinding((ConstraintLayout) rootView, clRoot, loadingView,
          subscribeQrCode);
    }
    // id is loadingView or subscribe_qr_code, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
