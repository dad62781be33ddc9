/*
 * Provides typed access to the item_top_up layout. It has a LinearLayout root holding an
 * ImageView, a nested LinearLayout, two plain Views and three TextViews, all exposed as final
 * public fields. The inflate overloads build the tree and delegate to bind. bind locates each
 * child by ID under the root and creates the holder only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent ID. Because fields never change after construction,
 * a holder can be kept and reused for as long as its view tree is.
 */
package com.obmemex.business_module_rental_flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_rental_flow.R;

public final class ItemTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final LinearLayout llContentSettingDollarListItem;

  /**
   * Typed as plain View, so only base View operations such as visibility or background are
   * available without a cast. The same applies to railTopHighlight.
   */
  @NonNull
  public final View railBottomHighlight;

  @NonNull
  public final View railTopHighlight;

  @NonNull
  public final TextView tvDollarPrice;

  @NonNull
  public final TextView tvDollarVaild;

  @NonNull
  public final TextView tvDollarValue;

  private ItemTopUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconOne,
      @NonNull LinearLayout llContentSettingDollarListItem, @NonNull View railBottomHighlight,
      @NonNull View railTopHighlight, @NonNull TextView tvDollarPrice,
      @NonNull TextView tvDollarVaild, @NonNull TextView tvDollarValue) {
    this.rootView = rootView;
    this.ivIconOne = ivIconOne;
    this.llContentSettingDollarListItem = llContentSettingDollarListItem;
    this.railBottomHighlight = railBottomHighlight;
    this.railTopHighlight = railTopHighlight;
    this.tvDollarPrice = tvDollarPrice;
    this.tvDollarVaild = tvDollarVaild;
    this.tvDollarValue = tvDollarValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation without attaching. When
    // attachToParent is true, addView appends the root after any existing children of the parent.
    View root = inflater.inflate(R.layout.item_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search. A null result breaks out of this block
    // with id still holding that ID, and every later lookup is skipped. For example, a missing
    // tv_dollar_price reports tv_dollar_price even if tv_dollar_vaild and tv_dollar_value are also
    // absent.
    missingId: {
      id = R.id.iv_icon_one;
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.ll_content_setting_dollar_list_item;
      LinearLayout llContentSettingDollarListItem = ViewBindings.findChildViewById(rootView, id);
      if (llContentSettingDollarListItem == null) {
        break missingId;
      }

      id = R.id.rail_bottom_highlight;
      View railBottomHighlight = ViewBindings.findChildViewById(rootView, id);
      if (railBottomHighlight == null) {
        break missingId;
      }

      id = R.id.rail_top_highlight;
      View railTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (railTopHighlight == null) {
        break missingId;
      }

      id = R.id.tv_dollar_price;
      TextView tvDollarPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarPrice == null) {
        break missingId;
      }

      id = R.id.tv_dollar_vaild;
      TextView tvDollarVaild = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarVaild == null) {
        break missingId;
      }

      id = R.id.tv_dollar_value;
      TextView tvDollarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ItemTopUpBinding((LinearLayout) rootView, ivIconOne, llContentSettingDollarListItem,
          railBottomHighlight, railTopHighlight, tvDollarPrice, tvDollarVaild, tvDollarValue);
    }
    // The message uses the resource name, not the raw integer, so the failing view can be matched
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
