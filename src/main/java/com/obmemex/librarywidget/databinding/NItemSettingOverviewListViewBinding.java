/*
 * Binds a settings overview list item with a LinearLayout root to twelve typed descendants. They
 * are two RelativeLayouts, two LinearLayouts, an icon, two line views and five TextViews for the
 * header tips and for the left, center and right list text. bind searches the descendants of the
 * root for each id in a fixed order and returns a holder only if all twelve are present. The first
 * absent id ends the search and is reported in a NullPointerException. Both inflate overloads
 * inflate the layout detached, add it to the parent on request, and then delegate to bind.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemSettingOverviewListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLineSettingOverviewListItem;

  /**
   * Holds a RelativeLayout found inside the item, not the item root itself.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final RelativeLayout layoutSettingOverviewHeader;

  @NonNull
  public final LinearLayout llSettingOverviewList;

  @NonNull
  public final LinearLayout llyBg;

  @NonNull
  public final View topLineSettingOverviewListItem;

  @NonNull
  public final TextView tvHeaderTipsLeft;

  @NonNull
  public final TextView tvHeaderTipsRight;

  @NonNull
  public final TextView tvSettingOverviewListTextCenter;

  @NonNull
  public final TextView tvSettingOverviewListTextLeft;

  @NonNull
  public final TextView tvSettingOverviewListTextRight;

  private NItemSettingOverviewListViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLineSettingOverviewListItem, @NonNull RelativeLayout content,
      @NonNull ImageView ivIconLeft, @NonNull RelativeLayout layoutSettingOverviewHeader,
      @NonNull LinearLayout llSettingOverviewList, @NonNull LinearLayout llyBg,
      @NonNull View topLineSettingOverviewListItem, @NonNull TextView tvHeaderTipsLeft,
      @NonNull TextView tvHeaderTipsRight, @NonNull TextView tvSettingOverviewListTextCenter,
      @NonNull TextView tvSettingOverviewListTextLeft,
      @NonNull TextView tvSettingOverviewListTextRight) {
    this.rootView = rootView;
    this.bottomLineSettingOverviewListItem = bottomLineSettingOverviewListItem;
    this.content = content;
    this.ivIconLeft = ivIconLeft;
    this.layoutSettingOverviewHeader = layoutSettingOverviewHeader;
    this.llSettingOverviewList = llSettingOverviewList;
    this.llyBg = llyBg;
    this.topLineSettingOverviewListItem = topLineSettingOverviewListItem;
    this.tvHeaderTipsLeft = tvHeaderTipsLeft;
    this.tvHeaderTipsRight = tvHeaderTipsRight;
    this.tvSettingOverviewListTextCenter = tvSettingOverviewListTextCenter;
    this.tvSettingOverviewListTextLeft = tvSettingOverviewListTextLeft;
    this.tvSettingOverviewListTextRight = tvSettingOverviewListTextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemSettingOverviewListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes give it no LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSettingOverviewListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the item root that bind expects; a given
    // parent only lets the root's layout_ attributes become LayoutParams for that parent's type.
    View root = inflater.inflate(R.layout.n_item_setting_overview_list_view, parent, false);
    // A true flag with a null parent throws at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemSettingOverviewListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line_setting_overview_list_item;
      View bottomLineSettingOverviewListItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineSettingOverviewListItem == null) {
        break missingId;
      }

      // R here is com.obmemex.librarywidget.R, so this is the library's own content id, distinct from
      // android.R.id.content.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.layout_setting_overview_header;
      // The header is a second RelativeLayout next to content; each of the two is looked up by its
      // own id, so a mix-up of the two ids in the layout would still bind without error.
      RelativeLayout layoutSettingOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingOverviewHeader == null) {
        break missingId;
      }

      id = R.id.ll_setting_overview_list;
      LinearLayout llSettingOverviewList = ViewBindings.findChildViewById(rootView, id);
      if (llSettingOverviewList == null) {
        break missingId;
      }

      id = R.id.lly_bg;
      // The cast to LinearLayout happens on assignment, so a view of another type under lly_bg
      // throws ClassCastException rather than breaking out.
      LinearLayout llyBg = ViewBindings.findChildViewById(rootView, id);
      if (llyBg == null) {
        break missingId;
      }

      id = R.id.top_line_setting_overview_list_item;
      View topLineSettingOverviewListItem = ViewBindings.findChildViewById(rootView, id);
      if (topLineSettingOverviewListItem == null) {
        break missingId;
      }

      id = R.id.tv_header_tips_left;
      TextView tvHeaderTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTipsLeft == null) {
        break missingId;
      }

      id = R.id.tv_header_tips_right;
      TextView tvHeaderTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTipsRight == null) {
        break missingId;
      }

      id = R.id.tv_setting_overview_list_text_center;
      TextView tvSettingOverviewListTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOverviewListTextCenter == null) {
        break missingId;
      }

      id = R.id.tv_setting_overview_list_text_left;
      TextView tvSettingOverviewListTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOverviewListTextLeft == null) {
        break missingId;
      }

      id = R.id.tv_setting_overview_list_text_right;
      TextView tvSettingOverviewListTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingOverviewListTextRight == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several parameters share a
      // type, so swapping two TextViews or two LinearLayouts would compile but store the wrong
      // views.
      return new NItemSettingOverviewListViewBinding((LinearLayout) rootView,
          bottomLineSettingOverviewListItem, content, ivIconLeft, layoutSettingOverviewHeader,
          llSettingOverviewList, llyBg, topLineSettingOverviewListItem, tvHeaderTipsLeft,
          tvHeaderTipsRight, tvSettingOverviewListTextCenter, tvSettingOverviewListTextLeft,
          tvSettingOverviewListTextRight);
    }
    // Only the first failure is reported: if tv_header_tips_left and tv_header_tips_right are both
    // absent, the message names only tv_header_tips_left, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
