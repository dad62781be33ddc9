/*
 * View binding for a layout whose root is a TVGuideActionButtonView and that has no child fields.
 * Both inflate overloads inflate the layout and pass the root to bind, which wraps it.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratarel.androidtvprogramguide.R;
import com.obmemex.librarywidget.components.TVGuideActionButtonView;

public final class ItemActionButtonListBinding implements ViewBinding {
    @NonNull
    private final TVGuideActionButtonView rootView;

    private ItemActionButtonListBinding(@NonNull TVGuideActionButtonView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TVGuideActionButtonView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActionButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActionButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are created. The view is attached by hand
        // just when attachToParent is true, so a null parent is only allowed when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.item_action_button_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActionButtonListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a TVGuideActionButtonView.
        return new ItemActionButtonListBinding((TVGuideActionButtonView) rootView);
    }
}
