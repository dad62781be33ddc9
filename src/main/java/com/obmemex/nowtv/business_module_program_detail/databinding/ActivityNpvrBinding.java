/*
 * Binds the single required FrameLayout of the NPVR layout, following the same inflate-then-bind
 * path and the same missing-view failure as the other bindings.
 */
package com.obmemex.nowtv.business_module_program_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.nowtv.business_module_program_detail.R;

public final class ActivityNpvrBinding implements ViewBinding {
    public final FrameLayout background;
    private final ConstraintLayout rootView;

    private ActivityNpvrBinding(ConstraintLayout rootView, FrameLayout background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNpvrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and then added by hand, so the returned root is the layout
     * root; parent must not be null when attachToParent is true.
     */
    public static ActivityNpvrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_npvr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one view is required here, so a missing background is the only way this can fail.
     */
    public static ActivityNpvrBinding bind(View rootView) {
        int id = R.id.background;
        FrameLayout background = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            // The root passed in must be a ConstraintLayout, or the cast here throws.
            return new ActivityNpvrBinding((ConstraintLayout) rootView, background);
        }
        // id still holds the background lookup, so the message names that id in its full
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
