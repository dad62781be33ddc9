/*
 * Wraps the dialog_rental_success layout: a LinearLayout root holding two ActionButtonView buttons
 * and one TextView, each exposed as a final public field. The inflate overloads create the tree
 * and defer to bind. bind resolves the three children by ID under the root and throws as soon as
 * one is absent, so a holder exists only with all three views present.
 */
package com.obmemex.business_module_rental_flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_rental_flow.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class DialogRentalSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView btnBackToMenu;

  @NonNull
  public final ActionButtonView btnWatchNow;

  @NonNull
  public final TextView tvExpireDate;

  private DialogRentalSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonView btnBackToMenu, @NonNull ActionButtonView btnWatchNow,
      @NonNull TextView tvExpireDate) {
    this.rootView = rootView;
    this.btnBackToMenu = btnBackToMenu;
    this.btnWatchNow = btnWatchNow;
    this.tvExpireDate = tvExpireDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRentalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRentalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rental_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentalSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_to_menu;
      ActionButtonView btnBackToMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMenu == null) {
        break missingId;
      }

      id = R.id.btn_watch_now;
      ActionButtonView btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A root of another type
      // fails here with a ClassCastException, after all three children were already found.
      return new DialogRentalSuccessBinding((LinearLayout) rootView, btnBackToMenu, btnWatchNow,
          tvExpireDate);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into its resource
    // name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
