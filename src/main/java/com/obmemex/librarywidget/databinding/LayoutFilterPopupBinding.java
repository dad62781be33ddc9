/*
 * Binds the layout_filter_popup layout to typed fields: a ConstraintLayout root with a title, a
 * NestedScrollView, a LinearLayout and ten ActionButtonView filter buttons. inflate inflates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * all thirteen children by id in a fixed order and constructs the binding only when every one is
 * present, so no field of a returned instance is null. The first missing child ends the lookup
 * with a NullPointerException naming its resource id, and the root must be a ConstraintLayout.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

/**
 * Fields are public and final; each is set once in the constructor and keeps pointing at the same
 * view for the life of the binding.
 */
public final class LayoutFilterPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView btnFilterMenuAll;

  @NonNull
  public final ActionButtonView btnFilterMenuCantonese;

  @NonNull
  public final ActionButtonView btnFilterMenuEnglish;

  @NonNull
  public final ActionButtonView btnFilterMenuJapanese;

  @NonNull
  public final ActionButtonView btnFilterMenuKorean;

  @NonNull
  public final ActionButtonView btnFilterMenuMandarin;

  @NonNull
  public final ActionButtonView btnFilterMenuOthers;

  @NonNull
  public final ActionButtonView btnFilterMenuRental;

  @NonNull
  public final ActionButtonView btnFilterMenuSubscribed;

  @NonNull
  public final ActionButtonView btnFilterMenuSubscribedRental;

  /**
   * Found by id somewhere below the root, so the binding records no parent-child relation between
   * this layout, nestedScrollViewFilter and the buttons.
   */
  @NonNull
  public final LinearLayout linearLayoutFilter;

  @NonNull
  public final NestedScrollView nestedScrollViewFilter;

  @NonNull
  public final TextView tvFilterTitle;

  /**
   * Private; bind is the only caller, and it passes the root plus thirteen checked children in
   * declaration order.
   */
  private LayoutFilterPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView btnFilterMenuAll,
      @NonNull ActionButtonView btnFilterMenuCantonese,
      @NonNull ActionButtonView btnFilterMenuEnglish,
      @NonNull ActionButtonView btnFilterMenuJapanese,
      @NonNull ActionButtonView btnFilterMenuKorean,
      @NonNull ActionButtonView btnFilterMenuMandarin,
      @NonNull ActionButtonView btnFilterMenuOthers,
      @NonNull ActionButtonView btnFilterMenuRental,
      @NonNull ActionButtonView btnFilterMenuSubscribed,
      @NonNull ActionButtonView btnFilterMenuSubscribedRental,
      @NonNull LinearLayout linearLayoutFilter,
      @NonNull NestedScrollView nestedScrollViewFilter, @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.btnFilterMenuAll = btnFilterMenuAll;
    this.btnFilterMenuCantonese = btnFilterMenuCantonese;
    this.btnFilterMenuEnglish = btnFilterMenuEnglish;
    this.btnFilterMenuJapanese = btnFilterMenuJapanese;
    this.btnFilterMenuKorean = btnFilterMenuKorean;
    this.btnFilterMenuMandarin = btnFilterMenuMandarin;
    this.btnFilterMenuOthers = btnFilterMenuOthers;
    this.btnFilterMenuRental = btnFilterMenuRental;
    this.btnFilterMenuSubscribed = btnFilterMenuSubscribed;
    this.btnFilterMenuSubscribedRental = btnFilterMenuSubscribedRental;
    this.linearLayoutFilter = linearLayoutFilter;
    this.nestedScrollViewFilter = nestedScrollViewFilter;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached, with no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView instead, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Each step sets id before the search, which makes id name the first absent view when the
      // block is left early; for example, if btn_filter_menu_english and tv_filter_title are both
      // missing, only the English button is reported because the search stops there.
      id = R.id.btn_filter_menu_all;
      ActionButtonView btnFilterMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuAll == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_cantonese;
      ActionButtonView btnFilterMenuCantonese = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuCantonese == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_english;
      ActionButtonView btnFilterMenuEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuEnglish == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_japanese;
      ActionButtonView btnFilterMenuJapanese = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuJapanese == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_korean;
      ActionButtonView btnFilterMenuKorean = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuKorean == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_mandarin;
      ActionButtonView btnFilterMenuMandarin = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuMandarin == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_others;
      ActionButtonView btnFilterMenuOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuOthers == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_rental;
      ActionButtonView btnFilterMenuRental = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuRental == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_subscribed;
      ActionButtonView btnFilterMenuSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuSubscribed == null) {
        break missingId;
      }

      id = R.id.btn_filter_menu_subscribed_rental;
      ActionButtonView btnFilterMenuSubscribedRental = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMenuSubscribedRental == null) {
        break missingId;
      }

      // The LinearLayout and NestedScrollView are checked after all ten buttons, so a missing
      // container is reported only when every button was found.
      id = R.id.linearLayout_filter;
      LinearLayout linearLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFilter == null) {
        break missingId;
      }

      id = R.id.nestedScrollView_filter;
      NestedScrollView nestedScrollViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast of rootView throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutFilterPopupBinding((ConstraintLayout) rootView, btnFilterMenuAll,
          btnFilterMenuCantonese, btnFilterMenuEnglish, btnFilterMenuJapanese, btnFilterMenuKorean,
          btnFilterMenuMandarin, btnFilterMenuOthers, btnFilterMenuRental, btnFilterMenuSubscribed,
          btnFilterMenuSubscribedRental, linearLayoutFilter, nestedScrollViewFilter, tvFilterTitle);
    }
    // Resolves the numeric id to its resource name so the exception message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
