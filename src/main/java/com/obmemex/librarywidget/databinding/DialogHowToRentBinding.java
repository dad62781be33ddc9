/*
 * Binds the dialog_how_to_rent layout to typed fields. inflate builds the tree from that layout,
 * optionally attaches it to a parent, and then calls bind. bind looks up six required children by
 * ID, two of them ActionButtonView instances, and stores them with the root in final fields.
 * Because construction happens only after every lookup succeeds, each public field is non-null for
 * the object's lifetime.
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

public final class DialogHowToRentBinding implements ViewBinding {
    /**
     * Top of the tree and the value getRoot returns. bind's cast requires the layout's root to be
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActionButtonView addToWatchlistBtn;

    /**
     * Found under R.id.dialog_free_user_content, the same constant DialogFreeUserBinding uses. The
     * lookup searches only this binding's tree.
     */
    @NonNull
    public final ConstraintLayout dialogFreeUserContent;

    /**
     * Shares the ActionButtonView type with addToWatchlistBtn. The two are told apart only by ID,
     * so swapping their IDs in the layout would swap the fields without any error.
     */
    @NonNull
    public final ActionButtonView dialogUserClose;

    @NonNull
    public final TextView howToRentContent;

    @NonNull
    public final TextView howToRentContentSecondLine;

    @NonNull
    public final TextView howToRentTitle;

    private DialogHowToRentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActionButtonView addToWatchlistBtn,
            @NonNull ConstraintLayout dialogFreeUserContent,
            @NonNull ActionButtonView dialogUserClose, @NonNull TextView howToRentContent,
            @NonNull TextView howToRentContentSecondLine, @NonNull TextView howToRentTitle) {
        this.rootView = rootView;
        this.addToWatchlistBtn = addToWatchlistBtn;
        this.dialogFreeUserContent = dialogFreeUserContent;
        this.dialogUserClose = dialogUserClose;
        this.howToRentContent = howToRentContent;
        this.howToRentContentSecondLine = howToRentContentSecondLine;
        this.howToRentTitle = howToRentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHowToRentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHowToRentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root and uses the parent only for
        // layout params. The addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_how_to_rent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHowToRentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is overwritten before each lookup so that it names the view being sought.
            // Example: if the second content line is missing, the first four lookups succeed, id
            // holds R.id.how_to_rent_content_second_line at the break, and the message reports
            // that name.
            id = R.id.add_to_watchlist_btn;
            ActionButtonView addToWatchlistBtn = ViewBindings.findChildViewById(rootView, id);
            if (addToWatchlistBtn == null) {
                break missingId;
            }

            id = R.id.dialog_free_user_content;
            ConstraintLayout dialogFreeUserContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogFreeUserContent == null) {
                break missingId;
            }

            id = R.id.dialog_user_close;
            ActionButtonView dialogUserClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogUserClose == null) {
                break missingId;
            }

            id = R.id.how_to_rent_content;
            TextView howToRentContent = ViewBindings.findChildViewById(rootView, id);
            if (howToRentContent == null) {
                break missingId;
            }

            id = R.id.how_to_rent_content_second_line;
            TextView howToRentContentSecondLine = ViewBindings.findChildViewById(rootView, id);
            if (howToRentContentSecondLine == null) {
                break missingId;
            }

            id = R.id.how_to_rent_title;
            TextView howToRentTitle = ViewBindings.findChildViewById(rootView, id);
            if (howToRentTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups have returned a view.
            return new DialogHowToRentBinding((ConstraintLayout) rootView, addToWatchlistBtn,
                    dialogFreeUserContent, dialogUserClose, howToRentContent,
                    howToRentContentSecondLine, howToRentTitle);
        }
        // Converts the remembered ID into its resource name for the message. The
        // NullPointerException marks a layout that lacks a required child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
