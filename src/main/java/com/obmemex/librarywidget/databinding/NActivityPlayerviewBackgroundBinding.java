/*
 * Binds the n_activity_playerview_background layout. inflate builds the tree with a FrameLayout
 * root and passes it to bind. bind resolves the two children, aminoForeground and
 * aminoMediaPlayer, by id, or throws naming the first one that is absent.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.PureAminoPlayer;

public final class NActivityPlayerviewBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View aminoForeground;

  @NonNull
  public final PureAminoPlayer aminoMediaPlayer;

  private NActivityPlayerviewBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull View aminoForeground, @NonNull PureAminoPlayer aminoMediaPlayer) {
    this.rootView = rootView;
    this.aminoForeground = aminoForeground;
    this.aminoMediaPlayer = aminoMediaPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityPlayerviewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityPlayerviewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand afterwards, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.n_activity_playerview_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityPlayerviewBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the missing view's
    // id. The block returns only when both views are found.
    missingId: {
      id = R.id.amino_foreground;
      View aminoForeground = ViewBindings.findChildViewById(rootView, id);
      if (aminoForeground == null) {
        break missingId;
      }

      id = R.id.amino_media_player;
      PureAminoPlayer aminoMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aminoMediaPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root throws
      // ClassCastException instead of the missing-view error.
      return new NActivityPlayerviewBackgroundBinding((FrameLayout) rootView, aminoForeground,
          aminoMediaPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
