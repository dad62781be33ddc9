/*
 * Binds the views of a settings message dialog layout to typed fields: a top title, a message
 * title, the message text inside its LinearLayout container, and close and go buttons. Callers
 * reach bind either through an inflate overload or with a root they inflated themselves. bind
 * looks up all six children in a fixed order and stops at the first one missing with a
 * NullPointerException naming it. A returned binding therefore holds every view, and getRoot
 * exposes the ConstraintLayout root.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class NDialogSettingMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageContent;

    @NonNull
    public final LinearLayout messageContentLayout;

    @NonNull
    public final ActionButtonView messageDialogClose;

    @NonNull
    public final ActionButtonView messageDialogGo;

    @NonNull
    public final TextView messageDialogTopTitle;

    @NonNull
    public final TextView messageTitle;

    /**
     * Private, so that construction goes through bind and its null checks.
     */
    private NDialogSettingMessageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView messageContent, @NonNull LinearLayout messageContentLayout,
        @NonNull ActionButtonView messageDialogClose, @NonNull ActionButtonView messageDialogGo,
        @NonNull TextView messageDialogTopTitle, @NonNull TextView messageTitle) {
        this.rootView = rootView;
        this.messageContent = messageContent;
        this.messageContentLayout = messageContentLayout;
        this.messageDialogClose = messageDialogClose;
        this.messageDialogGo = messageDialogGo;
        this.messageDialogTopTitle = messageDialogTopTitle;
        this.messageTitle = messageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NDialogSettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NDialogSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attach false gives the root parent-based layout params without
        // adding it. The flag below decides whether addView runs, and a true flag with a null
        // parent throws there.
        View root = inflater.inflate(R.layout.n_dialog_setting_message, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NDialogSettingMessageBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.message_content;
            // Each step sets id before its lookup, so a break always reports the view it just
            // failed to find.
            TextView messageContent = ViewBindings.findChildViewById(rootView, id);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.message_content_layout;
            // The container is required too, so a layout lacking message_content_layout fails here
            // even if message_content was found.
            LinearLayout messageContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageContentLayout == null) {
                break missingId;
            }

            id = R.id.message_dialog_close;
            ActionButtonView messageDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (messageDialogClose == null) {
                break missingId;
            }

            id = R.id.message_dialog_go;
            ActionButtonView messageDialogGo = ViewBindings.findChildViewById(rootView, id);
            if (messageDialogGo == null) {
                break missingId;
            }

            id = R.id.message_dialog_top_title;
            TextView messageDialogTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageDialogTopTitle == null) {
                break missingId;
            }

            id = R.id.message_title;
            TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTitle == null) {
                break missingId;
            }

            // Requires the inflated root to be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new NDialogSettingMessageBinding((ConstraintLayout) rootView,
                messageContent, messageContentLayout, messageDialogClose, messageDialogGo,
                messageDialogTopTitle, messageTitle);
        }
        // getResourceName turns the int into a package:type/entry string. For example, a missing
        // go button yields a message ending in the message_dialog_go entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
