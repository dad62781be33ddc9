/*
 * Binds the rail_card_installed_app layout, whose root is a LinearLayout, to typed fields for an
 * app icon, two plain highlight views and a name label. inflate creates the layout and passes its
 * root to bind. bind resolves the four ids in order and fails with a NullPointerException naming
 * the first absent one, so a returned binding has every field set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;

public final class RailCardInstalledAppBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView appIcon;

  /**
   * Typed only as View, so the layout may use any view class for both highlights without this
   * class changing.
   */
  @NonNull
  public final View appIconBottomHighlight;

  @NonNull
  public final View appIconTopHighlight;

  @NonNull
  public final TextView appName;

  private RailCardInstalledAppBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView appIcon, @NonNull View appIconBottomHighlight,
      @NonNull View appIconTopHighlight, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIconBottomHighlight = appIconBottomHighlight;
    this.appIconTopHighlight = appIconTopHighlight;
    this.appName = appName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RailCardInstalledAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RailCardInstalledAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the card root itself; the manual add below follows
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.rail_card_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RailCardInstalledAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_icon;
      RoundedImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon_bottom_highlight;
      View appIconBottomHighlight = ViewBindings.findChildViewById(rootView, id);
      if (appIconBottomHighlight == null) {
        break missingId;
      }

      id = R.id.app_icon_top_highlight;
      View appIconTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (appIconTopHighlight == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all four children are found, so a root of another
      // type fails here with ClassCastException.
      return new RailCardInstalledAppBinding((LinearLayout) rootView, appIcon,
          appIconBottomHighlight, appIconTopHighlight, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
