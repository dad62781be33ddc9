/*
 * Binds the n_dialog_pogram_detail_description layout to final fields: a scroll container, a close
 * button and two text views under a ConstraintLayout root. inflate creates the tree detached, may
 * add it to the given parent, then calls bind. bind looks up the four children in declaration
 * order and throws on the first one that is absent.
 */
package com.obmemex.nowtv.business_module_program_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.MaxHeightScrollView;
import com.obmemex.nowtv.business_module_program_detail.R;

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
   * Reached only from bind once all four views were found, so no field of a returned binding is
   * null.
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
    // Shortcut for a detached view that has no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the returned view is the layout root. Attaching happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_dialog_pogram_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogPogramDetailDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.des_scroll;
      // ViewBindings.findChildViewById searches inside each child of rootView, so it also finds
      // views nested in intermediate containers.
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

      return new NDialogPogramDetailDescriptionBinding((ConstraintLayout) rootView, desScroll,
          programDetailClose, programDetailDescription, programDetailTitle);
    }
    // Turns the numeric ID into a readable resource name for the message, for example the
    // id/program_detail_close entry when the close button is missing. Throwing instead of
    // returning null keeps the non-null return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
