/*
 * Inflates the video channel card layout and holds its views as typed fields; as a ViewBinding,
 * its getRoot returns the card's outer ConstraintLayout. Both inflate overloads load the layout
 * and pass its root to bind. bind looks up each required child by id in a fixed order. It then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. bind is the only caller of the constructor, so every
 * field is set once and is non-null.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.CircularImageView2;

public final class NItemVideoChannelCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root once and passes it in both slots, so
   * this field is the card itself rather than a child of it.
   */
  @NonNull
  public final ConstraintLayout channelCardView;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final CircularImageView2 railIvMain;

  @NonNull
  public final View railViewMainContent;

  @NonNull
  public final Guideline verticalLine;

  private NItemVideoChannelCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelCardView, @NonNull Guideline horizontalLine,
      @NonNull ImageView ivFavorite, @NonNull CircularImageView2 railIvMain,
      @NonNull View railViewMainContent, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.channelCardView = channelCardView;
    this.horizontalLine = horizontalLine;
    this.ivFavorite = ivFavorite;
    this.railIvMain = railIvMain;
    this.railViewMainContent = railViewMainContent;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemVideoChannelCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params and the call returns
   * the layout's own root; the root is then added by hand. When attachToParent is true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static NItemVideoChannelCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_video_channel_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemVideoChannelCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout channelCardView = (ConstraintLayout) rootView;

      id = R.id.horizontal_line;
      Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.rail_iv_main;
      CircularImageView2 railIvMain = ViewBindings.findChildViewById(rootView, id);
      if (railIvMain == null) {
        break missingId;
      }

      id = R.id.rail_view_main_content;
      View railViewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (railViewMainContent == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new NItemVideoChannelCardViewBinding((ConstraintLayout) rootView, channelCardView,
          horizontalLine, ivFavorite, railIvMain, railViewMainContent, verticalLine);
    }
    // For example, if iv_favorite is absent, id still holds R.id.iv_favorite, the later lookups
    // are skipped, and the message carries its name in package:id/iv_favorite form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
