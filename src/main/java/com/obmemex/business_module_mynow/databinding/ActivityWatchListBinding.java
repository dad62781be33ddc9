/*
 * Binds the watch-list layout: a ConstraintLayout root and one FragmentContainerView found by id.
 * inflate builds the tree and passes the root to bind. bind casts the root, looks up fg_main, and
 * either builds the binding or throws a NullPointerException naming fg_main. clRoot and getRoot
 * return the same object.
 */
package com.obmemex.business_module_mynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_mynow.R;

public final class ActivityWatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a looked-up child, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FragmentContainerView fgMain;

  private ActivityWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FragmentContainerView fgMain) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fgMain = fgMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the parent, if given, only shapes layout params. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if fg_main exists. Because id is not yet assigned, no break can occur before this
      // point.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fg_main;
      FragmentContainerView fgMain = ViewBindings.findChildViewById(rootView, id);
      if (fgMain == null) {
        break missingId;
      }

      return new ActivityWatchListBinding((ConstraintLayout) rootView, clRoot, fgMain);
    }
    // Only fg_main can reach this point. Its numeric id is mapped back to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
