/*
 * Inflates or wraps the rent screen layout and gives typed references to its views, so callers
 * reach each view through a field instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves every required descendant by id under the root and stops at the first one that is
 * absent. A returned binding therefore has all nineteen public view fields set to views found in
 * the layout. The root is exposed twice, through getRoot and through landingActivityLayout, and
 * instances hold nothing but these final view references.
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
import com.obmemex.business_module_landing.view.BadgeIconButton;
import com.obmemex.business_module_landing.view.SoccerIconButtonView;
import com.obmemex.business_module_landing.view.SoccerMenuGridView;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.BitmapRecycledImageView;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.InboxMessageView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot without knowing the concrete layout type.
 */
public final class ActivityRentBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the root to RelativeLayout, so a layout with any
   * other root type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final FragmentContainerView fgContainer;

  @NonNull
  public final SoccerIconButtonView flApp;

  @NonNull
  public final InboxMessageView flInboxMessage;

  @NonNull
  public final BadgeIconButton flNotification;

  @NonNull
  public final FrameLayout flPosterLayer;

  @NonNull
  public final IconButtonView flProfile;

  @NonNull
  public final IconButtonView flSearch;

  @NonNull
  public final SoccerIconButtonView flSetting;

  @NonNull
  public final BitmapRecycledImageView ivPosterBackground;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivPosterForeground;

  /**
   * Same object as rootView, not a child of it; bind takes it from the cast root rather than from
   * a lookup.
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
   * Private, so instances come only from bind, which checks every looked-up view for null before
   * calling here.
   */
  private ActivityRentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blurView,
      @NonNull FragmentContainerView fgContainer, @NonNull SoccerIconButtonView flApp,
      @NonNull InboxMessageView flInboxMessage, @NonNull BadgeIconButton flNotification,
      @NonNull FrameLayout flPosterLayer, @NonNull IconButtonView flProfile,
      @NonNull IconButtonView flSearch, @NonNull SoccerIconButtonView flSetting,
      @NonNull BitmapRecycledImageView ivPosterBackground, @NonNull View ivPosterForeground,
      @NonNull RelativeLayout landingActivityLayout, @NonNull LayoutMovieMeta layoutMovieMeta,
      @NonNull ConstraintLayout menuLayout, @NonNull RCUChannelInput rcuInput,
      @NonNull View soccerLine1, @NonNull RelativeLayout soccerTab,
      @NonNull SoccerMenuGridView tabHorizontalGridView,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.fgContainer = fgContainer;
    this.flApp = flApp;
    this.flInboxMessage = flInboxMessage;
    this.flNotification = flNotification;
    this.flPosterLayer = flPosterLayer;
    this.flProfile = flProfile;
    this.flSearch = flSearch;
    this.flSetting = flSetting;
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
  public static ActivityRentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root cannot be resolved against a container
    // and nothing is attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type from the
    // root's layout attributes, but attach is always false so the inflater returns the layout
    // root, not the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_rent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Every success path returns from inside this labeled block, so control leaves it only through
    // a break, with id still holding the id that failed. Example: if fl_search is absent, the
    // lookups for blurView up to fl_profile succeed and id equals R.id.fl_search when the block is
    // left.
    missingId: {
      id = R.id.blurView;
      // findChildViewById searches only beneath the root, never the root itself, and returns null
      // when the root is not a ViewGroup; a leaf root would therefore fail at this first lookup.
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fg_container;
      FragmentContainerView fgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgContainer == null) {
        break missingId;
      }

      id = R.id.fl_app;
      SoccerIconButtonView flApp = ViewBindings.findChildViewById(rootView, id);
      if (flApp == null) {
        break missingId;
      }

      id = R.id.fl_inbox_message;
      InboxMessageView flInboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (flInboxMessage == null) {
        break missingId;
      }

      id = R.id.fl_notification;
      BadgeIconButton flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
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

      id = R.id.fl_search;
      IconButtonView flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      SoccerIconButtonView flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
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

      // The root doubles as landingActivityLayout; it is cast instead of looked up because the
      // child search never matches the root. No id is set here, so a failure after this point
      // still reports the next lookup's id.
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

      // Argument order must match the constructor exactly: flApp and flSetting share one type,
      // flProfile and flSearch another, and several View and RelativeLayout arguments sit side by
      // side, so a swap would compile but bind the wrong views.
      return new ActivityRentBinding((RelativeLayout) rootView, blurView, fgContainer, flApp,
          flInboxMessage, flNotification, flPosterLayer, flProfile, flSearch, flSetting,
          ivPosterBackground, ivPosterForeground, landingActivityLayout, layoutMovieMeta, menuLayout,
          rcuInput, soccerLine1, soccerTab, tabHorizontalGridView, watchListFragment);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the missing view, for example ending in id/fl_search.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces here at bind time as NullPointerException,
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
