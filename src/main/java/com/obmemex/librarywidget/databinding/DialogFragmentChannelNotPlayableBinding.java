/*
 * View binding for dialog_fragment_channel_not_playable. bind finds three ActionButtonView buttons
 * and the title and content texts under the root, returning a binding only when all five exist and
 * otherwise throwing with the first missing id. inflate loads the layout, optionally attaches it,
 * and delegates to bind.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class DialogFragmentChannelNotPlayableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnClosePlayer;

  @NonNull
  public final ActionButtonView btnNextChannel;

  @NonNull
  public final ActionButtonView btnPreviousChannel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so the only path to an instance is through bind's checks.
   */
  private DialogFragmentChannelNotPlayableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnClosePlayer, @NonNull ActionButtonView btnNextChannel,
      @NonNull ActionButtonView btnPreviousChannel, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnClosePlayer = btnClosePlayer;
    this.btnNextChannel = btnNextChannel;
    this.btnPreviousChannel = btnPreviousChannel;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChannelNotPlayableBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChannelNotPlayableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view, which bind casts.
    View root = inflater.inflate(R.layout.dialog_fragment_channel_not_playable, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChannelNotPlayableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so a break leaves it on the first absent view; e.g. a missing
    // btn_next_channel is reported even if dialog_title is also absent.
    missingId: {
      id = R.id.btn_close_player;
      // findChildViewById searches below rootView and skips rootView itself.
      ActionButtonView btnClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePlayer == null) {
        break missingId;
      }

      id = R.id.btn_next_channel;
      ActionButtonView btnNextChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChannel == null) {
        break missingId;
      }

      id = R.id.btn_previous_channel;
      ActionButtonView btnPreviousChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousChannel == null) {
        break missingId;
      }

      // Same R.id.dialog_content constant as in DialogFragmentButtonCustomBinding, since ids are
      // shared across the module's layouts.
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogFragmentChannelNotPlayableBinding((ConstraintLayout) rootView, btnClosePlayer,
          btnNextChannel, btnPreviousChannel, dialogContent, dialogTitle);
    }
    // Only a break reaches here; getResourceName renders the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
