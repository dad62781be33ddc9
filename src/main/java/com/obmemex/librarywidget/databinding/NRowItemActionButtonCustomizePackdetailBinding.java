/*
 * Binds the pack-detail row layout, a LinearLayout root with center, left and right TextViews.
 * inflate produces the tree and bind reads the root by cast, then each TextView by ID. It returns
 * the holder only when all three are found; otherwise it throws naming the first missing ID.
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

public final class NRowItemActionButtonCustomizePackdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its own field.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvTextCenter;

  @NonNull
  public final TextView tvTextLeft;

  @NonNull
  public final TextView tvTextRight;

  private NRowItemActionButtonCustomizePackdetailBinding(@NonNull LinearLayout rootView,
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
  public static NRowItemActionButtonCustomizePackdetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomizePackdetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The view is attached by the check below, which calls
    // addView on the parent and so requires one whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_packdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomizePackdetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id records the ID being searched so the code after the block can name it. The block's normal
    // exit is the return, so reaching the throw always means a lookup returned null.
    missingId: {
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

      // This LinearLayout cast repeats the one made for clRoot, so both fields refer to the same
      // root.
      return new NRowItemActionButtonCustomizePackdetailBinding((LinearLayout) rootView, clRoot,
          tvTextCenter, tvTextLeft, tvTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
