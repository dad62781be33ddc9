/*
 * Gives typed access to the views of the n_item_pack_page_detail_bottom layout: two
 * PackBottomActionButtonView buttons and two TextViews. inflate builds the tree and passes it to
 * bind. bind finds each child by id in a fixed order and either returns a binding or throws,
 * naming the first id not found. The root is reachable only through getRoot, not through a named
 * field.
 */
package com.obmemex.business_module_pack_page_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.business_module_pack_page_detail.view.PackBottomActionButtonView;

public final class NItemPackPageDetailBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PackBottomActionButtonView btnSeeMore;

    @NonNull
    public final PackBottomActionButtonView btnTermsConditions;

    @NonNull
    public final TextView tvTextLeft;

    @NonNull
    public final TextView tvTextRight;

    private NItemPackPageDetailBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull PackBottomActionButtonView btnSeeMore,
            @NonNull PackBottomActionButtonView btnTermsConditions, @NonNull TextView tvTextLeft,
            @NonNull TextView tvTextRight) {
        this.rootView = rootView;
        this.btnSeeMore = btnSeeMore;
        this.btnTermsConditions = btnTermsConditions;
        this.tvTextLeft = tvTextLeft;
        this.tvTextRight = tvTextRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemPackPageDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemPackPageDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so bind gets the new root. A true attachToParent with a
        // null parent throws NullPointerException on the next line.
        View root = inflater.inflate(R.layout.n_item_pack_page_detail_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemPackPageDetailBottomBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it on the missing view. For example,
        // with btn_see_more present but btn_terms_conditions absent, the error names
        // btn_terms_conditions and the text views are never checked.
        missingId: {
            id = R.id.btn_see_more;
            PackBottomActionButtonView btnSeeMore =
                    (PackBottomActionButtonView) ViewBindings.findChildViewById(rootView, id);
            if (btnSeeMore == null) {
                break missingId;
            }

            id = R.id.btn_terms_conditions;
            PackBottomActionButtonView btnTermsConditions =
                    (PackBottomActionButtonView) ViewBindings.findChildViewById(rootView, id);
            if (btnTermsConditions == null) {
                break missingId;
            }

            id = R.id.tv_text_left;
            // A view with this id that is not a TextView fails with ClassCastException rather than
            // with the missing-view error.
            TextView tvTextLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextLeft == null) {
                break missingId;
            }

            id = R.id.tv_text_right;
            TextView tvTextRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextRight == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // ConstraintLayout fails here.
            return new NItemPackPageDetailBottomBinding((ConstraintLayout) rootView, btnSeeMore,
                    btnTermsConditions, tvTextLeft, tvTextRight);
        }
        // Reached only by a break, and the message holds the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
