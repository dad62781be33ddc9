/*
 * Binds the view_coming_up_guide_no_bg layout to typed fields. The layout is a ConstraintLayout
 * with a poster image, title, subtitle and description texts, a LinearLayout and three
 * IconButtonView buttons. inflate creates the tree and calls bind. bind finds all eight children
 * by id in field order and throws, naming the first absent id. Unlike ViewComingUpGuideBinding, it
 * has no clRoot field, so the root is reached only through getRoot.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.nowtv.feature.R;

public final class ViewComingUpGuideNoBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as LinearLayout, so the view with id btn_linear_layout must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout btnLinearLayout;

  /**
   * iv_add_to_watch, iv_othertime and iv_play use the same id names as
   * ViewComingUpGuideWipBinding, which also binds them as IconButtonView.
   */
  @NonNull
  public final IconButtonView ivAddToWatch;

  @NonNull
  public final IconButtonView ivOthertime;

  @NonNull
  public final IconButtonView ivPlay;

  /**
   * The layout's iv_poster must be a RoundedImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewComingUpGuideNoBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLinearLayout, @NonNull IconButtonView ivAddToWatch,
      @NonNull IconButtonView ivOthertime, @NonNull IconButtonView ivPlay,
      @NonNull RoundedImageView ivPoster, @NonNull TextView tvDesc, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLinearLayout = btnLinearLayout;
    this.ivAddToWatch = ivAddToWatch;
    this.ivOthertime = ivOthertime;
    this.ivPlay = ivPlay;
    this.ivPoster = ivPoster;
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
  public static ViewComingUpGuideNoBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComingUpGuideNoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root's layout params come from parent but attaching is
    // left to addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_coming_up_guide_no_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComingUpGuideNoBgBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings here, this one never casts the root until the constructor call. A
    // missing child is therefore reported before a wrong root type would be.
    missingId: {
      id = R.id.btn_linear_layout;
      LinearLayout btnLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_to_watch;
      IconButtonView ivAddToWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToWatch == null) {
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

      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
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

      // The cast of rootView happens only here, after all eight lookups succeeded.
      return new ViewComingUpGuideNoBgBinding((ConstraintLayout) rootView, btnLinearLayout,
          ivAddToWatch, ivOthertime, ivPlay, ivPoster, tvDesc, tvSubTitle, tvTitle);
    }
    // For example, with iv_play absent, id equals R.id.iv_play and the message names that entry.
    // iv_poster and the text views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
