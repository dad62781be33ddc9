/*
 * Binds the n_item_channel_number_cell layout, rooted in a FrameLayout, to seven typed child
 * references found by id. inflate creates the layout and passes the root to bind. bind looks the
 * children up in a fixed order and returns a new instance only when every one of them exists.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemChannelNumberCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bottomLine and topLine are plain View fields, so any view class under those ids is accepted.
   */
  @NonNull
  public final View bottomLine;

  /**
   * A ConstraintLayout Guideline is a view like the others, so it is looked up and must exist,
   * just as the visible children must.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Found by a lookup below the FrameLayout root, not by casting the root.
   */
  @NonNull
  public final ConstraintLayout nContentLayout;

  @NonNull
  public final ImageView nIvChannelIcon;

  @NonNull
  public final ImageView nIvFavorite;

  @NonNull
  public final TextView nTvChannelNumber;

  @NonNull
  public final View topLine;

  private NItemChannelNumberCellBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomLine, @NonNull Guideline guideline,
      @NonNull ConstraintLayout nContentLayout, @NonNull ImageView nIvChannelIcon,
      @NonNull ImageView nIvFavorite, @NonNull TextView nTvChannelNumber, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.guideline = guideline;
    this.nContentLayout = nContentLayout;
    this.nIvChannelIcon = nIvChannelIcon;
    this.nIvFavorite = nIvFavorite;
    this.nTvChannelNumber = nTvChannelNumber;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemChannelNumberCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemChannelNumberCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_channel_number_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to FrameLayout happens only in the final constructor call, so a root of another type
   * throws a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static NItemChannelNumberCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id holding the lookup that failed. For instance, if only top_line is
    // absent, every earlier check passes and the message names top_line.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.n_content_layout;
      ConstraintLayout nContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (nContentLayout == null) {
        break missingId;
      }

      id = R.id.n_iv_channel_icon;
      ImageView nIvChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (nIvChannelIcon == null) {
        break missingId;
      }

      id = R.id.n_iv_favorite;
      ImageView nIvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (nIvFavorite == null) {
        break missingId;
      }

      id = R.id.n_tv_channel_number;
      TextView nTvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (nTvChannelNumber == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new NItemChannelNumberCellBinding((FrameLayout) rootView, bottomLine, guideline,
          nContentLayout, nIvChannelIcon, nIvFavorite, nTvChannelNumber, topLine);
    }
    // getResourceName gives the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
