/*
 * Binds the poster-list row layout rooted in a RelativeLayout, giving typed access to its header,
 * info and tag views plus a nested binding for an included row-content block. The flow matches the
 * other row binding: inflate creates the tree and hands it to bind. bind resolves each required ID
 * in order and throws on the first absent one before calling the private constructor. The nested
 * block is resolved by finding its container view and passing it to
 * NItemDefaultListRowContentBinding.bind, so callers reach those inner views through
 * layoutRowContentView rather than by ID.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

public final class NItemPosterListRowContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to RelativeLayout instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivHeader4k;

  @NonNull
  public final ImageView ivHeaderOnWatchlist;

  @NonNull
  public final ImageView ivHeaderSubscribed;

  /**
   * Holds a binding object, not a view; its own fields expose the views inside the container found
   * under layout_row_content_view.
   */
  @NonNull
  public final NItemDefaultListRowContentBinding layoutRowContentView;

  @NonNull
  public final LinearLayout llHeaderOnWatchlist;

  @NonNull
  public final LinearLayout llHeaderSubscribed;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llcInfoTag;

  /**
   * Plain View with no cast, so any view class under row_content_view passes.
   */
  @NonNull
  public final View rowContentView;

  @NonNull
  public final TextViewClassification tvHeaderClassification;

  @NonNull
  public final TextView tvHeaderCp;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvHeaderDuration;

  @NonNull
  public final TextView tvHeaderEdition;

  @NonNull
  public final TextView tvHeaderOnWatchlist;

  @NonNull
  public final TextView tvHeaderProgramTitle;

  @NonNull
  public final TextView tvHeaderSubscribed;

  /**
   * Private and reached only from bind, which ensures every argument is non-null.
   */
  private NItemPosterListRowContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ImageView ivHeader4k,
      @NonNull ImageView ivHeaderOnWatchlist, @NonNull ImageView ivHeaderSubscribed,
      @NonNull NItemDefaultListRowContentBinding layoutRowContentView,
      @NonNull LinearLayout llHeaderOnWatchlist, @NonNull LinearLayout llHeaderSubscribed,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llcInfoTag, @NonNull View rowContentView,
      @NonNull TextViewClassification tvHeaderClassification, @NonNull TextView tvHeaderCp,
      @NonNull TextView tvHeaderDescription, @NonNull TextView tvHeaderDuration,
      @NonNull TextView tvHeaderEdition, @NonNull TextView tvHeaderOnWatchlist,
      @NonNull TextView tvHeaderProgramTitle, @NonNull TextView tvHeaderSubscribed) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader4k = ivHeader4k;
    this.ivHeaderOnWatchlist = ivHeaderOnWatchlist;
    this.ivHeaderSubscribed = ivHeaderSubscribed;
    this.layoutRowContentView = layoutRowContentView;
    this.llHeaderOnWatchlist = llHeaderOnWatchlist;
    this.llHeaderSubscribed = llHeaderSubscribed;
    this.llInfo = llInfo;
    this.llcInfoTag = llcInfoTag;
    this.rowContentView = rowContentView;
    this.tvHeaderClassification = tvHeaderClassification;
    this.tvHeaderCp = tvHeaderCp;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvHeaderDuration = tvHeaderDuration;
    this.tvHeaderEdition = tvHeaderEdition;
    this.tvHeaderOnWatchlist = tvHeaderOnWatchlist;
    this.tvHeaderProgramTitle = tvHeaderProgramTitle;
    this.tvHeaderSubscribed = tvHeaderSubscribed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the row is built detached and without parent layout
   * params.
   */
  @NonNull
  public static NItemPosterListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemPosterListRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.n_item_poster_list_row_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemPosterListRowContentBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another class throws ClassCastException
    // ahead of the missing-view check.
    RelativeLayout clRoot = (RelativeLayout) rootView;
    int id;
    // Breaking out of this block bypasses the return and lands on the throw below, with id still
    // set to the absent view's ID.
    missingId: {
      id = R.id.iv_header_4k;
      ImageView ivHeader4k = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4k == null) {
        break missingId;
      }
      id = R.id.iv_header_on_watchlist;
      ImageView ivHeaderOnWatchlist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.iv_header_subscribed;
      ImageView ivHeaderSubscribed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderSubscribed == null) {
        break missingId;
      }
      id = R.id.layout_row_content_view;
      // Fetched as a plain View because its contents are bound by the nested binding class, not by
      // a cast here.
      View layoutRowContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowContentView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is done even when a later ID in this
      // block turns out to be absent; if that bind itself throws, the lookups below never run.
      NItemDefaultListRowContentBinding binding_layoutRowContentView = NItemDefaultListRowContentBinding.bind(layoutRowContentView);
      id = R.id.ll_header_on_watchlist;
      LinearLayout llHeaderOnWatchlist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.ll_header_subscribed;
      LinearLayout llHeaderSubscribed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderSubscribed == null) {
        break missingId;
      }
      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }
      id = R.id.llc_info_tag;
      LinearLayout llcInfoTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llcInfoTag == null) {
        break missingId;
      }
      // Order matters only for the error: the first null in this sequence is the one reported.
      id = R.id.row_content_view;
      View rowContentView = ViewBindings.findChildViewById(rootView, id);
      if (rowContentView == null) {
        break missingId;
      }
      id = R.id.tv_header_classification;
      TextViewClassification tvHeaderClassification = (TextViewClassification) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClassification == null) {
        break missingId;
      }
      id = R.id.tv_header_cp;
      TextView tvHeaderCp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCp == null) {
        break missingId;
      }
      id = R.id.tv_header_description;
      TextView tvHeaderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }
      id = R.id.tv_header_duration;
      TextView tvHeaderDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDuration == null) {
        break missingId;
      }
      id = R.id.tv_header_edition;
      TextView tvHeaderEdition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEdition == null) {
        break missingId;
      }
      id = R.id.tv_header_on_watchlist;
      TextView tvHeaderOnWatchlist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderOnWatchlist == null) {
        break missingId;
      }
      id = R.id.tv_header_program_title;
      TextView tvHeaderProgramTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProgramTitle == null) {
        break missingId;
      }
      id = R.id.tv_header_subscribed;
      TextView tvHeaderSubscribed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubscribed == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw container view, into the constructor; rootView is
      // cast again, which succeeds because clRoot already came from the same cast.
      return new NItemPosterListRowContentBinding((RelativeLayout) rootView, clRoot, ivHeader4k,
          ivHeaderOnWatchlist, ivHeaderSubscribed, binding_layoutRowContentView,
          llHeaderOnWatchlist, llHeaderSubscribed, llInfo, llcInfoTag, rowContentView,
          tvHeaderClassification, tvHeaderCp, tvHeaderDescription, tvHeaderDuration,
          tvHeaderEdition, tvHeaderOnWatchlist, tvHeaderProgramTitle, tvHeaderSubscribed);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
