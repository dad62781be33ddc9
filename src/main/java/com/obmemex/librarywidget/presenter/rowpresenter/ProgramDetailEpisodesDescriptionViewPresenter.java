/*
 * Shows an episode description card and, on select, opens the episodic detail page, passing the
 * item as a Parcelable. A map holding the current screen id under "ref" and "KEY_SELECT" under
 * "rcu" goes along as a Serializable extra. Nothing is logged here.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.util.Log;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.view.ProgramDetailEpisodesDescriptionCardView;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;

public class ProgramDetailEpisodesDescriptionViewPresenter extends AbstractCardPresenter<ProgramDetailEpisodesDescriptionCardView> {

    private static final String TAG = "PdEpisodeDescViewPrt";
    private String mCurrentScreenId = "";

    public ProgramDetailEpisodesDescriptionViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ProgramDetailEpisodesDescriptionCardView onCreateView() {
        return new ProgramDetailEpisodesDescriptionCardView(getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, ProgramDetailEpisodesDescriptionCardView cardView) {
        cardView.updateUi(item);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, ProgramDetailEpisodesDescriptionCardView cardView) {
        Log.i(TAG, "--- onRowItemClick ---");
        // A new map is built for each click, so each navigation gets its own. HashMap is
        // Serializable, which withSerializable needs.
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", mCurrentScreenId);
        logEvents.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build("/module_program_detail/Episodic")
                .withParcelable("key_episodic_detail", item)
                .withSerializable("log_events", logEvents)
                .navigation();
    }
    /**
     * Fills "ref" for later clicks. If it is never called, "ref" is sent as an empty string.
     */
    public void setCurrentScreenId(String mCurrentScreenId) {
        this.mCurrentScreenId = mCurrentScreenId;
    }
}
