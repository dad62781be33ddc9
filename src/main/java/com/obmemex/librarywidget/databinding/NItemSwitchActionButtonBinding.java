/*
 * Wraps a switch-row layout: a LinearLayout root holding two line views, an icon, a SwitchBtnView,
 * two LinearLayout containers and two text views, each exposed as a final field. Callers either
 * build the view tree from the layout resource with inflate or pass an existing tree to bind. Both
 * paths end in bind, which looks up every required child by id and throws, naming the missing id,
 * before any binding is created. Once built, the root and fields are never reassigned.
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
import com.obmemex.librarywidget.components.SwitchBtnView;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds a binding.
 */
public final class NItemSwitchActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final SwitchBtnView btnSwitch;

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

  /**
   * Private so the required-child checks in bind cannot be skipped.
   */
  private NItemSwitchActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull SwitchBtnView btnSwitch, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llText, @NonNull View topLine,
      @NonNull TextView tvSubText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnSwitch = btnSwitch;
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

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static NItemSwitchActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSwitchActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout params from it while
    // attachment waits for the next step. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.n_item_switch_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order. The root cast at construction throws ClassCastException
   * when the root is not a LinearLayout, even if every child is found.
   */
  @NonNull
  public static NItemSwitchActionButtonBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      SwitchBtnView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new NItemSwitchActionButtonBinding((LinearLayout) rootView, bottomLine, btnSwitch,
          ivIcon, llContent, llText, topLine, tvSubText, tvText);
    }
    // Example: if btn_switch is absent, id still holds R.id.btn_switch, so the message ends in a
    // resource name like "…:id/btn_switch". The children after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
