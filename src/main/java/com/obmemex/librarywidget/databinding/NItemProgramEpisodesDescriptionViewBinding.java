/*
 * Gives typed, non-null access to the eleven child views of the
 * n_item_program_episodes_description_view layout, whose root is a ConstraintLayout. Both inflate
 * overloads create the root view and pass it to bind. bind looks up each child by resource ID in a
 * fixed order and calls the private constructor only when all eleven are found. The instance holds
 * no other state: every field is final and points into the view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;

/**
 * A view binding class for the n_item_program_episodes_description_view layout
 */
public final class NItemProgramEpisodesDescriptionViewBinding implements ViewBinding {

    /**
     * A non-null reference to the root component
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A non-null reference to episodesBackground field
     */
    @NonNull
    public final View episodesBackground;

    /**
     * A non-null reference to episodesBottomHighlight field
     */
    @NonNull
    public final View episodesBottomHighlight;

    /**
     * A non-null reference to episodesTopHighlight field
     */
    @NonNull
    public final View episodesTopHighlight;

    /**
     * A non-null reference to llyInfo field
     */
    @NonNull
    public final LinearLayout llyInfo;

    /**
     * A non-null reference to tvEpisodesClassification field
     */
    @NonNull
    public final TextViewClassification tvEpisodesClassification;

    /**
     * A non-null reference to tvEpisodesDescription field
     */
    @NonNull
    public final TextView tvEpisodesDescription;

    /**
     * A non-null reference to tvEpisodesDuration field
     */
    @NonNull
    public final TextView tvEpisodesDuration;

    /**
     * A non-null reference to tvEpisodesEnds field
     */
    @NonNull
    public final TextView tvEpisodesEnds;

    /**
     * A non-null reference to tvEpisodesEventDate field
     */
    @NonNull
    public final TextView tvEpisodesEventDate;

    /**
     * A non-null reference to tvEpisodesTitle field
     */
    @NonNull
    public final TextView tvEpisodesTitle;

    /**
     * A non-null reference to tvProgramDetailNew field
     */
    @NonNull
    public final TextView tvProgramDetailNew;

    /**
     * Private, so bind is the only way to build an instance; it receives views that bind has
     * already checked for null and only stores them.
     */
    private NItemProgramEpisodesDescriptionViewBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull View episodesBackground, @NonNull View episodesBottomHighlight,
                                                       @NonNull View episodesTopHighlight, @NonNull LinearLayout llyInfo,
                                                       @NonNull TextViewClassification tvEpisodesClassification, @NonNull TextView tvEpisodesDescription,
                                                       @NonNull TextView tvEpisodesDuration, @NonNull TextView tvEpisodesEnds,
                                                       @NonNull TextView tvEpisodesEventDate, @NonNull TextView tvEpisodesTitle,
                                                       @NonNull TextView tvProgramDetailNew) {
        this.rootView = rootView;
        this.episodesBackground = episodesBackground;
        this.episodesBottomHighlight = episodesBottomHighlight;
        this.episodesTopHighlight = episodesTopHighlight;
        this.llyInfo = llyInfo;
        this.tvEpisodesClassification = tvEpisodesClassification;
        this.tvEpisodesDescription = tvEpisodesDescription;
        this.tvEpisodesDuration = tvEpisodesDuration;
        this.tvEpisodesEnds = tvEpisodesEnds;
        this.tvEpisodesEventDate = tvEpisodesEventDate;
        this.tvEpisodesTitle = tvEpisodesTitle;
        this.tvProgramDetailNew = tvProgramDetailNew;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its root argument; this is the view to
     * add to a parent or hand to an adapter, not one of the child fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of NItemProgramEpisodesDescriptionViewBinding from LayoutInflater
     */
    @NonNull
    public static NItemProgramEpisodesDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the inflater has no parent to build the root's layout
        // params from, so the view comes back detached and without them until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of NItemProgramEpisodesDescriptionViewBinding from LayoutInflater,
     * attaches to parent and binds data depending on attachToParent flag
     */
    @NonNull
    public static NItemProgramEpisodesDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets layout params that suit that parent, but always
        // with false here, so the root itself is returned and attaching is done explicitly below.
        final View root = inflater.inflate(R.layout.n_item_program_episodes_description_view, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it
        // directly; the view is added before bind runs, so binding sees the same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new instance of NItemProgramEpisodesDescriptionViewBinding to the given root
     */
    @NonNull
    public static NItemProgramEpisodesDescriptionViewBinding bind(@NonNull View root) {
        // After a break, id still holds the ID whose lookup failed, and the error message below
        // relies on that.
        int id;
        // Each lookup breaks out of this labeled block on the first null and skips the
        // constructor, so only a complete set of views ever produces a binding.
        missingId: {
            id = R.id.episodes_background;
            // findChildViewById searches the children of root and their descendants, not root
            // itself, and returns null when nothing has the ID; assigning to a typed variable
            // casts the result.
            View episodesBackground = ViewBindings.findChildViewById(root, id);
            if (episodesBackground == null) {
                break missingId;
            }

            id = R.id.episodes_bottom_highlight;
            View episodesBottomHighlight = ViewBindings.findChildViewById(root, id);
            if (episodesBottomHighlight == null) {
                break missingId;
            }

            id = R.id.episodes_top_highlight;
            View episodesTopHighlight = ViewBindings.findChildViewById(root, id);
            if (episodesTopHighlight == null) {
                break missingId;
            }

            id = R.id.lly_info;
            LinearLayout llyInfo = ViewBindings.findChildViewById(root, id);
            if (llyInfo == null) {
                break missingId;
            }

            // Typed as TextViewClassification, so the layout must declare that class or a subclass
            // for this ID; any other class fails the cast instead of producing null.
            id = R.id.tv_episodes_classification;
            TextViewClassification tvEpisodesClassification = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesClassification == null) {
                break missingId;
            }

            id = R.id.tv_episodes_description;
            TextView tvEpisodesDescription = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesDescription == null) {
                break missingId;
            }

            id = R.id.tv_episodes_duration;
            TextView tvEpisodesDuration = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesDuration == null) {
                break missingId;
            }

            id = R.id.tv_episodes_ends;
            TextView tvEpisodesEnds = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesEnds == null) {
                break missingId;
            }

            id = R.id.tv_episodes_event_date;
            TextView tvEpisodesEventDate = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesEventDate == null) {
                break missingId;
            }

            id = R.id.tv_episodes_title;
            TextView tvEpisodesTitle = ViewBindings.findChildViewById(root, id);
            if (tvEpisodesTitle == null) {
                break missingId;
            }

            id = R.id.tv_program_detail_new;
            TextView tvProgramDetailNew = ViewBindings.findChildViewById(root, id);
            if (tvProgramDetailNew == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast needs the layout's root to
            // be a ConstraintLayout.
            return new NItemProgramEpisodesDescriptionViewBinding((ConstraintLayout) root, episodesBackground,
                    episodesBottomHighlight, episodesTopHighlight, llyInfo, tvEpisodesClassification,
                    tvEpisodesDescription, tvEpisodesDuration, tvEpisodesEnds, tvEpisodesEventDate,
                    tvEpisodesTitle, tvProgramDetailNew);
        }
        // If, for example, tv_episodes_ends is absent, the lookups before it succeed, id ends as
        // R.id.tv_episodes_ends, and getResourceName turns it into the package:id/tv_episodes_ends
        // form.
        String missingId = root.getResources().getResourceName(id);
        // Failing here with that name means a layout lacking a required view fails at bind time
        // rather than later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
