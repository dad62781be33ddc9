/*
 * Binds the view_coming_up_guide_wip layout to typed fields. The layout is a ConstraintLayout with
 * background and blur images, three IconButtonView buttons and title, subtitle and description
 * texts. inflate builds the tree and passes it to bind. bind looks up the eight children by id in
 * the order the fields are declared. It either returns a binding with every field filled or
 * throws, naming the first absent id.
 */
package com.obmemex.nowtv.feature.databinding;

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

import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.nowtv.feature.R;

public final class ViewComingUpGuideWipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButtonView ivAddToWatch;

  /**
   * ivBg and ivBlur are two separate ImageViews, each found by its own id, and bind fails if
   * either is missing.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final IconButtonView ivOthertime;

  @NonNull
  public final IconButtonView ivPlay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewComingUpGuideWipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonView ivAddToWatch, @NonNull ImageView ivBg, @NonNull ImageView ivBlur,
      @NonNull IconButtonView ivOthertime, @NonNull IconButtonView ivPlay,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddToWatch = ivAddToWatch;
    this.ivBg = ivBg;
    this.ivBlur = ivBlur;
    this.ivOthertime = ivOthertime;
    this.ivPlay = ivPlay;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComingUpGuideWipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComingUpGuideWipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_coming_up_guide_wip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComingUpGuideWipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failed entry. The root is
    // not cast inside this block until the constructor call.
    missingId: {
      id = R.id.iv_add_to_watch;
      IconButtonView ivAddToWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWatch == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_othertime;
      IconButtonView ivOthertime = ViewBindings.findChildViewById(rootView, id);
      if (ivOthertime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      IconButtonView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a
      // ConstraintLayout still throws ClassCastException here.
      return new ViewComingUpGuideWipBinding((ConstraintLayout) rootView, ivAddToWatch, ivBg, ivBlur,
          ivOthertime, ivPlay, tvDesc, tvSubTitle, tvTitle);
    }
    // For example, if iv_blur is absent, the message names iv_blur, and iv_othertime through
    // tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
