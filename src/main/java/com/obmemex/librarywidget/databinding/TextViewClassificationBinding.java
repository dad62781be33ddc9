/*
 * Binds the text_view_classification layout, a ConstraintLayout holding an icon and a text view.
 * inflate creates the layout and passes the root to bind. bind finds iv_classification_icon and
 * then tv_classification_c, throwing a NullPointerException that names the first absent id; a
 * returned binding has both fields set.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class TextViewClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClassificationIcon;

  @NonNull
  public final TextView tvClassificationC;

  /**
   * Private: only bind, after both lookups succeed, builds an instance.
   */
  private TextViewClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClassificationIcon, @NonNull TextView tvClassificationC) {
    this.rootView = rootView;
    this.ivClassificationIcon = ivClassificationIcon;
    this.tvClassificationC = tvClassificationC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs; the add below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.text_view_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewClassificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_classification_icon;
      ImageView ivClassificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClassificationIcon == null) {
        break missingId;
      }

      id = R.id.tv_classification_c;
      TextView tvClassificationC = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationC == null) {
        break missingId;
      }

      // The cast runs after both lookups, so the root's type is checked last, and a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      return new TextViewClassificationBinding((ConstraintLayout) rootView, ivClassificationIcon,
          tvClassificationC);
    }
    // If both children are absent, only iv_classification_icon is named, since its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
