/*
 * Binds the widget_badge_icon_button layout, a LinearLayout root holding a badge text view, a
 * FrameLayout, an image view and two more text views. inflate turns the layout into views and
 * passes the root to bind, which searches for the five children one after another and returns a
 * binding only if all are found. Callers then work with the final fields and use getRoot to add
 * the whole widget to a screen.
 */
package com.obmemex.business_module_landing.databinding;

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

import com.obmemex.business_module_landing.R;

public final class WidgetBadgeIconButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The badge text view is required like the others; a layout without badge_indicator cannot be
   * bound.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBadgeIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_badge_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBadgeIconButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // badge_indicator is searched first, so if both it and top_textView are absent the exception
      // names badge_indicator and top_textView is never searched.
      id = R.id.badge_indicator;
      TextView badgeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (badgeIndicator == null) {
        break missingId;
      }

      // This id is named frameLayout in the layout, so its field keeps the same name, while
      // top_textView below becomes topTextView.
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

      // The cast requires a LinearLayout root, matching getRoot.
      return new WidgetBadgeIconButtonBinding((LinearLayout) rootView, badgeIndicator, frameLayout,
          imageView, textView, topTextView);
    }
    // getResourceName converts the int id of the failed lookup into a name like
    // package:id/badge_indicator, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
