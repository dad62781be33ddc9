/*
 * View binding for the date pull-down layout: a ViewAnimator root that contains a LinearLayout of
 * date content and a pull-down TextView. The inflate overloads inflate the layout and call bind.
 * bind looks up each child by id, in order, and fails fast with the resource name of the first
 * child it cannot find.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.androidtvprogramguide.R;

public final class LayoutDataPullDownBinding implements ViewBinding {
    @NonNull
    private final ViewAnimator rootView;

    @NonNull
    public final LinearLayout llDateContent;

    @NonNull
    public final TextView tvPullDown;

    private LayoutDataPullDownBinding(@NonNull ViewAnimator rootView,
                                      @NonNull LinearLayout llDateContent, @NonNull TextView tvPullDown) {
        this.rootView = rootView;
        this.llDateContent = llDateContent;
        this.tvPullDown = tvPullDown;
    }

    @NonNull
    @Override
    public ViewAnimator getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDataPullDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDataPullDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_data_pull_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDataPullDownBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched. Breaking out of the labeled block
        // therefore leaves the id of the first missing view for the error message.
        int id;
        missingId: {
            id = R.id.ll_dateContent;

            // This is a search of the descendants of rootView by id. A null result means the
            // layout lacks the view.
            LinearLayout llDateContent = ViewBindings.findChildViewById(rootView, id);
            if (llDateContent == null) {
                break missingId;
            }

            id = R.id.tv_pull_down;

            TextView tvPullDown = ViewBindings.findChildViewById(rootView, id);
            if (tvPullDown == null) {
                break missingId;
            }

            // Reached only when both children exist. The root must be a ViewAnimator or the cast
            // throws.
            return new LayoutDataPullDownBinding((ViewAnimator) rootView, llDateContent, tvPullDown);
        }
        // The resource name of the missing id makes the error point to the exact view in the
        // layout, for example ll_dateContent when the content list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
