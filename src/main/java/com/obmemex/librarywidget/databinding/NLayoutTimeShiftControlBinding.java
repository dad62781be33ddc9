/*
 * Binds the time-shift control layout to typed fields. Its ConstraintLayout root holds an
 * active-status button, play and pause buttons, position and duration texts, and a
 * CustomDefaultTimeBar inside a LinearLayout. inflate loads the layout and passes the root to
 * bind. bind checks the seven children in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first id it could not find.
 * Lookups mix ids from the ExoPlayer library's R class with the module's own R.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;

public final class NLayoutTimeShiftControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoActiveStatus;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Must be a CustomDefaultTimeBar or a subclass, or its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomDefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout llProgressContent;

  private NLayoutTimeShiftControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoActiveStatus, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull CustomDefaultTimeBar exoProgress, @NonNull LinearLayout llProgressContent) {
    this.rootView = rootView;
    this.exoActiveStatus = exoActiveStatus;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.llProgressContent = llProgressContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLayoutTimeShiftControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLayoutTimeShiftControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root. The view is then added by hand,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_layout_time_shift_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLayoutTimeShiftControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // exo_active_status is checked first. If it is missing, the error names it even when other
      // ids are also absent.
      id = R.id.exo_active_status;
      ImageButton exoActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (exoActiveStatus == null) {
        break missingId;
      }

      // This id and exo_pause are read from com.google.android.exoplayer2.R, not the module's R,
      // so the layout must use those declared ids for the duration text and the pause button.
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      CustomDefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.ll_progress_content;
      LinearLayout llProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (llProgressContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all seven lookups; a root of another type throws
      // ClassCastException here instead of reaching the missing-view message.
      return new NLayoutTimeShiftControlBinding((ConstraintLayout) rootView, exoActiveStatus,
          exoDuration, exoPause, exoPlay, exoPosition, exoProgress, llProgressContent);
    }
    // For example, with exo_play missing, the first three lookups have passed, id holds
    // R.id.exo_play, and the message ends with its name in package:id/exo_play form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
