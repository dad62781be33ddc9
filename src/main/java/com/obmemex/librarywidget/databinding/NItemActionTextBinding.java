/*
 * Binds a single-text action item whose LinearLayout root doubles as its content container and
 * holds one required text view. Callers inflate through either overload or bind an existing view;
 * bind fails at once if the text view is absent.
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

public final class NItemActionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvText;

  private NItemActionTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemActionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root that bind casts. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_action_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemActionTextBinding bind(@NonNull View rootView) {
    // The root layout itself serves as llContent.
    LinearLayout root = (LinearLayout) rootView;
    // findChildViewById skips rootView itself, so tv_text must be a descendant of the root, not
    // the root.
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // llContent and getRoot() are the same object, so padding or visibility changed through one
    // also shows through the other.
    return new NItemActionTextBinding(root, root, tvText);
  }
}
