/*
 * Wraps the inflated live-player preview control, a layout with a ConstraintLayout root, and holds
 * typed references to its children: a spacer, a logo-number container, channel name and
 * description texts, logo and background images, and three guidelines. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by resource ID and
 * then calls the private constructor, so every public field is set once an instance exists. If any
 * lookup fails, bind throws a NullPointerException naming the first missing ID in its lookup
 * order, rather than returning a partial binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

/**
 * Only bind creates instances, whether called directly or through inflate, because the constructor
 * is private. All fields are final, so the references never change after binding.
 */
public final class NLivePlayerPreviewCtrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channelLogoNumberSpacer;

  @NonNull
  public final ConstraintLayout flPreviewLogoNumberContainer;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView previewChannelName;

  @NonNull
  public final ImageView previewCpLogo;

  @NonNull
  public final TextView previewDescription;

  @NonNull
  public final ImageView previewMiniGuideBg;

  @NonNull
  public final Guideline videoControlsGuidelineLeft;

  @NonNull
  public final Guideline videoControlsGuidelineRight;

  private NLivePlayerPreviewCtrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View channelLogoNumberSpacer,
      @NonNull ConstraintLayout flPreviewLogoNumberContainer, @NonNull Guideline guideline2,
      @NonNull TextView previewChannelName, @NonNull ImageView previewCpLogo,
      @NonNull TextView previewDescription, @NonNull ImageView previewMiniGuideBg,
      @NonNull Guideline videoControlsGuidelineLeft,
      @NonNull Guideline videoControlsGuidelineRight) {
    this.rootView = rootView;
    this.channelLogoNumberSpacer = channelLogoNumberSpacer;
    this.flPreviewLogoNumberContainer = flPreviewLogoNumberContainer;
    this.guideline2 = guideline2;
    this.previewChannelName = previewChannelName;
    this.previewCpLogo = previewCpLogo;
    this.previewDescription = previewDescription;
    this.previewMiniGuideBg = previewMiniGuideBg;
    this.videoControlsGuidelineLeft = videoControlsGuidelineLeft;
    this.videoControlsGuidelineRight = videoControlsGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NLivePlayerPreviewCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NLivePlayerPreviewCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent then only
    // supplies layout parameters, and addView below does the attaching. This way bind receives the
    // layout's own root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.n_live_player_preview_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NLivePlayerPreviewCtrlBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. Breaking out of this labelled block therefore leaves
    // id holding the first required view that was not found, in the order listed here.
    missingId: {
      id = R.id.channel_logo_number_spacer;
      View channelLogoNumberSpacer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoNumberSpacer == null) {
        break missingId;
      }

      id = R.id.fl_preview_logo_number_container;
      ConstraintLayout flPreviewLogoNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewLogoNumberContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.preview_channel_name;
      TextView previewChannelName = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelName == null) {
        break missingId;
      }

      id = R.id.preview_cp_logo;
      ImageView previewCpLogo = ViewBindings.findChildViewById(rootView, id);
      if (previewCpLogo == null) {
        break missingId;
      }

      id = R.id.preview_description;
      TextView previewDescription = ViewBindings.findChildViewById(rootView, id);
      if (previewDescription == null) {
        break missingId;
      }

      id = R.id.preview_mini_guide_bg;
      ImageView previewMiniGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (previewMiniGuideBg == null) {
        break missingId;
      }

      id = R.id.video_controls_guideline_left;
      Guideline videoControlsGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.video_controls_guideline_right;
      Guideline videoControlsGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsGuidelineRight == null) {
        break missingId;
      }

      // The root itself is cast here. A layout whose root is not a ConstraintLayout fails with a
      // ClassCastException, but only after all children were found.
      return new NLivePlayerPreviewCtrlBinding((ConstraintLayout) rootView,
          channelLogoNumberSpacer, flPreviewLogoNumberContainer, guideline2, previewChannelName,
          previewCpLogo, previewDescription, previewMiniGuideBg, videoControlsGuidelineLeft,
          videoControlsGuidelineRight);
    }
    // getResourceName turns the numeric ID into its full resource name, ending in a form such as
    // id/guideline2, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
