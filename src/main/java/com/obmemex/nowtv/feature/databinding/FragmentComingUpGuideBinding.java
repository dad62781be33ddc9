/*
 * View binding for the coming-up guide fragment layout: a LinearLayout root holding a left guide
 * view, a right container and a stub container. bind resolves ids in the order view_left,
 * view_right, view_stub and stops at the first one absent, throwing with that id's resource name;
 * on success every field is non-null. The left view is wrapped in its own
 * ViewComingUpGuideBinding, so its children are reached through viewLeft rather than looked up
 * here.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

public final class FragmentComingUpGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llyRoot;

  @NonNull
  public final ViewComingUpGuideBinding viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final LinearLayout viewStub;

  private FragmentComingUpGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyRoot, @NonNull ViewComingUpGuideBinding viewLeft,
      @NonNull LinearLayout viewRight, @NonNull LinearLayout viewStub) {
    this.rootView = rootView;
    this.llyRoot = llyRoot;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComingUpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComingUpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_coming_up_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComingUpGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was
    // searched for, and the throw after the block reports it.
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children.
      LinearLayout llyRoot = (LinearLayout) rootView;

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }
      // Nested bind checks the guide view's own children and may throw before view_right is even
      // looked up.
      ViewComingUpGuideBinding binding_viewLeft = ViewComingUpGuideBinding.bind(viewLeft);

      id = R.id.view_right;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_stub;
      LinearLayout viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new FragmentComingUpGuideBinding((LinearLayout) rootView, llyRoot, binding_viewLeft,
          viewRight, viewStub);
    }
    // If, for example, view_left is found but view_right is not, id holds view_right's id here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
