/*
 * Wraps the top section of a pack detail page, inflated from n_item_pack_page_detail_top, in an
 * object that holds typed, non-null references to its ConstraintLayout root and sixteen child
 * views. Callers get an instance from inflate, which builds the view tree and then hands its root
 * to bind, or from bind directly on a tree they already have. bind resolves every child id in a
 * fixed order and builds the instance only when all of them are found, so an instance never
 * carries a missing view. All fields are final and set once in the constructor.
 */
package com.obmemex.business_module_pack_page_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.business_module_pack_page_detail.view.PackActionButtonView;

public final class NItemPackPageDetailTopBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than as plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PackActionButtonView abProgramDetailNeedHelp;

  @NonNull
  public final PackActionButtonView abProgramDetailSubscription;

  /**
   * A ConstraintLayout Group; visibility set on it applies to the views it references in the
   * layout, not to children of its own.
   */
  @NonNull
  public final Group clubGroup;

  @NonNull
  public final ConstraintLayout detailDescriptionContainer;

  @NonNull
  public final ImageView ivClubPointLogo;

  @NonNull
  public final ImageView ivHeaderOnWatchlist;

  /**
   * Held as a TextView despite its prefix, so text methods work on it without a cast.
   */
  @NonNull
  public final TextView ivHeaderSubscribed;

  @NonNull
  public final LinearLayout llHeaderOnWatchlist;

  @NonNull
  public final TextView packPageDetailSubTitle;

  @NonNull
  public final TextView packPageDetailTitle;

  @NonNull
  public final TextView tvClubPoint;

  @NonNull
  public final TextView tvHeaderOnWatchlist;

  /**
   * Held as a PackActionButtonView, not a TextView, so it exposes that class's methods rather than
   * TextView's.
   */
  @NonNull
  public final PackActionButtonView tvProgramDetailDescription;

  @NonNull
  public final TextView tvSubscribePeriod;

  @NonNull
  public final TextView tvSubscribeTip;

  @NonNull
  public final TextView tvSubscribeTipComingSoon;

  /**
   * Private so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private NItemPackPageDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull PackActionButtonView abProgramDetailNeedHelp,
      @NonNull PackActionButtonView abProgramDetailSubscription, @NonNull Group clubGroup,
      @NonNull ConstraintLayout detailDescriptionContainer, @NonNull ImageView ivClubPointLogo,
      @NonNull ImageView ivHeaderOnWatchlist, @NonNull TextView ivHeaderSubscribed,
      @NonNull LinearLayout llHeaderOnWatchlist, @NonNull TextView packPageDetailSubTitle,
      @NonNull TextView packPageDetailTitle, @NonNull TextView tvClubPoint,
      @NonNull TextView tvHeaderOnWatchlist, @NonNull PackActionButtonView tvProgramDetailDescription,
      @NonNull TextView tvSubscribePeriod, @NonNull TextView tvSubscribeTip,
      @NonNull TextView tvSubscribeTipComingSoon) {
    this.rootView = rootView;
    this.abProgramDetailNeedHelp = abProgramDetailNeedHelp;
    this.abProgramDetailSubscription = abProgramDetailSubscription;
    this.clubGroup = clubGroup;
    this.detailDescriptionContainer = detailDescriptionContainer;
    this.ivClubPointLogo = ivClubPointLogo;
    this.ivHeaderOnWatchlist = ivHeaderOnWatchlist;
    this.ivHeaderSubscribed = ivHeaderSubscribed;
    this.llHeaderOnWatchlist = llHeaderOnWatchlist;
    this.packPageDetailSubTitle = packPageDetailSubTitle;
    this.packPageDetailTitle = packPageDetailTitle;
    this.tvClubPoint = tvClubPoint;
    this.tvHeaderOnWatchlist = tvHeaderOnWatchlist;
    this.tvProgramDetailDescription = tvProgramDetailDescription;
    this.tvSubscribePeriod = tvSubscribePeriod;
    this.tvSubscribeTip = tvSubscribeTip;
    this.tvSubscribeTipComingSoon = tvSubscribeTipComingSoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemPackPageDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from; the
    // caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemPackPageDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.n_item_pack_page_detail_top, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPackPageDetailTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so leaving this block early with break
    // keeps the id of the first view not found; later lookups are skipped.
    missingId: {
      id = R.id.ab_program_detail_need_help;
      // ViewBindings.findChildViewById searches only below rootView and returns null when rootView
      // is not a ViewGroup, so a missing id and a non-container root both reach the exception
      // path.
      PackActionButtonView abProgramDetailNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (abProgramDetailNeedHelp == null) {
        break missingId;
      }

      id = R.id.ab_program_detail_subscription;
      PackActionButtonView abProgramDetailSubscription = ViewBindings.findChildViewById(rootView, id);
      if (abProgramDetailSubscription == null) {
        break missingId;
      }

      id = R.id.club_group;
      Group clubGroup = ViewBindings.findChildViewById(rootView, id);
      if (clubGroup == null) {
        break missingId;
      }

      id = R.id.detail_description_container;
      ConstraintLayout detailDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.iv_club_point_logo;
      ImageView ivClubPointLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivClubPointLogo == null) {
        break missingId;
      }

      id = R.id.iv_header_on_watchlist;
      ImageView ivHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.iv_header_subscribed;
      TextView ivHeaderSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderSubscribed == null) {
        break missingId;
      }

      id = R.id.ll_header_on_watchlist;
      LinearLayout llHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.pack_page_detail_sub_title;
      TextView packPageDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (packPageDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.pack_page_detail_title;
      TextView packPageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (packPageDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_club_point;
      TextView tvClubPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvClubPoint == null) {
        break missingId;
      }

      id = R.id.tv_header_on_watchlist;
      TextView tvHeaderOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderOnWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_description;
      PackActionButtonView tvProgramDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_period;
      TextView tvSubscribePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePeriod == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tip;
      TextView tvSubscribeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTip == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tip_coming_soon;
      TextView tvSubscribeTipComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTipComingSoon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new NItemPackPageDetailTopBinding((ConstraintLayout) rootView,
          abProgramDetailNeedHelp, abProgramDetailSubscription, clubGroup,
          detailDescriptionContainer, ivClubPointLogo, ivHeaderOnWatchlist, ivHeaderSubscribed,
          llHeaderOnWatchlist, packPageDetailSubTitle, packPageDetailTitle, tvClubPoint,
          tvHeaderOnWatchlist, tvProgramDetailDescription, tvSubscribePeriod, tvSubscribeTip,
          tvSubscribeTipComingSoon);
    }
    // Reached only through a break. Example: if tv_club_point is the first lookup to return null,
    // id holds R.id.tv_club_point and getResourceName turns it into the full package:type/entry
    // name ending in id/tv_club_point; the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout lacking one of these sixteen ids ends here, so it can never yield a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
