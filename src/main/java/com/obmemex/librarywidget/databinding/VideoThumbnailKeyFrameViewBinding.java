/*
 * Binds the key frame thumbnail layout: a RelativeLayout root holding an image, two background
 * views, a nested RelativeLayout container and a time label. The inflate overloads create the view
 * tree and pass it to bind, which can also wrap a tree inflated elsewhere. bind looks up five
 * children by id, stops at the first one missing and throws a NullPointerException with that id's
 * resource name. layoutConstraintLayout is not looked up at all: it is the root itself, so it is
 * the same object that getRoot() returns.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class VideoThumbnailKeyFrameViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKeyFrame;

  /**
   * Typed as plain View, so any view carrying iv_key_frame_bg satisfies the lookup.
   */
  @NonNull
  public final View ivKeyFrameBg;

  @NonNull
  public final RelativeLayout keyFrameContainer;

  /**
   * Set by casting rootView in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutConstraintLayout;

  @NonNull
  public final TextView tvKeyFrameTime;

  @NonNull
  public final View viewKeyFrameBg;

  private VideoThumbnailKeyFrameViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKeyFrame, @NonNull View ivKeyFrameBg,
      @NonNull RelativeLayout keyFrameContainer,
      @NonNull RelativeLayout layoutConstraintLayout, @NonNull TextView tvKeyFrameTime,
      @NonNull View viewKeyFrameBg) {
    this.rootView = rootView;
    this.ivKeyFrame = ivKeyFrame;
    this.ivKeyFrameBg = ivKeyFrameBg;
    this.keyFrameContainer = keyFrameContainer;
    this.layoutConstraintLayout = layoutConstraintLayout;
    this.tvKeyFrameTime = tvKeyFrameTime;
    this.viewKeyFrameBg = viewKeyFrameBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbnailKeyFrameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoThumbnailKeyFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_thumbnail_key_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoThumbnailKeyFrameViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and after a break id still holds the id that failed. For
    // example, if iv_key_frame and iv_key_frame_bg exist but key_frame_container does not, the
    // message names key_frame_container.
    missingId: {
      id = R.id.iv_key_frame;
      ImageView ivKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyFrame == null) {
        break missingId;
      }

      id = R.id.iv_key_frame_bg;
      View ivKeyFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyFrameBg == null) {
        break missingId;
      }

      id = R.id.key_frame_container;
      RelativeLayout keyFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyFrameContainer == null) {
        break missingId;
      }

      // No id check happens for this field; a rootView that is not a RelativeLayout fails here
      // with ClassCastException before the remaining lookups run.
      RelativeLayout layoutConstraintLayout = (RelativeLayout) rootView;

      id = R.id.tv_key_frame_time;
      TextView tvKeyFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFrameTime == null) {
        break missingId;
      }

      id = R.id.view_key_frame_bg;
      View viewKeyFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyFrameBg == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both references point to the same
      // instance.
      return new VideoThumbnailKeyFrameViewBinding((RelativeLayout) rootView, ivKeyFrame,
          ivKeyFrameBg, keyFrameContainer, layoutConstraintLayout, tvKeyFrameTime, viewKeyFrameBg);
    }
    // Reached only when a lookup returned null; the numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
