/*
 * Binds the vod_skip_intro_btn button of a layout to a typed field, along with
 * vodSkipIntroBtnRoom, which is the root itself. The inflate overloads pass the inflated root to
 * bind. With only one required view, bind checks it directly instead of in a labeled block,
 * throwing a NullPointerException naming it if absent.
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

public final class NDialogToVodSkipIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VodPlayNextBtn vodSkipIntroBtn;

    /**
     * Same object as the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout vodSkipIntroBtnRoom;

    private NDialogToVodSkipIntroBinding(
        @NonNull ConstraintLayout rootView, @NonNull VodPlayNextBtn vodSkipIntroBtn,
        @NonNull ConstraintLayout vodSkipIntroBtnRoom) {
        this.rootView = rootView;
        this.vodSkipIntroBtn = vodSkipIntroBtn;
        this.vodSkipIntroBtnRoom = vodSkipIntroBtnRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NDialogToVodSkipIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NDialogToVodSkipIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attach is deferred to the step below, which requires a non-null parent when attachToRoot
        // is true.
        View root = inflater.inflate(R.layout.n_dialog_to_vod_skip_intro, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NDialogToVodSkipIntroBinding bind(@NonNull View rootView) {
        int id = R.id.vod_skip_intro_btn;
        VodPlayNextBtn vodSkipIntroBtn = ViewBindings.findChildViewById(rootView, id);
        if (vodSkipIntroBtn == null) {
            // getResourceName gives the package:type/entry form, so the message names
            // vod_skip_intro_btn.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // Cast from the root rather than found by ID, so it cannot be missing; a
        // non-ConstraintLayout root throws ClassCastException.
        ConstraintLayout vodSkipIntroBtnRoom = (ConstraintLayout) rootView;

        return new NDialogToVodSkipIntroBinding((ConstraintLayout) rootView, vodSkipIntroBtn,
            vodSkipIntroBtnRoom);
    }
}
