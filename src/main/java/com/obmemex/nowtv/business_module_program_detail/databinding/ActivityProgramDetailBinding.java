/*
 * Gives typed references to the six views of the activity_program_detail layout and to its
 * ConstraintLayout root. Both inflate overloads build the view tree without attaching it, may add
 * it to a parent, and pass the root to bind. bind looks up each view by ID in a fixed order. It
 * then either returns a binding with every field filled or throws, naming the first ID it did not
 * find, so an instance never holds a missing view.
 */
package com.obmemex.nowtv.business_module_program_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.business_module_program_detail.R;

public final class ActivityProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView programDetailBlurView;

  @NonNull
  public final FrameLayout programDetailFragment;

  @NonNull
  public final ImageView viewAdultOverlay;

  @NonNull
  public final View viewFg;

  @NonNull
  public final View viewMask;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the fields are
   * final and never reassigned.
   */
  private ActivityProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView programDetailBlurView,
      @NonNull FrameLayout programDetailFragment, @NonNull ImageView viewAdultOverlay,
      @NonNull View viewFg, @NonNull View viewMask) {
    this.rootView = rootView;
    this.background = background;
    this.programDetailBlurView = programDetailBlurView;
    this.programDetailFragment = programDetailFragment;
    this.viewAdultOverlay = viewAdultOverlay;
    this.viewFg = viewFg;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params generated from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, not the layout
    // root that bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // and the code after the block reports that ID.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.program_detail_blur_view;
      ImageView programDetailBlurView = ViewBindings.findChildViewById(rootView, id);
      if (programDetailBlurView == null) {
        break missingId;
      }

      id = R.id.program_detail_fragment;
      FrameLayout programDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (programDetailFragment == null) {
        break missingId;
      }

      id = R.id.view_adult_overlay;
      ImageView viewAdultOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewAdultOverlay == null) {
        break missingId;
      }

      id = R.id.view_fg;
      View viewFg = ViewBindings.findChildViewById(rootView, id);
      if (viewFg == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityProgramDetailBinding((ConstraintLayout) rootView, background,
          programDetailBlurView, programDetailFragment, viewAdultOverlay, viewFg, viewMask);
    }
    // getResourceName gives the ID in package:id/name form, so a missing mask view is reported as
    // the id/view_mask entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
