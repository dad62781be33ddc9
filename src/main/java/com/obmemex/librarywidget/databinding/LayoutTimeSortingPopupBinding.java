/*
 * Wraps the time sorting popup layout, whose root is a ConstraintLayout. It uses the same four ids
 * and field names as the plain sorting popup binding. The two are not interchangeable, because
 * each one inflates its own layout and casts the root to a different type. inflate delegates to
 * bind, which resolves the ids in order and throws at the first one that is missing.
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

public final class LayoutTimeSortingPopupBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to ConstraintLayout, so a LinearLayout root
   * from the other sorting popup would fail here with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnSortingMenuAlphabetical;

  @NonNull
  public final ActionButtonView btnSortingMenuDefault;

  @NonNull
  public final ActionButtonView btnSortingMenuMostRecent;

  @NonNull
  public final TextView tvSortingTitle;

  /**
   * Private, so instances exist only after bind has found all four views. The arguments are stored
   * without further checks.
   */
  private LayoutTimeSortingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnSortingMenuAlphabetical,
      @NonNull ActionButtonView btnSortingMenuDefault,
      @NonNull ActionButtonView btnSortingMenuMostRecent, @NonNull TextView tvSortingTitle) {
    this.rootView = rootView;
    this.btnSortingMenuAlphabetical = btnSortingMenuAlphabetical;
    this.btnSortingMenuDefault = btnSortingMenuDefault;
    this.btnSortingMenuMostRecent = btnSortingMenuMostRecent;
    this.tvSortingTitle = tvSortingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must supply layout params for the returned root when
   * adding it.
   */
  @NonNull
  public static LayoutTimeSortingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSortingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_time_sorting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view. Its three ActionButtonView children and one TextView must all be
   * present under the ids below.
   */
  @NonNull
  public static LayoutTimeSortingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks to the throw after this block, and id is left holding the id that was
    // not found.
    missingId: {
      // Ids are checked in this order, so if several are missing, the first one in this list is
      // the one reported.
      id = R.id.btn_sorting_menu_alphabetical;
      ActionButtonView btnSortingMenuAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (btnSortingMenuAlphabetical == null) {
        break missingId;
      }

      id = R.id.btn_sorting_menu_default;
      ActionButtonView btnSortingMenuDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSortingMenuDefault == null) {
        break missingId;
      }

      id = R.id.btn_sorting_menu_most_recent;
      ActionButtonView btnSortingMenuMostRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnSortingMenuMostRecent == null) {
        break missingId;
      }

      id = R.id.tv_sorting_title;
      TextView tvSortingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout only at
      // this point, after the four lookups.
      return new LayoutTimeSortingPopupBinding((ConstraintLayout) rootView,
          btnSortingMenuAlphabetical, btnSortingMenuDefault, btnSortingMenuMostRecent,
          tvSortingTitle);
    }
    // The missed id becomes a name such as com.obmemex.librarywidget:id/btn_sorting_menu_default.
    // That name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
