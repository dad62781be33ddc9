/*
 * Binds the qr_code_image_view layout: a card, a centre icon, a progress bar and the QR image,
 * plus the root itself exposed again as clRoot. bind looks up the four child ids in order and
 * throws a NullPointerException naming the first that is absent. inflate creates the layout and
 * delegates to bind.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class QrCodeImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView centerIcon;

  /**
   * Same object as rootView, exposed under its own name while getRoot keeps returning it as well.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProgressBar loadingViewQr;

  @NonNull
  public final ImageView qrCode;

  private QrCodeImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView centerIcon, @NonNull ConstraintLayout clRoot,
      @NonNull ProgressBar loadingViewQr, @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.centerIcon = centerIcon;
    this.clRoot = clRoot;
    this.loadingViewQr = loadingViewQr;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // when asked, attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_code_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      // Not looked up, so it cannot be missing. If the root is not a ConstraintLayout this cast
      // throws ClassCastException here, before loadingView_qr and qr_code are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.loadingView_qr;
      ProgressBar loadingViewQr = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewQr == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      return new QrCodeImageViewBinding((ConstraintLayout) rootView, cardview, centerIcon, clRoot,
          loadingViewQr, qrCode);
    }
    // Reached only through a break, so id is the one whose lookup returned null, for example
    // R.id.loadingView_qr when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
