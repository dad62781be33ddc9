/*
 * Binds the n_item_default_list_row_content2 layout, rooted in a LinearLayout, to six child views
 * plus a nested NItemCardInfoViewBinding for the info_view child. bind first finds info_view and
 * binds the card info fields inside it, then looks up the remaining children in a fixed order. It
 * returns a new instance only when all of them are present. A missing child at either level ends
 * in a NullPointerException naming its id.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemDefaultListRowContent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A whole binding, not a view: its getRoot is the info_view child, and its own fields are the
   * views inside that child.
   */
  @NonNull
  public final NItemCardInfoViewBinding infoView;

  @NonNull
  public final ImageView ivAllSubscribed;

  @NonNull
  public final LinearLayout llRowTitle;

  @NonNull
  public final View railSeeAll;

  /**
   * Declared as a leanback HorizontalGridView, so the view under row_content must have that class.
   */
  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final TextView tvAllSubscribed;

  @NonNull
  public final TextView tvRowTitle;

  private NItemDefaultListRowContent2Binding(@NonNull LinearLayout rootView,
      @NonNull NItemCardInfoViewBinding infoView, @NonNull ImageView ivAllSubscribed,
      @NonNull LinearLayout llRowTitle, @NonNull View railSeeAll,
      @NonNull HorizontalGridView rowContent, @NonNull TextView tvAllSubscribed,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.infoView = infoView;
    this.ivAllSubscribed = ivAllSubscribed;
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
  public static NItemDefaultListRowContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemDefaultListRowContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_default_list_row_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemDefaultListRowContent2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.info_view;
      // Looked up as a plain View because it is handed to the nested bind, which does its own type
      // checks.
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      // The nested bind casts info_view to LinearLayout and looks up its fifteen children below
      // it. If one is absent, that NullPointerException propagates from here naming the inner id,
      // and the lookups below do not run.
      NItemCardInfoViewBinding binding_infoView = NItemCardInfoViewBinding.bind(infoView);

      id = R.id.iv_all_subscribed;
      ImageView ivAllSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSubscribed == null) {
        break missingId;
      }

      id = R.id.ll_row_title;
      LinearLayout llRowTitle = ViewBindings.findChildViewById(rootView, id);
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

      // Only the nested binding is stored, not the raw info_view; callers reach that view through
      // infoView.getRoot().
      return new NItemDefaultListRowContent2Binding((LinearLayout) rootView, binding_infoView,
          ivAllSubscribed, llRowTitle, railSeeAll, rowContent, tvAllSubscribed, tvRowTitle);
    }
    // Resolves only the outer failing id; failures inside info_view are reported by the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
