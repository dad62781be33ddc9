/*
 * Binds the inbox message layout: a LinearLayout root with two ActionTextView controls, a poster
 * ImageView and title and message text views. inflate builds the view tree and calls bind, and
 * bind can also wrap an existing tree. bind resolves five children by id in a fixed order and
 * creates the binding only after every one is found, so the public fields are non-null on any
 * returned object. The first missing child ends binding with a NullPointerException that carries
 * its resource name.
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
import com.obmemex.librarywidget.components.ActionTextView;

public final class ViewClevertapInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ActionTextView, so the view with btn_close_view must be that class for the lookup
   * result to be assigned.
   */
  @NonNull
  public final ActionTextView btnCloseView;

  @NonNull
  public final ActionTextView btnViewDetail;

  @NonNull
  public final ImageView imgInboxPoster;

  @NonNull
  public final TextView tvInboxMessage;

  @NonNull
  public final TextView tvInboxTitle;

  private ViewClevertapInboxBinding(@NonNull LinearLayout rootView,
      @NonNull ActionTextView btnCloseView, @NonNull ActionTextView btnViewDetail,
      @NonNull ImageView imgInboxPoster, @NonNull TextView tvInboxMessage,
      @NonNull TextView tvInboxTitle) {
    this.rootView = rootView;
    this.btnCloseView = btnCloseView;
    this.btnViewDetail = btnViewDetail;
    this.imgInboxPoster = imgInboxPoster;
    this.tvInboxMessage = tvInboxMessage;
    this.tvInboxTitle = tvInboxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClevertapInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClevertapInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; when attachToParent is true, the
    // addView call attaches the root and fails on a null parent.
    View root = inflater.inflate(R.layout.view_clevertap_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClevertapInboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup, with id set to the id just tried.
    // If btn_close_view and btn_view_detail resolve but img_inbox_poster does not, the message
    // names img_inbox_poster.
    missingId: {
      id = R.id.btn_close_view;
      ActionTextView btnCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseView == null) {
        break missingId;
      }

      id = R.id.btn_view_detail;
      ActionTextView btnViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetail == null) {
        break missingId;
      }

      id = R.id.img_inbox_poster;
      ImageView imgInboxPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgInboxPoster == null) {
        break missingId;
      }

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

      // The cast requires a LinearLayout root; otherwise a ClassCastException is thrown even
      // though all children were found.
      return new ViewClevertapInboxBinding((LinearLayout) rootView, btnCloseView, btnViewDetail,
          imgInboxPoster, tvInboxMessage, tvInboxTitle);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
