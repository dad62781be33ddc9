/*
 * Holds typed references to every required view of a list-row layout rooted in a ConstraintLayout.
 * These are text, image and container views, a leanback HorizontalGridView, and one nested item
 * layout that gets its own binding object. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds each view under the root in a fixed order and delegates the nested
 * layout to NItemPoster4upListRowContentItemBinding.bind. It calls the private constructor only
 * when every lookup succeeds. A missing view ends binding with a NullPointerException naming the
 * first absent id, so no instance ever holds a null field.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemPoster4upListRowContentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can show or hide those views together.
   */
  @NonNull
  public final Group clubShopGroup;

  @NonNull
  public final FrameLayout flClubShopScanMe;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivClubShopLogo;

  @NonNull
  public final ImageView ivClubShopQrCode;

  @NonNull
  public final LinearLayout llHeaderContainer;

  /**
   * Declared as RelativeLayout; the lookup in bind uses the same type, so both must change
   * together if the layout element changes.
   */
  @NonNull
  public final RelativeLayout llRowContainer;

  /**
   * A child binding rather than a View. Its own views are reached through this object, and its
   * root view through its getRoot.
   */
  @NonNull
  public final NItemPoster4upListRowContentItemBinding poster4upListRowContentItem;

  @NonNull
  public final View railSeeAll;

  /**
   * The leanback horizontal grid for this row; as a RecyclerView subclass it shows nothing until
   * the caller gives it an adapter.
   */
  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final View rowContentView;

  @NonNull
  public final TextView tvClubShopClubPoint;

  @NonNull
  public final ImageView tvClubShopClubPointIcon;

  @NonNull
  public final TextView tvClubShopDescription;

  @NonNull
  public final TextView tvClubShopOriginalPrice;

  @NonNull
  public final TextView tvClubShopTitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvScanToBuy;

  /**
   * Private, so instances exist only after bind has found every view and bound the nested item.
   */
  private NItemPoster4upListRowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group clubShopGroup, @NonNull FrameLayout flClubShopScanMe,
      @NonNull Guideline guideline, @NonNull ImageView ivClubShopLogo,
      @NonNull ImageView ivClubShopQrCode, @NonNull LinearLayout llHeaderContainer,
      @NonNull RelativeLayout llRowContainer,
      @NonNull NItemPoster4upListRowContentItemBinding poster4upListRowContentItem,
      @NonNull View railSeeAll, @NonNull HorizontalGridView rowContent, @NonNull View rowContentView,
      @NonNull TextView tvClubShopClubPoint, @NonNull ImageView tvClubShopClubPointIcon,
      @NonNull TextView tvClubShopDescription, @NonNull TextView tvClubShopOriginalPrice,
      @NonNull TextView tvClubShopTitle, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvScanToBuy) {
    this.rootView = rootView;
    this.clubShopGroup = clubShopGroup;
    this.flClubShopScanMe = flClubShopScanMe;
    this.guideline = guideline;
    this.ivClubShopLogo = ivClubShopLogo;
    this.ivClubShopQrCode = ivClubShopQrCode;
    this.llHeaderContainer = llHeaderContainer;
    this.llRowContainer = llRowContainer;
    this.poster4upListRowContentItem = poster4upListRowContentItem;
    this.railSeeAll = railSeeAll;
    this.rowContent = rowContent;
    this.rowContentView = rowContentView;
    this.tvClubShopClubPoint = tvClubShopClubPoint;
    this.tvClubShopClubPointIcon = tvClubShopClubPointIcon;
    this.tvClubShopDescription = tvClubShopDescription;
    this.tvClubShopOriginalPrice = tvClubShopOriginalPrice;
    this.tvClubShopTitle = tvClubShopTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvScanToBuy = tvScanToBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemPoster4upListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemPoster4upListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params; it is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_poster_4up_list_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPoster4upListRowContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first one that returns null decides which id the
    // exception names; later lookups never run.
    missingId: {
      id = R.id.club_shop_group;
      Group clubShopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clubShopGroup == null) {
        break missingId;
      }

      // The nested item binding looks up this id too, along with the guideline and other club-shop
      // ids below. findChildViewById returns the first match in child order, so this field and the
      // item binding's field of the same name may end up as the same view.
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

      id = R.id.ll_header_container;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.ll_row_container;
      RelativeLayout llRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRowContainer == null) {
        break missingId;
      }

      // Only the nested layout's root is checked here. Its children are checked by the nested
      // bind, which throws its own exception naming the inner id before any of the lookups after
      // it in this method run.
      id = R.id.poster_4up_list_row_content_item;
      View poster4upListRowContentItem = ViewBindings.findChildViewById(rootView, id);
      if (poster4upListRowContentItem == null) {
        break missingId;
      }
      NItemPoster4upListRowContentItemBinding binding_poster4upListRowContentItem = NItemPoster4upListRowContentItemBinding.bind(poster4upListRowContentItem);

      id = R.id.rail_see_all;
      View railSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (railSeeAll == null) {
        break missingId;
      }

      id = R.id.row_content;
      HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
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

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_to_buy;
      TextView tvScanToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToBuy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The nested
      // binding object, not its root View, is what gets stored.
      return new NItemPoster4upListRowContentBinding((ConstraintLayout) rootView, clubShopGroup,
          flClubShopScanMe, guideline, ivClubShopLogo, ivClubShopQrCode, llHeaderContainer,
          llRowContainer, binding_poster4upListRowContentItem, railSeeAll, rowContent,
          rowContentView, tvClubShopClubPoint, tvClubShopClubPointIcon, tvClubShopDescription,
          tvClubShopOriginalPrice, tvClubShopTitle, tvHeaderTitle, tvScanToBuy);
    }
    // The id left by the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
