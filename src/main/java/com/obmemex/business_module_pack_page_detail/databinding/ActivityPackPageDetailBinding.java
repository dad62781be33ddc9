/*
 * Gives typed access to the views of the activity_pack_page_detail layout. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each required child by id and either
 * returns a binding or throws, naming the first id not found. The root view itself serves as
 * clRoot, so getRoot and clRoot return the same ConstraintLayout.
 */
package com.obmemex.business_module_pack_page_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_pack_page_detail.R;

public final class ActivityPackPageDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout flPosterLayer;

    @NonNull
    public final ImageView ivPosterBackground;

    @NonNull
    public final View ivPosterForeground;

    private ActivityPackPageDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull FrameLayout contentLayout,
            @NonNull FrameLayout flPosterLayer, @NonNull ImageView ivPosterBackground,
            @NonNull View ivPosterForeground) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.contentLayout = contentLayout;
        this.flPosterLayer = flPosterLayer;
        this.ivPosterBackground = ivPosterBackground;
        this.ivPosterForeground = ivPosterForeground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPackPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPackPageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so bind receives the new root and not the parent,
        // while the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_pack_page_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPackPageDetailBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break out of this block leaves it
        // on the missing view. For example, if fl_poster_layer is absent, the error names it and
        // the two later lookups never run.
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException before any
            // child lookup.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.content_layout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_poster_layer;
            FrameLayout flPosterLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPosterLayer == null) {
                break missingId;
            }

            id = R.id.iv_poster_background;
            ImageView ivPosterBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPosterBackground == null) {
                break missingId;
            }

            id = R.id.iv_poster_foreground;
            // Kept as a plain View, so a view of any type with this id is accepted.
            View ivPosterForeground = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterForeground == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as clRoot.
            return new ActivityPackPageDetailBinding((ConstraintLayout) rootView, clRoot,
                    contentLayout, flPosterLayer, ivPosterBackground, ivPosterForeground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
