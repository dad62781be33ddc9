/*
 * Binds the widget_badge_icon_button layout, rooted in a LinearLayout, to five typed child fields.
 * The inflate overloads build the tree and pass its root to bind. bind resolves each ID in a fixed
 * order and throws a NullPointerException naming the first one absent, so a returned binding never
 * has a null field. The root itself is reachable only through getRoot().
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class WidgetBadgeIconButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView topTextView;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private WidgetBadgeIconButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeIndicator, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.badgeIndicator = badgeIndicator;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBadgeIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBadgeIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so the inflater returns this layout's root even when a parent is
    // given; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.widget_badge_icon_button, parent, false);
    // A null parent here fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBadgeIconButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.badge_indicator;
      // A null result ends the block with id set to badge_indicator. A view of the wrong class
      // under that ID throws ClassCastException at this assignment instead.
      TextView badgeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (badgeIndicator == null) {
        break missingId;
      }

      // IDs here mix camelCase and snake_case. The exception shows each ID exactly as declared,
      // for example "com.obmemex.librarywidget:id/top_textView".
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_textView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // Casting the root only after all five lookups means a non-LinearLayout root fails with
      // ClassCastException, not the missing-view message.
      return new WidgetBadgeIconButtonBinding((LinearLayout) rootView, badgeIndicator, frameLayout,
          imageView, textView, topTextView);
    }
    // Reached only by a break, so id is the first ID in lookup order with no view. If both
    // badge_indicator and imageView are missing, only badge_indicator is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
