/*
 * Binds the n_item_card_info_view layout to typed, final view references, so callers can reach its
 * children without their own findViewById calls. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up fifteen required children by id in a fixed order and hands them,
 * with the root, to the private constructor. bind stops at the first child it cannot find and
 * throws a NullPointerException naming that id, so it never returns an instance with a missing
 * view. The root must be a LinearLayout; it is exposed both through getRoot and as clInfo.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

public final class NItemCardInfoViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as clInfo.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chName;

  @NonNull
  public final TextView chTime;

  /**
   * Not a child: bind fills it by casting the root, so it refers to the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivCaption;

  @NonNull
  public final ImageView ivOpenApp;

  @NonNull
  public final LinearLayout llCaption;

  @NonNull
  public final LinearLayout llChannelinfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCaption;

  /**
   * Declared with the project's TextViewClassification type, so the view under tv_classification
   * must be of that class or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextViewClassification tvClassification;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvEdition;

  @NonNull
  public final TextView tvOpenApp;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private NItemCardInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView chName,
      @NonNull TextView chTime, @NonNull LinearLayout clInfo, @NonNull ImageView ivAppLogo,
      @NonNull ImageView ivCaption, @NonNull ImageView ivOpenApp, @NonNull LinearLayout llCaption,
      @NonNull LinearLayout llChannelinfo, @NonNull LinearLayout llContent,
      @NonNull TextView title, @NonNull TextView tvCaption,
      @NonNull TextViewClassification tvClassification, @NonNull TextView tvCpName,
      @NonNull TextView tvEdition, @NonNull TextView tvOpenApp, @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.chName = chName;
    this.chTime = chTime;
    this.clInfo = clInfo;
    this.ivAppLogo = ivAppLogo;
    this.ivCaption = ivCaption;
    this.ivOpenApp = ivOpenApp;
    this.llCaption = llCaption;
    this.llChannelinfo = llChannelinfo;
    this.llContent = llContent;
    this.title = title;
    this.tvCaption = tvCaption;
    this.tvClassification = tvClassification;
    this.tvCpName = tvCpName;
    this.tvEdition = tvEdition;
    this.tvOpenApp = tvOpenApp;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemCardInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static NItemCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view, so the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.n_item_card_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemCardInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it, which skips the return and reaches the
    // throw below with id still holding the id that failed. Example: if ch_name is found but
    // ch_time is not, id equals R.id.ch_time when the break runs, and only that first missing id
    // is reported.
    missingId: {
      id = R.id.ch_name;
      TextView chName = ViewBindings.findChildViewById(rootView, id);
      if (chName == null) {
        break missingId;
      }

      id = R.id.ch_time;
      TextView chTime = ViewBindings.findChildViewById(rootView, id);
      if (chTime == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root's own view is
      // taken by a cast instead of a lookup, and no null check is needed.
      LinearLayout clInfo = (LinearLayout) rootView;

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_caption;
      ImageView ivCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivCaption == null) {
        break missingId;
      }

      id = R.id.iv_open_app;
      ImageView ivOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenApp == null) {
        break missingId;
      }

      id = R.id.ll_caption;
      LinearLayout llCaption = ViewBindings.findChildViewById(rootView, id);
      if (llCaption == null) {
        break missingId;
      }

      id = R.id.ll_channelinfo;
      LinearLayout llChannelinfo = ViewBindings.findChildViewById(rootView, id);
      if (llChannelinfo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextViewClassification tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_cp_name;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = R.id.tv_edition;
      TextView tvEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvEdition == null) {
        break missingId;
      }

      id = R.id.tv_open_app;
      TextView tvOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenApp == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new NItemCardInfoViewBinding((LinearLayout) rootView, chName, chTime, clInfo,
          ivAppLogo, ivCaption, ivOpenApp, llCaption, llChannelinfo, llContent, title, tvCaption,
          tvClassification, tvCpName, tvEdition, tvOpenApp, tvSubscribe);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
