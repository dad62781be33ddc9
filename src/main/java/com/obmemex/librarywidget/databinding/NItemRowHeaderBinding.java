package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

/**
 * A view binding class for the n_item_row_header layout
 */
public final class NItemRowHeaderBinding implements ViewBinding {

    /**
     * A non-null reference to the root component
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A non-null reference to tvHeaderTitle field
     */
    @NonNull
    public final TextView tvHeaderTitle;

    /**
     * Private so that only bind creates this, after tvHeaderTitle has been found.
     */
    private NItemRowHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of NItemRowHeaderBinding from LayoutInflater
     */
    @NonNull
    public static NItemRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of NItemRowHeaderBinding from LayoutInflater,
     * attaches to parent and binds data depending on attachToParent flag
     */
    @NonNull
    public static NItemRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. parent, if given, only supplies layout params.
        final View root = inflater.inflate(R.layout.n_item_row_header, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new instance of NItemRowHeaderBinding to the given root
     */
    @NonNull
    public static NItemRowHeaderBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // The only required child. If it is absent, the throw below names it.
            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(root, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // root must be a LinearLayout, or this cast throws ClassCastException.
            return new NItemRowHeaderBinding((LinearLayout) root, tvHeaderTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
