/*
 * Binds the item_soccer_schedule_right_detail layout to typed fields: a LinearLayout root holding
 * a content row, two plain line views, an image and three text views. inflate inflates the layout
 * without attaching it and forwards the root to bind, which resolves seven children by id in a
 * fixed order. Construction happens only after every lookup succeeds; the first missing child ends
 * the lookup with a NullPointerException carrying its resource name.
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

public final class ItemSoccerScheduleRightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentScheduleDetail;

  /**
   * Typed only as View, like scheduleTopLine, so any subclass method needs a cast by the caller.
   */
  @NonNull
  public final View scheduleBottomLine;

  @NonNull
  public final View scheduleTopLine;

  @NonNull
  public final TextView sportCh;

  @NonNull
  public final ImageView sportImg;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView sportTitle;

  private ItemSoccerScheduleRightDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentScheduleDetail, @NonNull View scheduleBottomLine,
      @NonNull View scheduleTopLine, @NonNull TextView sportCh, @NonNull ImageView sportImg,
      @NonNull TextView sportTime, @NonNull TextView sportTitle) {
    this.rootView = rootView;
    this.llContentScheduleDetail = llContentScheduleDetail;
    this.scheduleBottomLine = scheduleBottomLine;
    this.scheduleTopLine = scheduleTopLine;
    this.sportCh = sportCh;
    this.sportImg = sportImg;
    this.sportTime = sportTime;
    this.sportTitle = sportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoccerScheduleRightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoccerScheduleRightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added afterwards when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_soccer_schedule_right_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoccerScheduleRightDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Each step stores the id before searching, so the value left in id at a break identifies
      // exactly the view that was not found; for instance a missing sport_img leaves id equal to
      // R.id.sport_img, and sport_time and sport_title are not searched.
      id = R.id.ll_content_schedule_detail;
      LinearLayout llContentScheduleDetail = ViewBindings.findChildViewById(rootView, id);
      if (llContentScheduleDetail == null) {
        break missingId;
      }

      id = R.id.schedule_bottom_line;
      View scheduleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomLine == null) {
        break missingId;
      }

      id = R.id.schedule_top_line;
      View scheduleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTopLine == null) {
        break missingId;
      }

      id = R.id.sport_ch;
      TextView sportCh = ViewBindings.findChildViewById(rootView, id);
      if (sportCh == null) {
        break missingId;
      }

      id = R.id.sport_img;
      ImageView sportImg = ViewBindings.findChildViewById(rootView, id);
      if (sportImg == null) {
        break missingId;
      }

      id = R.id.sport_time;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_title;
      TextView sportTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException instead of the
      // missing-view error.
      return new ItemSoccerScheduleRightDetailBinding((LinearLayout) rootView,
          llContentScheduleDetail, scheduleBottomLine, scheduleTopLine, sportCh, sportImg, sportTime,
          sportTitle);
    }
    // Only reached through a break, so id here is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
