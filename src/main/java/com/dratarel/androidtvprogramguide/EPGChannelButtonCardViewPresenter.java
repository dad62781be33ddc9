/*
 * Leanback presenter that shows program-guide genre entries as action buttons. onCreateViewHolder
 * inflates a button layout for each holder. onBindViewHolder fills a ProgramGuideChannelTitle's
 * genre name and id into the button, styled for the program guide. Unbinding does nothing.
 */
package com.dratarel.androidtvprogramguide;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.dratarel.androidtvprogramguide.entity.ProgramGuideChannelTitle;
import com.obmemex.librarywidget.components.TVGuideActionButtonView;
import com.obmemex.librarywidget.utils.Utils;

public class EPGChannelButtonCardViewPresenter extends Presenter {
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Stores the context of the most recent parent. The shown code never reads it.
        mContext = parent.getContext();
        View buttonView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_action_button_list, parent, false);
        return new ViewHolder(buttonView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // An item of another type, or a root view that is not a TVGuideActionButtonView, leaves
        // the holder unchanged.
        if (item instanceof ProgramGuideChannelTitle) {
            if (viewHolder.view instanceof TVGuideActionButtonView) {
                ProgramGuideChannelTitle programGuideChannelTitle = (ProgramGuideChannelTitle) item;

                String title = programGuideChannelTitle.getGenreName();
                String id = programGuideChannelTitle.getGenreId();

                TVGuideActionButtonView buttonView = (TVGuideActionButtonView) viewHolder.view;
                buttonView.EPGBackRes();
                buttonView.updateTextLayoutMargin();
                // Size is given in pixels after converting 26 dp, so it follows screen density
                // without using a context.
                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(26));
                buttonView.setGenreId(id);
                buttonView.setText(title);

            }

        }
    }

    /**
     * Nothing is released, because binding only sets text and styling.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }

}
