/*
 * Binds a dialog layout with a title TextView and two ActionButtonViews under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind looks up abv_cancel, abv_favorite_add
 * and tv_title in that order, and builds the binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

public final class DialogMyNowChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to ConstraintLayout only after all three lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvCancel;

  @NonNull
  public final ActionButtonView abvFavoriteAdd;

  @NonNull
  public final TextView tvTitle;

  private DialogMyNowChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvCancel, @NonNull ActionButtonView abvFavoriteAdd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvCancel = abvCancel;
    this.abvFavoriteAdd = abvFavoriteAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyNowChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyNowChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the layout root. Attaching, when
    // requested, is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_now_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyNowChannelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is assigned before each search, so a break reports the earliest missing view. For
    // example, if abv_cancel and tv_title are both absent, abv_cancel is named.
    missingId: {
      id = R.id.abv_cancel;
      ActionButtonView abvCancel = ViewBindings.findChildViewById(rootView, id);
      if (abvCancel == null) {
        break missingId;
      }

      id = R.id.abv_favorite_add;
      ActionButtonView abvFavoriteAdd = ViewBindings.findChildViewById(rootView, id);
      if (abvFavoriteAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMyNowChannelBinding((ConstraintLayout) rootView, abvCancel, abvFavoriteAdd,
          tvTitle);
    }
    // Maps the id back to its resource name for the message, and throws
    // Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
