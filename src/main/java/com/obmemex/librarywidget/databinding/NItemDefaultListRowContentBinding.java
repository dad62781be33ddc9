/*
 * Binds the row layout n_item_default_list_row_content to typed fields: inflate builds the view
 * tree and hands it to bind, which looks up nine required children under the root, wraps the
 * info_view child in its own nested binding, and returns a holder of final references. Any missing
 * child stops binding with a NullPointerException naming that child's resource ID, so callers get
 * either every field set or no binding at all.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

import me.relex.circleindicator.CircleIndicator;

public final class NItemDefaultListRowContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final NItemCardInfoViewBinding infoView;

  @NonNull
  public final ImageView ivAllSubscribed;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final ConstraintLayout llRowTitle;

  @NonNull
  public final View railSeeAll;

  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final TextView tvAllSubscribed;

  @NonNull
  public final TextView tvRowTitle;

  private NItemDefaultListRowContentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator bannerIndicator, @NonNull NItemCardInfoViewBinding infoView,
      @NonNull ImageView ivAllSubscribed, @NonNull ImageView ivSponsor,
      @NonNull ConstraintLayout llRowTitle, @NonNull View railSeeAll,
      @NonNull HorizontalGridView rowContent, @NonNull TextView tvAllSubscribed,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.infoView = infoView;
    this.ivAllSubscribed = ivAllSubscribed;
    this.ivSponsor = ivSponsor;
    this.llRowTitle = llRowTitle;
    this.railSeeAll = railSeeAll;
    this.rowContent = rowContent;
    this.tvAllSubscribed = tvAllSubscribed;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemDefaultListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemDefaultListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams from the root's layout_ attributes;
    // attaching is done separately so the inflated root, not the parent, is what bind receives.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.n_item_default_list_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemDefaultListRowContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // Checks run in this fixed order, so with several children missing only the first is reported;
    // for example, if both banner_indicator and row_content are absent, the message names
    // banner_indicator.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and yields null when the root is not a ViewGroup. The result is cast to the declared type
      // on assignment, so a child of the wrong class throws ClassCastException here.
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.info_view;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      NItemCardInfoViewBinding binding_infoView = NItemCardInfoViewBinding.bind(infoView);

      id = R.id.iv_all_subscribed;
      ImageView ivAllSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSubscribed == null) {
        break missingId;
      }

      id = R.id.iv_sponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.ll_row_title;
      ConstraintLayout llRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRowTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_all_subscribed;
      TextView tvAllSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      return new NItemDefaultListRowContentBinding((LinearLayout) rootView, bannerIndicator,
          binding_infoView, ivAllSubscribed, ivSponsor, llRowTitle, railSeeAll, rowContent,
          tvAllSubscribed, tvRowTitle);
    }
    // getResourceName turns the integer left in id into a package-qualified name such as
    // package:id/row_content for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
