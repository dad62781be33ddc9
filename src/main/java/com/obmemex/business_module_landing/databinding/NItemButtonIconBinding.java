/*
 * Binds the n_item_button_icon layout: a LinearLayout root with a FrameLayout, an image view and
 * three text views. inflate builds the views from the layout and passes the root to bind; bind
 * looks up the five children in a fixed order and returns a binding only when every lookup
 * succeeds, otherwise it throws. The public fields are final, so one binding always refers to the
 * same views it was built with.
 */
package com.obmemex.business_module_landing.databinding;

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

import com.obmemex.business_module_landing.R;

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

  private NItemButtonIconBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView topTextView, @NonNull TextView tvUserNickname) {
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
    // Same as the three-argument form with no parent and no attach, so the root carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; addView below does it instead, so
    // parent must be set when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemButtonIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names follow the ids: frameLayout, imageView and textView keep their spelling, while
      // top_textView becomes topTextView and tv_user_nickname becomes tvUserNickname.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        // A null here breaks out with id still set to R.id.frameLayout, so the error names the
        // first view that could not be found.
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

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new NItemButtonIconBinding((LinearLayout) rootView, frameLayout, imageView, textView,
          topTextView, tvUserNickname);
    }
    // Reached only when a lookup came back null; getResourceName turns id into its full name, for
    // example package:id/tv_user_nickname, and the text is prefixed before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
