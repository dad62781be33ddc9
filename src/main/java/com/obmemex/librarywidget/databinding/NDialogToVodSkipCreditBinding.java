/*
 * Binds the vod_skip_credit_btn and vod_skip_credit_keep_btn buttons of a layout to typed fields,
 * plus vodSkipCreditBtnRoom, which bind sets to the root itself. Both inflate overloads pass their
 * inflated root to bind, which looks up the two buttons and throws a NullPointerException naming
 * the first one missing. getRoot and vodSkipCreditBtnRoom therefore return the same
 * ConstraintLayout.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.VodPlayNextBtn;

public final class NDialogToVodSkipCreditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VodPlayNextBtn vodSkipCreditBtn;

    /**
     * Holds the root view, not a separate child.
     */
    @NonNull
    public final ConstraintLayout vodSkipCreditBtnRoom;

    @NonNull
    public final VodPlayNextBtn vodSkipCreditKeepBtn;

    private NDialogToVodSkipCreditBinding(
        @NonNull ConstraintLayout rootView, @NonNull VodPlayNextBtn vodSkipCreditBtn,
        @NonNull ConstraintLayout vodSkipCreditBtnRoom,
        @NonNull VodPlayNextBtn vodSkipCreditKeepBtn) {
        this.rootView = rootView;
        this.vodSkipCreditBtn = vodSkipCreditBtn;
        this.vodSkipCreditBtnRoom = vodSkipCreditBtnRoom;
        this.vodSkipCreditKeepBtn = vodSkipCreditKeepBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NDialogToVodSkipCreditBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NDialogToVodSkipCreditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent supplies layout params only. addView below attaches the root and needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.n_dialog_to_vod_skip_credit, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NDialogToVodSkipCreditBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.vod_skip_credit_btn;
            VodPlayNextBtn vodSkipCreditBtn = ViewBindings.findChildViewById(rootView, id);
            if (vodSkipCreditBtn == null) {
                break missingId;
            }

            // Set between the two lookups, but it cannot fail since it is the root cast. id still
            // holds vod_skip_credit_btn here, and no break follows before id is reassigned.
            ConstraintLayout vodSkipCreditBtnRoom = (ConstraintLayout) rootView;

            id = R.id.vod_skip_credit_keep_btn;
            VodPlayNextBtn vodSkipCreditKeepBtn = ViewBindings.findChildViewById(rootView, id);
            if (vodSkipCreditKeepBtn == null) {
                break missingId;
            }

            // A non-ConstraintLayout root would already have thrown ClassCastException at the
            // earlier cast.
            return new NDialogToVodSkipCreditBinding((ConstraintLayout) rootView, vodSkipCreditBtn,
                vodSkipCreditBtnRoom, vodSkipCreditKeepBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
