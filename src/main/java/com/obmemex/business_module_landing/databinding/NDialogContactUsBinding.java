/*
 * Binds the n_dialog_contact_us layout, whose LinearLayout root holds a close button, a QR image
 * inside its own frame, and three text views. inflate creates the tree and calls bind, which looks
 * up each of the six children in turn and builds the binding only when every one is found. Callers
 * keep the returned object and use its public fields to fill in text and the image and to react to
 * the close button.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_close must be an ActionButtonView in the layout; findChildViewById returns a generic type,
   * so a view of another class under that id fails with ClassCastException on assignment.
   */
  @NonNull
  public final ActionButtonView btnClose;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final FrameLayout qrLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private NDialogContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonView btnClose, @NonNull ImageView ivQr, @NonNull FrameLayout qrLayout,
      @NonNull TextView tvContent, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivQr = ivQr;
    this.qrLayout = qrLayout;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout parameters apply while leaving the
    // decision to add the view to attachToParent.
    View root = inflater.inflate(R.layout.n_dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out as soon as one view is null, leaving id on that view: if the first
    // five are found but tv_title is not, the exception names tv_title.
    missingId: {
      id = R.id.btn_close;
      ActionButtonView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      // qr_layout is bound as a FrameLayout separately from iv_qr, so both ids must be present
      // even though the image sits in this frame.
      FrameLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the rootView field and getRoot's
      // return type.
      return new NDialogContactUsBinding((LinearLayout) rootView, btnClose, ivQr, qrLayout,
          tvContent, tvDetail, tvTitle);
    }
    // getResourceName converts the int id into a readable name such as package:id/tv_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
