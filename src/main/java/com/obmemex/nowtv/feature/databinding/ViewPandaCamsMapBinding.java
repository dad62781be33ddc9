/*
 * Wraps the inflated cams map layout, holding its root ConstraintLayout and its one image view.
 * Both inflate overloads end in bind, so the view lookup and the missing-view check happen in one
 * place.
 */
package com.obmemex.nowtv.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.feature.R;

/**
 * A view binding class representing the layout of
 * <code>@layout/view_panda_cams_map</code>.
 */
public final class ViewPandaCamsMapBinding implements ViewBinding {

    /**
     * The root view of the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The image view.
     */
    @NonNull
    public final ImageView ivCamsMap;

    /**
     * Private, so instances come only from bind, after the image view has been found.
     */
    private ViewPandaCamsMapBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCamsMap) {
        this.rootView = rootView;
        this.ivCamsMap = ivCamsMap;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPandaCamsMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPandaCamsMapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the layout's own root and
        // not the parent. The root is then attached by hand. If attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.view_panda_cams_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPandaCamsMapBinding bind(@NonNull View rootView) {

        int id;
        // Labelled block: the break skips the return and falls through to the throw, with id still
        // holding the ID that was not found.
        missingId:
        {
            id = R.id.iv_cams_map;
            ImageView ivCamsMap = ViewBindings.findChildViewById(rootView, id);
            if (ivCamsMap == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ViewPandaCamsMapBinding((ConstraintLayout) rootView, ivCamsMap);
        }
        // Turns the numeric ID into its full resource name so the error message can say which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
