/*
 * Binds the n_simple_item_action_button layout, a LinearLayout root, to seven typed children: two
 * LinearLayouts, an ImageView, two TextViews and two line views typed as plain View. Both inflate
 * overloads end in bind, which also accepts a root inflated elsewhere. bind resolves the IDs in a
 * fixed order and only then calls the private constructor, so a binding exists only if all seven
 * children were found, and the first missing one aborts with a NullPointerException naming its ID.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class NSimpleItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, as is topLine, so the lookup accepts any widget type under that ID.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  private NSimpleItemActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llText, @NonNull View topLine, @NonNull TextView tvSubText,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llText = llText;
    this.topLine = topLine;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NSimpleItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_* attributes on the root produce no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NSimpleItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; attaching is done by hand afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_simple_item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NSimpleItemActionButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // Searches the descendants of rootView at any depth, so bottom_line need not be a direct
      // child, though rootView itself is not matched.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and runs only after every lookup has passed.
      return new NSimpleItemActionButtonBinding((LinearLayout) rootView, bottomLine, ivIcon,
          llContent, llText, topLine, tvSubText, tvText);
    }
    // With ll_text absent, for example, the break leaves id at R.id.ll_text, so the message ends
    // in <package>:id/ll_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
