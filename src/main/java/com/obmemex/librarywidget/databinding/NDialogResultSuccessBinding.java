/*
 * Binds the views of a success-result dialog layout to typed fields: a title, a result message, a
 * movie-pack subscription text and two action buttons. Both inflate paths end in bind, which
 * fetches the five children in order and throws naming the first one that is absent, so a returned
 * binding never has a null field. getRoot gives back the ConstraintLayout root for display.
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

public final class NDialogResultSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvCloseDialog;

  @NonNull
  public final ActionButtonView abvParentalLockDialog;

  @NonNull
  public final TextView tvResultMessage;

  @NonNull
  public final TextView tvSubscribeMoviePack;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Only bind calls this, after all five views have been found non-null.
   */
  private NDialogResultSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvCloseDialog, @NonNull ActionButtonView abvParentalLockDialog,
      @NonNull TextView tvResultMessage, @NonNull TextView tvSubscribeMoviePack,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.abvCloseDialog = abvCloseDialog;
    this.abvParentalLockDialog = abvParentalLockDialog;
    this.tvResultMessage = tvResultMessage;
    this.tvSubscribeMoviePack = tvSubscribeMoviePack;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the resulting root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attachment is done below, so
    // the same root flows to bind in both cases, and a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.n_dialog_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogResultSuccessBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.abv_close_dialog;
      ActionButtonView abvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (abvCloseDialog == null) {
        break missingId;
      }

      id = R.id.abv_parental_lock_dialog;
      ActionButtonView abvParentalLockDialog = ViewBindings.findChildViewById(rootView, id);
      if (abvParentalLockDialog == null) {
        break missingId;
      }

      id = R.id.tv_result_message;
      TextView tvResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMessage == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_movie_pack;
      TextView tvSubscribeMoviePack = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeMoviePack == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a ConstraintLayout fails
      // here with ClassCastException, even after all child lookups succeeded.
      return new NDialogResultSuccessBinding((ConstraintLayout) rootView, abvCloseDialog,
          abvParentalLockDialog, tvResultMessage, tvSubscribeMoviePack, tvSuccessTitle);
    }
    // Reached only by a break, so id is the first missing view's ID. For example, if
    // tv_result_message is absent, both buttons were found and the message names
    // tv_result_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
