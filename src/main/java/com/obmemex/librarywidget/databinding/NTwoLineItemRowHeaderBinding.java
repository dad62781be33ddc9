/*
 * Binds the two text views of the n_two_line_item_row_header layout to a typed holder. inflate
 * creates the layout and passes its root to bind. bind looks up n_tv_text_title and then
 * tv_sub_header_title, and throws a NullPointerException naming whichever one is missing first.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NTwoLineItemRowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nTvTextTitle;

  @NonNull
  public final TextView tvSubHeaderTitle;

  private NTwoLineItemRowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nTvTextTitle, @NonNull TextView tvSubHeaderTitle) {
    this.rootView = rootView;
    this.nTvTextTitle = nTvTextTitle;
    this.tvSubHeaderTitle = tvSubHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTwoLineItemRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTwoLineItemRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; a true attachToParent is handled below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.n_two_line_item_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NTwoLineItemRowHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // If n_tv_text_title is missing, the break leaves id at that view's id and tv_sub_header_title
    // is never looked up.
    missingId: {
      id = R.id.n_tv_text_title;
      TextView nTvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nTvTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_header_title;
      TextView tvSubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeaderTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types fail with a
      // ClassCastException.
      return new NTwoLineItemRowHeaderBinding((ConstraintLayout) rootView, nTvTextTitle,
          tvSubHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
