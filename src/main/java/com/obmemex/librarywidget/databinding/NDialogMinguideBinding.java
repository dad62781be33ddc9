/*
 * Ties the minguide layout, rooted in a ConstraintLayout, to its close button and its title,
 * subtitle and content texts. Callers get a binding either from inflate, which builds the view
 * tree and may add it to a parent, or from bind on an existing tree. bind checks ids in a fixed
 * order and builds the binding only after all four lookups succeed, so a returned object never
 * holds a null field.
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

public final class NDialogMinguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnClose;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideSubtitle;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Private, so bind is the only way in, and its lookups guard every argument.
   */
  private NDialogMinguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnClose, @NonNull TextView tvGuideContent,
      @NonNull TextView tvGuideSubtitle, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideSubtitle = tvGuideSubtitle;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogMinguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogMinguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_dialog_minguide, parent, false);
    // The inflate call above already gave root layout params based on parent; adding it here
    // attaches it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogMinguideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run close button, content, subtitle, then title; this order decides which id an
      // error names when several are absent.
      id = R.id.btn_close;
      ActionButtonView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_subtitle;
      TextView tvGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new NDialogMinguideBinding((ConstraintLayout) rootView, btnClose, tvGuideContent,
          tvGuideSubtitle, tvGuideTitle);
    }
    // If btn_close and tv_guide_title are both absent, the block exits at the first check, so only
    // btn_close appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
