/*
 * Binds the dialog_my_now_watchlist layout to typed fields: a ConstraintLayout root, two
 * ActionButtonView buttons and a title TextView. Both inflate overloads end in bind, which can
 * also be called directly on a root inflated elsewhere. bind looks up each child by ID in a fixed
 * order and calls the private constructor only after all three are found, so a binding never holds
 * a null view; a missing child ends in a NullPointerException instead.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;
import com.obmemex.librarywidget.components.ActionButtonView;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class DialogMyNowWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvCancel;

  @NonNull
  public final ActionButtonView abvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogMyNowWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvCancel, @NonNull ActionButtonView abvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvCancel = abvCancel;
    this.abvConfirm = abvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyNowWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyNowWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while a non-null
    // parent still supplies layout params; attachment is then done by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my_now_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyNowWatchlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.abv_cancel;
      ActionButtonView abvCancel = ViewBindings.findChildViewById(rootView, id);
      if (abvCancel == null) {
        break missingId;
      }

      id = R.id.abv_confirm;
      ActionButtonView abvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (abvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMyNowWatchlistBinding((ConstraintLayout) rootView, abvCancel, abvConfirm,
          tvTitle);
    }
    // Reached only through a break, so id holds the ID that failed; with abv_confirm absent, for
    // example, the message ends in <package>:id/abv_confirm and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
