/*
 * Binds the views of the program-detail description dialog layout to typed fields. Either inflate
 * overload builds the layout and hands its root to bind, and callers that already hold an inflated
 * root can call bind directly. bind checks each required child in turn and throws on the first one
 * missing, so any returned instance holds all four views. getRoot returns the ConstraintLayout
 * root to show.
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
import com.obmemex.librarywidget.components.MaxHeightScrollView;

public final class NDialogPogramDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightScrollView desScroll;

  @NonNull
  public final ActionButtonView programDetailClose;

  @NonNull
  public final TextView programDetailDescription;

  @NonNull
  public final TextView programDetailTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private NDialogPogramDetailDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightScrollView desScroll, @NonNull ActionButtonView programDetailClose,
      @NonNull TextView programDetailDescription, @NonNull TextView programDetailTitle) {
    this.rootView = rootView;
    this.desScroll = desScroll;
    this.programDetailClose = programDetailClose;
    this.programDetailDescription = programDetailDescription;
    this.programDetailTitle = programDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogPogramDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params without adding
    // the view. It is added below only on request, and then parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.n_dialog_pogram_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.des_scroll;
      // Each lookup sets id first. For example, if des_scroll is found but program_detail_close is
      // not, the break leaves id at program_detail_close and that name goes into the message.
      MaxHeightScrollView desScroll = ViewBindings.findChildViewById(rootView, id);
      if (desScroll == null) {
        break missingId;
      }

      id = R.id.program_detail_close;
      ActionButtonView programDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (programDetailClose == null) {
        break missingId;
      }

      id = R.id.program_detail_description;
      TextView programDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDetailDescription == null) {
        break missingId;
      }

      id = R.id.program_detail_title;
      TextView programDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (programDetailTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new NDialogPogramDetailDescriptionBinding((ConstraintLayout) rootView, desScroll,
          programDetailClose, programDetailDescription, programDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
