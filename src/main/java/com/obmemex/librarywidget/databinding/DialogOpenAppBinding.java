/*
 * Binds the dialog_open_app layout to typed fields. inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind looks up seven children by ID. The
 * eighth field, popupDialog, is the root view itself, so rootView and popupDialog refer to one
 * object. The object is created only after every lookup succeeds, which keeps each public field
 * non-null.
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
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class DialogOpenAppBinding implements ViewBinding {
    /**
     * Top of the tree and the value getRoot returns. bind casts it to ConstraintLayout twice, once
     * for this field and once for popupDialog.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alreadySubText;

    /**
     * Typed as ActionTextView, unlike openApp, which is an ActionButtonView.
     */
    @NonNull
    public final ActionTextView backBtn;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final ActionButtonView openApp;

    /**
     * Holds the same object as rootView, so any change made through either field affects the same
     * view.
     */
    @NonNull
    public final ConstraintLayout popupDialog;

    @NonNull
    public final QRcodeImageView qrCode;

    @NonNull
    public final TextView subtitle;

    private DialogOpenAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView alreadySubText, @NonNull ActionTextView backBtn,
            @NonNull TextView dialogTitle, @NonNull TextView helpText,
            @NonNull ActionButtonView openApp, @NonNull ConstraintLayout popupDialog,
            @NonNull QRcodeImageView qrCode, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.alreadySubText = alreadySubText;
        this.backBtn = backBtn;
        this.dialogTitle = dialogTitle;
        this.helpText = helpText;
        this.openApp = openApp;
        this.popupDialog = popupDialog;
        this.qrCode = qrCode;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated root, not the parent.
        // The parent only provides layout params, and addView below attaches the root if asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_open_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAppBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Before each lookup, id is set to the ID being sought. Example: if the help text is
            // missing, the first three lookups succeed, id is R.id.help_text at the break, and the
            // message names it.
            id = R.id.already_sub_text;
            TextView alreadySubText = ViewBindings.findChildViewById(rootView, id);
            if (alreadySubText == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ActionTextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            // R.id.dialog_title is the same constant DialogGenericBinding uses. Each lookup
            // searches only the tree passed in.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.help_text;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.open_app;
            ActionButtonView openApp = ViewBindings.findChildViewById(rootView, id);
            if (openApp == null) {
                break missingId;
            }

            // The popup dialog is the layout's root view itself.
            ConstraintLayout popupDialog = (ConstraintLayout) rootView;

            // No lookup is done for popupDialog, so id still holds R.id.open_app here. It is
            // reassigned before the next check, so a missing QR code is still reported under its
            // own name.
            id = R.id.qr_code;
            QRcodeImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast here yields the same object
            // already stored in popupDialog.
            return new DialogOpenAppBinding((ConstraintLayout) rootView, alreadySubText, backBtn,
                    dialogTitle, helpText, openApp, popupDialog, qrCode, subtitle);
        }
        // getResourceName gives the readable name of the first ID, in the order above, that had no
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
