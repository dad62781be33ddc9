/*
 * Wraps the program-detail metadata layout, a LinearLayout root holding a divider, ends, episode
 * and genre containers, and texts for date, season, episode, end time, genre and an action-movie
 * label. bind takes the root itself as clRoot, finds ten children by ID in a fixed order, and
 * builds the binding through the private constructor. A missing child produces a
 * NullPointerException naming the first ID not found.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

/**
 * clRoot and getRoot return the same LinearLayout object.
 */
public final class NProgramDetailMetaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRoot;

  /**
   * Typed as a plain View, so any view class placed at this ID binds without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout lyEnds;

  @NonNull
  public final LinearLayout lyEpisode;

  /**
   * The only RelativeLayout container; the other containers are LinearLayouts. The layout must use
   * this class at ly_genre, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout lyGenre;

  @NonNull
  public final TextView tvActionMovie;

  @NonNull
  public final TextView tvMetaDate;

  @NonNull
  public final TextView tvMetaEnds;

  @NonNull
  public final TextView tvMetaEpisode;

  @NonNull
  public final TextView tvMetaGenre;

  @NonNull
  public final TextView tvMetaSeason;

  private NProgramDetailMetaViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull View divider, @NonNull LinearLayout lyEnds,
      @NonNull LinearLayout lyEpisode, @NonNull RelativeLayout lyGenre,
      @NonNull TextView tvActionMovie, @NonNull TextView tvMetaDate, @NonNull TextView tvMetaEnds,
      @NonNull TextView tvMetaEpisode, @NonNull TextView tvMetaGenre,
      @NonNull TextView tvMetaSeason) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.divider = divider;
    this.lyEnds = lyEnds;
    this.lyEpisode = lyEpisode;
    this.lyGenre = lyGenre;
    this.tvActionMovie = tvActionMovie;
    this.tvMetaDate = tvMetaDate;
    this.tvMetaEnds = tvMetaEnds;
    this.tvMetaEpisode = tvMetaEpisode;
    this.tvMetaGenre = tvMetaGenre;
    this.tvMetaSeason = tvMetaSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NProgramDetailMetaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NProgramDetailMetaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind receives the layout's LinearLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.n_program_detail_meta_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NProgramDetailMetaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another view type therefore throws
      // ClassCastException before any missing child can be reported.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ly_ends;
      LinearLayout lyEnds = ViewBindings.findChildViewById(rootView, id);
      if (lyEnds == null) {
        break missingId;
      }

      id = R.id.ly_episode;
      LinearLayout lyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lyEpisode == null) {
        break missingId;
      }

      id = R.id.ly_genre;
      RelativeLayout lyGenre = ViewBindings.findChildViewById(rootView, id);
      if (lyGenre == null) {
        break missingId;
      }

      id = R.id.tv_action_movie;
      TextView tvActionMovie = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMovie == null) {
        break missingId;
      }

      id = R.id.tv_meta_date;
      TextView tvMetaDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaDate == null) {
        break missingId;
      }

      id = R.id.tv_meta_ends;
      TextView tvMetaEnds = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaEnds == null) {
        break missingId;
      }

      id = R.id.tv_meta_episode;
      TextView tvMetaEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaEpisode == null) {
        break missingId;
      }

      id = R.id.tv_meta_genre;
      TextView tvMetaGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaGenre == null) {
        break missingId;
      }

      id = R.id.tv_meta_season;
      TextView tvMetaSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaSeason == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, cast twice. The ten child arguments must follow
      // the constructor's parameter order, since several share a type.
      return new NProgramDetailMetaViewBinding((LinearLayout) rootView, clRoot, divider, lyEnds,
          lyEpisode, lyGenre, tvActionMovie, tvMetaDate, tvMetaEnds, tvMetaEpisode, tvMetaGenre,
          tvMetaSeason);
    }
    // Example: if ly_genre were absent, the lookups for divider, ly_ends and ly_episode succeed,
    // id holds R.id.ly_genre, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
