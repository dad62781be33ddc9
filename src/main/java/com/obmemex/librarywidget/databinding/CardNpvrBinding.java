/*
 * View binding for the card_npvr layout. inflate loads the layout without attaching, optionally
 * adds it to a parent, and passes the root to bind. bind looks up seventeen child views in a fixed
 * order, stopping at the first missing one, and only then calls the private constructor, so a
 * returned binding always has every field set. getRoot exposes the root itself as a
 * ConstraintLayout.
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

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

public final class CardNpvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Even this Guideline helper is required by bind, so a layout that drops it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A leanback HorizontalGridView; this binding only holds the reference and sets no adapter.
   */
  @NonNull
  public final HorizontalGridView hgvActionBtn;

  @NonNull
  public final ImageView ivAudioLanguage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivSubtitleLanguage;

  @NonNull
  public final LinearLayout llyInfo1;

  @NonNull
  public final LinearLayout llyInfo2;

  @NonNull
  public final TextView tvAudioLanguage;

  /**
   * Declared as the library's own TextViewClassification, so the view under tv_classification must
   * be that class or a subclass.
   */
  @NonNull
  public final TextViewClassification tvClassification;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgramSponsor;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final TextView tvSubtitleLanguage;

  @NonNull
  public final TextView tvTitle;

  private CardNpvrBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull HorizontalGridView hgvActionBtn, @NonNull ImageView ivAudioLanguage,
      @NonNull ImageView ivBg, @NonNull ImageView ivLibrary, @NonNull ImageView ivPoster,
      @NonNull ImageView ivSubtitleLanguage, @NonNull LinearLayout llyInfo1,
      @NonNull LinearLayout llyInfo2, @NonNull TextView tvAudioLanguage,
      @NonNull TextViewClassification tvClassification, @NonNull TextView tvDesc,
      @NonNull TextView tvDuration, @NonNull TextView tvProgramSponsor,
      @NonNull TextView tvScheduleInfo, @NonNull TextView tvSubtitleLanguage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.hgvActionBtn = hgvActionBtn;
    this.ivAudioLanguage = ivAudioLanguage;
    this.ivBg = ivBg;
    this.ivLibrary = ivLibrary;
    this.ivPoster = ivPoster;
    this.ivSubtitleLanguage = ivSubtitleLanguage;
    this.llyInfo1 = llyInfo1;
    this.llyInfo2 = llyInfo2;
    this.tvAudioLanguage = tvAudioLanguage;
    this.tvClassification = tvClassification;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvProgramSponsor = tvProgramSponsor;
    this.tvScheduleInfo = tvScheduleInfo;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated or bound root, typed as ConstraintLayout to match the cast in bind.
    return rootView;
  }

  @NonNull
  public static CardNpvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNpvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching separately
    // keeps bind working on that root.
    View root = inflater.inflate(R.layout.card_npvr, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNpvrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so on break it names the view that failed. Lookups run
    // in this order, so only the first missing view is reported: with iv_bg and tv_title both
    // absent, the message names iv_bg.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hgv_action_btn;
      HorizontalGridView hgvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (hgvActionBtn == null) {
        break missingId;
      }

      id = R.id.iv_audio_language;
      ImageView ivAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioLanguage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_library;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_language;
      ImageView ivSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.lly_info_1;
      LinearLayout llyInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (llyInfo1 == null) {
        break missingId;
      }

      id = R.id.lly_info_2;
      LinearLayout llyInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llyInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_audio_language;
      TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLanguage == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      // findChildViewById is generic, so a view of a different class under this id throws
      // ClassCastException at this assignment rather than breaking out.
      TextViewClassification tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_program_sponsor;
      TextView tvProgramSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramSponsor == null) {
        break missingId;
      }

      id = R.id.tv_schedule_info;
      TextView tvScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleInfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last lookup; if it fails, id still holds R.id.tv_title for the message.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout.
      return new CardNpvrBinding((ConstraintLayout) rootView, guideline, hgvActionBtn,
          ivAudioLanguage, ivBg, ivLibrary, ivPoster, ivSubtitleLanguage, llyInfo1, llyInfo2,
          tvAudioLanguage, tvClassification, tvDesc, tvDuration, tvProgramSponsor, tvScheduleInfo,
          tvSubtitleLanguage, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
