/*
 * Binds a rail-row layout whose LinearLayout root holds a HorizontalGridView and a title TextView:
 * inflate builds the tree, and bind looks up both children in order and returns a holder of final
 * references. A missing child ends binding with a NullPointerException naming its resource ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemGenreRailListRowContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final TextView tvRowTitle;

  private NItemGenreRailListRowContentBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGridView rowContent, @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.rowContent = rowContent;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemGenreRailListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemGenreRailListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams creation; attaching is a separate addView, so passing
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.n_item_genre_rail_list_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemGenreRailListRowContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // row_content is checked first, so if both children are absent the message names row_content,
    // not tv_row_title.
    missingId: {
      id = R.id.row_content;
      HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException in this cast.
      return new NItemGenreRailListRowContentBinding((LinearLayout) rootView, rowContent,
          tvRowTitle);
    }
    // Converts the integer left in id into a name like package:id/tv_row_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
