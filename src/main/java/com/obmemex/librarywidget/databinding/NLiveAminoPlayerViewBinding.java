/*
 * Holds typed references to the views of the n_live_amino_player_view layout, whose root is a
 * ConstraintLayout. Either inflate the layout through one of the inflate overloads, which always
 * end in bind, or call bind directly on a root that was already inflated. bind looks up seven
 * required child views by id in a fixed order and throws NullPointerException naming the first one
 * it cannot find, so a finished binding always has every field set. The live_player child is
 * wrapped in its own NLivePlayerControlsBinding instead of being stored as a plain view.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelor.mediaplayer.extension.text.SubtitleView;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.LivePreviewChannelCtrlView;

public final class NLiveAminoPlayerViewBinding implements ViewBinding {
  /**
   * Same object as the inflated root, exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FourKLogoImageView fourKLogo;

  /**
   * Holds a nested binding object built from the live_player view, not the view itself.
   */
  @NonNull
  public final NLivePlayerControlsBinding livePlayer;

  @NonNull
  public final LivePreviewChannelCtrlView livePreviewCtrl;

  @NonNull
  public final FrameLayout mediaPlayerContainer;

  @NonNull
  public final ImageView miniGuidePopupDimLayer;

  @NonNull
  public final SubtitleView mpSubtitleView;

  @NonNull
  public final Group otherViewGroup;

  private NLiveAminoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FourKLogoImageView fourKLogo, @NonNull NLivePlayerControlsBinding livePlayer,
      @NonNull LivePreviewChannelCtrlView livePreviewCtrl,
      @NonNull FrameLayout mediaPlayerContainer, @NonNull ImageView miniGuidePopupDimLayer,
      @NonNull SubtitleView mpSubtitleView, @NonNull Group otherViewGroup) {
    this.rootView = rootView;
    this.fourKLogo = fourKLogo;
    this.livePlayer = livePlayer;
    this.livePreviewCtrl = livePreviewCtrl;
    this.mediaPlayerContainer = mediaPlayerContainer;
    this.miniGuidePopupDimLayer = miniGuidePopupDimLayer;
    this.mpSubtitleView = mpSubtitleView;
    this.otherViewGroup = otherViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLiveAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLiveAminoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so LayoutInflater can build layout params from it,
    // while attaching is left to the flag below; attachToParent true needs a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.n_live_amino_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLiveAminoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves it holding the id
    // that failed; e.g. if four_k_Logo is found but live_player is not, the message names
    // live_player and the later ids are never checked.
    missingId: {
      id = R.id.four_k_Logo;
      FourKLogoImageView fourKLogo = ViewBindings.findChildViewById(rootView, id);
      if (fourKLogo == null) {
        break missingId;
      }

      id = R.id.live_player;
      View livePlayer = ViewBindings.findChildViewById(rootView, id);
      if (livePlayer == null) {
        break missingId;
      }
      // Any failure inside the nested bind happens before the remaining lookups in this method
      // run.
      NLivePlayerControlsBinding binding_livePlayer = NLivePlayerControlsBinding.bind(livePlayer);

      id = R.id.live_preview_ctrl;
      LivePreviewChannelCtrlView livePreviewCtrl = ViewBindings.findChildViewById(rootView, id);
      if (livePreviewCtrl == null) {
        break missingId;
      }

      id = R.id.media_player_container;
      FrameLayout mediaPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerContainer == null) {
        break missingId;
      }

      id = R.id.mini_guide_popup_dim_layer;
      ImageView miniGuidePopupDimLayer = ViewBindings.findChildViewById(rootView, id);
      if (miniGuidePopupDimLayer == null) {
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

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even after
      // every child lookup has passed.
      return new NLiveAminoPlayerViewBinding((ConstraintLayout) rootView, fourKLogo,
          binding_livePlayer, livePreviewCtrl, mediaPlayerContainer, miniGuidePopupDimLayer,
          mpSubtitleView, otherViewGroup);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
