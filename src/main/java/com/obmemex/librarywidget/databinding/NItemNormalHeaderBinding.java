/*
 * Binds the normal header layout: a LinearLayout root with one title TextView. inflate builds the
 * view tree and passes the root to bind. bind looks the title up by id, and a missing title
 * becomes a NullPointerException carrying the id's resource name.
 */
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

public final class NItemNormalHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeaderTitle;

    private NItemNormalHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. When attachToParent is true the root is
        // added explicitly, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.n_item_normal_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemNormalHeaderBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // The block has one exit by break, taken only when tv_header_title is absent, so id then
        // names that view.
        missingId: {
            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or it throws a
            // ClassCastException.
            return new NItemNormalHeaderBinding((LinearLayout) rootView, tvHeaderTitle);
        }
        // The numeric id is resolved to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
