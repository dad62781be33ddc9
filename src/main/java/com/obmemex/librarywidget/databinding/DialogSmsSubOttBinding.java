/*
 * Binds the dialog_sms_sub_ott layout to typed fields. inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind looks up eleven required children by
 * ID and stores them with the root in final fields. The children include two nested
 * ConstraintLayouts, an ImageView, and one view held only as a plain View. Two of the IDs are the
 * same constants DialogFreeUserBinding uses, but each lookup searches only the tree handed in. No
 * instance exists unless every child was found, so each public field is non-null for the object's
 * life.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;

public final class DialogSmsSubOttBinding implements ViewBinding {
    /**
     * Top of the tree and the value getRoot returns. bind requires it to be a ConstraintLayout, or
     * the cast fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.dialog_free_user_contact, the same constant DialogFreeUserBinding looks up
     * in its own layout.
     */
    @NonNull
    public final TextView dialogFreeUserContact;

    @NonNull
    public final QRcodeImageView dialogFreeUserQrCode;

    @NonNull
    public final ActionButtonView dialogSmsSubClose;

    /**
     * One of two nested ConstraintLayouts. The other is dialogSmsSubScan, and neither is the root.
     */
    @NonNull
    public final ConstraintLayout dialogSmsSubContent;

    @NonNull
    public final TextView dialogSmsSubNotYet;

    @NonNull
    public final ConstraintLayout dialogSmsSubScan;

    /**
     * Typed only as View, so bind accepts a view of any class under this ID.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final ImageView smsSubChannelImg;

    @NonNull
    public final TextView smsSubContent;

    @NonNull
    public final TextView smsSubTitle;

    /**
     * Separate from smsSubTitle. The two are told apart only by their IDs, sms_sub_title and
     * sms_sub_title1.
     */
    @NonNull
    public final TextView smsSubTitle1;

    private DialogSmsSubOttBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogFreeUserContact,
            @NonNull QRcodeImageView dialogFreeUserQrCode,
            @NonNull ActionButtonView dialogSmsSubClose,
            @NonNull ConstraintLayout dialogSmsSubContent, @NonNull TextView dialogSmsSubNotYet,
            @NonNull ConstraintLayout dialogSmsSubScan, @NonNull View divideLine,
            @NonNull ImageView smsSubChannelImg, @NonNull TextView smsSubContent,
            @NonNull TextView smsSubTitle, @NonNull TextView smsSubTitle1) {
        this.rootView = rootView;
        this.dialogFreeUserContact = dialogFreeUserContact;
        this.dialogFreeUserQrCode = dialogFreeUserQrCode;
        this.dialogSmsSubClose = dialogSmsSubClose;
        this.dialogSmsSubContent = dialogSmsSubContent;
        this.dialogSmsSubNotYet = dialogSmsSubNotYet;
        this.dialogSmsSubScan = dialogSmsSubScan;
        this.divideLine = divideLine;
        this.smsSubChannelImg = smsSubChannelImg;
        this.smsSubContent = smsSubContent;
        this.smsSubTitle = smsSubTitle;
        this.smsSubTitle1 = smsSubTitle1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSmsSubOttBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSmsSubOttBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root and not the parent. The
        // parent only supplies layout params, and addView below attaches the root, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sms_sub_ott, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSmsSubOttBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is reassigned before each lookup so that it always names the view being sought.
            // Example: if the channel image is missing, the first seven lookups succeed, id is
            // R.id.sms_sub_channel_img when the break fires, and the message names it.
            id = R.id.dialog_free_user_contact;
            TextView dialogFreeUserContact = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserContact == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_qr_code;
            QRcodeImageView dialogFreeUserQrCode = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserQrCode == null) {
                break missingId;
            }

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

            id = R.id.dialog_sms_sub_scan;
            ConstraintLayout dialogSmsSubScan = ViewBindings.findChildViewById(rootView, id);
            if (dialogSmsSubScan == null) {
                break missingId;
            }

            id = R.id.divide_line;
            // A view that is present but of the wrong class does not take the missing-ID path. The
            // generic lookup's result is cast at the assignment, which throws ClassCastException.
            // Declaring this one as View means it can never fail that way.
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.sms_sub_channel_img;
            ImageView smsSubChannelImg = ViewBindings.findChildViewById(rootView, id);
            if (smsSubChannelImg == null) {
                break missingId;
            }

            id = R.id.sms_sub_content;
            TextView smsSubContent = ViewBindings.findChildViewById(rootView, id);
            if (smsSubContent == null) {
                break missingId;
            }

            id = R.id.sms_sub_title;
            TextView smsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (smsSubTitle == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all eleven children were found.
            id = R.id.sms_sub_title1;
            TextView smsSubTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (smsSubTitle1 == null) {
                break missingId;
            }

            // Built only after every lookup succeeds. The root is cast to ConstraintLayout only
            // here.
            return new DialogSmsSubOttBinding((ConstraintLayout) rootView, dialogFreeUserContact,
                    dialogFreeUserQrCode, dialogSmsSubClose, dialogSmsSubContent,
                    dialogSmsSubNotYet, dialogSmsSubScan, divideLine, smsSubChannelImg,
                    smsSubContent, smsSubTitle, smsSubTitle1);
        }
        // getResourceName turns the first missing ID, in the lookup order above, into its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
