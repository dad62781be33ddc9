/*
 * Gives typed access to eight child views of the view_video_player_live_channel_frame layout,
 * rooted in a ConstraintLayout. inflate creates the tree and always finishes through bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first ID
 * with no matching view. Two children, bg_loading and loading_indicator, are typed as plain View,
 * so a view of any class under those IDs passes. The others must match their declared class, or
 * the assignment throws ClassCastException. Once built, the final fields point into that one tree.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class ViewVideoPlayerLiveChannelFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so holders of the binding get only View methods on it, whatever class
   * the layout uses.
   */
  @NonNull
  public final View bgLoading;

  @NonNull
  public final ImageView channelStaticImage;

  @NonNull
  public final ImageView homeVideoBackground;

  @NonNull
  public final ImageView homeVideoErrorBackground;

  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final TextView playChannelWrongText;

  /**
   * As a FrameLayout it is a ViewGroup, so child views can be added to it at run time.
   */
  @NonNull
  public final FrameLayout playerContainerView;

  @NonNull
  public final ImageView playerErrorView;

  /**
   * Private: bind is the only caller, and only once every lookup has returned a view.
   */
  private ViewVideoPlayerLiveChannelFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLoading, @NonNull ImageView channelStaticImage,
      @NonNull ImageView homeVideoBackground, @NonNull ImageView homeVideoErrorBackground,
      @NonNull View loadingIndicator, @NonNull TextView playChannelWrongText,
      @NonNull FrameLayout playerContainerView, @NonNull ImageView playerErrorView) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.channelStaticImage = channelStaticImage;
    this.homeVideoBackground = homeVideoBackground;
    this.homeVideoErrorBackground = homeVideoErrorBackground;
    this.loadingIndicator = loadingIndicator;
    this.playChannelWrongText = playChannelWrongText;
    this.playerContainerView = playerContainerView;
    this.playerErrorView = playerErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerLiveChannelFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerLiveChannelFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, because attachToRoot is false. That way the
    // call returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_video_player_live_channel_frame, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerLiveChannelFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bg_loading;
      // findChildViewById searches below rootView and returns null when no view has the ID, which
      // ends the block with id still set to bg_loading.
      View bgLoading = ViewBindings.findChildViewById(rootView, id);
      if (bgLoading == null) {
        break missingId;
      }

      id = R.id.channel_static_image;
      ImageView channelStaticImage = ViewBindings.findChildViewById(rootView, id);
      if (channelStaticImage == null) {
        break missingId;
      }

      id = R.id.home_video_background;
      ImageView homeVideoBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoBackground == null) {
        break missingId;
      }

      id = R.id.home_video_error_background;
      ImageView homeVideoErrorBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoErrorBackground == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.play_channel_wrong_text;
      TextView playChannelWrongText = ViewBindings.findChildViewById(rootView, id);
      if (playChannelWrongText == null) {
        break missingId;
      }

      id = R.id.player_container_view;
      FrameLayout playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      id = R.id.player_error_view;
      ImageView playerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorView == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ViewVideoPlayerLiveChannelFrameBinding((ConstraintLayout) rootView, bgLoading,
          channelStaticImage, homeVideoBackground, homeVideoErrorBackground, loadingIndicator,
          playChannelWrongText, playerContainerView, playerErrorView);
    }
    // The name comes back as package:type/entry, for example
    // "com.obmemex.librarywidget:id/player_error_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
