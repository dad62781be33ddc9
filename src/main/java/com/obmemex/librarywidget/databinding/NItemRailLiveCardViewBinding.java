/*
 * Gives typed access to the eleven child views of the n_item_rail_live_card_view layout, whose
 * root is a ConstraintLayout. An inflate overload builds the root and passes it to bind, and bind
 * can also be called directly on a view already inflated from this layout. bind checks the
 * children one at a time and either builds the binding through the private constructor or throws
 * naming the first ID it could not find. Several IDs use the same names as in the rail card
 * binding, but each binding searches only its own root.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;

/**
 * A view binding class for the n_item_rail_live_card_view layout
 */
public final class NItemRailLiveCardViewBinding implements ViewBinding {

    /**
     * A non-null reference to the root component
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A non-null reference to ivSubscribed field
     */
    @NonNull
    public final ImageView ivSubscribed;

    /**
     * A non-null reference to railBottomHighlight field
     */
    @NonNull
    public final View railBottomHighlight;

    /**
     * A non-null reference to railIvMain field
     */
    @NonNull
    public final RoundedImageView railIvMain;

    /**
     * A non-null reference to railIvPlay field
     */
    @NonNull
    public final ImageView railIvPlay;

    /**
     * A non-null reference to railLive field
     */
    @NonNull
    public final TextView railLive;

    /**
     * A non-null reference to railProgressBar field
     */
    @NonNull
    public final ProgressBar railProgressBar;

    /**
     * A non-null reference to railTime field
     */
    @NonNull
    public final TextView railTime;

    /**
     * A non-null reference to railTitle field
     */
    @NonNull
    public final TextView railTitle;

    /**
     * A non-null reference to railTopHighlight field
     */
    @NonNull
    public final View railTopHighlight;

    /**
     * A non-null reference to railTvNumber field
     */
    @NonNull
    public final TextView railTvNumber;

    /**
     * A non-null reference to railViewMainContent field
     */
    @NonNull
    public final View railViewMainContent;

    /**
     * Private and only stores the arguments; bind guarantees every one is non-null before calling
     * it.
     */
    private NItemRailLiveCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSubscribed,
                                         @NonNull View railBottomHighlight, @NonNull RoundedImageView railIvMain,
                                         @NonNull ImageView railIvPlay, @NonNull TextView railLive,
                                         @NonNull ProgressBar railProgressBar, @NonNull TextView railTime,
                                         @NonNull TextView railTitle, @NonNull View railTopHighlight,
                                         @NonNull TextView railTvNumber, @NonNull View railViewMainContent) {
        this.rootView = rootView;
        this.ivSubscribed = ivSubscribed;
        this.railBottomHighlight = railBottomHighlight;
        this.railIvMain = railIvMain;
        this.railIvPlay = railIvPlay;
        this.railLive = railLive;
        this.railProgressBar = railProgressBar;
        this.railTime = railTime;
        this.railTitle = railTitle;
        this.railTopHighlight = railTopHighlight;
        this.railTvNumber = railTvNumber;
        this.railViewMainContent = railViewMainContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout, the only view of this binding that
        // is not a descendant found by ID.
        return rootView;
    }

    /**
     * Inflates a new instance of NItemRailLiveCardViewBinding from LayoutInflater
     */
    @NonNull
    public static NItemRailLiveCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent, so the result is detached and its layout
        // params are not generated from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of NItemRailLiveCardViewBinding from LayoutInflater,
     * attaches to parent and binds data depending on attachToParent flag
     */
    @NonNull
    public static NItemRailLiveCardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false even when attachToParent is true, so the return value is always the inflated
        // root and never the parent.
        final View root = inflater.inflate(R.layout.n_item_rail_live_card_view, parent, false);
        // Needs a non-null parent when true; the root is added before bind, so the binding refers
        // to the attached tree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new instance of NItemRailLiveCardViewBinding to the given root
     */
    @NonNull
    public static NItemRailLiveCardViewBinding bind(@NonNull View root) {
        // Keeps the last ID tried, so after a break it identifies the missing view for
        // getResourceName.
        int id;
        // Breaking out of this block on any null skips the return and goes to the throw, so a
        // partial binding is never created.
        missingId: {
            id = R.id.iv_subscribed;
            // The search covers root's descendants but not root itself, so the ID of the root
            // cannot satisfy any of these lookups.
            ImageView ivSubscribed = ViewBindings.findChildViewById(root, id);
            if (ivSubscribed == null) {
                break missingId;
            }

            id = R.id.rail_bottom_highlight;
            View railBottomHighlight = ViewBindings.findChildViewById(root, id);
            if (railBottomHighlight == null) {
                break missingId;
            }

            id = R.id.rail_iv_main;
            // Typed as RoundedImageView, so the view declared for rail_iv_main must be that class
            // or a subclass, or the cast fails.
            RoundedImageView railIvMain = ViewBindings.findChildViewById(root, id);
            if (railIvMain == null) {
                break missingId;
            }

            id = R.id.rail_iv_play;
            ImageView railIvPlay = ViewBindings.findChildViewById(root, id);
            if (railIvPlay == null) {
                break missingId;
            }

            id = R.id.rail_live;
            TextView railLive = ViewBindings.findChildViewById(root, id);
            if (railLive == null) {
                break missingId;
            }

            id = R.id.rail_progress_bar;
            // Any ProgressBar subclass declared in the layout for rail_progress_bar also satisfies
            // this typed assignment.
            ProgressBar railProgressBar = ViewBindings.findChildViewById(root, id);
            if (railProgressBar == null) {
                break missingId;
            }

            id = R.id.rail_time;
            TextView railTime = ViewBindings.findChildViewById(root, id);
            if (railTime == null) {
                break missingId;
            }

            id = R.id.rail_title;
            TextView railTitle = ViewBindings.findChildViewById(root, id);
            if (railTitle == null) {
                break missingId;
            }

            id = R.id.rail_top_highlight;
            View railTopHighlight = ViewBindings.findChildViewById(root, id);
            if (railTopHighlight == null) {
                break missingId;
            }

            id = R.id.rail_tv_number;
            TextView railTvNumber = ViewBindings.findChildViewById(root, id);
            if (railTvNumber == null) {
                break missingId;
            }

            id = R.id.rail_view_main_content;
            View railViewMainContent = ViewBindings.findChildViewById(root, id);
            if (railViewMainContent == null) {
                break missingId;
            }

            // Runs only after all eleven lookups returned views; the cast needs the layout's root
            // element to be a ConstraintLayout.
            return new NItemRailLiveCardViewBinding((ConstraintLayout) root, ivSubscribed,
                    railBottomHighlight, railIvMain, railIvPlay, railLive, railProgressBar, railTime,
                    railTitle, railTopHighlight, railTvNumber, railViewMainContent);
        }
        // If rail_time alone is missing, the lookups up to rail_progress_bar succeed, id is left
        // as R.id.rail_time, and its full resource name is looked up here.
        String missingId = root.getResources().getResourceName(id);
        // The error text ends with that resource name, so the message points to the exact view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
