/*
 * Inflates the player layout, or wraps one already inflated, and keeps typed references to its
 * ConstraintLayout root and its one required child, a PlayerView. Both inflate overloads end in
 * bind, which looks the child up by ID and either builds the holder or throws with the name of the
 * missing ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelor.mediaplayer.ui.PlayerView;
import com.obmemex.librarywidget.R;

public final class NPureAminoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView aminoPlayerView;

  private NPureAminoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView aminoPlayerView) {
    this.rootView = rootView;
    this.aminoPlayerView = aminoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NPureAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NPureAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false lets the inflater build the root's layout
    // params for that parent without adding it. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.n_pure_amino_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NPureAminoPlayerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.amino_player_view;
      PlayerView aminoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (aminoPlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new NPureAminoPlayerViewBinding((ConstraintLayout) rootView, aminoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
