/*
 * Binds the row_item_camera_map_channel layout to typed fields. The layout is a ConstraintLayout
 * holding a rounded channel logo, a LiveReplayTagView, a nested time layout and four text views.
 * inflate creates the tree with LayoutInflater and passes it to bind. bind finds each required
 * child by id in a fixed order and builds the binding only when every child is present. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the view tree
 * it was built from.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.components.LiveReplayTagView;
import com.obmemex.nowtv.feature.R;

public final class RowItemCameraMapChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot and the private rootView field refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView ivChannelLogo;

  @NonNull
  public final LiveReplayTagView tagLiveReplay;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEpgTime;

  /**
   * Declared as AppCompatTextView, so the view with id tv_map_arrow must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMapArrow;

  @NonNull
  public final TextView tvNow;

  private RowItemCameraMapChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RoundedImageView ivChannelLogo,
      @NonNull LiveReplayTagView tagLiveReplay, @NonNull ConstraintLayout timeLayout,
      @NonNull TextView tvChannelName, @NonNull TextView tvEpgTime,
      @NonNull AppCompatTextView tvMapArrow, @NonNull TextView tvNow) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivChannelLogo = ivChannelLogo;
    this.tagLiveReplay = tagLiveReplay;
    this.timeLayout = timeLayout;
    this.tvChannelName = tvChannelName;
    this.tvEpgTime = tvEpgTime;
    this.tvMapArrow = tvMapArrow;
    this.tvNow = tvNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCameraMapChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCameraMapChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so addView below decides whether it joins parent.
    View root = inflater.inflate(R.layout.row_item_camera_map_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCameraMapChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // set to the id that failed. Lookups run in field order, so if both tv_epg_time and tv_now are
    // absent, the message names tv_epg_time.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_channel_logo;
      RoundedImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.tag_live_replay;
      LiveReplayTagView tagLiveReplay = ViewBindings.findChildViewById(rootView, id);
      if (tagLiveReplay == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_epg_time;
      TextView tvEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.tv_map_arrow;
      AppCompatTextView tvMapArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvMapArrow == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned non-null.
      return new RowItemCameraMapChannelBinding((ConstraintLayout) rootView, clRoot, ivChannelLogo,
          tagLiveReplay, timeLayout, tvChannelName, tvEpgTime, tvMapArrow, tvNow);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
