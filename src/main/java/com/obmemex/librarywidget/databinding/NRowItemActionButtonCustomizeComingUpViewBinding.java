/*
 * Binds the coming-up row layout, a ConstraintLayout root with a play icon, a RoundedImageView
 * poster and the TextViews tv_now, tv_on_demand, tv_time and tv_title. inflate builds the tree and
 * bind checks the six children by ID in field order, throwing with the resource name of the first
 * missing one. clRoot is simply the root itself.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;

public final class NRowItemActionButtonCustomizeComingUpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as RoundedImageView, so the view with ID iv_poster must be of that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvOnDemand;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NRowItemActionButtonCustomizeComingUpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPlay,
      @NonNull RoundedImageView ivPoster, @NonNull TextView tvNow, @NonNull TextView tvOnDemand,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivPlay = ivPlay;
    this.ivPoster = ivPoster;
    this.tvNow = tvNow;
    this.tvOnDemand = tvOnDemand;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemActionButtonCustomizeComingUpViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeComingUpViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout params suited to it without
    // attaching. Attaching then happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_coming_up_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeComingUpViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The cast comes before any ID lookup, so a root of another class throws ClassCastException
      // rather than reaching the missing-view path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      // The generic lookup casts its result to RoundedImageView. A plain ImageView carrying
      // iv_poster would throw ClassCastException here instead of being reported as missing.
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_on_demand;
      TextView tvOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDemand == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NRowItemActionButtonCustomizeComingUpViewBinding((ConstraintLayout) rootView,
          clRoot, ivPlay, ivPoster, tvNow, tvOnDemand, tvTime, tvTitle);
    }
    // Runs only after a break. If tv_time is absent, id was last set to R.id.tv_time, so its
    // resource name is reported and tv_title is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
