/*
 * Binds a poster card layout rooted in a ConstraintLayout to seven typed child views. These are
 * text views, an image, a nested ConstraintLayout container, a spacer View and an ActionButtonView
 * from the library's components package. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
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
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NItemPosterCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channelLogoNumberSpacer;

  /**
   * A ConstraintLayout nested in the root. bind still finds views placed inside it, because
   * findChildViewById searches each child's whole subtree; only the root itself is never matched.
   */
  @NonNull
  public final ConstraintLayout flLogoNumberContainer;

  @NonNull
  public final ImageView ivRailEpgLogo;

  @NonNull
  public final TextView tvRailEpgChannel;

  @NonNull
  public final TextView tvRailEpgDuration;

  @NonNull
  public final ActionButtonView tvRailEpgLiveTv;

  @NonNull
  public final TextView tvRailEpgProgramName;

  /**
   * Private; every argument comes from bind after its null check.
   */
  private NItemPosterCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View channelLogoNumberSpacer, @NonNull ConstraintLayout flLogoNumberContainer,
      @NonNull ImageView ivRailEpgLogo, @NonNull TextView tvRailEpgChannel,
      @NonNull TextView tvRailEpgDuration, @NonNull ActionButtonView tvRailEpgLiveTv,
      @NonNull TextView tvRailEpgProgramName) {
    this.rootView = rootView;
    this.channelLogoNumberSpacer = channelLogoNumberSpacer;
    this.flLogoNumberContainer = flLogoNumberContainer;
    this.ivRailEpgLogo = ivRailEpgLogo;
    this.tvRailEpgChannel = tvRailEpgChannel;
    this.tvRailEpgDuration = tvRailEpgDuration;
    this.tvRailEpgLiveTv = tvRailEpgLiveTv;
    this.tvRailEpgProgramName = tvRailEpgProgramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemPosterCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it by an explicit
   * addView after inflating with attachToRoot false.
   */
  @NonNull
  public static NItemPosterCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_poster_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPosterCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null ends the block, and the id it set is the one reported;
    // later ids are not checked.
    missingId: {
      id = R.id.channel_logo_number_spacer;
      View channelLogoNumberSpacer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoNumberSpacer == null) {
        break missingId;
      }

      id = R.id.fl_logo_number_container;
      ConstraintLayout flLogoNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLogoNumberContainer == null) {
        break missingId;
      }

      id = R.id.iv_rail_epg_logo;
      ImageView ivRailEpgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRailEpgLogo == null) {
        break missingId;
      }

      id = R.id.tv_rail_epg_channel;
      TextView tvRailEpgChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvRailEpgChannel == null) {
        break missingId;
      }

      id = R.id.tv_rail_epg_duration;
      TextView tvRailEpgDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRailEpgDuration == null) {
        break missingId;
      }

      id = R.id.tv_rail_epg_liveTv;
      // findChildViewById returns its result through an unchecked generic type. If the view with
      // this id is not an ActionButtonView, the assignment throws ClassCastException rather than
      // the null-based exception below.
      ActionButtonView tvRailEpgLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (tvRailEpgLiveTv == null) {
        break missingId;
      }

      id = R.id.tv_rail_epg_program_name;
      TextView tvRailEpgProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvRailEpgProgramName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new NItemPosterCardViewBinding((ConstraintLayout) rootView, channelLogoNumberSpacer,
          flLogoNumberContainer, ivRailEpgLogo, tvRailEpgChannel, tvRailEpgDuration,
          tvRailEpgLiveTv, tvRailEpgProgramName);
    }
    // Turns the id of the missing view into its package:type/name string so that the message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
