/*
 * Binds the error-view layout: a ConstraintLayout root holding two MenuButtonView buttons, an
 * alert image, and title and content text views. Both inflate overloads build the layout and hand
 * its root to bind. bind looks each child up by id in a fixed order and stops at the first one it
 * cannot find. It then throws a NullPointerException naming that id's resource, so a binding
 * exists only when all five children were found and its fields are never null.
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
import com.obmemex.librarywidget.components.MenuButtonView;

public final class NItemMenuErrorViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MenuButtonView buttonLeft;

    @NonNull
    public final MenuButtonView buttonRight;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final TextView tvAlertContent;

    @NonNull
    public final TextView tvAlertTitle;

    private NItemMenuErrorViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MenuButtonView buttonLeft, @NonNull MenuButtonView buttonRight,
            @NonNull ImageView ivAlert, @NonNull TextView tvAlertContent,
            @NonNull TextView tvAlertTitle) {
        this.rootView = rootView;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.ivAlert = ivAlert;
        this.tvAlertContent = tvAlertContent;
        this.tvAlertTitle = tvAlertTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemMenuErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemMenuErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while parent still shapes the layout params. The
        // root is added only when attachToParent is true, and in that case parent must not be null
        // or addView throws.
        View root = inflater.inflate(R.layout.n_item_menu_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemMenuErrorViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // Breaking out of this labeled block skips straight to the error path with id still
        // holding the lookup that failed. If several views are missing, the order of these steps
        // decides which one is reported, here button_left first.
        missingId: {
            id = R.id.button_left;
            // The generic result is cast at this assignment, so a view with this id but of another
            // type throws a ClassCastException rather than returning null.
            MenuButtonView buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
                break missingId;
            }

            id = R.id.button_right;
            MenuButtonView buttonRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRight == null) {
                break missingId;
            }

            id = R.id.iv_alert;
            ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            id = R.id.tv_alert_title;
            TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast fails with a
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new NItemMenuErrorViewBinding((ConstraintLayout) rootView, buttonLeft,
                    buttonRight, ivAlert, tvAlertContent, tvAlertTitle);
        }
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
