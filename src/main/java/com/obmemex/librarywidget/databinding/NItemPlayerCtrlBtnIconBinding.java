/*
 * Holds typed references to the five child views of a player-control button layout whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child under that root and either builds the object or throws, naming the first id it could
 * not find. A caller therefore gets either a complete set of non-null views or an exception.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemPlayerCtrlBtnIconBinding implements ViewBinding {
  /**
   * Returned through getRoot and typed as LinearLayout, because bind casts the root to that type
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NItemPlayerCtrlBtnIconBinding(LinearLayout rootView, FrameLayout frameLayout,
      ImageView imageView, TextView textView, TextView topTextView, TextView tvUserNickname) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.topTextView = topTextView;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemPlayerCtrlBtnIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so that its layout params come from that parent, but
   * with attachToRoot false. The root is then added by hand only when attachToParent is true, so
   * passing true requires a non-null parent.
   */
  @NonNull
  public static NItemPlayerCtrlBtnIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_player_ctrl_btn_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPlayerCtrlBtnIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // id of the view that was not found.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_textView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new NItemPlayerCtrlBtnIconBinding((LinearLayout) rootView, frameLayout, imageView,
          textView, topTextView, tvUserNickname);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
