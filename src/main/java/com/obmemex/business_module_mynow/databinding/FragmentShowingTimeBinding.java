/*
 * Binds the fragment_showing_time layout, whose root is a ConstraintLayout, to typed fields for
 * its image views, four text views and a leanback VerticalGridView. inflate turns the layout
 * resource into a view tree and hands the root to bind; bind can also take a root inflated
 * elsewhere. Unlike the other fields, clRoot is not found by ID but is the root itself. bind
 * returns a binding only when all eight child lookups succeed and otherwise throws, so no field of
 * a returned binding is null.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.business_module_mynow.R;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class FragmentShowingTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so clRoot and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOnWatchlist;

  @NonNull
  public final RoundedImageView railIvMain;

  @NonNull
  public final TextView tvAddToWatchlistReminder;

  @NonNull
  public final TextView tvOnWatchlist;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerticalGridView vgv;

  private FragmentShowingTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLogo,
      @NonNull ImageView ivOnWatchlist, @NonNull RoundedImageView railIvMain,
      @NonNull TextView tvAddToWatchlistReminder, @NonNull TextView tvOnWatchlist,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull VerticalGridView vgv) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLogo = ivLogo;
    this.ivOnWatchlist = ivOnWatchlist;
    this.railIvMain = railIvMain;
    this.tvAddToWatchlistReminder = tvAddToWatchlistReminder;
    this.tvOnWatchlist = tvOnWatchlist;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vgv = vgv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_* attributes are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; adding it to parent
    // afterwards gives the same tree while keeping that return value, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_showing_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowingTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_on_watchlist;
      ImageView ivOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivOnWatchlist == null) {
        break missingId;
      }

      id = R.id.rail_iv_main;
      RoundedImageView railIvMain = ViewBindings.findChildViewById(rootView, id);
      if (railIvMain == null) {
        break missingId;
      }

      id = R.id.tv_add_to_watchlist_reminder;
      TextView tvAddToWatchlistReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWatchlistReminder == null) {
        break missingId;
      }

      id = R.id.tv_on_watchlist;
      TextView tvOnWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (tvOnWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgv;
      VerticalGridView vgv = ViewBindings.findChildViewById(rootView, id);
      if (vgv == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as clRoot.
      return new FragmentShowingTimeBinding((ConstraintLayout) rootView, clRoot, ivLogo,
          ivOnWatchlist, railIvMain, tvAddToWatchlistReminder, tvOnWatchlist, tvSubTitle, tvTitle,
          vgv);
    }
    // id still holds the failed lookup; if tv_sub_title were absent, the message would end in
    // <package>:id/tv_sub_title, and tv_title and vgv would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
