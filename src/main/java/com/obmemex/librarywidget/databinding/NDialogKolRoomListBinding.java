/*
 * Binds n_dialog_kol_room_list to typed fields: a close control, a logo, a leanback
 * HorizontalGridView, a RichTextView and two text views. inflate builds the FrameLayout-rooted
 * tree, and bind resolves the six children in a fixed order, building the binding only when each
 * is present. A missing child ends binding at once with a NullPointerException naming its id, so
 * later children are never looked up.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.RichTextView;
import com.obmemex.librarywidget.components.ActionTextView;

public final class NDialogKolRoomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed ActionTextView, so the view with id btn_close must be of this class or a subclass, or
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ActionTextView btnClose;

  @NonNull
  public final ImageView imgLogo;

  /**
   * A leanback HorizontalGridView, a RecyclerView subclass that lays its items out in a single
   * row.
   */
  @NonNull
  public final HorizontalGridView profileViewHorizon;

  @NonNull
  public final RichTextView richTextView;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  private NDialogKolRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull ActionTextView btnClose, @NonNull ImageView imgLogo,
      @NonNull HorizontalGridView profileViewHorizon, @NonNull RichTextView richTextView,
      @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgLogo = imgLogo;
    this.profileViewHorizon = profileViewHorizon;
    this.richTextView = richTextView;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogKolRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogKolRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation. addView attaches it afterwards when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.n_dialog_kol_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogKolRoomListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If richTextView is absent, the block breaks with id at
    // R.id.richTextView, and tv_guide_content and tv_guide_title are not searched.
    missingId: {
      id = R.id.btn_close;
      ActionTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.profile_view_horizon;
      HorizontalGridView profileViewHorizon = ViewBindings.findChildViewById(rootView, id);
      if (profileViewHorizon == null) {
        break missingId;
      }

      id = R.id.richTextView;
      RichTextView richTextView = ViewBindings.findChildViewById(rootView, id);
      if (richTextView == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NDialogKolRoomListBinding((FrameLayout) rootView, btnClose, imgLogo,
          profileViewHorizon, richTextView, tvGuideContent, tvGuideTitle);
    }
    // Resolves to a package:id/name string, such as one ending in id/richTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
