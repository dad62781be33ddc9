/*
 * Binds the main landing layout to typed fields, with a ConstraintLayout as its root. inflate
 * creates the layout and passes its root to bind. bind finds each required child by id and fails
 * with a NullPointerException naming the first id not found. The background container is not
 * stored as a plain view. It is wrapped in its own nested LayoutMainBackgroundBinding, so its
 * children are reached through that object.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.BitmapRecycledImageView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the background container, not the container view itself.
   */
  @NonNull
  public final LayoutMainBackgroundBinding backgroundContainer;

  @NonNull
  public final View bgProgressBar;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final FrameLayout flPosterLayer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BitmapRecycledImageView ivPosterBackground;

  @NonNull
  public final View ivPosterForeground;

  @NonNull
  public final ImageView ivScrollMask;

  @NonNull
  public final View kidsView;

  @NonNull
  public final ConstraintLayout landingActivityLayout;

  @NonNull
  public final View layoutLoadingView;

  @NonNull
  public final LayoutMovieMeta layoutMovieMeta;

  @NonNull
  public final RCUChannelInput rcuInput;

  @NonNull
  public final FragmentContainerView watchListFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMainBackgroundBinding backgroundContainer, @NonNull View bgProgressBar,
      @NonNull ImageView blurView, @NonNull FrameLayout flPosterLayer,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull BitmapRecycledImageView ivPosterBackground, @NonNull View ivPosterForeground,
      @NonNull ImageView ivScrollMask, @NonNull View kidsView,
      @NonNull ConstraintLayout landingActivityLayout, @NonNull View layoutLoadingView,
      @NonNull LayoutMovieMeta layoutMovieMeta, @NonNull RCUChannelInput rcuInput,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.bgProgressBar = bgProgressBar;
    this.blurView = blurView;
    this.flPosterLayer = flPosterLayer;
    this.fragmentContainer = fragmentContainer;
    this.ivPosterBackground = ivPosterBackground;
    this.ivPosterForeground = ivPosterForeground;
    this.ivScrollMask = ivScrollMask;
    this.kidsView = kidsView;
    this.landingActivityLayout = landingActivityLayout;
    this.layoutLoadingView = layoutLoadingView;
    this.layoutMovieMeta = layoutMovieMeta;
    this.rcuInput = rcuInput;
    this.watchListFragment = watchListFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually when asked, so bind always gets the layout
    // root. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block with id still set to the id that failed.
    // Lookups follow field order, so with both blurView and kids_view missing, blurView is
    // reported.
    missingId: {
      id = R.id.background_container;
      View backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }
      // Binds the found container as its own layout. Nothing here catches errors, so any exception
      // from LayoutMainBackgroundBinding.bind propagates out of this method as is.
      LayoutMainBackgroundBinding binding_backgroundContainer = LayoutMainBackgroundBinding.bind(backgroundContainer);

      id = R.id.bg_progress_bar;
      View bgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bgProgressBar == null) {
        break missingId;
      }

      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fl_poster_layer;
      FrameLayout flPosterLayer = ViewBindings.findChildViewById(rootView, id);
      if (flPosterLayer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      id = R.id.iv_scroll_mask;
      ImageView ivScrollMask = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollMask == null) {
        break missingId;
      }

      id = R.id.kids_view;
      View kidsView = ViewBindings.findChildViewById(rootView, id);
      if (kidsView == null) {
        break missingId;
      }

      // The root serves as landingActivityLayout without a lookup; it must be a ConstraintLayout
      // or the cast throws ClassCastException.
      ConstraintLayout landingActivityLayout = (ConstraintLayout) rootView;

      id = R.id.layout_loading_view;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }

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

      // The nested binding, not the raw container view, is stored in backgroundContainer.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_backgroundContainer,
          bgProgressBar, blurView, flPosterLayer, fragmentContainer, ivPosterBackground,
          ivPosterForeground, ivScrollMask, kidsView, landingActivityLayout, layoutLoadingView,
          layoutMovieMeta, rcuInput, watchListFragment);
    }
    // Runs only after a break; the resource name of the failing id replaces the bare integer in
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
