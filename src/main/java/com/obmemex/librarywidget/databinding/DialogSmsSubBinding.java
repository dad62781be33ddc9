/*
 * Binds the dialog_sms_sub layout to typed fields. inflate builds the tree from that layout,
 * optionally adds it to a parent, and calls bind. bind looks up six required children by ID and
 * keeps them with the root in final fields. Two of them, the close and ok buttons, are
 * ActionButtonView instances. Since the constructor runs only after every lookup succeeds, each
 * public field is non-null for the object's lifetime.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public final class DialogSmsSubBinding implements ViewBinding {
    /**
     * Top of the tree and the value getRoot returns. The cast in bind requires the layout's root
     * to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActionButtonView dialogSmsSubClose;

    /**
     * A nested ConstraintLayout inside the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout dialogSmsSubContent;

    @NonNull
    public final TextView dialogSmsSubNotYet;

    @NonNull
    public final ActionButtonView dialogSmsSubOk;

    @NonNull
    public final TextView smsSubSubString;

    @NonNull
    public final TextView smsSubTitle;

    private DialogSmsSubBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionButtonView dialogSmsSubClose,
            @NonNull ConstraintLayout dialogSmsSubContent, @NonNull TextView dialogSmsSubNotYet,
            @NonNull ActionButtonView dialogSmsSubOk, @NonNull TextView smsSubSubString,
            @NonNull TextView smsSubTitle) {
        this.rootView = rootView;
        this.dialogSmsSubClose = dialogSmsSubClose;
        this.dialogSmsSubContent = dialogSmsSubContent;
        this.dialogSmsSubNotYet = dialogSmsSubNotYet;
        this.dialogSmsSubOk = dialogSmsSubOk;
        this.smsSubSubString = smsSubSubString;
        this.smsSubTitle = smsSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSmsSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSmsSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root rather than the parent.
        // The parent only contributes layout params, and the addView below attaches the root,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sms_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSmsSubBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is set before every lookup so that it names the view being sought. Example: if
            // the not-yet text is missing, the close button and content container were found
            // first, id holds R.id.dialog_sms_sub_not_yet at the break, and the message reports
            // it.
            id = R.id.dialog_sms_sub_close;
            ActionButtonView dialogSmsSubClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogSmsSubClose == null) {
                break missingId;
            }

            id = R.id.dialog_sms_sub_content;
            ConstraintLayout dialogSmsSubContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogSmsSubContent == null) {
                break missingId;
            }

            id = R.id.dialog_sms_sub_not_yet;
            TextView dialogSmsSubNotYet = ViewBindings.findChildViewById(rootView, id);
            if (dialogSmsSubNotYet == null) {
                break missingId;
            }

            // The ok button shares its type with the close button. They are told apart only by ID,
            // so swapping their IDs in the layout would swap the fields without any error.
            id = R.id.dialog_sms_sub_ok;
            ActionButtonView dialogSmsSubOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogSmsSubOk == null) {
                break missingId;
            }

            id = R.id.sms_sub_sub_string;
            TextView smsSubSubString = ViewBindings.findChildViewById(rootView, id);
            if (smsSubSubString == null) {
                break missingId;
            }

            id = R.id.sms_sub_title;
            TextView smsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (smsSubTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups have returned a view.
            return new DialogSmsSubBinding((ConstraintLayout) rootView, dialogSmsSubClose,
                    dialogSmsSubContent, dialogSmsSubNotYet, dialogSmsSubOk, smsSubSubString,
                    smsSubTitle);
        }
        // Turns the remembered ID into its resource name for the message. The NullPointerException
        // marks a layout missing a required child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
