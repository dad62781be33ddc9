/*
 * Exposes the thirteen child views of the n_item_rail_card_view layout, plus its LinearLayout
 * root, as final typed fields. The inflate overloads create the root and pass it to bind. bind
 * resolves each child ID in turn, stops at the first one that is missing and throws with that ID's
 * resource name, and otherwise calls the private constructor. The root is stored twice: in the
 * private rootLayout that getRoot returns and in the public rootView field, and both refer to the
 * same object.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.R;

/**
 * A view binding class for the n_item_rail_card_view layout
 */
public final class NItemRailCardViewBinding implements ViewBinding {

    /**
     * A non-null reference to the root component
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A non-null reference to ivFavorite field
     */
    @NonNull
    public final ImageView ivFavorite;

    /**
     * A non-null reference to ivRailRankView field
     */
    @NonNull
    public final ImageView ivRailRankView;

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
     * A non-null reference to railIvMainFg field
     */
    @NonNull
    public final RoundedImageView railIvMainFg;

    /**
     * A non-null reference to railIvPlay field
     */
    @NonNull
    public final ImageView railIvPlay;

    /**
     * A non-null reference to railIvSubscribed field
     */
    @NonNull
    public final ImageView railIvSubscribed;

    /**
     * A non-null reference to railIvWatch field
     */
    @NonNull
    public final TextView railIvWatch;

    /**
     * A non-null reference to railLeftTag field
     */
    @NonNull
    public final TextView railLeftTag;

    /**
     * A non-null reference to railProgressBar field
     */
    @NonNull
    public final ProgressBar railProgressBar;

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
     * A non-null reference to rootView field
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes the root twice, as rootLayout and as rootView; bind passes the same root object for
     * both, so the two fields cannot differ.
     */
    private NItemRailCardViewBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivFavorite,
                                     @NonNull ImageView ivRailRankView, @NonNull View railBottomHighlight,
                                     @NonNull RoundedImageView railIvMain, @NonNull RoundedImageView railIvMainFg,
                                     @NonNull ImageView railIvPlay, @NonNull ImageView railIvSubscribed,
                                     @NonNull TextView railIvWatch, @NonNull TextView railLeftTag,
                                     @NonNull ProgressBar railProgressBar, @NonNull View railTopHighlight,
                                     @NonNull TextView railTvNumber, @NonNull View railViewMainContent,
                                     @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.ivFavorite = ivFavorite;
        this.ivRailRankView = ivRailRankView;
        this.railBottomHighlight = railBottomHighlight;
        this.railIvMain = railIvMain;
        this.railIvMainFg = railIvMainFg;
        this.railIvPlay = railIvPlay;
        this.railIvSubscribed = railIvSubscribed;
        this.railIvWatch = railIvWatch;
        this.railLeftTag = railLeftTag;
        this.railProgressBar = railProgressBar;
        this.railTopHighlight = railTopHighlight;
        this.railTvNumber = railTvNumber;
        this.railViewMainContent = railViewMainContent;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns rootLayout, which is the same object that is also exposed through the public
        // rootView field.
        return rootLayout;
    }

    /**
     * Inflates a new instance of NItemRailCardViewBinding from LayoutInflater
     */
    @NonNull
    public static NItemRailCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is detached and has no
        // layout params generated from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of NItemRailCardViewBinding from LayoutInflater,
     * attaches to parent and binds data depending on attachToParent flag
     */
    @NonNull
    public static NItemRailCardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource fixes which children bind must find; if that layout lacks any of the
        // thirteen IDs, bind throws.
        final View root = inflater.inflate(R.layout.n_item_rail_card_view, parent, false);
        // A parent is needed whenever this flag is true, since addView is called on it; the add
        // happens before bind, which does not depend on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new instance of NItemRailCardViewBinding to the given root
     */
    @NonNull
    public static NItemRailCardViewBinding bind(@NonNull View root) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        // Any null lookup jumps past the return to the throw below, so a binding exists only when
        // every child was found.
        missingId: {
            id = R.id.iv_favorite;
            // Checked first, so if iv_favorite and a later view are both missing, only iv_favorite
            // is reported.
            ImageView ivFavorite = ViewBindings.findChildViewById(root, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.iv_rail_rank_view;
            ImageView ivRailRankView = ViewBindings.findChildViewById(root, id);
            if (ivRailRankView == null) {
                break missingId;
            }

            id = R.id.rail_bottom_highlight;
            View railBottomHighlight = ViewBindings.findChildViewById(root, id);
            if (railBottomHighlight == null) {
                break missingId;
            }

            id = R.id.rail_iv_main;
            // railIvMain and railIvMainFg are both typed as RoundedImageView from the
            // roundedimageview library, so the layout must declare that class for these two IDs or
            // the cast fails.
            RoundedImageView railIvMain = ViewBindings.findChildViewById(root, id);
            if (railIvMain == null) {
                break missingId;
            }

            id = R.id.rail_iv_main_fg;
            RoundedImageView railIvMainFg = ViewBindings.findChildViewById(root, id);
            if (railIvMainFg == null) {
                break missingId;
            }

            id = R.id.rail_iv_play;
            ImageView railIvPlay = ViewBindings.findChildViewById(root, id);
            if (railIvPlay == null) {
                break missingId;
            }

            id = R.id.rail_iv_subscribed;
            ImageView railIvSubscribed = ViewBindings.findChildViewById(root, id);
            if (railIvSubscribed == null) {
                break missingId;
            }

            id = R.id.rail_iv_watch;
            TextView railIvWatch = ViewBindings.findChildViewById(root, id);
            if (railIvWatch == null) {
                break missingId;
            }

            id = R.id.rail_left_tag;
            TextView railLeftTag = ViewBindings.findChildViewById(root, id);
            if (railLeftTag == null) {
                break missingId;
            }

            id = R.id.rail_progress_bar;
            ProgressBar railProgressBar = ViewBindings.findChildViewById(root, id);
            if (railProgressBar == null) {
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

            // rootView needs no lookup because it is the root itself; this cast and the one in the
            // constructor call both need the layout's root to be a LinearLayout.
            LinearLayout rootView = (LinearLayout) root;

            return new NItemRailCardViewBinding((LinearLayout) root, ivFavorite, ivRailRankView,
                    railBottomHighlight, railIvMain, railIvMainFg, railIvPlay, railIvSubscribed,
                    railIvWatch, railLeftTag, railProgressBar, railTopHighlight, railTvNumber,
                    railViewMainContent, rootView);
        }
        // If, for example, rail_progress_bar is missing, id was last set to
        // R.id.rail_progress_bar, and its resource name is what goes into the message.
        String missingId = root.getResources().getResourceName(id);
        // Uses NullPointerException for a missing view, so a caller catching a broader type also
        // catches this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
