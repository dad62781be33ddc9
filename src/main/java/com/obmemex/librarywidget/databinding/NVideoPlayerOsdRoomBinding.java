/*
 * Binds the three text views of the n_video_player_osd_room layout to non-null fields. It can be
 * inflated on its own, or bound to an existing view found by id inside a larger layout, as
 * NVideoPlayerControlsBinding does with osd_room. Either way, bind checks the three ids in order
 * and throws naming the first one absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

/**
 * The fields are set once and never reassigned, and an instance exists only once all three
 * TextViews are found.
 */
public final class NVideoPlayerOsdRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOsdChannel;

  @NonNull
  public final TextView tvOsdClassification;

  @NonNull
  public final TextView tvOsdMsg;

  private NVideoPlayerOsdRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOsdChannel, @NonNull TextView tvOsdClassification,
      @NonNull TextView tvOsdMsg) {
    this.rootView = rootView;
    this.tvOsdChannel = tvOsdChannel;
    this.tvOsdClassification = tvOsdClassification;
    this.tvOsdMsg = tvOsdMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NVideoPlayerOsdRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVideoPlayerOsdRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.n_video_player_osd_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the controls binding, rootView is the osd_room view, so the ids are searched
   * only beneath it. It must be a ConstraintLayout for the cast at the end to pass.
   */
  @NonNull
  public static NVideoPlayerOsdRoomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_osd_channel;
      TextView tvOsdChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdChannel == null) {
        break missingId;
      }

      id = R.id.tv_osd_classification;
      TextView tvOsdClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdClassification == null) {
        break missingId;
      }

      id = R.id.tv_osd_msg;
      TextView tvOsdMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdMsg == null) {
        break missingId;
      }

      return new NVideoPlayerOsdRoomBinding((ConstraintLayout) rootView, tvOsdChannel,
          tvOsdClassification, tvOsdMsg);
    }
    // id holds the first id not found. If tv_osd_channel exists but tv_osd_classification does
    // not, the message names tv_osd_classification and tv_osd_msg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
