/*
 * Binds the message layout's ConstraintLayout root to its cancel button and content text, so
 * callers set text and listeners through fields rather than lookups. inflate creates the view tree
 * and hands it to bind. bind checks the cancel button first, then the content, and builds the
 * binding only when both exist. Otherwise it throws with the resource name of the first view
 * missing.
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
import com.obmemex.librarywidget.components.ActionButtonView;

/**
 * Instances come only from bind, so each public field is a found, non-null view for the binding's
 * lifetime.
 */
public final class NDialogMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView widgetDialogCancel;

  @NonNull
  public final TextView widgetDialogContent;

  private NDialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView widgetDialogCancel, @NonNull TextView widgetDialogContent) {
    this.rootView = rootView;
    this.widgetDialogCancel = widgetDialogCancel;
    this.widgetDialogContent = widgetDialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's own layout attributes get no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.widget_dialog_cancel;
      ActionButtonView widgetDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogCancel == null) {
        break missingId;
      }

      id = R.id.widget_dialog_content;
      TextView widgetDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogContent == null) {
        break missingId;
      }

      return new NDialogMessageBinding((ConstraintLayout) rootView, widgetDialogCancel,
          widgetDialogContent);
    }
    // For example, a layout lacking widget_dialog_content yields "Missing required view with ID: "
    // followed by that id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
