/*
 * Gives typed access to the four guidelines and four text views of the n_water_mark_view layout.
 * inflate creates the layout and passes its root to bind. bind checks guideline3 to guideline6 and
 * then waterMark1 to waterMark4, in that order. It stops at the first absent id with a
 * NullPointerException that names it, and builds the instance only when all eight are present.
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

public final class NWaterMarkViewBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView waterMark1;

  @NonNull
  public final TextView waterMark2;

  @NonNull
  public final TextView waterMark3;

  @NonNull
  public final TextView waterMark4;

  /**
   * Reached only from bind, after all eight children were found, so none of the fields is null.
   */
  private NWaterMarkViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull TextView waterMark1, @NonNull TextView waterMark2, @NonNull TextView waterMark3,
      @NonNull TextView waterMark4) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.waterMark1 = waterMark1;
    this.waterMark2 = waterMark2;
    this.waterMark3 = waterMark3;
    this.waterMark4 = waterMark4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NWaterMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NWaterMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the new root rather than
    // parent; the add is done by hand just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.n_water_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NWaterMarkViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.waterMark1;
      TextView waterMark1 = ViewBindings.findChildViewById(rootView, id);
      if (waterMark1 == null) {
        break missingId;
      }

      id = R.id.waterMark2;
      TextView waterMark2 = ViewBindings.findChildViewById(rootView, id);
      if (waterMark2 == null) {
        break missingId;
      }

      id = R.id.waterMark3;
      TextView waterMark3 = ViewBindings.findChildViewById(rootView, id);
      if (waterMark3 == null) {
        break missingId;
      }

      id = R.id.waterMark4;
      TextView waterMark4 = ViewBindings.findChildViewById(rootView, id);
      if (waterMark4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup, so a wrongly typed root with all
      // children present throws ClassCastException here rather than the NullPointerException
      // below.
      return new NWaterMarkViewBinding((ConstraintLayout) rootView, guideline3, guideline4,
          guideline5, guideline6, waterMark1, waterMark2, waterMark3, waterMark4);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
