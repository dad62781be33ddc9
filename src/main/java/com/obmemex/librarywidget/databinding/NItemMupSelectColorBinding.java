/*
 * Binds the colour-selection item layout, a ConstraintLayout root with a single BorderImageView
 * child. Both inflate overloads create the view tree and pass its root to bind. bind finds the
 * child by id and wraps both views, or throws a NullPointerException that names the missing id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BorderImageView;

public final class NItemMupSelectColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BorderImageView nItemColorContent;

    private NItemMupSelectColorBinding(@NonNull ConstraintLayout rootView,
            @NonNull BorderImageView nItemColorContent) {
        this.rootView = rootView;
        this.nItemColorContent = nItemColorContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemMupSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemMupSelectColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only provides layout params. Attaching happens by the
        // explicit addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.n_item_mup_select_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemMupSelectColorBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // With a single lookup, any break here leaves id equal to n_item_color_content, so that is
        // always the name in the error.
        missingId: {
            id = R.id.n_item_color_content;
            // A view with this id but another type fails the implicit cast here with a
            // ClassCastException.
            BorderImageView nItemColorContent = ViewBindings.findChildViewById(rootView, id);
            if (nItemColorContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new NItemMupSelectColorBinding((ConstraintLayout) rootView, nItemColorContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
