/*
 * View binding for dialog_fragment_button_custom: three action buttons plus title and content
 * texts, all required by bind, which checks them in order and throws naming the first absent id.
 * inflate loads the layout and delegates to bind.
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

public final class DialogFragmentButtonCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three buttons are required; a layout variant with fewer buttons fails bind rather than
   * leaving a field null.
   */
  @NonNull
  public final ActionButtonView btn1;

  @NonNull
  public final ActionButtonView btn2;

  @NonNull
  public final ActionButtonView btn3;

  /**
   * R.id.dialog_content and R.id.dialog_title are module-wide ids, the same constants used by
   * DialogFragmentChannelNotPlayableBinding.
   */
  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  private DialogFragmentButtonCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btn1, @NonNull ActionButtonView btn2,
      @NonNull ActionButtonView btn3, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentButtonCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentButtonCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_button_custom, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentButtonCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view; e.g.
    // btn_1 present and btn_2 absent reports R.id.btn_2 even if btn_3 is absent too.
    missingId: {
      id = R.id.btn_1;
      ActionButtonView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      ActionButtonView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      ActionButtonView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentButtonCustomBinding((ConstraintLayout) rootView, btn1, btn2, btn3,
          dialogContent, dialogTitle);
    }
    // Reached only via break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
