/*
 * Binds the views of the episodic detail layout to typed public fields, so callers reach each
 * child without doing their own lookups. A caller either inflates the layout through one of the
 * two inflate methods, which hand the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up twenty-one child views in a fixed order and builds an instance
 * only when every one is found; otherwise it throws, naming the first id it could not find.
 * getRoot then gives back the root view that bind received, typed as a ConstraintLayout.
 */
package com.obmemex.nowtv.business_module_program_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.nowtv.business_module_program_detail.R;

/**
 * Instances exist only through bind, so holding one means all of its view fields were found under
 * the same root.
 */
public final class ActivityEpisodicDetailBinding implements ViewBinding {
    /**
     * Each public field is final and set once by the constructor, and bind never passes null, so
     * callers can use these without null checks.
     */
    public final TextView episodicDetailActor;
    public final TextView episodicDetailActorDetail;
    public final TextView episodicDetailAudioLanguage;
    /**
     * Barrier is a ConstraintLayout helper view, but bind still treats both barriers as required
     * and fails when either is absent.
     */
    public final Barrier episodicDetailBarrier;
    public final Barrier episodicDetailBarrier2;
    /**
     * Typed as the library's own widget rather than a plain TextView, so the layout must declare
     * this id with that class or the cast in bind fails.
     */
    public final TextViewClassification episodicDetailClassification;
    public final TextView episodicDetailDescription;
    public final TextView episodicDetailDirector;
    public final TextView episodicDetailDirectorDetail;
    public final TextView episodicDetailDuration;
    public final TextView episodicDetailEnds;
    public final LinearLayout episodicDetailFirstLayout;
    /**
     * Typed as the RoundedImageView from the roundedimageview library, so the view with this id
     * must be of that class.
     */
    public final RoundedImageView episodicDetailImage;
    public final ImageView episodicDetailIvAudioLanguage;
    public final ImageView episodicDetailIvSubtitleLanguage;
    public final TextView episodicDetailSubTitle;
    public final LinearLayout episodicDetailSubtitleAudioLayout;
    public final TextView episodicDetailSubtitleLanguage;
    public final TextView episodicDetailTitle;
    public final RelativeLayout llDetail;
    /**
     * Private and exposed only through getRoot, which gives the typed root back to callers.
     */
    private final ConstraintLayout rootView;
    public final ScrollView scrollView;

