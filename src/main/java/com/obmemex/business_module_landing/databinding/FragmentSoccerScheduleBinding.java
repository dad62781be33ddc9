/*
 * Inflates or wraps the soccer schedule fragment layout and exposes five typed child views under a
 * ConstraintLayout root. bind finds each child beneath the root in a fixed order and throws at the
 * first missing one with its resource name, so a returned binding has every field set. Instances
 * hold only these final view references.
 */
package com.obmemex.business_module_landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.components.SoccerVerticalGridView;

public final class FragmentSoccerScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SoccerVerticalGridView chGridview;

  @NonNull
  public final LinearLayout chLeftLin;

  @NonNull
  public final LinearLayout chRightLin;

  @NonNull
  public final TextView emptyView;

  /**
   * Typed as the leanback VerticalGridView, so its grid methods need no cast.
   */
  @NonNull
  public final VerticalGridView recyclerView;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private FragmentSoccerScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoccerVerticalGridView chGridview, @NonNull LinearLayout chLeftLin,
      @NonNull LinearLayout chRightLin, @NonNull TextView emptyView,
      @NonNull VerticalGridView recyclerView) {
    this.rootView = rootView;
    this.chGridview = chGridview;
    this.chLeftLin = chLeftLin;
    this.chRightLin = chRightLin;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; the parent only supplies LayoutParams
    // of its type.
    View root = inflater.inflate(R.layout.fragment_soccer_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Success returns inside the block, so leaving it means a break with id set to the failing
    // lookup. Example: if empty_view is absent, ch_gridview, ch_left_lin and ch_right_lin pass and
    // id is R.id.empty_view on exit.
    missingId: {
      id = R.id.ch_gridview;
      SoccerVerticalGridView chGridview = ViewBindings.findChildViewById(rootView, id);
      if (chGridview == null) {
        break missingId;
      }

      id = R.id.ch_left_lin;
      LinearLayout chLeftLin = ViewBindings.findChildViewById(rootView, id);
      if (chLeftLin == null) {
        break missingId;
      }

      id = R.id.ch_right_lin;
      LinearLayout chRightLin = ViewBindings.findChildViewById(rootView, id);
      if (chRightLin == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      VerticalGridView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // chLeftLin and chRightLin share a type, so swapping them here would compile but bind the
      // wrong views; the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSoccerScheduleBinding((ConstraintLayout) rootView, chGridview, chLeftLin,
          chRightLin, emptyView, recyclerView);
    }
    // The full resource name, ending in the entry such as id/empty_view, makes the exception name
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
