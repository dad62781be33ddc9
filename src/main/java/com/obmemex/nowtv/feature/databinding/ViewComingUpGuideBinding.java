/*
 * Binds the view_coming_up_guide layout to typed fields. These cover its spacer view, its logo, a
 * nested header layout, its title and description texts and a VerticalGridView. inflate builds the
 * ConstraintLayout tree and passes it to bind. bind resolves each child by id and constructs the
 * binding only when all six are found; otherwise it throws, naming the first missing id.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

public final class ViewComingUpGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class may carry the channel_logo_number_spacer id.
   */
  @NonNull
  public final View channelLogoNumberSpacer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout topLin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerticalGridView vgv;

  private ViewComingUpGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View channelLogoNumberSpacer, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout topLin, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull VerticalGridView vgv) {
    this.rootView = rootView;
    this.channelLogoNumberSpacer = channelLogoNumberSpacer;
    this.clRoot = clRoot;
    this.ivLogo = ivLogo;
    this.topLin = topLin;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vgv = vgv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComingUpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComingUpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_coming_up_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComingUpGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast below. A layout missing the spacer therefore reports
      // that id, even if its root is not a ConstraintLayout.
      id = R.id.channel_logo_number_spacer;
      View channelLogoNumberSpacer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoNumberSpacer == null) {
        break missingId;
      }

      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // top_lin is a nested ConstraintLayout. Each lookup searches the whole tree under rootView,
      // so tv_desc and tv_title are found whether or not they sit inside it.
      id = R.id.top_lin;
      ConstraintLayout topLin = ViewBindings.findChildViewById(rootView, id);
      if (topLin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgv;
      VerticalGridView vgv = ViewBindings.findChildViewById(rootView, id);
      if (vgv == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as clRoot.
      return new ViewComingUpGuideBinding((ConstraintLayout) rootView, channelLogoNumberSpacer,
          clRoot, ivLogo, topLin, tvDesc, tvTitle, vgv);
    }
    // id still holds the failed lookup. For example, a layout without tv_desc yields a message
    // that names tv_desc, and tv_title and vgv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
