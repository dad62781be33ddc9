/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing one
 * required SurfaceView. The binding's root is that parent, not a view of its own. Only one inflate
 * overload exists, and it requires the parent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemBlurVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private NItemBlurVideoBinding(@NonNull View rootView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemBlurVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent's
    // descendants for surface_view.
    inflater.inflate(R.layout.n_item_blur_video, parent);
    return bind(parent);
  }

  @NonNull
  public static NItemBlurVideoBinding bind(@NonNull View rootView) {
    int id = R.id.surface_view;
    SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
    if (surfaceView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView here is the parent given to inflate, so getRoot returns that container.
    return new NItemBlurVideoBinding(rootView, surfaceView);
  }
}
