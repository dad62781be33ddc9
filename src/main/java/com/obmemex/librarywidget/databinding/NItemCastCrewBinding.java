/*
 * Binds the n_item_cast_crew layout, whose root must be a ConstraintLayout, to four typed child
 * references found by id. inflate creates the layout and passes its root to bind. bind looks up
 * the four children in a fixed order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemCastCrewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under cast_crew_bg satisfies the lookup.
   */
  @NonNull
  public final View castCrewBg;

  @NonNull
  public final TextView castCrewMainText;

  @NonNull
  public final TextView castCrewName;

  @NonNull
  public final TextView castCrewRole;

  private NItemCastCrewBinding(@NonNull ConstraintLayout rootView, @NonNull View castCrewBg,
      @NonNull TextView castCrewMainText, @NonNull TextView castCrewName,
      @NonNull TextView castCrewRole) {
    this.rootView = rootView;
    this.castCrewBg = castCrewBg;
    this.castCrewMainText = castCrewMainText;
    this.castCrewName = castCrewName;
    this.castCrewRole = castCrewRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemCastCrewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemCastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_cast_crew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemCastCrewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup leaves id set to the view that was missing. For example, if the
    // first two lookups succeed and the third fails, id is R.id.cast_crew_name.
    missingId: {
      id = R.id.cast_crew_bg;
      View castCrewBg = ViewBindings.findChildViewById(rootView, id);
      if (castCrewBg == null) {
        break missingId;
      }

      id = R.id.cast_crew_main_text;
      TextView castCrewMainText = ViewBindings.findChildViewById(rootView, id);
      if (castCrewMainText == null) {
        break missingId;
      }

      id = R.id.cast_crew_name;
      TextView castCrewName = ViewBindings.findChildViewById(rootView, id);
      if (castCrewName == null) {
        break missingId;
      }

      id = R.id.cast_crew_role;
      TextView castCrewRole = ViewBindings.findChildViewById(rootView, id);
      if (castCrewRole == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new NItemCastCrewBinding((ConstraintLayout) rootView, castCrewBg, castCrewMainText,
          castCrewName, castCrewRole);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
