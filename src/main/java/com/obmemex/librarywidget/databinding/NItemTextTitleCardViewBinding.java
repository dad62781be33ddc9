/*
 * Binds a card title layout made of a ConstraintLayout root and a single required TextView.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up the title
 * by id and throws with that id's resource name if it is absent, so a returned binding always has
 * a non-null nTvTextTitle.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemTextTitleCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nTvTextTitle;

  private NItemTextTitleCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nTvTextTitle) {
    this.rootView = rootView;
    this.nTvTextTitle = nTvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemTextTitleCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemTextTitleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_text_title_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemTextTitleCardViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // With one required child, the only id the error message can name is n_tv_text_title.
    missingId: {
      id = R.id.n_tv_text_title;
      TextView nTvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nTvTextTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even after the title
      // was found.
      return new NItemTextTitleCardViewBinding((ConstraintLayout) rootView, nTvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
