/*
 * Binds the n_vod_layout_control layout: position and duration text, a play status image, a custom
 * time bar and a thumbnail view. inflate creates the views and calls bind, which finds six ids in
 * order and throws on the first missing one. One id comes from the ExoPlayer library's R class
 * instead of this module's, so the layout must declare that exact resource id for the duration
 * field to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;
import com.obmemex.librarywidget.components.videothumbnailkeyframeview.VideoThumbnailKeyFrameView;

/**
 * Fields are assigned once; holding an instance means all six views were found.
 */
public final class NVodLayoutControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPlayStatus;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final CustomDefaultTimeBar exoProgress;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final VideoThumbnailKeyFrameView videoThumbnailKeyFrameView;

  private NVodLayoutControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoPlayStatus,
      @NonNull TextView exoPosition, @NonNull CustomDefaultTimeBar exoProgress,
      @NonNull Guideline guideline7,
      @NonNull VideoThumbnailKeyFrameView videoThumbnailKeyFrameView) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPlayStatus = exoPlayStatus;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.guideline7 = guideline7;
    this.videoThumbnailKeyFrameView = videoThumbnailKeyFrameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NVodLayoutControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVodLayoutControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. The parent gives layout params, and
    // addView below attaches only on request, needing a non-null parent.
    View root = inflater.inflate(R.layout.n_vod_layout_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view with these ids beneath its children. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static NVodLayoutControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // This id is taken from ExoPlayer's R class, while the ones below come from this module's R.
      // A duration view declared under a different id name is not found, and bind throws.
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_status;
      ImageView exoPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayStatus == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The lookup's generic result is cast to CustomDefaultTimeBar. A plain time bar at
      // exo_progress fails here with ClassCastException, not with the missing-view error.
      CustomDefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_key_frame_view;
      VideoThumbnailKeyFrameView videoThumbnailKeyFrameView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailKeyFrameView == null) {
        break missingId;
      }

      return new NVodLayoutControlBinding((ConstraintLayout) rootView, exoDuration, exoPlayStatus,
          exoPosition, exoProgress, guideline7, videoThumbnailKeyFrameView);
    }
    // With exo_duration, exo_play_status and exo_position present but exo_progress absent, id
    // holds exo_progress and the message ends in id/exo_progress. The later two lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
