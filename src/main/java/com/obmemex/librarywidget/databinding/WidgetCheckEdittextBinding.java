/*
 * Binds the widget_check_edittext layout, rooted in a LinearLayout, to a KeyCheckEditTextView and
 * a TextView found by ID. inflate always ends in bind, which throws a NullPointerException naming
 * the first absent ID. The layoutCheckEdittext field and getRoot() return the same LinearLayout
 * object.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.KeyCheckEditTextView;

public final class WidgetCheckEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyCheckEditTextView edtCheck;

  @NonNull
  public final LinearLayout layoutCheckEdittext;

  @NonNull
  public final TextView tvCheck;

  private WidgetCheckEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull KeyCheckEditTextView edtCheck, @NonNull LinearLayout layoutCheckEdittext,
      @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.edtCheck = edtCheck;
    this.layoutCheckEdittext = layoutCheckEdittext;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCheckEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCheckEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. A parent, if passed,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.widget_check_edittext, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCheckEdittextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.edt_check;
      KeyCheckEditTextView edtCheck = ViewBindings.findChildViewById(rootView, id);
      if (edtCheck == null) {
        break missingId;
      }

      // No lookup: this field is the root itself. The cast comes after edt_check is found, so a
      // wrong root type with edt_check missing reports the missing ID instead of a
      // ClassCastException.
      LinearLayout layoutCheckEdittext = (LinearLayout) rootView;

      // Checked last, so when edt_check and tv_check are both missing, the error names edt_check.
      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      return new WidgetCheckEdittextBinding((LinearLayout) rootView, edtCheck, layoutCheckEdittext,
          tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
