/*
 * Binds the program cell layout, whose views are added straight into a caller's parent rather than
 * under a root of their own. inflate places the layout's views into parent and binds parent
 * itself, so getRoot returns that parent. bind looks up the two highlights, the progress bar and
 * the title in that order, and reports the first missing one by resource name.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.androidtvprogramguide.R;

public final class ProgramguideItemProgramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomHighlight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topHighlight;

  private ProgramguideItemProgramBinding(@NonNull View rootView,
      @NonNull View bottomHighlight, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull View topHighlight) {
    this.rootView = rootView;
    this.bottomHighlight = bottomHighlight;
    this.progress = progress;
    this.title = title;
    this.topHighlight = topHighlight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and parent then becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching at inflate time is what puts the views under parent, where bind then finds them.
    inflater.inflate(R.layout.programguide_item_program, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramguideItemProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bottom_highlight;
      View bottomHighlight = ViewBindings.findChildViewById(rootView, id);
      if (bottomHighlight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_highlight;
      View topHighlight = ViewBindings.findChildViewById(rootView, id);
      if (topHighlight == null) {
        break missingId;
      }

      return new ProgramguideItemProgramBinding(rootView, bottomHighlight, progress, title,
          topHighlight);
    }
    // For example, a missing R.id.progress gives a message ending in ":id/progress", and title and
    // top_highlight are then not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
