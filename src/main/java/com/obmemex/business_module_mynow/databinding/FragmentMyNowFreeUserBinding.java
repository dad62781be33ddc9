/*
 * Gives typed access to seven child views of the fragment_my_now_free_user layout under a
 * ConstraintLayout root, among them nested layouts, a button, two text views and two poster views.
 * The inflate overloads build the view tree and pass its root to bind, which is the only path to
 * the private constructor. bind resolves the IDs one by one and returns a binding only when all
 * seven exist, so each public field is set once and is non-null for the binding's life.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;
import com.obmemex.librarywidget.components.ActionButtonView;

/**
 * This class provides a type-safe reference to resource files.
 */
@SuppressWarnings("unused")
public final class FragmentMyNowFreeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flPosterLayer;

  @NonNull
  public final ActionButtonView freeMyNowBtn;

  @NonNull
  public final TextView freeMyNowSub;

  @NonNull
  public final TextView freeMyNowTitle;

  @NonNull
  public final ImageView ivPosterBackground;

  /**
   * Typed as plain View, so any widget type carrying the iv_poster_foreground ID is accepted; code
   * needing a narrower type must cast.
   */
  @NonNull
  public final View ivPosterForeground;

  private FragmentMyNowFreeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flPosterLayer,
      @NonNull ActionButtonView freeMyNowBtn, @NonNull TextView freeMyNowSub,
      @NonNull TextView freeMyNowTitle, @NonNull ImageView ivPosterBackground,
      @NonNull View ivPosterForeground) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flPosterLayer = flPosterLayer;
    this.freeMyNowBtn = freeMyNowBtn;
    this.freeMyNowSub = freeMyNowSub;
    this.freeMyNowTitle = freeMyNowTitle;
    this.ivPosterBackground = ivPosterBackground;
    this.ivPosterForeground = ivPosterForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNowFreeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_* attributes produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNowFreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the call returns the inflated root, not the parent; the parent, when
    // given, still shapes the layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_now_free_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNowFreeUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // findChildViewById searches the children of rootView and their descendants, so an ID may sit
    // at any depth, but rootView's own ID is never matched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_poster_layer;
      FrameLayout flPosterLayer = ViewBindings.findChildViewById(rootView, id);
      if (flPosterLayer == null) {
        break missingId;
      }

      id = R.id.free_my_now_btn;
      ActionButtonView freeMyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeMyNowBtn == null) {
        break missingId;
      }

      id = R.id.free_my_now_sub;
      TextView freeMyNowSub = ViewBindings.findChildViewById(rootView, id);
      if (freeMyNowSub == null) {
        break missingId;
      }

      id = R.id.free_my_now_title;
      TextView freeMyNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeMyNowTitle == null) {
        break missingId;
      }

      id = R.id.iv_poster_background;
      ImageView ivPosterBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterBackground == null) {
        break missingId;
      }

      id = R.id.iv_poster_foreground;
      View ivPosterForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterForeground == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentMyNowFreeUserBinding((ConstraintLayout) rootView, contentLayout,
          flPosterLayer, freeMyNowBtn, freeMyNowSub, freeMyNowTitle, ivPosterBackground,
          ivPosterForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
