/*
 * View binding for the camera map fragment layout: it looks up the map view and the nested camera
 * list by id under a ConstraintLayout root and holds them as final fields. inflate creates the
 * tree from the layout and passes it to bind; bind either returns a complete binding or throws, so
 * every field of a constructed binding is non-null.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;
import com.obmemex.nowtv.feature.cameramap.component.PandaCameraMapView;

public final class FragmentCameraMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PandaCameraMapView camsMap;

  @NonNull
  public final ConstraintLayout llyRoot;

  /**
   * The list is held as its own binding built from the included view, so its child views are
   * reached through viewCamsList.
   */
  @NonNull
  public final ViewCameraMapListBinding viewCamsList;

  private FragmentCameraMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaCameraMapView camsMap, @NonNull ConstraintLayout llyRoot,
      @NonNull ViewCameraMapListBinding viewCamsList) {
    this.rootView = rootView;
    this.camsMap = camsMap;
    this.llyRoot = llyRoot;
    this.viewCamsList = viewCamsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; the root is added by hand
    // when requested.
    View root = inflater.inflate(R.layout.fragment_camera_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so when a check breaks out of this labeled block the code
    // below knows which id was missing.
    missingId: {
      id = R.id.cams_map;
      PandaCameraMapView camsMap = ViewBindings.findChildViewById(rootView, id);
      if (camsMap == null) {
        break missingId;
      }

      // llyRoot is the root itself, cast rather than searched for, since findChildViewById looks
      // only among the root's children.
      ConstraintLayout llyRoot = (ConstraintLayout) rootView;

      id = R.id.view_cams_list;
      View viewCamsList = ViewBindings.findChildViewById(rootView, id);
      if (viewCamsList == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for a view missing inside the list
      // layout.
      ViewCameraMapListBinding binding_viewCamsList = ViewCameraMapListBinding.bind(viewCamsList);

      return new FragmentCameraMapBinding((ConstraintLayout) rootView, camsMap, llyRoot,
          binding_viewCamsList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
