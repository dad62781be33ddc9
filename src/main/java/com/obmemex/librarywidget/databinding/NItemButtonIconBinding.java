/*
 * Binds an icon-button item: a LinearLayout root containing a frame layout, an image, a main text,
 * a top text and a nickname text. Either inflate overload creates the view tree and passes it to
 * bind. bind finds each of the five children by ID and returns the binding only when all exist;
 * otherwise it throws with the first missing resource name.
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

public final class NItemButtonIconBinding implements ViewBinding {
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

  private NItemButtonIconBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView topTextView,
      @NonNull TextView tvUserNickname) {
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
  public static NItemButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root, so bind can cast it to LinearLayout. With
    // attachToParent true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.n_item_button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemButtonIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If frameLayout and imageView are found but textView is missing,
    // id becomes R.id.textView and control jumps to the throw, so top_textView and
    // tv_user_nickname are never searched.
    missingId: {
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        id = R.id.frameLayout;
        break missingId;
      }
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      TextView topTextView = ViewBindings.findChildViewById(rootView, R.id.top_textView);
      if (topTextView == null) {
        id = R.id.top_textView;
        break missingId;
      }
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, R.id.tv_user_nickname);
      if (tvUserNickname == null) {
        id = R.id.tv_user_nickname;
        break missingId;
      }
      // Reached only after all five children were found. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new NItemButtonIconBinding((LinearLayout) rootView, frameLayout, imageView, textView, topTextView, tvUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
