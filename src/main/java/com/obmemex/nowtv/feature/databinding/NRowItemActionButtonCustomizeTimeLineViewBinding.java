/*
 * Wraps the n_row_item_action_button_customize_time_line_view layout in an object that holds typed
 * references to its views. The root is a ConstraintLayout holding an icon and two text views.
 * Callers either call inflate, which builds the view tree and passes it to bind, or call bind on a
 * tree they already have. bind finds each child by id once, so later code reads the final fields
 * instead of searching the tree again. bind throws at once if the layout lacks any required view.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

public final class NRowItemActionButtonCustomizeTimeLineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as the private rootView field, because bind fills both
   * from the one root.
   */
  @NonNull
  public final ConstraintLayout clTimeLineRoot;

  @NonNull
  public final ImageView ivTimeLineIcon;

  @NonNull
  public final TextView tvTimeLineContent;

  @NonNull
  public final TextView tvTimeLineSecond;

  private NRowItemActionButtonCustomizeTimeLineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimeLineRoot, @NonNull ImageView ivTimeLineIcon,
      @NonNull TextView tvTimeLineContent, @NonNull TextView tvTimeLineSecond) {
    this.rootView = rootView;
    this.clTimeLineRoot = clTimeLineRoot;
    this.ivTimeLineIcon = ivTimeLineIcon;
    this.tvTimeLineContent = tvTimeLineContent;
    this.tvTimeLineSecond = tvTimeLineSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NRowItemActionButtonCustomizeTimeLineViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeTimeLineViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root's layout_* attributes,
    // while false keeps the root detached. attachToParent may be true only with a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.n_row_item_action_button_customize_time_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NRowItemActionButtonCustomizeTimeLineViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves it naming the first view that was not
    // found, and later lookups are skipped.
    missingId: {
      ConstraintLayout clTimeLineRoot = (ConstraintLayout) rootView;

      id = R.id.iv_time_line_icon;
      ImageView ivTimeLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLineIcon == null) {
        break missingId;
      }

      id = R.id.tv_time_line_content;
      TextView tvTimeLineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLineContent == null) {
        break missingId;
      }

      id = R.id.tv_time_line_second;
      TextView tvTimeLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLineSecond == null) {
        break missingId;
      }

      return new NRowItemActionButtonCustomizeTimeLineViewBinding((ConstraintLayout) rootView,
          clTimeLineRoot, ivTimeLineIcon, tvTimeLineContent, tvTimeLineSecond);
    }
    // For example, a layout without tv_time_line_content ends with a message that holds that
    // entry's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
