/*
 * Binds a row layout whose RelativeLayout root holds one HorizontalGridView: bind casts the root,
 * finds row_content, and throws a NullPointerException naming that ID when it is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemEmptyListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final HorizontalGridView rowContent;

  private NItemEmptyListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull HorizontalGridView rowContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rowContent = rowContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemEmptyListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemEmptyListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; the addView that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_empty_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemEmptyListRowBinding bind(@NonNull View rootView) {
    // clRoot is the root cast rather than looked up, since findChildViewById never returns the
    // root itself; clRoot and getRoot() are the same object.
    RelativeLayout clRoot = (RelativeLayout) rootView;

    // With a single required child there is no labeled block; the failure path is handled inline.
    int id = R.id.row_content;
    HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
    if (rowContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NItemEmptyListRowBinding((RelativeLayout) rootView, clRoot, rowContent);
  }
}
