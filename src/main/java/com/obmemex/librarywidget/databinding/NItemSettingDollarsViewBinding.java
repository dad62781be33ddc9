/*
 * Binds a settings list item with a LinearLayout root to seven typed child views: two line views,
 * an icon, a content LinearLayout and three TextViews. Callers use either inflate overload, which
 * returns the result of bind. bind must find every child or it throws, and the constructor is
 * reached only from bind, so no field is null after construction. The lookups run in a fixed
 * order, and the first failure decides which id is reported.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemSettingDollarsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLineSettingDollarsListItem;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final LinearLayout llContentSettingDollarListItem;

  @NonNull
  public final View topLineSettingDollarsListItem;

  @NonNull
  public final TextView tvSettingDollarPrice;

  /**
   * The name matches the id tv_setting_dollar_vaild that bind uses; a change to that id in the
   * layout needs the same change to the reference in bind.
   */
  @NonNull
  public final TextView tvSettingDollarVaild;

  @NonNull
  public final TextView tvSettingDollarValue;

  private NItemSettingDollarsViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLineSettingDollarsListItem, @NonNull ImageView ivIconOne,
      @NonNull LinearLayout llContentSettingDollarListItem,
      @NonNull View topLineSettingDollarsListItem, @NonNull TextView tvSettingDollarPrice,
      @NonNull TextView tvSettingDollarVaild, @NonNull TextView tvSettingDollarValue) {
    this.rootView = rootView;
    this.bottomLineSettingDollarsListItem = bottomLineSettingDollarsListItem;
    this.ivIconOne = ivIconOne;
    this.llContentSettingDollarListItem = llContentSettingDollarListItem;
    this.topLineSettingDollarsListItem = topLineSettingDollarsListItem;
    this.tvSettingDollarPrice = tvSettingDollarPrice;
    this.tvSettingDollarVaild = tvSettingDollarVaild;
    this.tvSettingDollarValue = tvSettingDollarValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemSettingDollarsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes give it no LayoutParams until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSettingDollarsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the item root that bind needs; the parent,
    // if given, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.n_item_setting_dollars_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemSettingDollarsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line_setting_dollars_list_item;
      View bottomLineSettingDollarsListItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineSettingDollarsListItem == null) {
        break missingId;
      }

      id = R.id.iv_icon_one;
      // The search covers only the descendants of this root, so an iv_icon_one in another item
      // layout can never be picked up here.
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.ll_content_setting_dollar_list_item;
      LinearLayout llContentSettingDollarListItem = ViewBindings.findChildViewById(rootView, id);
      if (llContentSettingDollarListItem == null) {
        break missingId;
      }

      id = R.id.top_line_setting_dollars_list_item;
      View topLineSettingDollarsListItem = ViewBindings.findChildViewById(rootView, id);
      if (topLineSettingDollarsListItem == null) {
        break missingId;
      }

      id = R.id.tv_setting_dollar_price;
      TextView tvSettingDollarPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDollarPrice == null) {
        break missingId;
      }

      id = R.id.tv_setting_dollar_vaild;
      TextView tvSettingDollarVaild = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDollarVaild == null) {
        break missingId;
      }

      id = R.id.tv_setting_dollar_value;
      TextView tvSettingDollarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDollarValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast needs a LinearLayout root or
      // throws ClassCastException.
      return new NItemSettingDollarsViewBinding((LinearLayout) rootView,
          bottomLineSettingDollarsListItem, ivIconOne, llContentSettingDollarListItem,
          topLineSettingDollarsListItem, tvSettingDollarPrice, tvSettingDollarVaild,
          tvSettingDollarValue);
    }
    // Example: if only ll_content_setting_dollar_list_item is absent, the first two lookups pass
    // and id is left at that third id, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
