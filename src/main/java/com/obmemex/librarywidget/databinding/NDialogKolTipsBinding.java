/*
 * Binds n_dialog_kol_tips. inflate creates a FrameLayout-rooted tree, and bind resolves btnClose,
 * imageView, tvGuideContent and tvGuideTitle by id, in that order. The binding is built only when
 * all four are found. The first missing one ends the lookup with a NullPointerException naming its
 * resource.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogKolTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionButtonView btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Private; bind is the only caller, after every lookup has returned non-null.
   */
  private NDialogKolTipsBinding(@NonNull FrameLayout rootView, @NonNull ActionButtonView btnClose,
      @NonNull ImageView imageView, @NonNull TextView tvGuideContent,
      @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogKolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogKolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.n_dialog_kol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogKolTipsBinding bind(@NonNull View rootView) {
    int id;
    // With btn_close present but imageView absent, the break leaves id at R.id.imageView and the
    // two text views are never searched.
    missingId: {
      id = R.id.btn_close;
      ActionButtonView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Needs the layout root to be a FrameLayout; otherwise ClassCastException is thrown here.
      return new NDialogKolTipsBinding((FrameLayout) rootView, btnClose, imageView, tvGuideContent,
          tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the id left by the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
