/*
 * Binds an action-button item layout: a LinearLayout root containing top and bottom divider views,
 * an icon, a content container, and a text container with main and sub text. Either inflate
 * overload creates the layout and passes it to bind. bind finds all seven children and builds the
 * binding, or throws naming the first one not found.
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

public final class NItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomLine and topLine are held as plain View, so any view class with those IDs satisfies
   * bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  private NItemActionButtonBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull LinearLayout llText,
      @NonNull View topLine, @NonNull TextView tvSubText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llText = llText;
    this.topLine = topLine;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs. When attachToParent is true the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.n_item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null stores its ID and breaks here to the throw. With bottom_line
    // and iv_icon found but ll_content missing, the message names ll_content and the later four
    // lookups are skipped.
    missingId: {
      View bottomLine = ViewBindings.findChildViewById(rootView, R.id.bottom_line);
      if (bottomLine == null) {
        id = R.id.bottom_line;
        break missingId;
      }
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }
      LinearLayout llText = ViewBindings.findChildViewById(rootView, R.id.ll_text);
      if (llText == null) {
        id = R.id.ll_text;
        break missingId;
      }
      View topLine = ViewBindings.findChildViewById(rootView, R.id.top_line);
      if (topLine == null) {
        id = R.id.top_line;
        break missingId;
      }
      TextView tvSubText = ViewBindings.findChildViewById(rootView, R.id.tv_sub_text);
      if (tvSubText == null) {
        id = R.id.tv_sub_text;
        break missingId;
      }
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }
      // The cast to LinearLayout happens only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new NItemActionButtonBinding((LinearLayout) rootView, bottomLine, ivIcon, llContent, llText, topLine, tvSubText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
