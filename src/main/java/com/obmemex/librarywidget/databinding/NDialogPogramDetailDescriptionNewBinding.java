/*
 * Binds the close button, title, subtitle and description views of a program-detail dialog layout
 * to typed fields. The inflate overloads build the layout and pass its root to bind, which looks
 * up the four children in a fixed order and throws on the first one missing. Only when all four
 * are present does it construct the binding. getRoot returns the ConstraintLayout root for use as
 * dialog content.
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

public final class NDialogPogramDetailDescriptionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView programDetailClose;

  @NonNull
  public final TextView programDetailDescription;

  @NonNull
  public final TextView programDetailSubTitle;

  @NonNull
  public final TextView programDetailTitle;

  private NDialogPogramDetailDescriptionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView programDetailClose,
      @NonNull TextView programDetailDescription, @NonNull TextView programDetailSubTitle,
      @NonNull TextView programDetailTitle) {
    this.rootView = rootView;
    this.programDetailClose = programDetailClose;
    this.programDetailDescription = programDetailDescription;
    this.programDetailSubTitle = programDetailSubTitle;
    this.programDetailTitle = programDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static NDialogPogramDetailDescriptionNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the view is not attached inside inflate. The explicit
    // addView below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.n_dialog_pogram_detail_description_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionNewBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.program_detail_close;
      // A null from findChildViewById breaks out with id still set to this view's ID, so the
      // exception names program_detail_close.
      ActionButtonView programDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (programDetailClose == null) {
        break missingId;
      }

      id = R.id.program_detail_description;
      TextView programDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDetailDescription == null) {
        break missingId;
      }

      id = R.id.program_detail_sub_title;
      TextView programDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (programDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.program_detail_title;
      TextView programDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (programDetailTitle == null) {
        break missingId;
      }

      return new NDialogPogramDetailDescriptionNewBinding((ConstraintLayout) rootView,
          programDetailClose, programDetailDescription, programDetailSubTitle, programDetailTitle);
    }
    // getResourceName expands the numeric ID into its package:type/entry name, so the message
    // points at the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
