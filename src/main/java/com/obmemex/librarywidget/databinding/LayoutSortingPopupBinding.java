/*
 * Wraps the sorting popup layout, whose root is a LinearLayout, exposing its three action buttons
 * and its title as final fields. inflate inflates the layout and delegates to bind. bind finds
 * each of the four ids in turn and throws at the first one it cannot find. Otherwise it returns an
 * instance built by the private constructor.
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

public final class LayoutSortingPopupBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to LinearLayout, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView btnSortingMenuAlphabetical;

  @NonNull
  public final ActionButtonView btnSortingMenuDefault;

  @NonNull
  public final ActionButtonView btnSortingMenuMostRecent;

  @NonNull
  public final TextView tvSortingTitle;

  /**
   * Private, so only bind creates instances, and only after all four views are found non-null.
   */
  private LayoutSortingPopupBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams. The
   * caller must provide them when adding the root.
   */
  @NonNull
  public static LayoutSortingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root itself. If attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_sorting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. All four ids must be found below it, in the order shown, or
   * the method throws.
   */
  @NonNull
  public static LayoutSortingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block to the throw, and id still holds the id
    // whose lookup returned null.
    missingId: {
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

      // Reached only when all four lookups found a view. Each lookup result was cast to its field
      // type on assignment.
      return new LayoutSortingPopupBinding((LinearLayout) rootView, btnSortingMenuAlphabetical,
          btnSortingMenuDefault, btnSortingMenuMostRecent, tvSortingTitle);
    }
    // Converts the missed id to its package:type/entry name, for example
    // com.obmemex.librarywidget:id/tv_sorting_title. That name is appended to the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
