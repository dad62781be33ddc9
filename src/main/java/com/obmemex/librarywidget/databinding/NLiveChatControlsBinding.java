/*
 * Binds the five required views of the n_live_chat_controls layout, a BorderImageView, an
 * ImageView, a LiveChatCtrlBtnsRoom and two TextViews, to final fields on a ConstraintLayout root.
 * Callers either inflate the layout, which always ends in bind, or bind an existing root. bind
 * checks each id in turn and throws NullPointerException with the resource name of the first one
 * absent, so the private constructor only ever receives views that were found.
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
import com.obmemex.librarywidget.components.BorderImageView;
import com.obmemex.librarywidget.components.LiveChatCtrlBtnsRoom;

public final class NLiveChatControlsBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the whole tree that the other fields live in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderImageView ivKolHead;

  @NonNull
  public final ImageView ivLiveIc;

  @NonNull
  public final LiveChatCtrlBtnsRoom playerBtns;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NLiveChatControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderImageView ivKolHead, @NonNull ImageView ivLiveIc,
      @NonNull LiveChatCtrlBtnsRoom playerBtns, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivKolHead = ivKolHead;
    this.ivLiveIc = ivLiveIc;
    this.playerBtns = playerBtns;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLiveChatControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLiveChatControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned value
    // the inflated root itself rather than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.n_live_chat_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLiveChatControlsBinding bind(@NonNull View rootView) {
    int id;
    // The ids are searched among the root's descendants; the order here only decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.iv_kol_head;
      BorderImageView ivKolHead = ViewBindings.findChildViewById(rootView, id);
      if (ivKolHead == null) {
        break missingId;
      }

      id = R.id.iv_live_ic;
      ImageView ivLiveIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIc == null) {
        break missingId;
      }

      id = R.id.player_btns;
      LiveChatCtrlBtnsRoom playerBtns = ViewBindings.findChildViewById(rootView, id);
      if (playerBtns == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NLiveChatControlsBinding((ConstraintLayout) rootView, ivKolHead, ivLiveIc,
          playerBtns, tvContent, tvTitle);
    }
    // Reached only by a break; id holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
