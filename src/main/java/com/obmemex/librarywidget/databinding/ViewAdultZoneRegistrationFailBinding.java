/*
 * Binds the registration failure layout: a ConstraintLayout root with one ActionButtonView, a
 * Guideline and four text views. The inflate overloads inflate the layout, optionally add it to a
 * parent, and then call bind, the single place where views are resolved. bind fetches six children
 * by id in order and returns a binding only when none of them is null. A missing child ends
 * binding with a NullPointerException that carries the resource name of the first id not found.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class ViewAdultZoneRegistrationFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only action view in this layout, non-null on any binding that bind returns.
   */
  @NonNull
  public final ActionButtonView abvRetry;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ViewAdultZoneRegistrationFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvRetry, @NonNull Guideline guidelineLeft,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvRetry = abvRetry;
    this.guidelineLeft = guidelineLeft;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdultZoneRegistrationFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdultZoneRegistrationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_adult_zone_registration_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdultZoneRegistrationFailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view. For
    // example, if abv_retry, guideline_left and tv_desc resolve but tv_sub_title does not, the
    // message reports tv_sub_title and tv_tips is never searched.
    missingId: {
      id = R.id.abv_retry;
      ActionButtonView abvRetry = ViewBindings.findChildViewById(rootView, id);
      if (abvRetry == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new ViewAdultZoneRegistrationFailBinding((ConstraintLayout) rootView, abvRetry,
          guidelineLeft, tvDesc, tvSubTitle, tvTips, tvTitle);
    }
    // getResourceName expands the id of the first missing view into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
