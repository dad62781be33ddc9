/*
 * Binds n_amino_media_player_view to typed fields for its surface, subtitle, teletext, group and
 * pop-up children. inflate builds the tree with a ConstraintLayout root and calls bind. bind
 * resolves the five children in a fixed order and builds the binding only when each one is found.
 * Callers receive every field non-null, or a NullPointerException naming the first absent id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelor.mediaplayer.extension.text.SubtitleView;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextView;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.VodNextPlayerPop;

public final class NAminoMediaPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubtitleView mpSubtitleView;

  @NonNull
  public final SurfaceView mpSurfaceView;

  @NonNull
  public final TeletextView mpTeletextView;

  /**
   * A ConstraintLayout Group helper. It draws nothing itself, but its visibility is applied to the
   * views it references in the layout.
   */
  @NonNull
  public final Group otherViewGroup;

  @NonNull
  public final VodNextPlayerPop vodNextKeepPop;

  /**
   * Private; bind is the only path in, after all five lookups succeed.
   */
  private NAminoMediaPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubtitleView mpSubtitleView, @NonNull SurfaceView mpSurfaceView,
      @NonNull TeletextView mpTeletextView, @NonNull Group otherViewGroup,
      @NonNull VodNextPlayerPop vodNextKeepPop) {
    this.rootView = rootView;
    this.mpSubtitleView = mpSubtitleView;
    this.mpSurfaceView = mpSurfaceView;
    this.mpTeletextView = mpTeletextView;
    this.otherViewGroup = otherViewGroup;
    this.vodNextKeepPop = vodNextKeepPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAminoMediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAminoMediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. The flag is handled by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.n_amino_media_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAminoMediaPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With mp_surface_view and vod_next_keep_pop both
    // absent, the exception names mp_surface_view, because the later check is never reached.
    missingId: {
      id = R.id.mp_subtitle_view;
      SubtitleView mpSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (mpSubtitleView == null) {
        break missingId;
      }

      id = R.id.mp_surface_view;
      SurfaceView mpSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mpSurfaceView == null) {
        break missingId;
      }

      id = R.id.mp_teletext_view;
      TeletextView mpTeletextView = ViewBindings.findChildViewById(rootView, id);
      if (mpTeletextView == null) {
        break missingId;
      }

      id = R.id.other_view_group;
      Group otherViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherViewGroup == null) {
        break missingId;
      }

      id = R.id.vod_next_keep_pop;
      VodNextPlayerPop vodNextKeepPop = ViewBindings.findChildViewById(rootView, id);
      if (vodNextKeepPop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root throws
      // ClassCastException.
      return new NAminoMediaPlayerViewBinding((ConstraintLayout) rootView, mpSubtitleView,
          mpSurfaceView, mpTeletextView, otherViewGroup, vodNextKeepPop);
    }
    // Builds a name like package:id/mp_teletext_view from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
