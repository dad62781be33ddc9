/*
 * Binds a how-to-watch dialog layout's subscribe button and content text to typed fields. The
 * inflate overloads build the layout and hand its root to bind, which requires both views and
 * throws naming whichever is missing first. getRoot returns the ConstraintLayout root.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NDialogToHowtowatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final TextView widgetDialogContent;

  private NDialogToHowtowatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button subscribeBtn, @NonNull TextView widgetDialogContent) {
    this.rootView = rootView;
    this.subscribeBtn = subscribeBtn;
    this.widgetDialogContent = widgetDialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogToHowtowatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogToHowtowatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that attachment happens only in the explicit step below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.n_dialog_to_howtowatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogToHowtowatchBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.subscribe_btn;
      // subscribe_btn is checked first, so if both views are missing the message names
      // subscribe_btn.
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.widget_dialog_content;
      TextView widgetDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogContent == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new NDialogToHowtowatchBinding((ConstraintLayout) rootView, subscribeBtn,
          widgetDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
