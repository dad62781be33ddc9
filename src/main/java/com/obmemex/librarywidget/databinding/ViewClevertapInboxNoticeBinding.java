/*
 * Holds typed references to the views of the view_clevertap_inbox_notice layout, whose root is a
 * MotionLayout. Both inflate overloads inflate that layout and hand its root to bind. bind looks
 * up each required child by ID and throws if one is absent, so an instance exists only when every
 * public field is set. The root is kept twice: as the private rootView returned by getRoot, and as
 * the public motionLayout field. All fields are final, so a binding always describes the one view
 * tree it was built from.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.NoticeButtonView;

public final class ViewClevertapInboxNoticeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final NoticeButtonView btnCloseView;

  @NonNull
  public final NoticeButtonView btnViewDetail;

  @NonNull
  public final ImageView imgNoticeIcon;

  @NonNull
  public final ConstraintLayout layoutNotice;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvInboxMessage;

  @NonNull
  public final TextView tvInboxTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup there has
   * succeeded.
   */
  private ViewClevertapInboxNoticeBinding(@NonNull MotionLayout rootView,
      @NonNull NoticeButtonView btnCloseView, @NonNull NoticeButtonView btnViewDetail,
      @NonNull ImageView imgNoticeIcon, @NonNull ConstraintLayout layoutNotice,
      @NonNull MotionLayout motionLayout, @NonNull TextView tvInboxMessage,
      @NonNull TextView tvInboxTitle) {
    this.rootView = rootView;
    this.btnCloseView = btnCloseView;
    this.btnViewDetail = btnViewDetail;
    this.imgNoticeIcon = imgNoticeIcon;
    this.layoutNotice = layoutNotice;
    this.motionLayout = motionLayout;
    this.tvInboxMessage = tvInboxMessage;
    this.tvInboxTitle = tvInboxTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClevertapInboxNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClevertapInboxNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. Attaching separately below means the inflated root, not
    // the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.view_clevertap_inbox_notice, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClevertapInboxNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close_view;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // If a match has another class, the generic assignment throws ClassCastException instead of
      // returning null.
      NoticeButtonView btnCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseView == null) {
        break missingId;
      }

      id = R.id.btn_view_detail;
      NoticeButtonView btnViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetail == null) {
        break missingId;
      }

      id = R.id.img_notice_icon;
      ImageView imgNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNoticeIcon == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      ConstraintLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      // No lookup here: the motionLayout field is the root itself. A root of another type fails
      // this cast with ClassCastException, but only after the four children above were found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tv_inbox_message;
      TextView tvInboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInboxMessage == null) {
        break missingId;
      }

      id = R.id.tv_inbox_title;
      TextView tvInboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInboxTitle == null) {
        break missingId;
      }

      return new ViewClevertapInboxNoticeBinding((MotionLayout) rootView, btnCloseView,
          btnViewDetail, imgNoticeIcon, layoutNotice, motionLayout, tvInboxMessage, tvInboxTitle);
    }
    // Reached only through a break, so id holds the first ID in lookup order that had no view. If
    // both btn_close_view and tv_inbox_title are missing, the message names btn_close_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
