/*
 * Gives typed access to the new-inbox-message layout: a ConstraintLayout holding two
 * MenuButtonView buttons, an image, and title and description texts. The two inflate methods turn
 * the layout resource into views, optionally add them to a parent, and pass the root to bind. bind
 * fetches each child by id in turn and exits the labelled block at the first gap. Otherwise it
 * returns a binding whose five public fields all point into the same tree as getRoot.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.MenuButtonView;

public final class NDialogNewInboxMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonLeft and buttonRight share a type and are told apart only by their ids, button_left and
   * button_right.
   */
  @NonNull
  public final MenuButtonView buttonLeft;

  @NonNull
  public final MenuButtonView buttonRight;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final TextView tvNewMessageDescription;

  @NonNull
  public final TextView tvNewMessageTitle;

  private NDialogNewInboxMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MenuButtonView buttonLeft, @NonNull MenuButtonView buttonRight,
      @NonNull ImageView ivNewMessage, @NonNull TextView tvNewMessageDescription,
      @NonNull TextView tvNewMessageTitle) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.ivNewMessage = ivNewMessage;
    this.tvNewMessageDescription = tvNewMessageDescription;
    this.tvNewMessageTitle = tvNewMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view given to bind; every field is found below it, so they belong to this
    // one tree.
    return rootView;
  }

  @NonNull
  public static NDialogNewInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogNewInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_dialog_new_inbox_message, parent, false);
    // A true flag with a null parent throws NullPointerException here, after inflation has already
    // happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogNewInboxMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_left;
      MenuButtonView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      MenuButtonView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.iv_new_message;
      ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_message_description;
      TextView tvNewMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageDescription == null) {
        break missingId;
      }

      // The title is checked last, so when it alone is missing, all four earlier lookups have
      // already run and succeeded.
      id = R.id.tv_new_message_title;
      TextView tvNewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageTitle == null) {
        break missingId;
      }

      return new NDialogNewInboxMessageBinding((ConstraintLayout) rootView, buttonLeft, buttonRight,
          ivNewMessage, tvNewMessageDescription, tvNewMessageTitle);
    }
    // The id left in the variable is the one whose lookup failed. For example, when only the image
    // is absent, the message carries iv_new_message's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
