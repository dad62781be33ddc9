/*
 * Binds the views of the n_time_shift_amino_player_view layout to typed fields under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind looks up
 * the media container, the subtitle view and the group by id, in that order. It throws a
 * NullPointerException naming the first view it cannot find. Once built, the object only holds
 * these references.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelor.mediaplayer.extension.text.SubtitleView;
import com.obmemex.librarywidget.R;

public final class NTimeShiftAminoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mediaPlayerContainer;

  @NonNull
  public final SubtitleView mpSubtitleView;

  @NonNull
  public final Group otherViewGroup;

  private NTimeShiftAminoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mediaPlayerContainer, @NonNull SubtitleView mpSubtitleView,
      @NonNull Group otherViewGroup) {
    this.rootView = rootView;
    this.mediaPlayerContainer = mediaPlayerContainer;
    this.mpSubtitleView = mpSubtitleView;
    this.otherViewGroup = otherViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTimeShiftAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTimeShiftAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while attaching is left to the branch below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.n_time_shift_amino_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NTimeShiftAminoPlayerViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the view just
    // sought, so only the first missing one is reported; for example, a missing mp_subtitle_view
    // leaves id at R.id.mp_subtitle_view and other_view_group is never checked.
    missingId: {
      id = R.id.media_player_container;
      FrameLayout mediaPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerContainer == null) {
        break missingId;
      }

      id = R.id.mp_subtitle_view;
      SubtitleView mpSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (mpSubtitleView == null) {
        break missingId;
      }

      id = R.id.other_view_group;
      Group otherViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherViewGroup == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new NTimeShiftAminoPlayerViewBinding((ConstraintLayout) rootView, mediaPlayerContainer,
          mpSubtitleView, otherViewGroup);
    }
    // Reached only through a break; the resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
