/*
 * Binds the n_video_player_preview layout, an image and a text view under a ConstraintLayout root,
 * to non-null fields. The inflate overloads create the view tree and pass its root to bind. bind
 * finds preview_poster and then preview_text, and throws on the first one missing.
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

/**
 * Holds references only; the poster and text views remain children of the root that getRoot
 * returns.
 */
public final class NVideoPlayerPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewPoster;

  @NonNull
  public final TextView previewText;

  private NVideoPlayerPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewPoster, @NonNull TextView previewText) {
    this.rootView = rootView;
    this.previewPoster = previewPoster;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NVideoPlayerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVideoPlayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding happens below and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.n_video_player_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NVideoPlayerPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.preview_poster;
      ImageView previewPoster = ViewBindings.findChildViewById(rootView, id);
      if (previewPoster == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type, even though both
      // children were found.
      return new NVideoPlayerPreviewBinding((ConstraintLayout) rootView, previewPoster, previewText);
    }
    // Reached only by break. If preview_poster is absent, preview_text is never looked up and the
    // message names preview_poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
