/*
 * Binds a two-button dialog layout: a root ConstraintLayout holding a title, content text inside a
 * content container, and close and go action buttons. Either inflate overload inflates the layout
 * and passes it to bind. bind looks up all five children by ID and returns a binding only if every
 * one is found; otherwise it throws, naming the first missing ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogTwoButtomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ActionButtonView widgetDialogClose;

  @NonNull
  public final TextView widgetDialogContent;

  @NonNull
  public final ActionButtonView widgetDialogGo;

  @NonNull
  public final TextView widgetDialogTitle;

  private NDialogTwoButtomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ActionButtonView widgetDialogClose,
      @NonNull TextView widgetDialogContent, @NonNull ActionButtonView widgetDialogGo,
      @NonNull TextView widgetDialogTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.widgetDialogClose = widgetDialogClose;
    this.widgetDialogContent = widgetDialogContent;
    this.widgetDialogGo = widgetDialogGo;
    this.widgetDialogTitle = widgetDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogTwoButtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogTwoButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToParent false lets the inflater take layout parameters from parent
    // without adding the view. The view is added next only when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.n_dialog_two_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogTwoButtomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this block to the shared throw below.
    // Lookups run in order: if content_layout is found but widget_dialog_close is not, id becomes
    // widget_dialog_close and the remaining three are never looked up.
    missingId: {
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      ActionButtonView widgetDialogClose = ViewBindings.findChildViewById(rootView, R.id.widget_dialog_close);
      if (widgetDialogClose == null) {
        id = R.id.widget_dialog_close;
        break missingId;
      }
      TextView widgetDialogContent = ViewBindings.findChildViewById(rootView, R.id.widget_dialog_content);
      if (widgetDialogContent == null) {
        id = R.id.widget_dialog_content;
        break missingId;
      }
      ActionButtonView widgetDialogGo = ViewBindings.findChildViewById(rootView, R.id.widget_dialog_go);
      if (widgetDialogGo == null) {
        id = R.id.widget_dialog_go;
        break missingId;
      }
      TextView widgetDialogTitle = ViewBindings.findChildViewById(rootView, R.id.widget_dialog_title);
      if (widgetDialogTitle == null) {
        id = R.id.widget_dialog_title;
        break missingId;
      }
      // The cast is reached only after all five children are found; it throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new NDialogTwoButtomBinding((ConstraintLayout) rootView, contentLayout,
          widgetDialogClose, widgetDialogContent, widgetDialogGo, widgetDialogTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
