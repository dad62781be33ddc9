/*
 * View binding for blur_alert_view: inflate loads the layout, and bind finds the fl_blur image and
 * the fl_content frame under the root. It returns a binding only when both exist and otherwise
 * throws with the missing view's resource name.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class BlurAlertViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flBlur;

  @NonNull
  public final FrameLayout flContent;

  private BlurAlertViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flBlur,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flBlur = flBlur;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blur_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurAlertViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the failed one; e.g. fl_blur found
    // but fl_content absent leaves id = R.id.fl_content.
    missingId: {
      id = R.id.fl_blur;
      ImageView flBlur = ViewBindings.findChildViewById(rootView, id);
      if (flBlur == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new BlurAlertViewBinding((ConstraintLayout) rootView, flBlur, flContent);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
