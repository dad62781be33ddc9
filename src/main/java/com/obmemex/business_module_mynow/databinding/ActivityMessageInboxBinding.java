/*
 * Binds the views of the message inbox layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up each required child by id in a fixed order and stops at the first one it cannot
 * find. When every view is present, the private constructor stores them in one immutable object
 * whose getRoot returns the LinearLayout at the top of the tree. Otherwise bind throws a
 * NullPointerException naming the missing id. clRoot is not looked up: it is the root itself, so
 * clRoot and getRoot return the same view.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.view.messagebox.MessageListRecyclerView;
import com.obmemex.business_module_mynow.widget.SimpleActionButtonView;

/**
 * Holds one final reference per required view. The constructor is private, so an instance can only
 * come from bind, and only after every lookup has succeeded.
 */
public final class ActivityMessageInboxBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so a root of
   * any other type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgColorButton;

  @NonNull
  public final View bgMask;

  @NonNull
  public final SimpleActionButtonView btnBillAction;

  @NonNull
  public final SimpleActionButtonView btnViewAction;

  /**
   * The same object as rootView, exposed under its own layout id instead of being found by lookup.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imgBigIcon;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgSmallIcon;

  @NonNull
  public final ImageView ivGreenButton;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final MessageListRecyclerView recMessageListShowView;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvViewDetails;

  @NonNull
  public final View viewDividerLine;

  /**
   * Performs no checks of its own and relies on bind to pass only non-null views, so every public
   * field is set when construction ends.
   */
  private ActivityMessageInboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgColorButton, @NonNull View bgMask,
      @NonNull SimpleActionButtonView btnBillAction, @NonNull SimpleActionButtonView btnViewAction,
      @NonNull LinearLayout clRoot, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ImageView imgBigIcon, @NonNull ImageView imgMsg, @NonNull ImageView imgSmallIcon,
      @NonNull ImageView ivGreenButton, @NonNull RelativeLayout layoutContent,
      @NonNull MessageListRecyclerView recMessageListShowView, @NonNull ScrollView scrollContent,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageTip,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTextTitle, @NonNull TextView tvViewDetails,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.bgColorButton = bgColorButton;
    this.bgMask = bgMask;
    this.btnBillAction = btnBillAction;
    this.btnViewAction = btnViewAction;
    this.clRoot = clRoot;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imgBigIcon = imgBigIcon;
    this.imgMsg = imgMsg;
    this.imgSmallIcon = imgSmallIcon;
    this.ivGreenButton = ivGreenButton;
    this.layoutContent = layoutContent;
    this.recMessageListShowView = recMessageListShowView;
    this.scrollContent = scrollContent;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTip = tvMessageTip;
    this.tvSubTitle = tvSubTitle;
    this.tvTextTitle = tvTextTitle;
    this.tvViewDetails = tvViewDetails;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and the returned
    // view is the layout root rather than the parent. Attaching, when requested, is then done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_message_inbox, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInboxBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step assigns id before searching, so a break leaves id at the first view not found in
    // this order. For example, if both bg_mask and view_divider_line are absent, bg_mask is
    // checked earlier and is the only one reported.
    missingId: {
      id = R.id.bg_color_button;
      LinearLayout bgColorButton = ViewBindings.findChildViewById(rootView, id);
      if (bgColorButton == null) {
        break missingId;
      }

      id = R.id.bg_mask;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.btn_bill_action;
      SimpleActionButtonView btnBillAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBillAction == null) {
        break missingId;
      }

      id = R.id.btn_view_action;
      SimpleActionButtonView btnViewAction = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAction == null) {
        break missingId;
      }

      // Needs no lookup because it is the root cast to LinearLayout. With a root of another type,
      // the ClassCastException is thrown here, before guideline_left and the later ids are
      // checked.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.img_big_icon;
      ImageView imgBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBigIcon == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.img_small_icon;
      ImageView imgSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSmallIcon == null) {
        break missingId;
      }

      id = R.id.iv_green_button;
      ImageView ivGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenButton == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rec_message_list_show_view;
      MessageListRecyclerView recMessageListShowView = ViewBindings.findChildViewById(rootView, id);
      if (recMessageListShowView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_tip;
      TextView tvMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded. rootView is cast again to fill the
      // private root field.
      return new ActivityMessageInboxBinding((LinearLayout) rootView, bgColorButton, bgMask,
          btnBillAction, btnViewAction, clRoot, guidelineLeft, guidelineRight, guidelineTop,
          imgBigIcon, imgMsg, imgSmallIcon, ivGreenButton, layoutContent, recMessageListShowView,
          scrollContent, tvMessageContent, tvMessageTip, tvSubTitle, tvTextTitle, tvViewDetails,
          viewDividerLine);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
