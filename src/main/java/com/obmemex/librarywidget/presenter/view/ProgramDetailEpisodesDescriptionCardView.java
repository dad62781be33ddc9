/*
 * Focusable leanback card for an episode on a program detail page, with title, event date,
 * synopsis, classification, end time and duration lines. The constructor caches the child views
 * and makes focus swap the background and the top and bottom highlights. updateUi sets every line
 * and its visibility from one item, so it can rebind a reused card. Its final NPVR step overrides
 * the duration line set just before it.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.MovieList;

public class ProgramDetailEpisodesDescriptionCardView extends BaseCardView {

    private TextViewClassification mEpisodesClassification;
    private TextView mEpisodesTitle;
    private TextView mEpisodesEventDate;
    private TextView mEpisodesDescription;
    private TextView mEpisodesEnds;
    private TextView mEpisodesDuration;
    private TextView mEpisodesNew;
    private View mEpisodesBackground;
    /**
     * Kept from the constructor for string lookups in updateUi.
     */
    private Context mContext;

    public ProgramDetailEpisodesDescriptionCardView(Context context) {
        super(context, null, 0);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_program_episodes_description_view, this, true);
        setFocusable(true);

        mEpisodesTitle = findViewById(R.id.tv_episodes_title);
        mEpisodesDescription = findViewById(R.id.tv_episodes_description);
        mEpisodesEventDate = findViewById(R.id.tv_episodes_event_date);
        mEpisodesEnds = findViewById(R.id.tv_episodes_ends);
        mEpisodesDuration = findViewById(R.id.tv_episodes_duration);
        mEpisodesNew = findViewById(R.id.tv_program_detail_new);
        mEpisodesClassification = findViewById(R.id.tv_episodes_classification);
        mEpisodesBackground = findViewById(R.id.episodes_background);

        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            mEpisodesBackground.setBackgroundResource(hasFocus ? R.drawable.bg_episode_blo_selected : R.drawable.bg_episode_blo_normal);
            // The highlights are looked up on every focus change and set to transparent when focus
            // leaves.
            findViewById(R.id.episodes_top_highlight).setBackgroundResource(hasFocus?R.drawable.n_highlight:R.color.transparent);
            findViewById(R.id.episodes_bottom_highlight).setBackgroundResource(hasFocus?R.drawable.n_highlight:R.color.transparent);
        };
        setOnFocusChangeListener(listener);
    }

    public void updateUi(MovieList.Item card) {
        // An empty name falls back to the episode title.
        if (TextUtils.isEmpty(card.getName())) {
            mEpisodesTitle.setText(card.getEpisodeTitle());
        } else {
            mEpisodesTitle.setText(card.getName());
        }
        if (TextUtils.isEmpty(card.getEventDate())) {
            mEpisodesEventDate.setVisibility(View.GONE);
        } else {
            mEpisodesEventDate.setVisibility(View.VISIBLE);
            mEpisodesEventDate.setText(card.getEventDate());
        }
        mEpisodesDescription.setText(card.getShortSynopsis());
        // getItemInfo() must be non-null. A classification that is empty or "-" hides the badge.
        if (TextUtils.isEmpty(card.getItemInfo().getClassification()) || "-".equals(card.getItemInfo().getClassification())) {
            mEpisodesClassification.setVisibility(View.GONE);
        } else {
            mEpisodesClassification.setVisibility(View.VISIBLE);
            mEpisodesClassification.setText(card.getItemInfo().getClassification());
        }

        mEpisodesEnds.setText(mContext.getString(R.string.tv_ends) + " " + card.getEndTime());

        String tvMin;
        // The duration is a numeric string: "1" picks the singular label and "30" the plural one.
        // Null also picks the singular label, and a non-numeric value throws
        // NumberFormatException.
        if (card.getEpgDuration() != null) {
            if (Integer.parseInt(card.getEpgDuration()) > 1) {
                tvMin = mContext.getString(R.string.tv_mins);
            } else {
                tvMin = mContext.getString(R.string.tv_min);
            }
        } else {
            tvMin = mContext.getString(R.string.tv_min);
        }
        // When the end time should show, the duration gets a trailing bullet separator, as in "30"
        // + plural label + "  •  ". Otherwise the ends line is GONE.
        if (CommonUtils.needToShowEndTime(card.getEndTimeLong())) {
            mEpisodesEnds.setVisibility(VISIBLE);
            mEpisodesDuration.setText(card.getEpgDuration() + tvMin + "  •  ");
        } else {
            mEpisodesEnds.setVisibility(GONE);
            mEpisodesDuration.setText(card.getEpgDuration() + tvMin);
        }


        // Runs after the duration step because it overwrites it. When getIsNpvrProg is true and
        // getIsNpvrOnair is not, the ends line hides and the duration line becomes the scheduled
        // label plus "CH" and the channel. The formatted start time is appended only when it is
        // non-empty, and with no channel the line is empty.
        if (CommonUtils.isTrue(card.getIsNpvrProg()) && !CommonUtils.isTrue(card.getIsNpvrOnair())) {
            mEpisodesEnds.setVisibility(GONE);
            String epgScheduled = "";
            if (!TextUtils.isEmpty(card.getEpgChannel())) {
                epgScheduled = getResources().getString(R.string.program_detail_scheduled) + " " + "CH" + card.getEpgChannel();
                if (!TextUtils.isEmpty(card.getStartTime())) {
                    String epgTime = PCCWDateUtils.getTimeEHMma(card.getStartTime());
                    if (!TextUtils.isEmpty(epgTime)) {
                        epgScheduled += (" " + epgTime);
                    }
                }
            }
            mEpisodesDuration.setText(epgScheduled);
        }
    }
}
