/*
 * Binds the kol_item_rooms_cardview layout to typed fields: a ConstraintLayout root, a border
 * image inside a container, a name text and an icon image. inflate inflates the layout and hands
 * the root to bind, which finds four children by id and uses the root view itself as
 * itemProfileRootLayout. A missing child stops binding with a NullPointerException naming its id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BorderImageView;

public final class KolItemRoomsCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderImageView itemProfileBg;

  @NonNull
  public final ConstraintLayout itemProfileBgContainer;

  @NonNull
  public final TextView itemProfileName;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout itemProfileRootLayout;

  @NonNull
  public final ImageView ivLiveIc;

  private KolItemRoomsCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderImageView itemProfileBg,
      @NonNull ConstraintLayout itemProfileBgContainer, @NonNull TextView itemProfileName,
      @NonNull ConstraintLayout itemProfileRootLayout, @NonNull ImageView ivLiveIc) {
    this.rootView = rootView;
    this.itemProfileBg = itemProfileBg;
    this.itemProfileBgContainer = itemProfileBgContainer;
    this.itemProfileName = itemProfileName;
    this.itemProfileRootLayout = itemProfileRootLayout;
    this.ivLiveIc = ivLiveIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KolItemRoomsCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KolItemRoomsCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.kol_item_rooms_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KolItemRoomsCardviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Children are checked in the order item_profile_bg, item_profile_bg_container,
      // item_profile_name, iv_live_ic; the first null one is the one reported, and later ones are
      // not searched.
      id = R.id.item_profile_bg;
      BorderImageView itemProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBg == null) {
        break missingId;
      }

      id = R.id.item_profile_bg_container;
      ConstraintLayout itemProfileBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBgContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_name;
      TextView itemProfileName = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileName == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so id is left unchanged and this step can
      // never cause a break; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout itemProfileRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_live_ic;
      ImageView ivLiveIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIc == null) {
        break missingId;
      }

      return new KolItemRoomsCardviewBinding((ConstraintLayout) rootView, itemProfileBg,
          itemProfileBgContainer, itemProfileName, itemProfileRootLayout, ivLiveIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
