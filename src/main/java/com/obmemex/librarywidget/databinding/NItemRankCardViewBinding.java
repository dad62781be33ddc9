/*
 * Binds the n_item_rank_card_view layout, whose root is a ConstraintLayout, to ten typed fields.
 * Inflating goes through bind, which finds each child by ID in a fixed order and either passes all
 * ten to the private constructor or throws for the first one missing. One child, rightView, is
 * itself a ConstraintLayout; lookups also reach views nested inside it, because the search runs
 * through all of root's descendants. All fields are final and set once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;

/**
 * A view binding class for the n_item_rank_card_view layout
 */
public final class NItemRankCardViewBinding implements ViewBinding {

    /**
     * A non-null reference to the root component
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A non-null reference to bgRankNum field
     */
    @NonNull
    public final ImageView bgRankNum;

    /**
     * A non-null reference to ivFavorite field
     */
    @NonNull
    public final ImageView ivFavorite;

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
     * A non-null reference to railTopHighlight field
     */
    @NonNull
    public final View railTopHighlight;

    /**
     * A non-null reference to railViewMainContent field
     */
    @NonNull
    public final View railViewMainContent;

    /**
     * A non-null reference to rankNum field
     */
    @NonNull
    public final ImageView rankNum;

    /**
     * A non-null reference to rightView field
     */
    @NonNull
    public final ConstraintLayout rightView;

    /**
     * A non-null reference to tvChannelNumber field
     */
    @NonNull
    public final TextView tvChannelNumber;

    /**
     * Private, so instances come only from bind, which has already verified that every argument is
     * non-null.
     */
    private NItemRankCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgRankNum,
                                     @NonNull ImageView ivFavorite, @NonNull ImageView ivSubscribed,
                                     @NonNull View railBottomHighlight, @NonNull RoundedImageView railIvMain,
                                     @NonNull View railTopHighlight, @NonNull View railViewMainContent,
                                     @NonNull ImageView rankNum, @NonNull ConstraintLayout rightView,
                                     @NonNull TextView tvChannelNumber) {
        this.rootView = rootView;
        this.bgRankNum = bgRankNum;
        this.ivFavorite = ivFavorite;
        this.ivSubscribed = ivSubscribed;
        this.railBottomHighlight = railBottomHighlight;
        this.railIvMain = railIvMain;
        this.railTopHighlight = railTopHighlight;
        this.railViewMainContent = railViewMainContent;
        this.rankNum = rankNum;
        this.rightView = rightView;
        this.tvChannelNumber = tvChannelNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout; it is separate from rightView,
        // which is one of its descendants.
        return rootView;
    }

    /**
     * Inflates a new instance of NItemRankCardViewBinding from LayoutInflater
     */
    @NonNull
    public static NItemRankCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false yields a detached root without parent-generated layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of NItemRankCardViewBinding from LayoutInflater,
     * attaches to parent and binds data depending on attachToParent flag
     */
    @NonNull
    public static NItemRankCardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflated root is always returned and the parent, if
        // any, only shapes its layout params.
        final View root = inflater.inflate(R.layout.n_item_rank_card_view, parent, false);
        // Requires parent to be non-null when true; adding happens before bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new instance of NItemRankCardViewBinding to the given root
     */
    @NonNull
    public static NItemRankCardViewBinding bind(@NonNull View root) {
        // Set before each lookup so that it still names the failed ID when the block is left
        // early.
        int id;
        // The first null lookup breaks straight to the throw, and the IDs after it are never
        // searched.
        missingId: {
            id = R.id.bg_rank_num;
            // Searched first, so it is the ID reported when bg_rank_num and later views are
            // missing together.
            ImageView bgRankNum = ViewBindings.findChildViewById(root, id);
            if (bgRankNum == null) {
                break missingId;
            }

            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(root, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.iv_subscribed;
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
            // The layout must declare a RoundedImageView, or a subclass, for rail_iv_main, or this
            // typed assignment fails with a cast error instead of returning null.
            RoundedImageView railIvMain = ViewBindings.findChildViewById(root, id);
            if (railIvMain == null) {
                break missingId;
            }

            id = R.id.rail_top_highlight;
            View railTopHighlight = ViewBindings.findChildViewById(root, id);
            if (railTopHighlight == null) {
                break missingId;
            }

            id = R.id.rail_view_main_content;
            View railViewMainContent = ViewBindings.findChildViewById(root, id);
            if (railViewMainContent == null) {
                break missingId;
            }

            id = R.id.rank_num;
            ImageView rankNum = ViewBindings.findChildViewById(root, id);
            if (rankNum == null) {
                break missingId;
            }

            id = R.id.right_view;
            // Typed as ConstraintLayout, so this child must be that class for the cast to succeed.
            ConstraintLayout rightView = ViewBindings.findChildViewById(root, id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.tv_channel_number;
            TextView tvChannelNumber = ViewBindings.findChildViewById(root, id);
            if (tvChannelNumber == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded; the root cast needs a ConstraintLayout
            // root.
            return new NItemRankCardViewBinding((ConstraintLayout) root, bgRankNum, ivFavorite,
                    ivSubscribed, railBottomHighlight, railIvMain, railTopHighlight,
                    railViewMainContent, rankNum, rightView, tvChannelNumber);
        }
        // If, for example, tv_channel_number is the only missing view, id ends as
        // R.id.tv_channel_number and getResourceName gives its package:id/tv_channel_number name.
        String missingId = root.getResources().getResourceName(id);
        // The missing view's resource name is appended to a fixed prefix and thrown as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