    /**
     * Private, so bind is the only way to create an instance; it just stores the views that bind
     * has already checked.
     */
    private ActivityEpisodicDetailBinding(ConstraintLayout rootView, TextView episodicDetailActor, TextView episodicDetailActorDetail, TextView episodicDetailAudioLanguage, Barrier episodicDetailBarrier, Barrier episodicDetailBarrier2, TextViewClassification episodicDetailClassification, TextView episodicDetailDescription, TextView episodicDetailDirector, TextView episodicDetailDirectorDetail, TextView episodicDetailDuration, TextView episodicDetailEnds, LinearLayout episodicDetailFirstLayout, RoundedImageView episodicDetailImage, ImageView episodicDetailIvAudioLanguage, ImageView episodicDetailIvSubtitleLanguage, TextView episodicDetailSubTitle, LinearLayout episodicDetailSubtitleAudioLayout, TextView episodicDetailSubtitleLanguage, TextView episodicDetailTitle, RelativeLayout llDetail, ScrollView scrollView) {
        this.rootView = rootView;
        this.episodicDetailActor = episodicDetailActor;
        this.episodicDetailActorDetail = episodicDetailActorDetail;
        this.episodicDetailAudioLanguage = episodicDetailAudioLanguage;
        this.episodicDetailBarrier = episodicDetailBarrier;
        this.episodicDetailBarrier2 = episodicDetailBarrier2;
        this.episodicDetailClassification = episodicDetailClassification;
        this.episodicDetailDescription = episodicDetailDescription;
        this.episodicDetailDirector = episodicDetailDirector;
        this.episodicDetailDirectorDetail = episodicDetailDirectorDetail;
        this.episodicDetailDuration = episodicDetailDuration;
        this.episodicDetailEnds = episodicDetailEnds;
        this.episodicDetailFirstLayout = episodicDetailFirstLayout;
        this.episodicDetailImage = episodicDetailImage;
        this.episodicDetailIvAudioLanguage = episodicDetailIvAudioLanguage;
        this.episodicDetailIvSubtitleLanguage = episodicDetailIvSubtitleLanguage;
        this.episodicDetailSubTitle = episodicDetailSubTitle;
        this.episodicDetailSubtitleAudioLayout = episodicDetailSubtitleAudioLayout;
        this.episodicDetailSubtitleLanguage = episodicDetailSubtitleLanguage;
        this.episodicDetailTitle = episodicDetailTitle;
        this.llDetail = llDetail;
        this.scrollView = scrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, cast to ConstraintLayout when the instance was
        // built.
        return this.rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root view comes back detached and without
     * layout params from any parent.
     */
    public static ActivityEpisodicDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, or addView throws; when it is false,
     * parent may be null.
     */
    public static ActivityEpisodicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because inflating with true would return the
        // parent instead of the layout root, and bind needs the layout root itself.
        View root = inflater.inflate(R.layout.activity_episodic_detail, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the root and the returned binding pointing at the same view.
            parent.addView(root);
        }
        // Any missing child view therefore surfaces as an exception from inflate itself.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, because the last step casts it to ConstraintLayout
     * and a view of any other class throws ClassCastException.
     */
    public static ActivityEpisodicDetailBinding bind(View rootView) {
        // id always holds the view id being looked up, so the error names the missing one
        int id = R.id.episodic_detail_actor;
        // findChildViewById searches the views under rootView; a view found with this id but of
        // another class throws ClassCastException here rather than returning null.
        TextView episodicDetailActor = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The lookups are nested, so the first one that returns null skips all later ones and
        // falls through to the throw, with id still holding the failing lookup.
        if (episodicDetailActor != null) {
            id = R.id.episodic_detail_actor_detail;
            TextView episodicDetailActorDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (episodicDetailActorDetail != null) {
                id = R.id.episodic_detail_audio_language;
                TextView episodicDetailAudioLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (episodicDetailAudioLanguage != null) {
                    id = R.id.episodic_detail_barrier;
                    Barrier episodicDetailBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (episodicDetailBarrier != null) {
                        id = R.id.episodic_detail_barrier2;
                        Barrier episodicDetailBarrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                        if (episodicDetailBarrier2 != null) {
                            id = R.id.episodic_detail_classification;
                            TextViewClassification episodicDetailClassification = (TextViewClassification) ViewBindings.findChildViewById(rootView, id);
                            if (episodicDetailClassification != null) {
                                id = R.id.episodic_detail_description;
                                TextView episodicDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (episodicDetailDescription != null) {
                                    id = R.id.episodic_detail_director;
                                    TextView episodicDetailDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (episodicDetailDirector != null) {
                                        id = R.id.episodic_detail_director_detail;
                                        TextView episodicDetailDirectorDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (episodicDetailDirectorDetail != null) {
                                            id = R.id.episodic_detail_duration;
                                            TextView episodicDetailDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (episodicDetailDuration != null) {
                                                id = R.id.episodic_detail_ends;
                                                TextView episodicDetailEnds = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (episodicDetailEnds != null) {
                                                    id = R.id.episodic_detail_first_layout;
                                                    LinearLayout episodicDetailFirstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (episodicDetailFirstLayout != null) {
                                                        // For example, if the image view is missing, id was
                                                        // just set to episodic_detail_image, and the
                                                        // exception names that resource.
                                                        id = R.id.episodic_detail_image;
                                                        RoundedImageView episodicDetailImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (episodicDetailImage != null) {
                                                            id = R.id.episodic_detail_iv_audio_language;
                                                            ImageView episodicDetailIvAudioLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (episodicDetailIvAudioLanguage != null) {
                                                                id = R.id.episodic_detail_iv_subtitle_language;
                                                                ImageView episodicDetailIvSubtitleLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (episodicDetailIvSubtitleLanguage != null) {
                                                                    id = R.id.episodic_detail_sub_title;
                                                                    TextView episodicDetailSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (episodicDetailSubTitle != null) {
                                                                        id = R.id.episodic_detail_subtitle_audio_layout;
                                                                        LinearLayout episodicDetailSubtitleAudioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (episodicDetailSubtitleAudioLayout != null) {
                                                                            id = R.id.episodic_detail_subtitle_language;
                                                                            TextView episodicDetailSubtitleLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (episodicDetailSubtitleLanguage != null) {
                                                                                id = R.id.episodic_detail_title;
                                                                                TextView episodicDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (episodicDetailTitle != null) {
                                                                                    id = R.id.ll_detail;
                                                                                    RelativeLayout llDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llDetail != null) {
                                                                                        id = R.id.scroll_view;
                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (scrollView != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // a view, so the constructor never receives null.
                                                                                            return new ActivityEpisodicDetailBinding((ConstraintLayout) rootView, episodicDetailActor, episodicDetailActorDetail, episodicDetailAudioLanguage, episodicDetailBarrier, episodicDetailBarrier2, episodicDetailClassification, episodicDetailDescription, episodicDetailDirector, episodicDetailDirectorDetail, episodicDetailDuration, episodicDetailEnds, episodicDetailFirstLayout, episodicDetailImage, episodicDetailIvAudioLanguage, episodicDetailIvSubtitleLanguage, episodicDetailSubTitle, episodicDetailSubtitleAudioLayout, episodicDetailSubtitleLanguage, episodicDetailTitle, llDetail, scrollView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which makes the error message
        // point to the exact view id in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as a NullPointerException, so a caller that wants to recover from a
        // layout without the expected views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
