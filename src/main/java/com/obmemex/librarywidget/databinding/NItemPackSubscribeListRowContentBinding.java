/*
 * Binds the pack subscribe list row: a ConstraintLayout root with header title, program title and
 * description texts, a row container, a see-all view, a HorizontalGridView, a row content view,
 * and Group and Guideline helpers. Both inflate overloads create the view tree and pass the root
 * to bind. bind resolves nine children by id in a fixed order. Any miss ends in a
 * NullPointerException naming the first absent id, so a returned binding has all fields set.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemPackSubscribeListRowContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout llRowContainer;

    @NonNull
    public final View railSeeAll;

    @NonNull
    public final HorizontalGridView rowContent;

    @NonNull
    public final View rowContentView;

    @NonNull
    public final TextView tvHeaderDescription;

    @NonNull
    public final TextView tvHeaderProgramTitle;

    @NonNull
    public final TextView tvHeaderTitle;

    private NItemPackSubscribeListRowContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group group, @NonNull Guideline guideline,
            @NonNull LinearLayout llRowContainer, @NonNull View railSeeAll,
            @NonNull HorizontalGridView rowContent, @NonNull View rowContentView,
            @NonNull TextView tvHeaderDescription, @NonNull TextView tvHeaderProgramTitle,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.group = group;
        this.guideline = guideline;
        this.llRowContainer = llRowContainer;
        this.railSeeAll = railSeeAll;
        this.rowContent = rowContent;
        this.rowContentView = rowContentView;
        this.tvHeaderDescription = tvHeaderDescription;
        this.tvHeaderProgramTitle = tvHeaderProgramTitle;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemPackSubscribeListRowContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemPackSubscribeListRowContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent only shapes layout params. When attachToParent is
        // true, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.n_item_pack_subscribe_list_row_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemPackSubscribeListRowContentBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // A break leaves id holding the failing view's id; group is checked first and
        // tv_header_title last, which decides the reported name when several are missing.
        missingId: {
            id = R.id.group;
            // The Group helper must be present by id even though it is not a visible view itself,
            // or bind fails here.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ll_row_container;
            LinearLayout llRowContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRowContainer == null) {
                break missingId;
            }

            id = R.id.rail_see_all;
            // Typed as plain View, so rail_see_all may be any view class without a cast failure.
            View railSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (railSeeAll == null) {
                break missingId;
            }

            id = R.id.row_content;
            // row_content must be a HorizontalGridView, or this assignment throws a
            // ClassCastException.
            HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
            if (rowContent == null) {
                break missingId;
            }

            id = R.id.row_content_view;
            // row_content_view is a plain View, distinct from the row_content grid above, and is
            // required just the same.
            View rowContentView = ViewBindings.findChildViewById(rootView, id);
            if (rowContentView == null) {
                break missingId;
            }

            id = R.id.tv_header_description;
            TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderDescription == null) {
                break missingId;
            }

            id = R.id.tv_header_program_title;
            TextView tvHeaderProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderProgramTitle == null) {
                break missingId;
            }

            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast needs the layout root to be a
            // ConstraintLayout.
            return new NItemPackSubscribeListRowContentBinding((ConstraintLayout) rootView, group,
                    guideline, llRowContainer, railSeeAll, rowContent, rowContentView,
                    tvHeaderDescription, tvHeaderProgramTitle, tvHeaderTitle);
        }
        // The id is resolved to its resource name so the exception shows a readable id rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
