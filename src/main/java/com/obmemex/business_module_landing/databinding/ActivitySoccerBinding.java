/*
 * Inflates or wraps the soccer screen layout and exposes its views as typed, final fields.
 * Inflation goes through bind, which finds each required view beneath the root in a fixed order
 * and throws at the first missing one, naming its id. A returned binding has all sixteen public
 * view fields set; landingActivityLayout and getRoot both give the root itself. Compared with the
 * rent binding it has fgSoccerHome and focusCatcher and lacks fgContainer, flApp, flInboxMessage,
 * flNotification and flSearch.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.view.SoccerIconButtonView;
import com.obmemex.business_module_landing.view.SoccerMenuGridView;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.BitmapRecycledImageView;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;

/**
 * Implements ViewBinding so the root is reachable through getRoot by code that only knows the
 * interface.
 */
public final class ActivitySoccerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to RelativeLayout, so a layout with another root type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final FragmentContainerView fgSoccerHome;

  @NonNull
  public final FrameLayout flPosterLayer;

  @NonNull
  public final IconButtonView flProfile;

  @NonNull
  public final SoccerIconButtonView flSetting;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View focusCatcher;

  @NonNull
  public final BitmapRecycledImageView ivPosterBackground;

  @NonNull
  public final View ivPosterForeground;

  /**
   * Holds the root itself, the same instance as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout landingActivityLayout;

  @NonNull
  public final LayoutMovieMeta layoutMovieMeta;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final RCUChannelInput rcuInput;

  @NonNull
  public final View soccerLine1;

  @NonNull
  public final RelativeLayout soccerTab;

  @NonNull
  public final SoccerMenuGridView tabHorizontalGridView;

  @NonNull
  public final FragmentContainerView watchListFragment;

  /**
   * Private, so only bind creates instances, after each lookup has returned a non-null view.
   */
  private ActivitySoccerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blurView,
      @NonNull FragmentContainerView fgSoccerHome, @NonNull FrameLayout flPosterLayer,
      @NonNull IconButtonView flProfile, @NonNull SoccerIconButtonView flSetting,
      @NonNull View focusCatcher, @NonNull BitmapRecycledImageView ivPosterBackground,
      @NonNull View ivPosterForeground, @NonNull RelativeLayout landingActivityLayout,
      @NonNull LayoutMovieMeta layoutMovieMeta, @NonNull ConstraintLayout menuLayout,
      @NonNull RCUChannelInput rcuInput, @NonNull View soccerLine1,
      @NonNull RelativeLayout soccerTab, @NonNull SoccerMenuGridView tabHorizontalGridView,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.fgSoccerHome = fgSoccerHome;
    this.flPosterLayer = flPosterLayer;
    this.flProfile = flProfile;
    this.flSetting = flSetting;
    this.focusCatcher = focusCatcher;
    this.ivPosterBackground = ivPosterBackground;
    this.ivPosterForeground = ivPosterForeground;
    this.landingActivityLayout = landingActivityLayout;
    this.layoutMovieMeta = layoutMovieMeta;
    this.menuLayout = menuLayout;
    this.rcuInput = rcuInput;
    this.soccerLine1 = soccerLine1;
    this.soccerTab = soccerTab;
    this.tabHorizontalGridView = tabHorizontalGridView;
    this.watchListFragment = watchListFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
    // against any container; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind needs; the
    // parent only supplies LayoutParams of its type.
    View root = inflater.inflate(R.layout.activity_soccer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoccerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Leaving this labeled block happens only by break, since the success path returns inside it;
    // id then holds the failing lookup. Example: if focus_catcher is absent, the five earlier
    // lookups pass and id is R.id.focus_catcher on exit.
    missingId: {
      id = R.id.blurView;
      // The search covers the root's descendants only; a root that is not a ViewGroup yields null
      // here and fails on blurView.
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fg_soccer_home;
      FragmentContainerView fgSoccerHome = ViewBindings.findChildViewById(rootView, id);
      if (fgSoccerHome == null) {
        break missingId;
      }

      id = R.id.fl_poster_layer;
      FrameLayout flPosterLayer = ViewBindings.findChildViewById(rootView, id);
      if (flPosterLayer == null) {
        break missingId;
      }

      id = R.id.fl_profile;
      IconButtonView flProfile = ViewBindings.findChildViewById(rootView, id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      SoccerIconButtonView flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.focus_catcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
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

      // Cast from the root, not looked up, because the child search never returns the root; id is
      // left at the previous value, which the next assignment replaces.
      RelativeLayout landingActivityLayout = (RelativeLayout) rootView;

      id = R.id.layout_movie_meta;
      LayoutMovieMeta layoutMovieMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovieMeta == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.rcu_input;
      RCUChannelInput rcuInput = ViewBindings.findChildViewById(rootView, id);
      if (rcuInput == null) {
        break missingId;
      }

      id = R.id.soccer_line1;
      View soccerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (soccerLine1 == null) {
        break missingId;
      }

      id = R.id.soccer_tab;
      RelativeLayout soccerTab = ViewBindings.findChildViewById(rootView, id);
      if (soccerTab == null) {
        break missingId;
      }

      id = R.id.tabHorizontalGridView;
      SoccerMenuGridView tabHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalGridView == null) {
        break missingId;
      }

      id = R.id.watch_list_fragment;
      FragmentContainerView watchListFragment = ViewBindings.findChildViewById(rootView, id);
      if (watchListFragment == null) {
        break missingId;
      }

      // Parameters must be passed in constructor order; fgSoccerHome and watchListFragment share a
      // type, as do focusCatcher, ivPosterForeground and soccerLine1, so a swap would compile yet
      // bind wrong views.
      return new ActivitySoccerBinding((RelativeLayout) rootView, blurView, fgSoccerHome,
          flPosterLayer, flProfile, flSetting, focusCatcher, ivPosterBackground,
          ivPosterForeground, landingActivityLayout, layoutMovieMeta, menuLayout, rcuInput,
          soccerLine1, soccerTab, tabHorizontalGridView, watchListFragment);
    }
    // Converts the numeric id to its full resource name, such as one ending in id/focus_catcher,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time as NullPointerException instead of leaving a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
