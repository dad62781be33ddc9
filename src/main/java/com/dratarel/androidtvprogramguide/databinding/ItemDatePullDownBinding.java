/*
 * View binding for the single date-entry layout, whose root is itself the TextView. The inflate
 * overloads inflate the layout and call bind, which exposes that root both as getRoot and as the
 * tvDate field.
 */
package com.dratarel.androidtvprogramguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratarel.androidtvprogramguide.R;

public final class ItemDatePullDownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvDate;

    private ItemDatePullDownBinding(@NonNull TextView rootView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDatePullDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDatePullDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so it gets matching layout params; it is
        // added only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_date_pull_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDatePullDownBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: tvDate and rootView are the same object. A root that is not a
        // TextView throws ClassCastException.
        TextView tvDate = (TextView) rootView;

        return new ItemDatePullDownBinding((TextView) rootView, tvDate);
    }
}
