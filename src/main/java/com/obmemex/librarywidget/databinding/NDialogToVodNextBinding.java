/*
 * Binds a layout's vod_keep_btn and vod_next_btn buttons, both VodPlayNextBtn views, to typed
 * fields. The inflate overloads inflate the layout and pass its root to bind, which requires both
 * buttons and throws naming the first missing one. The vodNextBtnRoom field is not a child lookup:
 * bind fills it with the root itself, so it and getRoot refer to the same ConstraintLayout.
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

public final class NDialogToVodNextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VodPlayNextBtn vodKeepBtn;

    @NonNull
    public final VodPlayNextBtn vodNextBtn;

    /**
     * Same object as rootView; it is set from the root in bind, not found by ID.
     */
    @NonNull
    public final ConstraintLayout vodNextBtnRoom;

    private NDialogToVodNextBinding(
        @NonNull ConstraintLayout rootView, @NonNull VodPlayNextBtn vodKeepBtn,
        @NonNull VodPlayNextBtn vodNextBtn, @NonNull ConstraintLayout vodNextBtnRoom) {
        this.rootView = rootView;
        this.vodKeepBtn = vodKeepBtn;
        this.vodNextBtn = vodNextBtn;
        this.vodNextBtnRoom = vodNextBtnRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NDialogToVodNextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NDialogToVodNextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attachment is done separately below; a true attachToRoot with a null parent throws in
        // addView.
        View root = inflater.inflate(R.layout.n_dialog_to_vod_next, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NDialogToVodNextBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.vod_keep_btn;
            VodPlayNextBtn vodKeepBtn = ViewBindings.findChildViewById(rootView, id);
            if (vodKeepBtn == null) {
                break missingId;
            }

            id = R.id.vod_next_btn;
            VodPlayNextBtn vodNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (vodNextBtn == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by ID lookup, so it cannot be missing. A
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout vodNextBtnRoom = (ConstraintLayout) rootView;

            return new NDialogToVodNextBinding((ConstraintLayout) rootView, vodKeepBtn,
                vodNextBtn, vodNextBtnRoom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
