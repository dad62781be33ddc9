/*
 * Binds the n_item_channel_card_view layout to typed references: the ConstraintLayout root, also
 * exposed as channelCardView, and eight children looked up by id. inflate creates the layout and
 * hands its root to bind. bind checks each child in a fixed order and builds the instance only
 * when all of them are present. A missing child ends bind with a NullPointerException naming its
 * id; a root that is not a ConstraintLayout ends it with a ClassCastException at the first cast.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BitmapRecycledImageView;

public final class NItemChannelCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout channelCardView;

  /**
   * Declared with the project's BitmapRecycledImageView type, as railIvMain is declared with
   * RoundedImageView from the roundedimageview library. The views under those ids must have those
   * classes, or bind fails with a ClassCastException.
   */
  @NonNull
  public final BitmapRecycledImageView ivChannelLogo;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSubscribed;

  /**
   * railBottomHighlight, railTopHighlight and railViewMainContent are held as plain View, so bind
   * checks only that they are present, not their class.
   */
  @NonNull
  public final View railBottomHighlight;

  @NonNull
  public final RoundedImageView railIvMain;

  @NonNull
  public final View railTopHighlight;

  @NonNull
  public final View railViewMainContent;

  @NonNull
  public final TextView tvChannelNumber;

  private NItemChannelCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelCardView,
      @NonNull BitmapRecycledImageView ivChannelLogo, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivSubscribed, @NonNull View railBottomHighlight,
      @NonNull RoundedImageView railIvMain, @NonNull View railTopHighlight,
      @NonNull View railViewMainContent, @NonNull TextView tvChannelNumber) {
    this.rootView = rootView;
    this.channelCardView = channelCardView;
    this.ivChannelLogo = ivChannelLogo;
    this.ivFavorite = ivFavorite;
    this.ivSubscribed = ivSubscribed;
    this.railBottomHighlight = railBottomHighlight;
    this.railIvMain = railIvMain;
    this.railTopHighlight = railTopHighlight;
    this.railViewMainContent = railViewMainContent;
    this.tvChannelNumber = tvChannelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemChannelCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemChannelCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_channel_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields above, and only the first missing id is reported.
   */
  @NonNull
  public static NItemChannelCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root's own view is obtained by a
      // cast. This runs before id is first assigned, which is allowed because this step cannot
      // break out of the block.
      ConstraintLayout channelCardView = (ConstraintLayout) rootView;

      id = R.id.iv_channel_logo;
      BitmapRecycledImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_subscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = R.id.rail_bottom_highlight;
      View railBottomHighlight = ViewBindings.findChildViewById(rootView, id);
      if (railBottomHighlight == null) {
        break missingId;
      }

      id = R.id.rail_iv_main;
      RoundedImageView railIvMain = ViewBindings.findChildViewById(rootView, id);
      if (railIvMain == null) {
        break missingId;
      }

      id = R.id.rail_top_highlight;
      View railTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (railTopHighlight == null) {
        break missingId;
      }

      id = R.id.rail_view_main_content;
      View railViewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (railViewMainContent == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object as channelCardView.
      return new NItemChannelCardViewBinding((ConstraintLayout) rootView, channelCardView,
          ivChannelLogo, ivFavorite, ivSubscribed, railBottomHighlight, railIvMain,
          railTopHighlight, railViewMainContent, tvChannelNumber);
    }
    // Resolves the failing id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
