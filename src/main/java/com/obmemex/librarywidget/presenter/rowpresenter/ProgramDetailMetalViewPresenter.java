/*
 * Builds the metadata line of a program detail screen: an end time, a genre, and an episode count
 * with a season number. Each part is shown only when the item has data for it. For a non-null
 * item, onBindViewHolder sets every part to shown or hidden, so a reused view keeps no part from
 * an earlier item. needShowDivider records whether the end time, the genre or the episode count
 * was shown, and that decides the divider's visibility.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;

public class ProgramDetailMetalViewPresenter extends Presenter {

    private static final String TAG = "ProgramDetailMetalViewPresenter";
    private Context mContext;

    private int mPadding = 0;

    public ProgramDetailMetalViewPresenter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context stored here is used for the formatted strings in onBindViewHolder, so
        // binding relies on a create having run first.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.n_program_detail_meta_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        boolean needShowDivider = false;
        if (item != null) {
            // Any item that is not a MovieList.Item throws here, and that exception is not caught.
            MovieList.Item itemValue = (MovieList.Item) item;
            TextView genreText = viewHolder.view.findViewById(R.id.tv_action_movie);
            TextView endsText = viewHolder.view.findViewById(R.id.tv_meta_date);

            View genreLinearLayout = viewHolder.view.findViewById(R.id.ly_genre);
            View endsLinearLayout = viewHolder.view.findViewById(R.id.ly_ends);

            View episodeLayout= viewHolder.view.findViewById(R.id.ly_episode);
            TextView episodeText= viewHolder.view.findViewById(R.id.tv_meta_episode);
            TextView seasonText= viewHolder.view.findViewById(R.id.tv_meta_season);

            // The end time shows only when CommonUtils.needToShowEndTime accepts the end timestamp
            // and CommonUtils.isTrue rejects the coming-soon flag.
            if (CommonUtils.needToShowEndTime(itemValue.getEndTimeLong()) && !CommonUtils.isTrue(itemValue.getIsValidComingSoon())) {
                endsText.setText(itemValue.getEndTime());
                endsLinearLayout.setVisibility(View.VISIBLE);

                needShowDivider = true;

            } else {
                endsLinearLayout.setVisibility(View.GONE);
            }

            // A null or empty genre hides the whole genre row, not just its text.
            if (!TextUtils.isEmpty(itemValue.getGenre())) {
                genreText.setVisibility(View.VISIBLE);
                genreText.setText(itemValue.getGenre());
                genreLinearLayout.setVisibility(View.VISIBLE);
                needShowDivider = true;
            } else {
                genreLinearLayout.setVisibility(View.GONE);
            }

            // Example: a count of 12 formats the footer string with 12. A count of 0 or less hides
            // that text. A season number on its own does not set needShowDivider.
            if(itemValue.getEpisodeCount() > 0){
                episodeText.setText(mContext.getString(R.string.tv_programme_number_of_episode_footer, itemValue.getEpisodeCount()));
                episodeText.setVisibility(View.VISIBLE);
                needShowDivider = true;
            }else{
                episodeText.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(itemValue.getSeasonNum())){
                seasonText.setText(mContext.getString(R.string.program_detail_season, itemValue.getSeasonNum()));
                seasonText.setVisibility(View.VISIBLE);
            }else{
                seasonText.setVisibility(View.GONE);
            }
            // The episode row shows when either text has data, so a season without an episode
            // count shows the row with only the season text.
            if(itemValue.getEpisodeCount() > 0 || !TextUtils.isEmpty(itemValue.getSeasonNum())){
                episodeLayout.setVisibility(View.VISIBLE);
            }else{
                episodeLayout.setVisibility(View.GONE);
            }
        }
        // The divider is hidden here unless a part set the flag. A null item also hides it.
        if(!needShowDivider){
            viewHolder.view.findViewById(R.id.divider).setVisibility(View.GONE);
        }else{
            viewHolder.view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is reset on unbind. The next bind sets every part again.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
