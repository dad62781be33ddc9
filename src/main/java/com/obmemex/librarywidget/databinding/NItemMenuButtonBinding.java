/*
 * Binds the menu button layout, whose root view is itself a TextView. The same object is therefore
 * kept twice, as the root and as textView. Both inflate overloads build the layout and pass its
 * root to bind. bind checks only for null and then casts, so a root that is not a TextView fails
 * with a ClassCastException.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.librarywidget.R;

public final class NItemMenuButtonBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private NItemMenuButtonBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemMenuButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. Attaching is
        // left to the explicit addView below, so passing attachToParent true with a null parent
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.n_item_menu_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemMenuButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the only view in the binding.
        TextView textView = (TextView) rootView;

        return new NItemMenuButtonBinding((TextView) rootView, textView);
    }
}
