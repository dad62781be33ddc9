/*
 * Binds the offline layout to its icon, title, content text and two ActionButtonView buttons, for
 * help and reboot. inflate creates views from the layout resource and passes the root to bind.
 * bind validates five ids in alphabetical order and constructs the binding only when all resolve.
 * Callers then read the fields directly; each stays non-null because the constructor is private
 * and reached only after the checks.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView widgetDialogContent;

  @NonNull
  public final ActionButtonView widgetDialogHelp;

  /**
   * widgetDialogHelp and widgetDialogReboot have the same type and only their ids separate them,
   * so swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final ActionButtonView widgetDialogReboot;

  @NonNull
  public final TextView widgetDialogTitle;

  private NDialogOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView titleIcon,
      @NonNull TextView widgetDialogContent, @NonNull ActionButtonView widgetDialogHelp,
      @NonNull ActionButtonView widgetDialogReboot, @NonNull TextView widgetDialogTitle) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.widgetDialogContent = widgetDialogContent;
    this.widgetDialogHelp = widgetDialogHelp;
    this.widgetDialogReboot = widgetDialogReboot;
    this.widgetDialogTitle = widgetDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.widget_dialog_content;
      TextView widgetDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogContent == null) {
        break missingId;
      }

      id = R.id.widget_dialog_help;
      ActionButtonView widgetDialogHelp = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogHelp == null) {
        break missingId;
      }

      id = R.id.widget_dialog_reboot;
      ActionButtonView widgetDialogReboot = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogReboot == null) {
        break missingId;
      }

      // The title is the final check; reaching the constructor means all five lookups returned
      // non-null.
      id = R.id.widget_dialog_title;
      TextView widgetDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogTitle == null) {
        break missingId;
      }

      return new NDialogOfflineBinding((ConstraintLayout) rootView, titleIcon, widgetDialogContent,
          widgetDialogHelp, widgetDialogReboot, widgetDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names, for example, widget_dialog_reboot instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
