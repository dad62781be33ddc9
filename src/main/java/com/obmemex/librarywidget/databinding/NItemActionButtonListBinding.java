/*
 * Binds the list variant of the action-button item. It uses the same seven child IDs as
 * NItemActionButtonBinding, resolved from its own layout resource under a LinearLayout root.
 * Either inflate overload creates the view tree and forwards it to bind. bind checks each child in
 * turn and builds the binding only if all are present; otherwise it throws with the missing
 * child's resource name.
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

public final class NItemActionButtonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private NItemActionButtonListBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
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
  public static NItemActionButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemActionButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses n_item_action_button_list, so any ID renamed in that layout must also be changed in
    // bind below, or binding throws at runtime.
    View root = inflater.inflate(R.layout.n_item_action_button_list, parent, false);
    // attachToParent true needs a non-null parent. Attaching after inflation keeps root as the
    // layout's root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemActionButtonListBinding bind(@NonNull View rootView) {
    int id;
    // Any null result stores that ID and breaks straight to the throw, so later children are not
    // looked up. For instance, if only tv_text is missing, all six earlier lookups succeed and the
    // message names tv_text.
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
      return new NItemActionButtonListBinding((LinearLayout) rootView, bottomLine, ivIcon,
          llContent, llText, topLine, tvSubText, tvText);
    }
    // The exception carries the resource name rather than the integer ID, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
