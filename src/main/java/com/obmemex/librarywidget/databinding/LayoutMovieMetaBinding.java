/*
 * Wraps an inflated movie-meta layout with a RelativeLayout root in an object holding one final
 * field per required child view, so callers reach each view without repeated lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it. When
 * every lookup succeeds, bind builds the instance through the private constructor. The root itself
 * also serves as posterView, so it is never searched for by id, and no field is reassigned after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

public final class LayoutMovieMetaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot. bind casts the incoming view to
   * RelativeLayout, so a layout with any other root type fails in bind with a ClassCastException
   * before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flClubShopScanMe;

  @NonNull
  public final ImageView ivClubShopLogo;

  @NonNull
  public final ImageView ivClubShopQrCode;

  @NonNull
  public final ImageView ivHeader4k;

  @NonNull
  public final ImageView ivHeaderOnWatchlist;

  @NonNull
  public final ImageView ivHeaderSubscribed;

  @NonNull
  public final LinearLayout llHeaderOnWatchlist;

  @NonNull
  public final LinearLayout llHeaderSubscribed;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llcInfoClub;

  @NonNull
  public final LinearLayout llcInfoTag;

  @NonNull
  public final LinearLayout llyClubMeta;

  @NonNull
  public final LinearLayout llyMovieMeta;

  /**
   * The same object as rootView, not a child. bind assigns it by casting the root rather than by
   * an id lookup, so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout posterView;

  @NonNull
  public final TextView tvCaptionInfo;

  @NonNull
  public final TextView tvClubShopClubPoint;

  /**
   * Typed as ImageView, so the view under tv_club_shop_club_point_icon in the layout must be an
   * ImageView or a subclass for bind to succeed.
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
  public final TextView tvComingSoon;

  /**
   * Uses the custom TextViewClassification type, so the layout must declare this exact class or a
   * subclass under tv_header_classification.
   */
  @NonNull
  public final TextViewClassification tvHeaderClassification;

  @NonNull
  public final TextView tvHeaderCp;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvHeaderDuration;

  @NonNull
  public final TextView tvHeaderEdition;

  @NonNull
  public final TextView tvHeaderOnWatchlist;

  @NonNull
  public final TextView tvHeaderProgramTitle;

  @NonNull
  public final TextView tvHeaderSubscribed;

  @NonNull
  public final TextView tvScanToBuy;

  /**
   * Private, so instances come only from bind, which passes a non-null view it has found for every
   * argument. Each argument is stored as given, with no copying or further checks.
   */
  private LayoutMovieMetaBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flClubShopScanMe, @NonNull ImageView ivClubShopLogo,
      @NonNull ImageView ivClubShopQrCode, @NonNull ImageView ivHeader4k,
      @NonNull ImageView ivHeaderOnWatchlist, @NonNull ImageView ivHeaderSubscribed,
      @NonNull LinearLayout llHeaderOnWatchlist, @NonNull LinearLayout llHeaderSubscribed,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llcInfoClub,
      @NonNull LinearLayout llcInfoTag, @NonNull LinearLayout llyClubMeta,
      @NonNull LinearLayout llyMovieMeta, @NonNull RelativeLayout posterView,
      @NonNull TextView tvCaptionInfo, @NonNull TextView tvClubShopClubPoint,
      @NonNull ImageView tvClubShopClubPointIcon, @NonNull TextView tvClubShopDescription,
      @NonNull TextView tvClubShopOriginalPrice, @NonNull TextView tvClubShopTitle,
      @NonNull TextView tvComingSoon, @NonNull TextViewClassification tvHeaderClassification,
      @NonNull TextView tvHeaderCp, @NonNull TextView tvHeaderDescription,
      @NonNull TextView tvHeaderDuration, @NonNull TextView tvHeaderEdition,
      @NonNull TextView tvHeaderOnWatchlist, @NonNull TextView tvHeaderProgramTitle,
      @NonNull TextView tvHeaderSubscribed, @NonNull TextView tvScanToBuy) {
    this.rootView = rootView;
    this.flClubShopScanMe = flClubShopScanMe;
    this.ivClubShopLogo = ivClubShopLogo;
    this.ivClubShopQrCode = ivClubShopQrCode;
    this.ivHeader4k = ivHeader4k;
    this.ivHeaderOnWatchlist = ivHeaderOnWatchlist;
    this.ivHeaderSubscribed = ivHeaderSubscribed;
    this.llHeaderOnWatchlist = llHeaderOnWatchlist;
    this.llHeaderSubscribed = llHeaderSubscribed;
    this.llInfo = llInfo;
    this.llcInfoClub = llcInfoClub;
    this.llcInfoTag = llcInfoTag;
    this.llyClubMeta = llyClubMeta;
    this.llyMovieMeta = llyMovieMeta;
    this.posterView = posterView;
    this.tvCaptionInfo = tvCaptionInfo;
    this.tvClubShopClubPoint = tvClubShopClubPoint;
    this.tvClubShopClubPointIcon = tvClubShopClubPointIcon;
    this.tvClubShopDescription = tvClubShopDescription;
    this.tvClubShopOriginalPrice = tvClubShopOriginalPrice;
    this.tvClubShopTitle = tvClubShopTitle;
    this.tvComingSoon = tvComingSoon;
    this.tvHeaderClassification = tvHeaderClassification;
    this.tvHeaderCp = tvHeaderCp;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvHeaderDuration = tvHeaderDuration;
    this.tvHeaderEdition = tvHeaderEdition;
    this.tvHeaderOnWatchlist = tvHeaderOnWatchlist;
    this.tvHeaderProgramTitle = tvHeaderProgramTitle;
    this.tvHeaderSubscribed = tvHeaderSubscribed;
    this.tvScanToBuy = tvScanToBuy;
  }

  /**
   * Returns the RelativeLayout root so callers can add it to a hierarchy or set it as content
   * without casting the ViewBinding result.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root's own layout attributes have nothing to
   * resolve against, so whoever adds the returned root must supply suitable layout params.
   */
  @NonNull
  public static LayoutMovieMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutMovieMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root. The false flag
    // keeps the inflater from attaching, so the call returns the layout root rather than parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_movie_meta, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing view, the root
      // stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that was inflated elsewhere, for example by an include or by setContentView.
   * Every one of the thirty id lookups must succeed, or the method throws.
   */
  @NonNull
  public static LayoutMovieMetaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, skipping
    // the return. id is assigned before each lookup, so on a break it holds the id that was just
    // missed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported. For example, with both fl_club_shop_scan_me and tv_scan_to_buy
      // absent, the message names fl_club_shop_scan_me.
      id = R.id.fl_club_shop_scan_me;
      // The found view is assigned to a typed local, which casts it. A view under this id with an
      // incompatible type therefore fails here with a ClassCastException, not with the
      // missing-view exception.
      FrameLayout flClubShopScanMe = ViewBindings.findChildViewById(rootView, id);
      if (flClubShopScanMe == null) {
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

      id = R.id.iv_header_4k;
      ImageView ivHeader4k = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4k == null) {
        break missingId;
      }

      id = R.id.iv_header_on_watchlist;
      ImageView ivHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.iv_header_subscribed;
      ImageView ivHeaderSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderSubscribed == null) {
        break missingId;
      }

      id = R.id.ll_header_on_watchlist;
      LinearLayout llHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.ll_header_subscribed;
      LinearLayout llHeaderSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderSubscribed == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llc_info_club;
      LinearLayout llcInfoClub = ViewBindings.findChildViewById(rootView, id);
      if (llcInfoClub == null) {
        break missingId;
      }

      id = R.id.llc_info_tag;
      LinearLayout llcInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (llcInfoTag == null) {
        break missingId;
      }

      id = R.id.lly_club_meta;
      LinearLayout llyClubMeta = ViewBindings.findChildViewById(rootView, id);
      if (llyClubMeta == null) {
        break missingId;
      }

      id = R.id.lly_movie_meta;
      LinearLayout llyMovieMeta = ViewBindings.findChildViewById(rootView, id);
      if (llyMovieMeta == null) {
        break missingId;
      }

      // No lookup is made and id is not updated here. It still holds lly_movie_meta's id, which is
      // harmless because the next lookup reassigns id before any break can happen. The cast fails
      // if the root is not a RelativeLayout.
      RelativeLayout posterView = (RelativeLayout) rootView;

      id = R.id.tv_caption_info;
      TextView tvCaptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionInfo == null) {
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

      id = R.id.tv_coming_soon;
      TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      id = R.id.tv_header_classification;
      // The found view is cast to the custom TextViewClassification type on assignment.
      TextViewClassification tvHeaderClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClassification == null) {
        break missingId;
      }

      id = R.id.tv_header_cp;
      TextView tvHeaderCp = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCp == null) {
        break missingId;
      }

      id = R.id.tv_header_description;
      TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      id = R.id.tv_header_duration;
      TextView tvHeaderDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDuration == null) {
        break missingId;
      }

      id = R.id.tv_header_edition;
      TextView tvHeaderEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEdition == null) {
        break missingId;
      }

      id = R.id.tv_header_on_watchlist;
      TextView tvHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_header_program_title;
      TextView tvHeaderProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_subscribed;
      TextView tvHeaderSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_scan_to_buy;
      TextView tvScanToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvScanToBuy == null) {
        break missingId;
      }

      // Reached only after all thirty lookups have returned a view. The root is cast again for the
      // rootView parameter, so rootView and posterView end up as the same reference.
      return new LayoutMovieMetaBinding((RelativeLayout) rootView, flClubShopScanMe, ivClubShopLogo,
          ivClubShopQrCode, ivHeader4k, ivHeaderOnWatchlist, ivHeaderSubscribed,
          llHeaderOnWatchlist, llHeaderSubscribed, llInfo, llcInfoClub, llcInfoTag, llyClubMeta,
          llyMovieMeta, posterView, tvCaptionInfo, tvClubShopClubPoint, tvClubShopClubPointIcon,
          tvClubShopDescription, tvClubShopOriginalPrice, tvClubShopTitle, tvComingSoon,
          tvHeaderClassification, tvHeaderCp, tvHeaderDescription, tvHeaderDuration,
          tvHeaderEdition, tvHeaderOnWatchlist, tvHeaderProgramTitle, tvHeaderSubscribed,
          tvScanToBuy);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, for example com.obmemex.librarywidget:id/tv_scan_to_buy when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resolved resource name, so a crash log shows which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
