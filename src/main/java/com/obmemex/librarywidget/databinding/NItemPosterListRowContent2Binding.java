/*
 * Wraps one inflated poster-list row layout and exposes its views as typed final fields, so
 * callers skip repeated ID lookups. Callers either call inflate, which builds the tree from
 * R.layout.n_item_poster_list_row_content2 and passes it on, or call bind on a tree they already
 * hold. bind looks up every required child by ID in a fixed order and fails on the first absent
 * one. Only when all are found does it build the object through the private constructor. After
 * construction the instance holds no mutable state, and every field points into the tree returned
 * by getRoot().
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

/**
 * Instances come only from bind, so every field is non-null by the time a caller sees the object.
 */
public final class NItemPosterListRowContent2Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind takes the root view itself cast to ConstraintLayout, so this field
   * and getRoot() are always the same instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivHeader4k;

  @NonNull
  public final ImageView ivHeaderAllSubscribed;

  @NonNull
  public final ImageView ivHeaderOnWatchlist;

  @NonNull
  public final ImageView ivHeaderSubscribed;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final LinearLayout llHeaderOnWatchlist;

  @NonNull
  public final LinearLayout llHeaderSubscribed;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llRowContainer;

  @NonNull
  public final LinearLayout llcInfoTag;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout puts under this ID,
   * without a cast.
   */
  @NonNull
  public final View railSeeAll;

  @NonNull
  public final HorizontalGridView rowContent;

  /**
   * Also kept as a plain View, unlike rowContent, which bind casts to HorizontalGridView.
   */
  @NonNull
  public final View rowContentView;

  @NonNull
  public final TextView tvHeaderAllSubscribed;

  @NonNull
  public final TextViewClassification tvHeaderClassification;

  @NonNull
  public final TextView tvHeaderCp;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvHeaderDuration;

  @NonNull
  public final TextView tvHeaderEdition;

  @NonNull
  public final TextView tvHeaderOnWatchlist;

  @NonNull
  public final TextView tvHeaderProgramTitle;

  @NonNull
  public final TextView tvHeaderSubscribed;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the only way in; it stores each argument as given, with rootView and
   * clRoot receiving the same object.
   */
  private NItemPosterListRowContent2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline, @NonNull ImageView ivHeader4k,
      @NonNull ImageView ivHeaderAllSubscribed, @NonNull ImageView ivHeaderOnWatchlist,
      @NonNull ImageView ivHeaderSubscribed, @NonNull LinearLayout llHeaderContainer,
      @NonNull LinearLayout llHeaderOnWatchlist, @NonNull LinearLayout llHeaderSubscribed,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llRowContainer,
      @NonNull LinearLayout llcInfoTag, @NonNull View railSeeAll,
      @NonNull HorizontalGridView rowContent, @NonNull View rowContentView,
      @NonNull TextView tvHeaderAllSubscribed, @NonNull TextViewClassification tvHeaderClassification,
      @NonNull TextView tvHeaderCp, @NonNull TextView tvHeaderDescription,
      @NonNull TextView tvHeaderDuration, @NonNull TextView tvHeaderEdition,
      @NonNull TextView tvHeaderOnWatchlist, @NonNull TextView tvHeaderProgramTitle,
      @NonNull TextView tvHeaderSubscribed, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline = guideline;
    this.ivHeader4k = ivHeader4k;
    this.ivHeaderAllSubscribed = ivHeaderAllSubscribed;
    this.ivHeaderOnWatchlist = ivHeaderOnWatchlist;
    this.ivHeaderSubscribed = ivHeaderSubscribed;
    this.llHeaderContainer = llHeaderContainer;
    this.llHeaderOnWatchlist = llHeaderOnWatchlist;
    this.llHeaderSubscribed = llHeaderSubscribed;
    this.llInfo = llInfo;
    this.llRowContainer = llRowContainer;
    this.llcInfoTag = llcInfoTag;
    this.railSeeAll = railSeeAll;
    this.rowContent = rowContent;
    this.rowContentView = rowContentView;
    this.tvHeaderAllSubscribed = tvHeaderAllSubscribed;
    this.tvHeaderClassification = tvHeaderClassification;
    this.tvHeaderCp = tvHeaderCp;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvHeaderDuration = tvHeaderDuration;
    this.tvHeaderEdition = tvHeaderEdition;
    this.tvHeaderOnWatchlist = tvHeaderOnWatchlist;
    this.tvHeaderProgramTitle = tvHeaderProgramTitle;
    this.tvHeaderSubscribed = tvHeaderSubscribed;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the new tree gets no layout params
   * from a parent and stays detached.
   */
  @NonNull
  public static NItemPosterListRowContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemPosterListRowContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated row itself rather than the
    // parent, which is what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.n_item_poster_list_row_content2, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException;
    // attaching here, after inflation, keeps the returned root the row view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPosterListRowContent2Binding bind(@NonNull View rootView) {
    // This cast runs before any ID check, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view message.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    // Holds the ID currently being looked up; after a break it still names the absent view, which
    // the error message below reports.
    int id;
    // Each break leaves the labeled block and skips the return, falling through to the throw; the
    // block ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.guideline;
      // Lookups run in this fixed order and stop at the first null, so if several IDs are absent
      // only the first in this sequence is named. A view that exists but has a different class
      // than the cast fails with ClassCastException instead.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.iv_header_4k;
      ImageView ivHeader4k = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4k == null) {
        break missingId;
      }
      id = R.id.iv_header_all_subscribed;
      ImageView ivHeaderAllSubscribed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderAllSubscribed == null) {
        break missingId;
      }
      id = R.id.iv_header_on_watchlist;
      ImageView ivHeaderOnWatchlist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.iv_header_subscribed;
      ImageView ivHeaderSubscribed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderSubscribed == null) {
        break missingId;
      }
      id = R.id.ll_header_container;
      LinearLayout llHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }
      id = R.id.ll_header_on_watchlist;
      LinearLayout llHeaderOnWatchlist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.ll_header_subscribed;
      LinearLayout llHeaderSubscribed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderSubscribed == null) {
        break missingId;
      }
      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }
      id = R.id.ll_row_container;
      LinearLayout llRowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRowContainer == null) {
        break missingId;
      }
      id = R.id.llc_info_tag;
      LinearLayout llcInfoTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llcInfoTag == null) {
        break missingId;
      }
      id = R.id.rail_see_all;
      // No cast here, matching the field type; any view carrying this ID passes the check.
      View railSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (railSeeAll == null) {
        break missingId;
      }
      id = R.id.row_content;
      // Cast to the Leanback horizontal grid, so the view under this ID must be that class or a
      // subclass.
      HorizontalGridView rowContent = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }
      id = R.id.row_content_view;
      View rowContentView = ViewBindings.findChildViewById(rootView, id);
      if (rowContentView == null) {
        break missingId;
      }
      id = R.id.tv_header_all_subscribed;
      TextView tvHeaderAllSubscribed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAllSubscribed == null) {
        break missingId;
      }
      id = R.id.tv_header_classification;
      // The view under this ID must be TextViewClassification or a subclass of it, or the cast
      // throws.
      TextViewClassification tvHeaderClassification = (TextViewClassification) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClassification == null) {
        break missingId;
      }
      id = R.id.tv_header_cp;
      TextView tvHeaderCp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCp == null) {
        break missingId;
      }
      id = R.id.tv_header_description;
      TextView tvHeaderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }
      id = R.id.tv_header_duration;
      TextView tvHeaderDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDuration == null) {
        break missingId;
      }
      id = R.id.tv_header_edition;
      TextView tvHeaderEdition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEdition == null) {
        break missingId;
      }
      id = R.id.tv_header_on_watchlist;
      TextView tvHeaderOnWatchlist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.tv_header_program_title;
      TextView tvHeaderProgramTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProgramTitle == null) {
        break missingId;
      }
      id = R.id.tv_header_subscribed;
      TextView tvHeaderSubscribed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubscribed == null) {
        break missingId;
      }
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again here, which
      // cannot fail because the same cast already succeeded above.
      return new NItemPosterListRowContent2Binding((ConstraintLayout) rootView, clRoot, guideline,
          ivHeader4k, ivHeaderAllSubscribed, ivHeaderOnWatchlist, ivHeaderSubscribed,
          llHeaderContainer, llHeaderOnWatchlist, llHeaderSubscribed, llInfo, llRowContainer,
          llcInfoTag, railSeeAll, rowContent, rowContentView, tvHeaderAllSubscribed,
          tvHeaderClassification, tvHeaderCp, tvHeaderDescription, tvHeaderDuration,
          tvHeaderEdition, tvHeaderOnWatchlist, tvHeaderProgramTitle, tvHeaderSubscribed,
          tvHeaderTitle);
    }
    // Converts the numeric ID into its package:type/entry resource name for a readable message;
    // for example, a layout lacking tv_header_title produces an error ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing ID's name, not as a custom exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
