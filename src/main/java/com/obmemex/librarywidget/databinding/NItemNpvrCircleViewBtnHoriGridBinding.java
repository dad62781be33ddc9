/*
 * Binds the horizontal-grid circle button item: a FrameLayout root wrapping a single
 * ProgramDetailCircleIconButtonView. Both inflate overloads build the layout and pass its root to
 * bind. bind finds the button by id and returns the binding. If the button is absent, it throws a
 * NullPointerException naming the id.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ProgramDetailCircleIconButtonView;

public final class NItemNpvrCircleViewBtnHoriGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgramDetailCircleIconButtonView itemBtnFullView;

    private NItemNpvrCircleViewBtnHoriGridBinding(@NonNull FrameLayout rootView,
            @NonNull ProgramDetailCircleIconButtonView itemBtnFullView) {
        this.rootView = rootView;
        this.itemBtnFullView = itemBtnFullView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemNpvrCircleViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemNpvrCircleViewBtnHoriGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false takes layout params from parent without adding the
        // view. addView then attaches it only on request, and that path requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.n_item_npvr_circle_view_btn_hori_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemNpvrCircleViewBtnHoriGridBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // The only way out besides the return is the break below, which leaves id at
        // item_btn_full_view for the message.
        missingId: {
            id = R.id.item_btn_full_view;
            // The generic lookup is cast at assignment, so a same-id view of another class throws
            // a ClassCastException instead of reaching the null check.
            ProgramDetailCircleIconButtonView itemBtnFullView = ViewBindings.findChildViewById(rootView, id);
            if (itemBtnFullView == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a FrameLayout.
            return new NItemNpvrCircleViewBtnHoriGridBinding((FrameLayout) rootView, itemBtnFullView);
        }
        // The id is turned into its readable resource name before the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
