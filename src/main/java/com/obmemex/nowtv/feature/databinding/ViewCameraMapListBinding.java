/*
 * Binds the view_camera_map_list layout to typed fields. The layout is a ConstraintLayout with a
 * title text, an EPG time text and a leanback VerticalGridView. inflate builds the tree and hands
 * it to bind. bind checks the three children in order and throws, naming the first one that is
 * missing.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

public final class ViewCameraMapListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvCameraMapTitle;

  @NonNull
  public final TextView tvEpgTime;

  /**
   * Found by the id vgv, the same id name that ViewComingUpGuideBinding looks up in its own
   * layout.
   */
  @NonNull
  public final VerticalGridView vgv;

  private ViewCameraMapListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvCameraMapTitle,
      @NonNull TextView tvEpgTime, @NonNull VerticalGridView vgv) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvCameraMapTitle = tvCameraMapTitle;
    this.tvEpgTime = tvEpgTime;
    this.vgv = vgv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToParent may be true only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_camera_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraMapListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clRoot, so no id lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_camera_map_title;
      TextView tvCameraMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraMapTitle == null) {
        break missingId;
      }

      id = R.id.tv_epg_time;
      TextView tvEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.vgv;
      VerticalGridView vgv = ViewBindings.findChildViewById(rootView, id);
      if (vgv == null) {
        break missingId;
      }

      return new ViewCameraMapListBinding((ConstraintLayout) rootView, clRoot, tvCameraMapTitle,
          tvEpgTime, vgv);
    }
    // Reached only through a break, so id is the first of the three ids whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
