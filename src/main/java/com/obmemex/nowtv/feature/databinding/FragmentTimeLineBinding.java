/*
 * View binding for the time line fragment layout: a LinearLayout root with a left time line view
 * and a right LinearLayout. The left view is bound through ViewTimeLineBinding from the widget
 * library, so its children are reached through viewLeft. bind checks view_left and then view_right
 * and throws naming the first id missing, so a constructed binding always has all fields set.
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

import com.obmemex.librarywidget.databinding.ViewTimeLineBinding;
import com.obmemex.nowtv.feature.R;

public final class FragmentTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyRoot;

  /**
   * A nested binding built by ViewTimeLineBinding.bind from the view_left child.
   */
  @NonNull
  public final ViewTimeLineBinding viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  private FragmentTimeLineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyRoot,
      @NonNull ViewTimeLineBinding viewLeft, @NonNull LinearLayout viewRight) {
    this.rootView = rootView;
    this.llyRoot = llyRoot;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was
    // searched for.
    missingId: {
      // The root is cast rather than searched for, since findChildViewById looks only among the
      // root's children.
      LinearLayout llyRoot = (LinearLayout) rootView;

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }
      // The nested bind can throw for a view missing inside the time line layout, before
      // view_right is checked.
      ViewTimeLineBinding binding_viewLeft = ViewTimeLineBinding.bind(viewLeft);

      id = R.id.view_right;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new FragmentTimeLineBinding((LinearLayout) rootView, llyRoot, binding_viewLeft,
          viewRight);
    }
    // Reached only through a break; getResourceName turns the last id tried into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
