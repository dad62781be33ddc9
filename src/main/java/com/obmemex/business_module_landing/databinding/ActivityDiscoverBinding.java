/*
 * Binds the discover screen's layout to typed fields so callers reach its child views without
 * their own lookups. inflate creates the layout and hands its root to bind. bind looks up each
 * required child by id, stops at the first one not found, and throws a NullPointerException naming
 * it. When every view is present, a binding holding all of them is returned. The root is kept both
 * as the private root and as landingActivityLayout.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.view.BadgeIconButton;
import com.obmemex.business_module_landing.view.SoccerIconButtonView;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.InboxMessageView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;

public final class ActivityDiscoverBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object as landingActivityLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivPosterBackground;

  @NonNull
  public final View ivPosterForeground;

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
  public final HorizontalGridView tabHorizontalGridView;

  @NonNull
  public final FragmentContainerView watchListFragment;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists;
   * the constructor only stores them.
   */
  private ActivityDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fgContainer, @NonNull SoccerIconButtonView flApp,
      @NonNull InboxMessageView flInboxMessage, @NonNull BadgeIconButton flNotification,
      @NonNull FrameLayout flPosterLayer, @NonNull IconButtonView flProfile,
      @NonNull IconButtonView flSearch, @NonNull SoccerIconButtonView flSetting,
      @NonNull ImageView ivPosterBackground, @NonNull View ivPosterForeground,
      @NonNull RelativeLayout landingActivityLayout, @NonNull LayoutMovieMeta layoutMovieMeta,
      @NonNull ConstraintLayout menuLayout, @NonNull RCUChannelInput rcuInput,
      @NonNull View soccerLine1, @NonNull RelativeLayout soccerTab,
      @NonNull HorizontalGridView tabHorizontalGridView,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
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
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so bind receives the layout
    // root itself rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so after a break it names the view that was
    // not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block, and only a full set of views
    // reaches the return at its end. Lookups run in field order, so if both fl_app and fl_search
    // are absent, the error names fl_app.
    missingId: {
      id = R.id.fg_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id cannot satisfy any of these lookups.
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
      ImageView ivPosterBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterBackground == null) {
        break missingId;
      }

      id = R.id.iv_poster_foreground;
      View ivPosterForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterForeground == null) {
        break missingId;
      }

      // The landing layout is the root itself, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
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
      HorizontalGridView tabHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalGridView == null) {
        break missingId;
      }

      id = R.id.watch_list_fragment;
      FragmentContainerView watchListFragment = ViewBindings.findChildViewById(rootView, id);
      if (watchListFragment == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as landingActivityLayout.
      return new ActivityDiscoverBinding((RelativeLayout) rootView, fgContainer, flApp,
          flInboxMessage, flNotification, flPosterLayer, flProfile, flSearch, flSetting,
          ivPosterBackground, ivPosterForeground, landingActivityLayout, layoutMovieMeta, menuLayout,
          rcuInput, soccerLine1, soccerTab, tabHorizontalGridView, watchListFragment);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
