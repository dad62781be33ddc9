/*
 * Binds a settings channels list item with a LinearLayout root to six typed children: top and
 * bottom line views, two ImageViews, a content LinearLayout and a TextView. inflate inflates the
 * layout detached, adds it to the parent on request and passes it to bind. bind searches the
 * descendants of the root by id and builds the holder only when all six are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id that failed.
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

public final class NItemSettingListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLineSettingChannelsListItem;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final ImageView ivIconTwo;

  @NonNull
  public final LinearLayout llContentSettingChannelsListItem;

  @NonNull
  public final View topLineSettingChannelsListItem;

  @NonNull
  public final TextView tvSettingChannelsListText;

  private NItemSettingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLineSettingChannelsListItem, @NonNull ImageView ivIconOne,
      @NonNull ImageView ivIconTwo, @NonNull LinearLayout llContentSettingChannelsListItem,
      @NonNull View topLineSettingChannelsListItem, @NonNull TextView tvSettingChannelsListText) {
    this.rootView = rootView;
    this.bottomLineSettingChannelsListItem = bottomLineSettingChannelsListItem;
    this.ivIconOne = ivIconOne;
    this.ivIconTwo = ivIconTwo;
    this.llContentSettingChannelsListItem = llContentSettingChannelsListItem;
    this.topLineSettingChannelsListItem = topLineSettingChannelsListItem;
    this.tvSettingChannelsListText = tvSettingChannelsListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemSettingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and nothing is attached; the root gets its LayoutParams only when the caller
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSettingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_setting_list_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemSettingListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line_setting_channels_list_item;
      View bottomLineSettingChannelsListItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineSettingChannelsListItem == null) {
        break missingId;
      }

      id = R.id.iv_icon_one;
      // iv_icon_one and iv_icon_two each have to resolve on their own; the lookup of iv_icon_two
      // runs only after iv_icon_one was found.
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_two;
      ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTwo == null) {
        break missingId;
      }

      id = R.id.ll_content_setting_channels_list_item;
      // The found view is cast to LinearLayout on assignment, so a different view type under this
      // id throws ClassCastException instead of the missing-view error.
      LinearLayout llContentSettingChannelsListItem = ViewBindings.findChildViewById(rootView, id);
      if (llContentSettingChannelsListItem == null) {
        break missingId;
      }

      id = R.id.top_line_setting_channels_list_item;
      View topLineSettingChannelsListItem = ViewBindings.findChildViewById(rootView, id);
      if (topLineSettingChannelsListItem == null) {
        break missingId;
      }

      id = R.id.tv_setting_channels_list_text;
      TextView tvSettingChannelsListText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingChannelsListText == null) {
        break missingId;
      }

      return new NItemSettingListViewBinding((LinearLayout) rootView,
          bottomLineSettingChannelsListItem, ivIconOne, ivIconTwo, llContentSettingChannelsListItem,
          topLineSettingChannelsListItem, tvSettingChannelsListText);
    }
    // Example: with every view present except tv_setting_channels_list_text, five lookups succeed
    // and id stays at that last id; getResourceName then turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
