/*
 * Binds the pack page list row: a ConstraintLayout root holding header texts and logo, a row
 * container, a see-all view, a HorizontalGridView for the row's items, and layout helpers. Both
 * inflate overloads build the tree and hand it to bind. bind resolves eleven children by id in a
 * fixed order, from group to tv_header_title. On the first miss it throws a NullPointerException
 * naming that id, so any returned binding has every field non-null. Helper objects such as the
 * Group and Guideline are looked up and required like ordinary views.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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

public final class NItemPackPageListRowContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icHeaderLogo;

    @NonNull
    public final LinearLayout llRowContainer;

    @NonNull
    public final View railSeeAll;

    @NonNull
    public final HorizontalGridView rowContent;

    @NonNull
    public final Space space;

    @NonNull
    public final Space topView;

    @NonNull
    public final TextView tvHeaderDescription;

    @NonNull
    public final TextView tvHeaderProgramTitle;

    @NonNull
    public final TextView tvHeaderTitle;

    private NItemPackPageListRowContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group group, @NonNull Guideline guideline, @NonNull ImageView icHeaderLogo,
            @NonNull LinearLayout llRowContainer, @NonNull View railSeeAll,
            @NonNull HorizontalGridView rowContent, @NonNull Space space, @NonNull Space topView,
            @NonNull TextView tvHeaderDescription, @NonNull TextView tvHeaderProgramTitle,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.group = group;
        this.guideline = guideline;
        this.icHeaderLogo = icHeaderLogo;
        this.llRowContainer = llRowContainer;
        this.railSeeAll = railSeeAll;
        this.rowContent = rowContent;
        this.space = space;
        this.topView = topView;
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
    public static NItemPackPageListRowContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemPackPageListRowContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent provide layout params without adding the root. The
        // addView below is the only attach step, so attachToParent true with a null parent throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.n_item_pack_page_list_row_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemPackPageListRowContentBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // Each failed lookup breaks out of this block with id still naming that view. The order of
        // the steps below decides which id is reported when several are missing; group is checked
        // first.
        missingId: {
            id = R.id.group;
            // Group and Guideline are ConstraintLayout helpers. They are still found by id, and a
            // missing one aborts the bind like any visible view.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ic_header_logo;
            ImageView icHeaderLogo = ViewBindings.findChildViewById(rootView, id);
            if (icHeaderLogo == null) {
                break missingId;
            }

            id = R.id.ll_row_container;
            LinearLayout llRowContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRowContainer == null) {
                break missingId;
            }

            id = R.id.rail_see_all;
            // railSeeAll is typed as plain View, so any view class with this id satisfies it.
            View railSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (railSeeAll == null) {
                break missingId;
            }

            id = R.id.row_content;
            // The implicit cast here throws a ClassCastException if row_content is not a
            // HorizontalGridView.
            HorizontalGridView rowContent = ViewBindings.findChildViewById(rootView, id);
            if (rowContent == null) {
                break missingId;
            }

            id = R.id.space;
            // space and topView are both Space views. Each is required by id, so removing either
            // from the layout makes bind throw.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.top_view;
            Space topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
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

            // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout
            // for this cast to pass.
            return new NItemPackPageListRowContentBinding((ConstraintLayout) rootView, group,
                    guideline, icHeaderLogo, llRowContainer, railSeeAll, rowContent, space, topView,
                    tvHeaderDescription, tvHeaderProgramTitle, tvHeaderTitle);
        }
        // getResourceName resolves the failing id to package:type/name text for the message. If
        // the id itself is unknown to the resources, this call throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
