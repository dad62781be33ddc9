/*
 * Binds a list-row layout with a ConstraintLayout root to typed fields: inflate builds the tree
 * and hands it to bind, which finds twelve required children in a fixed order, wraps the info_view
 * child in the nested NItemCardInfoViewBinding, and returns a holder of final references. A
 * missing child ends binding with a NullPointerException naming the first absent ID; a root or
 * child of the wrong class ends it with a ClassCastException.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NItemDisneyListRowContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnLm;

  @NonNull
  public final ImageView imLockBg;

  @NonNull
  public final ImageView imMoveBg;

  /**
   * Unlike the other fields this is a binding, not a View, so the children of the info_view
   * subtree are reached through it.
   */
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
  public final RelativeLayout rlList;

  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final TextView tvAllSubscribed;

  @NonNull
  public final TextView tvRowTitle;

  /**
   * Private: bind is the only caller, and it passes the arguments in field order after every
   * lookup has succeeded.
   */
  private NItemDisneyListRowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnLm, @NonNull ImageView imLockBg, @NonNull ImageView imMoveBg,
      @NonNull NItemCardInfoViewBinding infoView, @NonNull ImageView ivAllSubscribed,
      @NonNull ImageView ivSponsor, @NonNull ConstraintLayout llRowTitle,
      @NonNull View railSeeAll, @NonNull RelativeLayout rlList,
      @NonNull HorizontalGridView rowContent, @NonNull TextView tvAllSubscribed,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.btnLm = btnLm;
    this.imLockBg = imLockBg;
    this.imMoveBg = imMoveBg;
    this.infoView = infoView;
    this.ivAllSubscribed = ivAllSubscribed;
    this.ivSponsor = ivSponsor;
    this.llRowTitle = llRowTitle;
    this.railSeeAll = railSeeAll;
    this.rlList = rlList;
    this.rowContent = rowContent;
    this.tvAllSubscribed = tvAllSubscribed;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemDisneyListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so no LayoutParams are built from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemDisneyListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, the view bind needs; the
    // separate addView attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.n_item_disney_list_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemDisneyListRowContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // Because lookups stop at the first null, a layout lacking both btn_lm and rl_list reports
    // only btn_lm; the later check is never reached.
    missingId: {
      id = R.id.btn_lm;
      // The lookup skips the root and searches its descendants; the untyped result is cast to
      // ActionButtonView on assignment, so a different view class under this ID throws
      // ClassCastException.
      ActionButtonView btnLm = ViewBindings.findChildViewById(rootView, id);
      if (btnLm == null) {
        break missingId;
      }

      id = R.id.im_lock_bg;
      ImageView imLockBg = ViewBindings.findChildViewById(rootView, id);
      if (imLockBg == null) {
        break missingId;
      }

      id = R.id.im_move_bg;
      ImageView imMoveBg = ViewBindings.findChildViewById(rootView, id);
      if (imMoveBg == null) {
        break missingId;
      }

      id = R.id.info_view;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      // The nested binding is built as soon as info_view is found, before the remaining lookups,
      // so its bind runs even if a later child turns out to be missing.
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

      id = R.id.rl_list;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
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

      // The cast needs a ConstraintLayout root; getRoot() returns this same object.
      return new NItemDisneyListRowContentBinding((ConstraintLayout) rootView, btnLm, imLockBg,
          imMoveBg, binding_infoView, ivAllSubscribed, ivSponsor, llRowTitle, railSeeAll, rlList,
          rowContent, tvAllSubscribed, tvRowTitle);
    }
    // Turns the saved integer ID into its resource name, like package:id/rl_list, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
