/*
 * Binds a top menu card: a ConstraintLayout root with thirteen required children, including icon
 * buttons, an inbox message view, a badge button, a guideline, images, a line and tab containers.
 * inflate builds the tree from the layout resource, and both inflate and a direct bind call end in
 * bind. bind resolves each child in field order and stops at the first absent one, throwing with
 * its resource name. A binding is created only after all thirteen lookups succeed, so every field
 * of a returned binding is non-null and fixed.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BadgeIconButton;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.InboxMessageView;

public final class NItemTopMenuCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButtonView flApp;

  @NonNull
  public final InboxMessageView flInboxMessage;

  @NonNull
  public final BadgeIconButton flNotification;

  @NonNull
  public final IconButtonView flProfile;

  @NonNull
  public final IconButtonView flSearch;

  @NonNull
  public final IconButtonView flSetting;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it; removing it from the layout makes every bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView kidTopCenterIcon;

  @NonNull
  public final LinearLayout kidTopCharacterLayout;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlTab;

  /**
   * Takes the root and the thirteen children in the order bind resolves them. It is private, so it
   * is reached only through bind.
   */
  private NItemTopMenuCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonView flApp, @NonNull InboxMessageView flInboxMessage,
      @NonNull BadgeIconButton flNotification, @NonNull IconButtonView flProfile,
      @NonNull IconButtonView flSearch, @NonNull IconButtonView flSetting,
      @NonNull Guideline guideline, @NonNull ImageView ivLogo, @NonNull ImageView kidTopCenterIcon,
      @NonNull LinearLayout kidTopCharacterLayout, @NonNull View line, @NonNull LinearLayout llTab,
      @NonNull RelativeLayout rlTab) {
    this.rootView = rootView;
    this.flApp = flApp;
    this.flInboxMessage = flInboxMessage;
    this.flNotification = flNotification;
    this.flProfile = flProfile;
    this.flSearch = flSearch;
    this.flSetting = flSetting;
    this.guideline = guideline;
    this.ivLogo = ivLogo;
    this.kidTopCenterIcon = kidTopCenterIcon;
    this.kidTopCharacterLayout = kidTopCharacterLayout;
    this.line = line;
    this.llTab = llTab;
    this.rlTab = rlTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemTopMenuCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemTopMenuCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_top_menu_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemTopMenuCardViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order, thirteen in all. Example: if fl_notification and rl_tab are both
    // missing, bind finds fl_app and fl_inbox_message, exits at fl_notification, and never queries
    // rl_tab.
    missingId: {
      id = R.id.fl_app;
      IconButtonView flApp = ViewBindings.findChildViewById(rootView, id);
      if (flApp == null) {
        break missingId;
      }

      id = R.id.fl_inbox_message;
      InboxMessageView flInboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (flInboxMessage == null) {
        break missingId;
      }

      id = R.id.fl_notification;
      // The generic lookup result is assigned to a BadgeIconButton variable. A view of another
      // class under this id therefore throws ClassCastException rather than the missing-view
      // exception, and the same holds for each typed lookup here.
      BadgeIconButton flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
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
      IconButtonView flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.kid_top_center_icon;
      ImageView kidTopCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidTopCenterIcon == null) {
        break missingId;
      }

      // kidTopCharacterLayout must be a LinearLayout; a different container type under this id
      // fails with ClassCastException at this assignment.
      id = R.id.kid_top_character_layout;
      LinearLayout kidTopCharacterLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidTopCharacterLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen children are found, and throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new NItemTopMenuCardViewBinding((ConstraintLayout) rootView, flApp, flInboxMessage,
          flNotification, flProfile, flSearch, flSetting, guideline, ivLogo, kidTopCenterIcon,
          kidTopCharacterLayout, line, llTab, rlTab);
    }
    // id still holds the last id attempted, so the message ends in a resource name such as
    // "…:id/fl_notification" for the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
