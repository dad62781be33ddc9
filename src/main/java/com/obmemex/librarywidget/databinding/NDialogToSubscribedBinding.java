/*
 * Binds a subscription dialog layout's subscribe button and content text to typed fields. Both
 * inflate overloads route through bind, which looks up the two views in order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has both.
 * getRoot exposes the ConstraintLayout root for the dialog to show.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NDialogToSubscribedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button subscribeBtn;

    @NonNull
    public final TextView widgetDialogContent;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private NDialogToSubscribedBinding(
        @NonNull ConstraintLayout rootView, @NonNull Button subscribeBtn,
        @NonNull TextView widgetDialogContent) {
        this.rootView = rootView;
        this.subscribeBtn = subscribeBtn;
        this.widgetDialogContent = widgetDialogContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NDialogToSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NDialogToSubscribedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent lends layout params, but attachment is left to the check below. With attachToRoot
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.n_dialog_to_subscribed, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NDialogToSubscribedBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.subscribe_btn;
            Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscribeBtn == null) {
                break missingId;
            }

            // Reached only after subscribe_btn was found, so a break here reports
            // widget_dialog_content.
            id = R.id.widget_dialog_content;
            TextView widgetDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (widgetDialogContent == null) {
                break missingId;
            }

            return new NDialogToSubscribedBinding((ConstraintLayout) rootView, subscribeBtn,
                widgetDialogContent);
        }
        // getResourceName turns the int ID into its package:type/entry form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
