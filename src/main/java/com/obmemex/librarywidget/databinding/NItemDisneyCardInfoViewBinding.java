/*
 * Binds a card-info layout whose root is a ConstraintLayout to typed fields: inflate builds the
 * tree and passes it to bind, which casts the root, finds five required children by ID, and
 * returns a holder of final references. A missing child ends binding with a NullPointerException
 * naming its resource ID.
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

public final class NItemDisneyCardInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivOpenApp;

  @NonNull
  public final TextView tvOpenApp;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  private NItemDisneyCardInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivAppLogo, @NonNull ImageView ivOpenApp,
      @NonNull TextView tvOpenApp, @NonNull TextView tvSubscribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivAppLogo = ivAppLogo;
    this.ivOpenApp = ivOpenApp;
    this.tvOpenApp = tvOpenApp;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemDisneyCardInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemDisneyCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // expects; attaching happens afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_disney_card_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemDisneyCardInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // The ID of the last lookup stays in id when a break leaves the block; a missing tv_subscribe,
    // for instance, leaves R.id.tv_subscribe there for the message.
    missingId: {
      // clInfo is the root itself, cast rather than looked up, because findChildViewById never
      // matches the root; clInfo and getRoot() therefore return the same object. This cast runs
      // first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_open_app;
      ImageView ivOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenApp == null) {
        break missingId;
      }

      id = R.id.tv_open_app;
      TextView tvOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenApp == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all five lookups returned non-null views.
      return new NItemDisneyCardInfoViewBinding((ConstraintLayout) rootView, clInfo, ivAppLogo,
          ivOpenApp, tvOpenApp, tvSubscribe, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
