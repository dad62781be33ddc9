/*
 * Gives typed access to the three PlayerCtrlBtnView children of the n_live_chat_btns_room layout
 * and to its ConstraintLayout root. inflate builds the view tree and hands it to bind; bind looks
 * up liveChatBack, liveChatShowQrcode and liveChatSwap in that order and throws
 * NullPointerException naming the first id that is missing.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;

public final class NLiveChatBtnsRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerCtrlBtnView liveChatBack;

  @NonNull
  public final PlayerCtrlBtnView liveChatShowQrcode;

  @NonNull
  public final PlayerCtrlBtnView liveChatSwap;

  /**
   * Refers to the same ConstraintLayout object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private NLiveChatBtnsRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerCtrlBtnView liveChatBack, @NonNull PlayerCtrlBtnView liveChatShowQrcode,
      @NonNull PlayerCtrlBtnView liveChatSwap, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.liveChatBack = liveChatBack;
    this.liveChatShowQrcode = liveChatShowQrcode;
    this.liveChatSwap = liveChatSwap;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLiveChatBtnsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLiveChatBtnsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_live_chat_btns_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLiveChatBtnsRoomBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break reaches the throw below with id still set to the lookup that
    // returned null; reaching the return means all three buttons were found.
    missingId: {
      id = R.id.live_chat_back;
      PlayerCtrlBtnView liveChatBack = ViewBindings.findChildViewById(rootView, id);
      if (liveChatBack == null) {
        break missingId;
      }

      id = R.id.live_chat_show_qrcode;
      PlayerCtrlBtnView liveChatShowQrcode = ViewBindings.findChildViewById(rootView, id);
      if (liveChatShowQrcode == null) {
        break missingId;
      }

      id = R.id.live_chat_swap;
      PlayerCtrlBtnView liveChatSwap = ViewBindings.findChildViewById(rootView, id);
      if (liveChatSwap == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so this step cannot fail the id check, but the cast
      // throws ClassCastException for a root of another type.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new NLiveChatBtnsRoomBinding((ConstraintLayout) rootView, liveChatBack,
          liveChatShowQrcode, liveChatSwap, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
