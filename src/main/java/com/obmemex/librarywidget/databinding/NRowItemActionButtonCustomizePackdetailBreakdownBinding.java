/*
 * Binds the pack-detail breakdown row, a LinearLayout root holding one required TextView,
 * tv_text_left. inflate creates the tree and bind wraps it, returning the holder when the TextView
 * is found and otherwise throwing with that ID's resource name.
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

public final class NRowItemActionButtonCustomizePackdetailBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same root view as rootView.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvTextLeft;

  private NRowItemActionButtonCustomizePackdetailBreakdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull TextView tvTextLeft) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvTextLeft = tvTextLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemActionButtonCustomizePackdetailBreakdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomizePackdetailBreakdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_packdetail_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomizePackdetailBreakdownBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // A root of any class other than LinearLayout fails at this cast with ClassCastException.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.tv_text_left;
      TextView tvTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLeft == null) {
        break missingId;
      }

      return new NRowItemActionButtonCustomizePackdetailBreakdownBinding((LinearLayout) rootView,
          clRoot, tvTextLeft);
    }
    // With a single lookup, id here is always R.id.tv_text_left. getResourceName gives its full
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
