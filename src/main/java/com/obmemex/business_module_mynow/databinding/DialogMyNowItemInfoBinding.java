/*
 * Binds a small info layout holding an ImageView and a TextView under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind looks up iv_info, then tv_info, and throws a
 * NullPointerException naming the first one missing; otherwise it stores both in the returned
 * binding.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;

public final class DialogMyNowItemInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvInfo;

  private DialogMyNowItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfo, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyNowItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyNowItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the layout root comes back. The parent is used for layout params
    // only, and attaching is done below with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_now_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyNowItemInfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Because id is set before each search, when both views are missing only iv_info is reported.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new DialogMyNowItemInfoBinding((ConstraintLayout) rootView, ivInfo, tvInfo);
    }
    // Turns the numeric id into its resource name for the exception, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
