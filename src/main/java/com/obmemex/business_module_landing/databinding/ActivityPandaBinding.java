/*
 * Binds the panda landing layout, rooted in a RelativeLayout, to typed fields. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by id, and the first one
 * not found ends the search with a NullPointerException naming that id. The background container
 * is wrapped in a nested LayoutMainBackgroundBinding. The root itself doubles as
 * landingActivityLayout.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.BitmapRecycledImageView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;

public final class ActivityPandaBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed in as landingActivityLayout, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the background container rather than the container view.
   */
  @NonNull
  public final LayoutMainBackgroundBinding backgroundContainer;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final FragmentContainerView fgContainer;

  @NonNull
  public final FrameLayout flPosterLayer;

  @NonNull
  public final BitmapRecycledImageView ivFullScreenPoster;

  @NonNull
  public final BitmapRecycledImageView ivPosterBackground;

  @NonNull
  public final View ivPosterForeground;

  @NonNull
  public final View kidsView;

  @NonNull
  public final RelativeLayout landingActivityLayout;

  @NonNull
  public final LayoutMovieMeta layoutMovieMeta;

  @NonNull
  public final RCUChannelInput rcuInput;

  @NonNull
  public final FragmentContainerView watchListFragment;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private ActivityPandaBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMainBackgroundBinding backgroundContainer, @NonNull ImageView blurView,
      @NonNull FragmentContainerView fgContainer, @NonNull FrameLayout flPosterLayer,
      @NonNull BitmapRecycledImageView ivFullScreenPoster,
      @NonNull BitmapRecycledImageView ivPosterBackground, @NonNull View ivPosterForeground,
      @NonNull View kidsView, @NonNull RelativeLayout landingActivityLayout,
      @NonNull LayoutMovieMeta layoutMovieMeta, @NonNull RCUChannelInput rcuInput,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.blurView = blurView;
    this.fgContainer = fgContainer;
    this.flPosterLayer = flPosterLayer;
    this.ivFullScreenPoster = ivFullScreenPoster;
    this.ivPosterBackground = ivPosterBackground;
    this.ivPosterForeground = ivPosterForeground;
    this.kidsView = kidsView;
    this.landingActivityLayout = landingActivityLayout;
    this.layoutMovieMeta = layoutMovieMeta;
    this.rcuInput = rcuInput;
    this.watchListFragment = watchListFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_panda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPandaBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id naming the view not found. Lookups
    // run in field order, so if blurView and rcu_input are both absent, blurView is named.
    missingId: {
      id = R.id.background_container;
      View backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }
      // The container found above is bound as its own layout. An exception from that nested bind
      // is not caught here and leaves this method unchanged.
      LayoutMainBackgroundBinding binding_backgroundContainer = LayoutMainBackgroundBinding.bind(backgroundContainer);

      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fg_container;
      FragmentContainerView fgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgContainer == null) {
        break missingId;
      }

      id = R.id.fl_poster_layer;
      FrameLayout flPosterLayer = ViewBindings.findChildViewById(rootView, id);
      if (flPosterLayer == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_poster;
      BitmapRecycledImageView ivFullScreenPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster_background;
      BitmapRecycledImageView ivPosterBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterBackground == null) {
        break missingId;
      }

      id = R.id.iv_poster_foreground;
      View ivPosterForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterForeground == null) {
        break missingId;
      }

      id = R.id.kids_view;
      View kidsView = ViewBindings.findChildViewById(rootView, id);
      if (kidsView == null) {
        break missingId;
      }

      // No lookup is made for the landing layout, since it is the root; a root that is not a
      // RelativeLayout makes this cast throw ClassCastException.
      RelativeLayout landingActivityLayout = (RelativeLayout) rootView;

      id = R.id.layout_movie_meta;
      LayoutMovieMeta layoutMovieMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovieMeta == null) {
        break missingId;
      }

      id = R.id.rcu_input;
      RCUChannelInput rcuInput = ViewBindings.findChildViewById(rootView, id);
      if (rcuInput == null) {
        break missingId;
      }

      id = R.id.watch_list_fragment;
      FragmentContainerView watchListFragment = ViewBindings.findChildViewById(rootView, id);
      if (watchListFragment == null) {
        break missingId;
      }

      return new ActivityPandaBinding((RelativeLayout) rootView, binding_backgroundContainer,
          blurView, fgContainer, flPosterLayer, ivFullScreenPoster, ivPosterBackground,
          ivPosterForeground, kidsView, landingActivityLayout, layoutMovieMeta, rcuInput,
          watchListFragment);
    }
    // Only reachable through a break; getResourceName gives the readable resource name of the
    // missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
