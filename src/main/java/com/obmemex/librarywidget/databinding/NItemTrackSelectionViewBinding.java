/*
 * Binds a track-selection panel: a LinearLayout root holding six LinearLayouts, a column and a
 * list each for audio, subtitle and video. inflate builds the tree from the layout resource, or
 * callers pass an existing tree to bind directly. bind requires all six children and aborts at the
 * first absent one with its resource name. The binding only holds these references and adds
 * nothing to the lists itself.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemTrackSelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioColumn;

  @NonNull
  public final LinearLayout audioList;

  @NonNull
  public final LinearLayout subtitleColumn;

  @NonNull
  public final LinearLayout subtitleList;

  @NonNull
  public final LinearLayout videoColumn;

  @NonNull
  public final LinearLayout videoList;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private NItemTrackSelectionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioColumn, @NonNull LinearLayout audioList,
      @NonNull LinearLayout subtitleColumn, @NonNull LinearLayout subtitleList,
      @NonNull LinearLayout videoColumn, @NonNull LinearLayout videoList) {
    this.rootView = rootView;
    this.audioColumn = audioColumn;
    this.audioList = audioList;
    this.subtitleColumn = subtitleColumn;
    this.subtitleList = subtitleList;
    this.videoColumn = videoColumn;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemTrackSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemTrackSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_track_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemTrackSelectionViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups go audio, subtitle, then video, with each column before its list. Example: a layout
    // with audioColumn and audioList but no subtitleColumn reports subtitleColumn, and the video
    // views are never looked up.
    missingId: {
      id = R.id.audioColumn;
      LinearLayout audioColumn = ViewBindings.findChildViewById(rootView, id);
      if (audioColumn == null) {
        break missingId;
      }

      id = R.id.audioList;
      LinearLayout audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.subtitleColumn;
      LinearLayout subtitleColumn = ViewBindings.findChildViewById(rootView, id);
      if (subtitleColumn == null) {
        break missingId;
      }

      id = R.id.subtitleList;
      LinearLayout subtitleList = ViewBindings.findChildViewById(rootView, id);
      if (subtitleList == null) {
        break missingId;
      }

      id = R.id.videoColumn;
      LinearLayout videoColumn = ViewBindings.findChildViewById(rootView, id);
      if (videoColumn == null) {
        break missingId;
      }

      id = R.id.videoList;
      LinearLayout videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all six children
      // were found.
      return new NItemTrackSelectionViewBinding((LinearLayout) rootView, audioColumn, audioList,
          subtitleColumn, subtitleList, videoColumn, videoList);
    }
    // id still holds the id that failed, so the message ends in a resource name like
    // "…:id/subtitleColumn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
