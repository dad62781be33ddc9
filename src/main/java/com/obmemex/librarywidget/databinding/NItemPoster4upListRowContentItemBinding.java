/*
 * Binds the item layout that NItemPoster4upListRowContentBinding nests inside its row, with a
 * ConstraintLayout root, to fourteen typed views. These include four Guidelines alongside image,
 * text and frame views. It can be created through inflate, or by calling bind on a root that has
 * already been found, as the row binding's bind does. bind checks each view in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so every field of a
 * constructed object is non-null.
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

public final class NItemPoster4upListRowContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClubShopScanMe;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views are constrained to.
   * Moving it, for example with setGuidePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView ivClubShopLogo;

  @NonNull
  public final ImageView ivClubShopQrCode;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rowContentView;

  @NonNull
  public final TextView tvClubShopClubPoint;

  /**
   * Typed as ImageView, so it takes drawables, not text.
   */
  @NonNull
  public final ImageView tvClubShopClubPointIcon;

  @NonNull
  public final TextView tvClubShopDescription;

  @NonNull
  public final TextView tvClubShopOriginalPrice;

  @NonNull
  public final TextView tvClubShopTitle;

  @NonNull
  public final TextView tvScanToBuy;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private NItemPoster4upListRowContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClubShopScanMe, @NonNull Guideline guideline,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull ImageView ivClubShopLogo, @NonNull ImageView ivClubShopQrCode,
      @NonNull View rowContentView, @NonNull TextView tvClubShopClubPoint,
      @NonNull ImageView tvClubShopClubPointIcon, @NonNull TextView tvClubShopDescription,
      @NonNull TextView tvClubShopOriginalPrice, @NonNull TextView tvClubShopTitle,
      @NonNull TextView tvScanToBuy) {
    this.rootView = rootView;
    this.flClubShopScanMe = flClubShopScanMe;
    this.guideline = guideline;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.ivClubShopLogo = ivClubShopLogo;
    this.ivClubShopQrCode = ivClubShopQrCode;
    this.rowContentView = rowContentView;
    this.tvClubShopClubPoint = tvClubShopClubPoint;
    this.tvClubShopClubPointIcon = tvClubShopClubPointIcon;
    this.tvClubShopDescription = tvClubShopDescription;
    this.tvClubShopOriginalPrice = tvClubShopOriginalPrice;
    this.tvClubShopTitle = tvClubShopTitle;
    this.tvScanToBuy = tvScanToBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemPoster4upListRowContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemPoster4upListRowContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params and added only when attachToParent
    // is true; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.n_item_poster_4up_list_row_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called directly by NItemPoster4upListRowContentBinding.bind on the nested root. An
   * exception thrown here propagates out of that outer bind and carries this layout's missing id.
   */
  @NonNull
  public static NItemPoster4upListRowContentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_club_shop_scan_me;
      FrameLayout flClubShopScanMe = ViewBindings.findChildViewById(rootView, id);
      if (flClubShopScanMe == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // guideline10 and guideline11 are checked before guideline9. Order matters only for which id
      // is reported: if guideline9 and guideline11 are both missing, the message names
      // guideline11.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.iv_club_shop_logo;
      ImageView ivClubShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivClubShopLogo == null) {
        break missingId;
      }

      id = R.id.iv_club_shop_qr_code;
      ImageView ivClubShopQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClubShopQrCode == null) {
        break missingId;
      }

      id = R.id.row_content_view;
      View rowContentView = ViewBindings.findChildViewById(rootView, id);
      if (rowContentView == null) {
        break missingId;
      }

      id = R.id.tv_club_shop_club_point;
      TextView tvClubShopClubPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvClubShopClubPoint == null) {
        break missingId;
      }

      id = R.id.tv_club_shop_club_point_icon;
      ImageView tvClubShopClubPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvClubShopClubPointIcon == null) {
        break missingId;
      }

      id = R.id.tv_club_shop_description;
      TextView tvClubShopDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvClubShopDescription == null) {
        break missingId;
      }

      id = R.id.tv_club_shop_original_price;
      TextView tvClubShopOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClubShopOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_club_shop_title;
      TextView tvClubShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_to_buy;
      TextView tvScanToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToBuy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new NItemPoster4upListRowContentItemBinding((ConstraintLayout) rootView,
          flClubShopScanMe, guideline, guideline10, guideline11, guideline9, ivClubShopLogo,
          ivClubShopQrCode, rowContentView, tvClubShopClubPoint, tvClubShopClubPointIcon,
          tvClubShopDescription, tvClubShopOriginalPrice, tvClubShopTitle, tvScanToBuy);
    }
    // Reached only by a break, so id holds the first missing view's id and getResourceName yields
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
