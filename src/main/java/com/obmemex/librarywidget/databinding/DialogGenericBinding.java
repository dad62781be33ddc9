/*
 * Binds the dialog_generic layout to typed fields. inflate builds the tree from that layout,
 * optionally adds it to a parent, and hands it to bind. bind finds five required children by ID
 * and keeps them, along with the root, in final fields. No instance is built unless every child is
 * found, so each public field is non-null once the object exists.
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
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class DialogGenericBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActionButtonView dialogActionClose;

    @NonNull
    public final TextView dialogContactReminder;

    @NonNull
    public final QRcodeImageView dialogQrCode;

    @NonNull
    public final TextView dialogSubTitle;

    @NonNull
    public final TextView dialogTitle;

    private DialogGenericBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionButtonView dialogActionClose, @NonNull TextView dialogContactReminder,
            @NonNull QRcodeImageView dialogQrCode, @NonNull TextView dialogSubTitle,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogActionClose = dialogActionClose;
        this.dialogContactReminder = dialogContactReminder;
        this.dialogQrCode = dialogQrCode;
        this.dialogSubTitle = dialogSubTitle;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root rather than the parent.
        // The parent only contributes layout params, and addView below attaches the root when
        // asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenericBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Example: if the QR code view is missing, the close button and contact reminder were
            // found first. id is R.id.dialog_qr_code when the break fires, and the exception
            // reports that name.
            id = R.id.dialog_action_close;
            ActionButtonView dialogActionClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionClose == null) {
                break missingId;
            }

            id = R.id.dialog_contact_reminder;
            TextView dialogContactReminder = ViewBindings.findChildViewById(rootView, id);
            if (dialogContactReminder == null) {
                break missingId;
            }

            id = R.id.dialog_qr_code;
            QRcodeImageView dialogQrCode = ViewBindings.findChildViewById(rootView, id);
            if (dialogQrCode == null) {
                break missingId;
            }

            id = R.id.dialog_sub_title;
            TextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogSubTitle == null) {
                break missingId;
            }

            // R.id.dialog_title is the same constant that DialogOpenAppBinding looks up. Each
            // lookup searches only the tree passed in, so the two layouts do not interfere.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Only reached after all five lookups succeed, so no field can be null.
            return new DialogGenericBinding((ConstraintLayout) rootView, dialogActionClose,
                    dialogContactReminder, dialogQrCode, dialogSubTitle, dialogTitle);
        }
        // The ID left in id is the first one, in the order above, that had no view.
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
