/*
 * Binds the n_dialog_alert layout. inflate creates a LinearLayout-rooted tree, and bind fetches
 * btnOk, tvAlertContent and tvAlertTitle by id. It returns a binding whose fields are all
 * non-null, or throws for the first absent child.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView btnOk;

  @NonNull
  public final TextView tvAlertContent;

  @NonNull
  public final TextView tvAlertTitle;

  /**
   * Private, so the only instances are those bind builds after every lookup passes.
   */
  private NDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull ActionButtonView btnOk,
      @NonNull TextView tvAlertContent, @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. Attaching is done next with addView,
    // so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.n_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the break leaves id naming the missing child.
    // btn_ok is checked first and tv_alert_title last.
    missingId: {
      id = R.id.btn_ok;
      ActionButtonView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new NDialogAlertBinding((LinearLayout) rootView, btnOk, tvAlertContent, tvAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name, such as one ending in
    // id/tv_alert_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
