/*
 * Binds the registration success layout: a ConstraintLayout root with one ActionButtonView, a
 * Guideline and two text views. The inflate overloads create the tree and pass it to bind, the
 * only method that resolves child views. bind checks four ids in order and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * field.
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

public final class ViewAdultZoneRegistrationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonView abvWatchNow;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewAdultZoneRegistrationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonView abvWatchNow, @NonNull Guideline guidelineLeft,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abvWatchNow = abvWatchNow;
    this.guidelineLeft = guidelineLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdultZoneRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdultZoneRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a true attachToParent adds the root through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_adult_zone_registration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdultZoneRegistrationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id that was just tried. For example, if abv_watch_now and
    // guideline_left resolve but tv_sub_title does not, the exception names tv_sub_title and
    // tv_title is not searched.
    missingId: {
      id = R.id.abv_watch_now;
      ActionButtonView abvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (abvWatchNow == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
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

      // Reached only when all four views were found; the root must also be a ConstraintLayout for
      // the cast to succeed.
      return new ViewAdultZoneRegistrationSuccessBinding((ConstraintLayout) rootView, abvWatchNow,
          guidelineLeft, tvSubTitle, tvTitle);
    }
    // Expands the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
