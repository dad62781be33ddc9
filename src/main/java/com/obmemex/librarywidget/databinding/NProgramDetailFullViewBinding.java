/*
 * Wraps the inflated program-detail full view, a ConstraintLayout tree. It holds title, duration,
 * edition, episode count, language, sponsor, availability and expiry texts, badge and logo images,
 * a rounded thumbnail, a horizontal Leanback grid row, and custom classification and action-button
 * views. Both inflate overloads feed bind, which resolves twenty-four children by ID in a fixed
 * order and passes them, with the root, to the private constructor. Every public field is
 * therefore set once construction succeeds. A missing child aborts the whole binding with a
 * NullPointerException naming the first ID not found.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.TextViewClassification;

/**
 * Only bind builds instances. pdRootLayout and getRoot return the same ConstraintLayout object,
 * while fullViewLayout is a separate ConstraintLayout found by ID beneath it.
 */
public final class NProgramDetailFullViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView abProgramDetailExpiryDate;

  @NonNull
  public final TextView abProgramDetailExpiryDateTitle;

  @NonNull
  public final ConstraintLayout fullViewLayout;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivProgramDetail4k;

  @NonNull
  public final ImageView ivProgramDetailAudio51;

  @NonNull
  public final ImageView ivProgramDetailSubtitleLanguage;

  /**
   * Declared as the RoundedImageView class from the roundedimageview library. The layout element
   * at this ID must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivThumbnail;

  /**
   * This is the image for the audio language; tvTvProgramDetailAudioLanguage is the matching text,
   * under a separate ID.
   */
  @NonNull
  public final ImageView ivTvProgramDetailAudioLanguage;

  /**
   * Not looked up by ID: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout pdRootLayout;

  @NonNull
  public final Guideline programDetailGuideline;

  /**
   * A Leanback HorizontalGridView, which is RecyclerView-based, so it shows no items until it is
   * given an adapter.
   */
  @NonNull
  public final HorizontalGridView rowContent;

  @NonNull
  public final LinearLayout subtitleAudioLayout;

  @NonNull
  public final TextView tvProgramDetailAvailableOn;

  /**
   * Typed with the custom TextViewClassification class. The layout must declare that class, or a
   * subclass, at this ID.
   */
  @NonNull
  public final TextViewClassification tvProgramDetailClassification;

  @NonNull
  public final TextView tvProgramDetailComingSoon;

  /**
   * Typed as ActionButtonView, not TextView, so only that class's API is reachable through this
   * field.
   */
  @NonNull
  public final ActionButtonView tvProgramDetailDescription;

  @NonNull
  public final TextView tvProgramDetailDuration;

  @NonNull
  public final TextView tvProgramDetailEdition;

  @NonNull
  public final TextView tvProgramDetailEpisodeCount;

  @NonNull
  public final TextView tvProgramDetailIndirectAdvertising;

  @NonNull
  public final TextView tvProgramDetailSubtitleLanguage;

  @NonNull
  public final TextView tvProgramDetailTitle;

  @NonNull
  public final TextView tvProgramSponsor;

  @NonNull
  public final TextView tvTvProgramDetailAudioLanguage;

  private NProgramDetailFullViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView abProgramDetailExpiryDate,
      @NonNull TextView abProgramDetailExpiryDateTitle,
      @NonNull ConstraintLayout fullViewLayout, @NonNull ImageView ivChannelLogo,
      @NonNull ImageView ivProgramDetail4k, @NonNull ImageView ivProgramDetailAudio51,
      @NonNull ImageView ivProgramDetailSubtitleLanguage, @NonNull RoundedImageView ivThumbnail,
      @NonNull ImageView ivTvProgramDetailAudioLanguage,
      @NonNull ConstraintLayout pdRootLayout, @NonNull Guideline programDetailGuideline,
      @NonNull HorizontalGridView rowContent, @NonNull LinearLayout subtitleAudioLayout,
      @NonNull TextView tvProgramDetailAvailableOn,
      @NonNull TextViewClassification tvProgramDetailClassification,
      @NonNull TextView tvProgramDetailComingSoon,
      @NonNull ActionButtonView tvProgramDetailDescription,
      @NonNull TextView tvProgramDetailDuration, @NonNull TextView tvProgramDetailEdition,
      @NonNull TextView tvProgramDetailEpisodeCount,
      @NonNull TextView tvProgramDetailIndirectAdvertising,
      @NonNull TextView tvProgramDetailSubtitleLanguage,
      @NonNull TextView tvProgramDetailTitle, @NonNull TextView tvProgramSponsor,
      @NonNull TextView tvTvProgramDetailAudioLanguage) {
    this.rootView = rootView;
    this.abProgramDetailExpiryDate = abProgramDetailExpiryDate;
    this.abProgramDetailExpiryDateTitle = abProgramDetailExpiryDateTitle;
    this.fullViewLayout = fullViewLayout;
    this.ivChannelLogo = ivChannelLogo;
    this.ivProgramDetail4k = ivProgramDetail4k;
    this.ivProgramDetailAudio51 = ivProgramDetailAudio51;
    this.ivProgramDetailSubtitleLanguage = ivProgramDetailSubtitleLanguage;
    this.ivThumbnail = ivThumbnail;
    this.ivTvProgramDetailAudioLanguage = ivTvProgramDetailAudioLanguage;
    this.pdRootLayout = pdRootLayout;
    this.programDetailGuideline = programDetailGuideline;
    this.rowContent = rowContent;
    this.subtitleAudioLayout = subtitleAudioLayout;
    this.tvProgramDetailAvailableOn = tvProgramDetailAvailableOn;
    this.tvProgramDetailClassification = tvProgramDetailClassification;
    this.tvProgramDetailComingSoon = tvProgramDetailComingSoon;
    this.tvProgramDetailDescription = tvProgramDetailDescription;
    this.tvProgramDetailDuration = tvProgramDetailDuration;
    this.tvProgramDetailEdition = tvProgramDetailEdition;
    this.tvProgramDetailEpisodeCount = tvProgramDetailEpisodeCount;
    this.tvProgramDetailIndirectAdvertising = tvProgramDetailIndirectAdvertising;
    this.tvProgramDetailSubtitleLanguage = tvProgramDetailSubtitleLanguage;
    this.tvProgramDetailTitle = tvProgramDetailTitle;
    this.tvProgramSponsor = tvProgramSponsor;
    this.tvTvProgramDetailAudioLanguage = tvTvProgramDetailAudioLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NProgramDetailFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters from a
    // container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NProgramDetailFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root. If it returned the
    // parent instead, the later cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.n_program_detail_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NProgramDetailFullViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. A break from this block therefore leaves id at the first
    // required child that was absent.
    missingId: {
      id = R.id.ab_program_detail_expiry_date;
      // findChildViewById is generic, so the element's class is checked only by the implicit cast
      // at this assignment. A type mismatch throws ClassCastException instead of being reported as
      // a missing ID.
      TextView abProgramDetailExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (abProgramDetailExpiryDate == null) {
        break missingId;
      }

      id = R.id.ab_program_detail_expiry_date_title;
      TextView abProgramDetailExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (abProgramDetailExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.full_view_layout;
      ConstraintLayout fullViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_program_detail_4k;
      ImageView ivProgramDetail4k = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramDetail4k == null) {
        break missingId;
      }

      id = R.id.iv_program_detail_audio_51;
      ImageView ivProgramDetailAudio51 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramDetailAudio51 == null) {
        break missingId;
      }

      id = R.id.iv_program_detail_subtitle_language;
      ImageView ivProgramDetailSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramDetailSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_tv_program_detail_audio_language;
      ImageView ivTvProgramDetailAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivTvProgramDetailAudioLanguage == null) {
        break missingId;
      }

      // Taken from the root in the middle of the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, even if a later child would also have been missing.
      ConstraintLayout pdRootLayout = (ConstraintLayout) rootView;

      id = R.id.program_detail_guideline;
      Guideline programDetailGuideline = ViewBindings.findChildViewById(rootView, id);
      if (programDetailGuideline == null) {
        break missingId;
      }

      id = R.id.row_content;
      HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.subtitle_audio_layout;
      LinearLayout subtitleAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAudioLayout == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_available_on;
      TextView tvProgramDetailAvailableOn = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailAvailableOn == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_classification;
      TextViewClassification tvProgramDetailClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailClassification == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_coming_soon;
      TextView tvProgramDetailComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailComingSoon == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_description;
      ActionButtonView tvProgramDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_duration;
      TextView tvProgramDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailDuration == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_edition;
      TextView tvProgramDetailEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailEdition == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_episode_count;
      TextView tvProgramDetailEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_indirect_advertising;
      TextView tvProgramDetailIndirectAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailIndirectAdvertising == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_subtitle_language;
      TextView tvProgramDetailSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_program_detail_title;
      TextView tvProgramDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_program_sponsor;
      TextView tvProgramSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramSponsor == null) {
        break missingId;
      }

      id = R.id.tv_tv_program_detail_audio_language;
      TextView tvTvProgramDetailAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTvProgramDetailAudioLanguage == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, giving the same object as
      // pdRootLayout. Many parameters share the TextView type, so swapping two arguments would
      // still compile while binding the wrong views; the order must match the constructor exactly.
      return new NProgramDetailFullViewBinding((ConstraintLayout) rootView,
          abProgramDetailExpiryDate, abProgramDetailExpiryDateTitle, fullViewLayout, ivChannelLogo,
          ivProgramDetail4k, ivProgramDetailAudio51, ivProgramDetailSubtitleLanguage, ivThumbnail,
          ivTvProgramDetailAudioLanguage, pdRootLayout, programDetailGuideline, rowContent,
          subtitleAudioLayout, tvProgramDetailAvailableOn, tvProgramDetailClassification,
          tvProgramDetailComingSoon, tvProgramDetailDescription, tvProgramDetailDuration,
          tvProgramDetailEdition, tvProgramDetailEpisodeCount,
          tvProgramDetailIndirectAdvertising, tvProgramDetailSubtitleLanguage,
          tvProgramDetailTitle, tvProgramSponsor, tvTvProgramDetailAudioLanguage);
    }
    // Example: if only tv_program_detail_title were absent, the first twenty-one lookups succeed
    // and id holds R.id.tv_program_detail_title. The message then ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
