/*
 * View binding for the linear program detail fragment: it gathers eleven child views, a horizontal
 * grid of action buttons, three images, a rounded main image and six text views, plus the root,
 * into final fields. inflate builds the tree from the layout and hands it to bind. bind looks up
 * each id in field order, stops at the first one absent and throws a NullPointerException naming
 * it, so a binding that bind returns has every field set. The constructor is private, so bind is
 * the only way to build one.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.nowtv.feature.R;

public final class FragmentEpgLinearProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so clRoot and getRoot return the same view object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A leanback grid that scrolls horizontally; the binding only finds it, and callers give it an
   * adapter and items.
   */
  @NonNull
  public final HorizontalGridView hgvActionBtn;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoRight;

  /**
   * RoundedImageView is an ImageView subclass from the rounded-image library that draws with
   * rounded corners.
   */
  @NonNull
  public final RoundedImageView railIvMain;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannelId;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded.
   */
  private FragmentEpgLinearProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull HorizontalGridView hgvActionBtn,
      @NonNull ImageView ivContentBg, @NonNull ImageView ivLogo, @NonNull ImageView ivLogoRight,
      @NonNull RoundedImageView railIvMain, @NonNull TextView tvChannel,
      @NonNull TextView tvChannelId, @NonNull TextView tvDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.hgvActionBtn = hgvActionBtn;
    this.ivContentBg = ivContentBg;
    this.ivLogo = ivLogo;
    this.ivLogoRight = ivLogoRight;
    this.railIvMain = railIvMain;
    this.tvChannel = tvChannel;
    this.tvChannelId = tvChannelId;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgLinearProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgLinearProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epg_linear_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgLinearProgramDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first; a failed check breaks out of this labeled block, and the
    // code after it reports the id last stored.
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Checks follow field order, so with two views absent, say iv_logo and tv_time, the message
      // names iv_logo because it is checked first and nothing after it is tried.
      id = R.id.hgv_action_btn;
      HorizontalGridView hgvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (hgvActionBtn == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_right;
      ImageView ivLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoRight == null) {
        break missingId;
      }

      id = R.id.rail_iv_main;
      RoundedImageView railIvMain = ViewBindings.findChildViewById(rootView, id);
      if (railIvMain == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_id;
      TextView tvChannelId = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // Reached only when all eleven lookups returned a view, which keeps every @NonNull field
      // non-null.
      return new FragmentEpgLinearProgramDetailBinding((ConstraintLayout) rootView, clRoot,
          hgvActionBtn, ivContentBg, ivLogo, ivLogoRight, railIvMain, tvChannel, tvChannelId,
          tvDesc, tvSubtitle, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the missing layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
