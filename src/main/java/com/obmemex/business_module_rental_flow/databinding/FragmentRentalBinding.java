/*
 * Binds the fragment_rental layout, exposing twenty-one views under a ConstraintLayout root as
 * final public fields. These are image views, text views, a nested LinearLayout, and
 * ActionTextView, PasswordInputView and TextViewClassification widgets. inflate creates the tree
 * from the resource and hands its root to bind. bind resolves every child by ID in a fixed order
 * and constructs the holder only when all of them are found. The first absent view instead
 * produces a NullPointerException naming it. Callers therefore either get a fully populated holder
 * or an exception, and never a holder with some fields unset.
 */
package com.obmemex.business_module_rental_flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_rental_flow.R;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.PasswordInputView;
import com.obmemex.librarywidget.components.TextViewClassification;

public final class FragmentRentalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The root is the view a caller installs as the
   * fragment's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionTextView btnTermsConditions;

  @NonNull
  public final ImageView ivBlurView;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRental4k;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutConfirmRental;

  @NonNull
  public final PasswordInputView payDirectlyConfirmPinView;

  @NonNull
  public final TextView tvAudioLanguage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvNowPlayerSupport;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextViewClassification tvRentalClassification;

  @NonNull
  public final TextView tvRentalEdition;

  @NonNull
  public final TextView tvRentalReminder;

  @NonNull
  public final TextView tvRentalTips;

  @NonNull
  public final TextView tvSubtitleLanguage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null values for
   * every argument.
   */
  private FragmentRentalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTextView btnTermsConditions, @NonNull ImageView ivBlurView,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivMessage, @NonNull ImageView ivRental4k,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutConfirmRental,
      @NonNull PasswordInputView payDirectlyConfirmPinView, @NonNull TextView tvAudioLanguage,
      @NonNull TextView tvConfirm, @NonNull TextView tvExpireDate, @NonNull TextView tvMinutes,
      @NonNull TextView tvNowPlayerSupport, @NonNull TextView tvPrice, @NonNull TextView tvPurchase,
      @NonNull TextViewClassification tvRentalClassification, @NonNull TextView tvRentalEdition,
      @NonNull TextView tvRentalReminder, @NonNull TextView tvRentalTips,
      @NonNull TextView tvSubtitleLanguage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTermsConditions = btnTermsConditions;
    this.ivBlurView = ivBlurView;
    this.ivLanguage = ivLanguage;
    this.ivMessage = ivMessage;
    this.ivRental4k = ivRental4k;
    this.ivThumbnail = ivThumbnail;
    this.layoutConfirmRental = layoutConfirmRental;
    this.payDirectlyConfirmPinView = payDirectlyConfirmPinView;
    this.tvAudioLanguage = tvAudioLanguage;
    this.tvConfirm = tvConfirm;
    this.tvExpireDate = tvExpireDate;
    this.tvMinutes = tvMinutes;
    this.tvNowPlayerSupport = tvNowPlayerSupport;
    this.tvPrice = tvPrice;
    this.tvPurchase = tvPurchase;
    this.tvRentalClassification = tvRentalClassification;
    this.tvRentalEdition = tvRentalEdition;
    this.tvRentalReminder = tvRentalReminder;
    this.tvRentalTips = tvRentalTips;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller is responsible for adding
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout parameters come from the parent.
    // When attachToParent is true, addView appends the root as the parent's last child before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. For example, if tv_price were
    // absent, the thirteen lookups from btn_terms_conditions through tv_now_player_support would
    // succeed. id would then be set to R.id.tv_price, the null check would break out, and the
    // message would name tv_price. The seven lookups from tv_purchase to tv_title would never run.
    missingId: {
      id = R.id.btn_terms_conditions;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // ID placed on the root ConstraintLayout would not satisfy any of these lookups.
      ActionTextView btnTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsConditions == null) {
        break missingId;
      }

      id = R.id.iv_blur_view;
      ImageView ivBlurView = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurView == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_rental_4k;
      ImageView ivRental4k = ViewBindings.findChildViewById(rootView, id);
      if (ivRental4k == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_confirm_rental;
      LinearLayout layoutConfirmRental = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmRental == null) {
        break missingId;
      }

      id = R.id.pay_directly_confirm_pin_view;
      // The lookup is generic, so the result is cast to the declared widget type at this
      // assignment. A view that has this ID but is of an unrelated class throws ClassCastException
      // here, not the missing-view exception.
      PasswordInputView payDirectlyConfirmPinView = ViewBindings.findChildViewById(rootView, id);
      if (payDirectlyConfirmPinView == null) {
        break missingId;
      }

      id = R.id.tv_audio_language;
      TextView tvAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLanguage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_now_player_support;
      TextView tvNowPlayerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlayerSupport == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_rental_classification;
      TextViewClassification tvRentalClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalClassification == null) {
        break missingId;
      }

      id = R.id.tv_rental_edition;
      TextView tvRentalEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalEdition == null) {
        break missingId;
      }

      id = R.id.tv_rental_reminder;
      TextView tvRentalReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalReminder == null) {
        break missingId;
      }

      id = R.id.tv_rental_tips;
      TextView tvRentalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalTips == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The root is cast to
      // ConstraintLayout, so a root of any other type fails here.
      return new FragmentRentalBinding((ConstraintLayout) rootView, btnTermsConditions, ivBlurView,
          ivLanguage, ivMessage, ivRental4k, ivThumbnail, layoutConfirmRental,
          payDirectlyConfirmPinView, tvAudioLanguage, tvConfirm, tvExpireDate, tvMinutes,
          tvNowPlayerSupport, tvPrice, tvPurchase, tvRentalClassification, tvRentalEdition,
          tvRentalReminder, tvRentalTips, tvSubtitleLanguage, tvTitle);
    }
    // getResourceName maps the last ID assigned, the one whose lookup failed, to its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
