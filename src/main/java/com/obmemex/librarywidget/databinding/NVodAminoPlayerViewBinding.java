/*
 * Binds the n_vod_amino_player_view layout, which holds a FrameLayout container, a
 * ConstraintLayout Group, and several custom popup and logo views. inflate builds the tree and
 * calls bind. bind looks up seven ids in declaration order and builds the binding only when all
 * are present; otherwise it throws naming the first missing id. The class holds references without
 * owning the views, and callers reach them through the public fields and the ConstraintLayout
 * returned by getRoot.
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

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.VodNextPlayerPop;
import com.obmemex.librarywidget.components.VodSkipCreditPop;
import com.obmemex.librarywidget.components.VodSkipIntroPop;
import com.obmemex.librarywidget.components.VodTargetVideoPop;

/**
 * Seven public final fields, each set once by the private constructor and each guaranteed non-null
 * by bind.
 */
public final class NVodAminoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FourKLogoImageView fourKLogo;

  @NonNull
  public final FrameLayout mediaPlayerContainer;

  /**
   * Group is a ConstraintLayout helper view that draws nothing. Its visibility is applied to the
   * views it references in the layout.
   */
  @NonNull
  public final Group otherViewGroup;

  @NonNull
  public final VodNextPlayerPop vodNextKeepPop;

  @NonNull
  public final VodSkipCreditPop vodSkipCreditKeepPop;

  @NonNull
  public final VodSkipIntroPop vodSkipIntroKeepPop;

  @NonNull
  public final VodTargetVideoPop vodTargetVideoPop;

  /**
   * Private, so it is reachable only from bind after every lookup has succeeded.
   */
  private NVodAminoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FourKLogoImageView fourKLogo, @NonNull FrameLayout mediaPlayerContainer,
      @NonNull Group otherViewGroup, @NonNull VodNextPlayerPop vodNextKeepPop,
      @NonNull VodSkipCreditPop vodSkipCreditKeepPop, @NonNull VodSkipIntroPop vodSkipIntroKeepPop,
      @NonNull VodTargetVideoPop vodTargetVideoPop) {
    this.rootView = rootView;
    this.fourKLogo = fourKLogo;
    this.mediaPlayerContainer = mediaPlayerContainer;
    this.otherViewGroup = otherViewGroup;
    this.vodNextKeepPop = vodNextKeepPop;
    this.vodSkipCreditKeepPop = vodSkipCreditKeepPop;
    this.vodSkipIntroKeepPop = vodSkipIntroKeepPop;
    this.vodTargetVideoPop = vodTargetVideoPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NVodAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NVodAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, not the parent.
    // Attaching is done by addView below, and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.n_vod_amino_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold all seven ids somewhere beneath its children and must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static NVodAminoPlayerViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The resource name contains a capital L, so the layout must declare exactly four_k_Logo for
      // this lookup to succeed.
      id = R.id.four_k_Logo;
      FourKLogoImageView fourKLogo = ViewBindings.findChildViewById(rootView, id);
      if (fourKLogo == null) {
        break missingId;
      }

      id = R.id.media_player_container;
      FrameLayout mediaPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerContainer == null) {
        break missingId;
      }

      id = R.id.other_view_group;
      // Group extends View, so findChildViewById finds it like any other child.
      Group otherViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherViewGroup == null) {
        break missingId;
      }

      id = R.id.vod_next_keep_pop;
      // The generic lookup casts to the declared type. A view of another class at this id fails
      // with ClassCastException at this assignment rather than returning null.
      VodNextPlayerPop vodNextKeepPop = ViewBindings.findChildViewById(rootView, id);
      if (vodNextKeepPop == null) {
        break missingId;
      }

      id = R.id.vod_skip_credit_keep_pop;
      VodSkipCreditPop vodSkipCreditKeepPop = ViewBindings.findChildViewById(rootView, id);
      if (vodSkipCreditKeepPop == null) {
        break missingId;
      }

      id = R.id.vod_skip_intro_keep_pop;
      VodSkipIntroPop vodSkipIntroKeepPop = ViewBindings.findChildViewById(rootView, id);
      if (vodSkipIntroKeepPop == null) {
        break missingId;
      }

      id = R.id.vod_target_video_pop;
      VodTargetVideoPop vodTargetVideoPop = ViewBindings.findChildViewById(rootView, id);
      if (vodTargetVideoPop == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a ConstraintLayout throws
      // ClassCastException even though all seven children exist.
      return new NVodAminoPlayerViewBinding((ConstraintLayout) rootView, fourKLogo,
          mediaPlayerContainer, otherViewGroup, vodNextKeepPop, vodSkipCreditKeepPop,
          vodSkipIntroKeepPop, vodTargetVideoPop);
    }
    // For example, if the first three ids resolve but vod_next_keep_pop does not, id still holds
    // that id here, and the message names it. The three later lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
