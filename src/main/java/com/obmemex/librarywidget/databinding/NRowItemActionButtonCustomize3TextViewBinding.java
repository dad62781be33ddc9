/*
 * Binds the three-text row layout, whose LinearLayout root holds center, left and right TextViews.
 * inflate creates the tree and bind fills the holder. It reads the root by cast and each TextView
 * by ID in center, left, right order, and throws on the first absent one with its resource name.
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

public final class NRowItemActionButtonCustomize3TextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvTextCenter;

  @NonNull
  public final TextView tvTextLeft;

  @NonNull
  public final TextView tvTextRight;

  private NRowItemActionButtonCustomize3TextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull TextView tvTextCenter, @NonNull TextView tvTextLeft,
      @NonNull TextView tvTextRight) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvTextCenter = tvTextCenter;
    this.tvTextLeft = tvTextLeft;
    this.tvTextRight = tvTextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemActionButtonCustomize3TextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomize3TextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is left to the check below, which
    // calls addView on the parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_3_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomize3TextViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // This cast comes before any id is set, so a non-LinearLayout root fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.tv_text_center;
      TextView tvTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCenter == null) {
        break missingId;
      }

      id = R.id.tv_text_left;
      TextView tvTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLeft == null) {
        break missingId;
      }

      id = R.id.tv_text_right;
      TextView tvTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRight == null) {
        break missingId;
      }

      return new NRowItemActionButtonCustomize3TextViewBinding((LinearLayout) rootView, clRoot,
          tvTextCenter, tvTextLeft, tvTextRight);
    }
    // id is the last value assigned before the break. A layout that has tv_text_center but lacks
    // tv_text_left reports tv_text_left and never looks for tv_text_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
