/*
 * Binds the dialog_free_user layout to typed fields. inflate builds the view tree from that
 * layout, adds it to a parent if asked, and passes the tree to bind. bind finds seven required
 * children by ID and stores them, together with the root, in final fields. An instance exists only
 * after every lookup has succeeded, so each public field is non-null for the object's whole life.
 * A caller can also pass a tree that is already inflated straight to bind and skip inflate.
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

public final class DialogFreeUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActionButtonView dialogFreeUserClose;

    @NonNull
    public final TextView dialogFreeUserContact;

    @NonNull
    public final ConstraintLayout dialogFreeUserContent;

    @NonNull
    public final TextView dialogFreeUserNotYet;

    @NonNull
    public final QRcodeImageView dialogFreeUserQrCode;

    @NonNull
    public final TextView freeUserSubString;

    @NonNull
    public final TextView freeUserTitle;

    /**
     * Private, so instances come only from bind, which calls this only after each child lookup has
     * returned a view.
     */
    private DialogFreeUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionButtonView dialogFreeUserClose, @NonNull TextView dialogFreeUserContact,
            @NonNull ConstraintLayout dialogFreeUserContent, @NonNull TextView dialogFreeUserNotYet,
            @NonNull QRcodeImageView dialogFreeUserQrCode, @NonNull TextView freeUserSubString,
            @NonNull TextView freeUserTitle) {
        this.rootView = rootView;
        this.dialogFreeUserClose = dialogFreeUserClose;
        this.dialogFreeUserContact = dialogFreeUserContact;
        this.dialogFreeUserContent = dialogFreeUserContent;
        this.dialogFreeUserNotYet = dialogFreeUserNotYet;
        this.dialogFreeUserQrCode = dialogFreeUserQrCode;
        this.freeUserSubString = freeUserSubString;
        this.freeUserTitle = freeUserTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFreeUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreeUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. The parent here only supplies layout
        // params for the root. If attachToRoot were true, inflate would return the parent, and
        // bind would receive the wrong view. The explicit addView below does the attaching
        // instead.
        View root = inflater.inflate(R.layout.dialog_free_user, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreeUserBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is reassigned before each lookup, so it always holds the ID of the view being
            // sought. Example: if the contact text is absent, the close button has already been
            // found, id equals R.id.dialog_free_user_contact when the break fires, and the message
            // names that resource.
            id = R.id.dialog_free_user_close;
            ActionButtonView dialogFreeUserClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserClose == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_contact;
            TextView dialogFreeUserContact = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserContact == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_content;
            ConstraintLayout dialogFreeUserContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserContent == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_not_yet;
            TextView dialogFreeUserNotYet = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserNotYet == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_qr_code;
            QRcodeImageView dialogFreeUserQrCode = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserQrCode == null) {
                break missingId;
            }

            id = R.id.free_user_sub_string;
            TextView freeUserSubString = ViewBindings.findChildViewById(rootView, id);
            if (freeUserSubString == null) {
                break missingId;
            }

            id = R.id.free_user_title;
            TextView freeUserTitle = ViewBindings.findChildViewById(rootView, id);
            if (freeUserTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups have returned a view. The root is cast only
            // here, after the children were found.
            return new DialogFreeUserBinding((ConstraintLayout) rootView, dialogFreeUserClose,
                    dialogFreeUserContact, dialogFreeUserContent, dialogFreeUserNotYet,
                    dialogFreeUserQrCode, freeUserSubString, freeUserTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. If the ID cannot be resolved, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
