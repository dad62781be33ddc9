/*
 * Binds the views of the my-now layout, whose RelativeLayout root holds two fragment containers, a
 * horizontal tab grid, a sorting FilterTextView, an IconButtonView and several text and image
 * views. The inflate overloads create the tree and hand it to bind. bind resolves each child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. On
 * success the private constructor keeps every view in final fields. clRoot is the root cast rather
 * than a found child, so it and getRoot return the same object.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;
import com.obmemex.librarywidget.components.FilterTextView;
import com.obmemex.librarywidget.components.IconButtonView;

/**
 * Instances exist only through bind, so every public field is non-null once a caller has one.
 */
public final class ActivityMyNowBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgMask;

  @NonNull
  public final ImageView blurView;

  /**
   * The same object as rootView, taken from the root instead of looked up by id.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final TextView emptyDataShowMsg;

  @NonNull
  public final TextView emptyDataShowMsg1;

  @NonNull
  public final IconButtonView ibMup;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final View line;

  @NonNull
  public final FragmentContainerView myNowFragment;

  @NonNull
  public final FilterTextView spinnerSorting;

  @NonNull
  public final HorizontalGridView tabHorizontalGridView;

  @NonNull
  public final RelativeLayout tabMenu;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FragmentContainerView watchListFragment;

  /**
   * Only stores references. bind is responsible for ensuring that none of them is null.
   */
  private ActivityMyNowBinding(@NonNull RelativeLayout rootView, @NonNull View bgMask,
      @NonNull ImageView blurView, @NonNull RelativeLayout clRoot,
      @NonNull TextView emptyDataShowMsg, @NonNull TextView emptyDataShowMsg1,
      @NonNull IconButtonView ibMup, @NonNull ImageView ivBlurBackground, @NonNull View line,
      @NonNull FragmentContainerView myNowFragment, @NonNull FilterTextView spinnerSorting,
      @NonNull HorizontalGridView tabHorizontalGridView, @NonNull RelativeLayout tabMenu,
      @NonNull TextView tvTextTitle, @NonNull TextView tvTips,
      @NonNull FragmentContainerView watchListFragment) {
    this.rootView = rootView;
    this.bgMask = bgMask;
    this.blurView = blurView;
    this.clRoot = clRoot;
    this.emptyDataShowMsg = emptyDataShowMsg;
    this.emptyDataShowMsg1 = emptyDataShowMsg1;
    this.ibMup = ibMup;
    this.ivBlurBackground = ivBlurBackground;
    this.line = line;
    this.myNowFragment = myNowFragment;
    this.spinnerSorting = spinnerSorting;
    this.tabHorizontalGridView = tabHorizontalGridView;
    this.tabMenu = tabMenu;
    this.tvTextTitle = tvTextTitle;
    this.tvTips = tvTips;
    this.watchListFragment = watchListFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only shapes layout params and the
    // layout root, not the parent, comes back. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_my_now, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is set before each search, so leaving the block reports the earliest missing view in this
    // order. For example, with both line and tv_tips absent, line is named because it is checked
    // first.
    missingId: {
      id = R.id.bg_mask;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The cast happens after bg_mask and blurView are checked. A missing bg_mask is reported as
      // missing, while a non-RelativeLayout root that has both views fails here with
      // ClassCastException.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.empty_data_show_msg;
      TextView emptyDataShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataShowMsg == null) {
        break missingId;
      }

      id = R.id.empty_data_show_msg1;
      TextView emptyDataShowMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataShowMsg1 == null) {
        break missingId;
      }

      id = R.id.ibMup;
      IconButtonView ibMup = ViewBindings.findChildViewById(rootView, id);
      if (ibMup == null) {
        break missingId;
      }

      id = R.id.iv_blur_background;
      ImageView ivBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBackground == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_now_fragment;
      FragmentContainerView myNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (myNowFragment == null) {
        break missingId;
      }

      id = R.id.spinner_sorting;
      FilterTextView spinnerSorting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSorting == null) {
        break missingId;
      }

      id = R.id.tabHorizontalGridView;
      HorizontalGridView tabHorizontalGridView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalGridView == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      RelativeLayout tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.watch_list_fragment;
      FragmentContainerView watchListFragment = ViewBindings.findChildViewById(rootView, id);
      if (watchListFragment == null) {
        break missingId;
      }

      // Runs only after all fourteen child lookups returned a view.
      return new ActivityMyNowBinding((RelativeLayout) rootView, bgMask, blurView, clRoot,
          emptyDataShowMsg, emptyDataShowMsg1, ibMup, ivBlurBackground, line, myNowFragment,
          spinnerSorting, tabHorizontalGridView, tabMenu, tvTextTitle, tvTips, watchListFragment);
    }
    // Maps the numeric id back to its resource name for the exception text, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
