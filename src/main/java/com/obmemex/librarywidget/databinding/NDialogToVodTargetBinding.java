/*
 * Wraps an inflated dialog layout and holds typed references to its root container and to one
 * required next-play button, so callers avoid repeated lookups. Either inflate overload inflates
 * the layout and hands it to bind, or callers call bind on an existing view; bind resolves the
 * button and throws if it is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.VodPlayNextBtn;

public final class NDialogToVodTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vodNextBtnRoom;

  @NonNull
  public final VodPlayNextBtn vodSkipBtn;

  private NDialogToVodTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vodNextBtnRoom, @NonNull VodPlayNextBtn vodSkipBtn) {
    this.rootView = rootView;
    this.vodNextBtnRoom = vodNextBtnRoom;
    this.vodSkipBtn = vodSkipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogToVodTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogToVodTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n_dialog_to_vod_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogToVodTargetBinding bind(@NonNull View rootView) {
    // The root layout itself serves as vodNextBtnRoom.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // findChildViewById searches only the descendants of rootView, never rootView itself, so the
    // root has to be passed in twice below.
    VodPlayNextBtn vodSkipBtn = ViewBindings.findChildViewById(rootView, R.id.vod_skip_btn);
    if (vodSkipBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vod_skip_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new NDialogToVodTargetBinding(root, root, vodSkipBtn);
  }
}
