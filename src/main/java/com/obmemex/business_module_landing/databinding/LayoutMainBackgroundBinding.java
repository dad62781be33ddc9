/*
 * Binds the layout_main_background layout, a FrameLayout root holding two image views and two
 * plain views, and keeps them in final fields so later code skips the lookups. inflate builds the
 * tree from the layout resource and hands it to bind, and bind can also be called alone on a view
 * inflated elsewhere. All four lookups must succeed or no binding is returned.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;

public final class LayoutMainBackgroundBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChannelLogoBackground;

  @NonNull
  public final ImageView ivChannelLogoForeground;

  /**
   * Typed as plain View, like viewVideoCShapeForeground, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View logoFade576p;

  @NonNull
  public final View viewVideoCShapeForeground;

  private LayoutMainBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivChannelLogoBackground, @NonNull ImageView ivChannelLogoForeground,
      @NonNull View logoFade576p, @NonNull View viewVideoCShapeForeground) {
    this.rootView = rootView;
    this.ivChannelLogoBackground = ivChannelLogoBackground;
    this.ivChannelLogoForeground = ivChannelLogoForeground;
    this.logoFade576p = logoFade576p;
    this.viewVideoCShapeForeground = viewVideoCShapeForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView does it, so a null
    // parent in that case fails at addView.
    View root = inflater.inflate(R.layout.layout_main_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so with both logo views present but
    // logo_fade_576p missing, id is left as R.id.logo_fade_576p and the last view is never
    // searched.
    missingId: {
      id = R.id.iv_channel_logo_background;
      ImageView ivChannelLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogoBackground == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_foreground;
      ImageView ivChannelLogoForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogoForeground == null) {
        break missingId;
      }

      id = R.id.logo_fade_576p;
      View logoFade576p = ViewBindings.findChildViewById(rootView, id);
      if (logoFade576p == null) {
        break missingId;
      }

      id = R.id.view_video_c_shape_foreground;
      View viewVideoCShapeForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoCShapeForeground == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new LayoutMainBackgroundBinding((FrameLayout) rootView, ivChannelLogoBackground,
          ivChannelLogoForeground, logoFade576p, viewVideoCShapeForeground);
    }
    // Reached only by a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
