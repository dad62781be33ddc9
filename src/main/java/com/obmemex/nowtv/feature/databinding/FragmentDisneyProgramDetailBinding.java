/*
 * View binding for a program detail fragment layout: a background image, a fragment container for
 * rails and a gradient overlay view, all looked up under a ConstraintLayout root. inflate builds
 * the tree from the layout and calls bind, which checks the three ids in field order and throws a
 * NullPointerException naming the first one absent. A binding returned from bind therefore always
 * has all three views set.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

public final class FragmentDisneyProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProgramBkg;

  /**
   * A FragmentContainerView only hosts a fragment placed in it by a FragmentManager; the binding
   * holds the container, not the fragment.
   */
  @NonNull
  public final FragmentContainerView railFragmentContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewGradientBkg;

  private FragmentDisneyProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProgramBkg, @NonNull FragmentContainerView railFragmentContainer,
      @NonNull View viewGradientBkg) {
    this.rootView = rootView;
    this.ivProgramBkg = ivProgramBkg;
    this.railFragmentContainer = railFragmentContainer;
    this.viewGradientBkg = viewGradientBkg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisneyProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisneyProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_disney_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisneyProgramDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check sets id before searching so that a break out of this block leaves the missing
    // view's id for the message below.
    missingId: {
      id = R.id.iv_program_bkg;
      ImageView ivProgramBkg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramBkg == null) {
        break missingId;
      }

      id = R.id.rail_fragment_container;
      FragmentContainerView railFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (railFragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_gradient_bkg;
      View viewGradientBkg = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBkg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, which keeps every @NonNull field non-null.
      return new FragmentDisneyProgramDetailBinding((ConstraintLayout) rootView, ivProgramBkg,
          railFragmentContainer, viewGradientBkg);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the exception names
    // the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
