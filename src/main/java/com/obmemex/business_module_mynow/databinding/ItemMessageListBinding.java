/*
 * Binds the item_message_list layout to typed fields: the ConstraintLayout root, an ImageView, a
 * LinearLayout, two TextViews and four plain Views for top and bottom lines. Both inflate
 * overloads funnel into bind, which may also be given a root inflated elsewhere. bind looks up
 * eight children by ID in order and builds the binding only when all are present; the first absent
 * one ends the search with a NullPointerException naming it.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind sets it to the root itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgUnreadStatus;

  @NonNull
  public final LinearLayout llMessageTitle;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * This and the three fields below are typed as plain View, so the lookup takes any widget with
   * the matching ID.
   */
  @NonNull
  public final View vBottomDividerLine;

  @NonNull
  public final View vBottomGuideLine;

  @NonNull
  public final View vTopDividerLine;

  @NonNull
  public final View vTopGuideLine;

  private ItemMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgUnreadStatus,
      @NonNull LinearLayout llMessageTitle, @NonNull TextView tvMessageDate,
      @NonNull TextView tvMessageTitle, @NonNull View vBottomDividerLine,
      @NonNull View vBottomGuideLine, @NonNull View vTopDividerLine, @NonNull View vTopGuideLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgUnreadStatus = imgUnreadStatus;
    this.llMessageTitle = llMessageTitle;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTitle = tvMessageTitle;
    this.vBottomDividerLine = vBottomDividerLine;
    this.vBottomGuideLine = vBottomGuideLine;
    this.vTopDividerLine = vTopDividerLine;
    this.vTopGuideLine = vTopGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes from XML yield no layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; when attachToParent is true the root
    // is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // ahead of any missing-view report.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each findChildViewById call searches rootView's descendants at any depth but never
      // rootView itself.
      id = R.id.img_unread_status;
      ImageView imgUnreadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgUnreadStatus == null) {
        break missingId;
      }

      id = R.id.ll_message_title;
      LinearLayout llMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider_line;
      View vBottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDividerLine == null) {
        break missingId;
      }

      id = R.id.v_bottom_guide_line;
      View vBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.v_top_divider_line;
      View vTopDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopDividerLine == null) {
        break missingId;
      }

      id = R.id.v_top_guide_line;
      View vTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopGuideLine == null) {
        break missingId;
      }

      return new ItemMessageListBinding((ConstraintLayout) rootView, contentLayout, imgUnreadStatus,
          llMessageTitle, tvMessageDate, tvMessageTitle, vBottomDividerLine, vBottomGuideLine,
          vTopDividerLine, vTopGuideLine);
    }
    // The label and this local share the name missingId, which Java allows because labels live in
    // their own namespace; for example, with v_top_guide_line absent the message ends in
    // <package>:id/v_top_guide_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
