/*
 * Binds the need-help layout, rooted in a RelativeLayout, to a close ActionButtonView and two
 * texts, a chat method line and a dialog title. inflate builds the tree, optionally attaches it,
 * then defers to bind, which must find every view under the root before constructing the binding.
 * A missing view stops binding with a NullPointerException naming its id. A broken layout
 * therefore fails where the binding is made rather than on a later field access.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

/**
 * Holds references only; the views themselves stay in the tree under rootView.
 */
public final class NDialogNeedHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionButtonView abvCloseHelpDialog;

  @NonNull
  public final TextView tvChatMethod;

  @NonNull
  public final TextView tvNeedHelpDialogTitle;

  private NDialogNeedHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionButtonView abvCloseHelpDialog, @NonNull TextView tvChatMethod,
      @NonNull TextView tvNeedHelpDialogTitle) {
    this.rootView = rootView;
    this.abvCloseHelpDialog = abvCloseHelpDialog;
    this.tvChatMethod = tvChatMethod;
    this.tvNeedHelpDialogTitle = tvNeedHelpDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, which works only when attachToParent is false.
    View root = inflater.inflate(R.layout.n_dialog_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogNeedHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abv_close_help_dialog;
      ActionButtonView abvCloseHelpDialog = ViewBindings.findChildViewById(rootView, id);
      if (abvCloseHelpDialog == null) {
        break missingId;
      }

      id = R.id.tv_chat_method;
      TextView tvChatMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMethod == null) {
        break missingId;
      }

      id = R.id.tv_need_help_dialog_title;
      TextView tvNeedHelpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedHelpDialogTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if bind is handed a root of
      // another type.
      return new NDialogNeedHelpBinding((RelativeLayout) rootView, abvCloseHelpDialog, tvChatMethod,
          tvNeedHelpDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
