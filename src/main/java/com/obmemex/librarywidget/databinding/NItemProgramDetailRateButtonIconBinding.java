/*
 * Binds the rating button layout: a RelativeLayout root containing a
 * ProgramDetailCircleIconButtonView plus a like/dislike pair of ImageButtons in a LinearLayout.
 * inflate creates the tree from R.layout.n_item_program_detail_rate_button_icon and hands it to
 * bind. bind resolves each required ID, aliases the root as itemRoot, and throws an error naming
 * the first absent view.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ProgramDetailCircleIconButtonView;

public final class NItemProgramDetailRateButtonIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgramDetailCircleIconButtonView itemBtnFullView;

  /**
   * Same instance as rootView, taken from the root itself rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ImageButton ivDislike;

  @NonNull
  public final ImageButton ivLike;

  @NonNull
  public final LinearLayout ivLikeDislikeLayout;

  private NItemProgramDetailRateButtonIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgramDetailCircleIconButtonView itemBtnFullView,
      @NonNull RelativeLayout itemRoot, @NonNull ImageButton ivDislike,
      @NonNull ImageButton ivLike, @NonNull LinearLayout ivLikeDislikeLayout) {
    this.rootView = rootView;
    this.itemBtnFullView = itemBtnFullView;
    this.itemRoot = itemRoot;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivLikeDislikeLayout = ivLikeDislikeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemProgramDetailRateButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemProgramDetailRateButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false; a requested
    // attach happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.n_item_program_detail_rate_button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemProgramDetailRateButtonIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_btn_full_view;
      ProgramDetailCircleIconButtonView itemBtnFullView = (ProgramDetailCircleIconButtonView) ViewBindings.findChildViewById(rootView, id);
      if (itemBtnFullView == null) {
        break missingId;
      }

      // This cast comes after the first lookup, so a missing item_btn_full_view is reported before
      // a wrong root class is detected; if the root is not a RelativeLayout, ClassCastException
      // follows once that first view is found.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.iv_dislike;
      // Both rating controls must be ImageButton or a subclass; otherwise the cast throws
      // ClassCastException rather than the missing-view message.
      ImageButton ivDislike = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageButton ivLike = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_dislike_layout;
      LinearLayout ivLikeDislikeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivLikeDislikeLayout == null) {
        break missingId;
      }

      return new NItemProgramDetailRateButtonIconBinding((RelativeLayout) rootView, itemBtnFullView,
          itemRoot, ivDislike, ivLike, ivLikeDislikeLayout);
    }
    // id still holds the last ID attempted, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
