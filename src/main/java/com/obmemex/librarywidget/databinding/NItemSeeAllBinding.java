/*
 * Binds the views of the see-all item layout to typed fields, so callers reach them without
 * repeated id lookups. Both inflate overloads end in bind. bind checks that four descendants exist
 * by id and uses the root itself as seeAllRoot before it builds the holder, whose fields are
 * final. If a descendant is missing, construction stops with a NullPointerException that names the
 * resource, so a half-filled binding is never returned.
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

public final class NItemSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View railViewMainContent;

  @NonNull
  public final View seeAllBottomHighlight;

  /**
   * Always the same instance as rootView; bind takes it from the root by a cast rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout seeAllRoot;

  @NonNull
  public final View seeAllTopHighlight;

  @NonNull
  public final TextView tvSeeAll;

  private NItemSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull View railViewMainContent, @NonNull View seeAllBottomHighlight,
      @NonNull ConstraintLayout seeAllRoot, @NonNull View seeAllTopHighlight,
      @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.railViewMainContent = railViewMainContent;
    this.seeAllBottomHighlight = seeAllBottomHighlight;
    this.seeAllRoot = seeAllRoot;
    this.seeAllTopHighlight = seeAllTopHighlight;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies LayoutParams and inflate returns
    // the layout root that bind expects; with attach true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.n_item_see_all, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemSeeAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rail_view_main_content;
      View railViewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (railViewMainContent == null) {
        break missingId;
      }

      id = R.id.see_all_bottom_highlight;
      View seeAllBottomHighlight = ViewBindings.findChildViewById(rootView, id);
      if (seeAllBottomHighlight == null) {
        break missingId;
      }

      ConstraintLayout seeAllRoot = (ConstraintLayout) rootView;

      id = R.id.see_all_top_highlight;
      View seeAllTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTopHighlight == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new NItemSeeAllBinding((ConstraintLayout) rootView, railViewMainContent,
          seeAllBottomHighlight, seeAllRoot, seeAllTopHighlight, tvSeeAll);
    }
    // id still holds the lookup that failed first; for example, if only tv_see_all is absent, the
    // three earlier lookups pass, id equals R.id.tv_see_all, and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
