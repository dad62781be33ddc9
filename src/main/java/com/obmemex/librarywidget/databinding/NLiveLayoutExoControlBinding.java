/*
 * Maps the n_live_layout_exo_control layout onto typed fields: an ImageButton, duration and
 * position TextViews, a CustomDefaultTimeBar and a LinearLayout, all under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which resolves the five ids in order and
 * fails with a NullPointerException naming the first missing one. One id comes from the ExoPlayer
 * library's resource class rather than this module's, so the layout must use that library's id for
 * the duration view.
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

public final class NLiveLayoutExoControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoActiveStatus;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * Declared as CustomDefaultTimeBar, so bind fails with ClassCastException rather than the
   * missing-id exception if the view found under exo_progress is of another type.
   */
  @NonNull
  public final CustomDefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout llProgressContent;

  private NLiveLayoutExoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoActiveStatus, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull CustomDefaultTimeBar exoProgress,
      @NonNull LinearLayout llProgressContent) {
    this.rootView = rootView;
    this.exoActiveStatus = exoActiveStatus;
    this.exoDuration = exoDuration;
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
  public static NLiveLayoutExoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLiveLayoutExoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.n_live_layout_exo_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLiveLayoutExoControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exo_active_status;
      ImageButton exoActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (exoActiveStatus == null) {
        break missingId;
      }

      // Uses the ExoPlayer library's R class, so exo_duration resolves to that library's id; the
      // other ids, such as exo_position just below, resolve through this module's R.
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new NLiveLayoutExoControlBinding((ConstraintLayout) rootView, exoActiveStatus,
          exoDuration, exoPosition, exoProgress, llProgressContent);
    }
    // getResourceName builds the readable name for the id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
