/*
 * Presents a program detail rail on top of NormalListRowPresenter. Binding hides the row's own
 * title container. The focused item drives the info view and WatchListUtils' current focus item.
 * The header's program title is shown or hidden as the row gains or loses selection. The last
 * header title touched there is kept so hideProgramName can hide it later, and a keep flag holds
 * it visible while the row is unselected.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;

public class ProgramDetailListRowPresenter extends NormalListRowPresenter {

    /**
     * When true, onRowViewSelected shows the header title even for an unselected row.
     */
    private boolean mIsKeepProgramName = false;
    /**
     * Points at the title of whichever row header was last passed to onRowViewSelected, or null
     * before the first such call.
     */
    private TextView mTitle;

    public ProgramDetailListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public ProgramDetailListRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    public ProgramDetailListRowPresenter(int focusZoomFactor,
                                   boolean useFocusDimmer,
                                   OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener);
    }

    public ProgramDetailListRowPresenter(int focusZoomFactor,
                                         boolean useFocusDimmer,
                                         OnChildRowItemSelectedListener onChildRowItemSelectedListener,
                                         OnDispatchItemSelectedListener onDispatchItemSelectedListener,
                                         boolean shadowEnabled) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, shadowEnabled);
    }

    public ProgramDetailListRowPresenter(int focusZoomFactor,
                                         boolean useFocusDimmer,
                                         OnChildRowItemSelectedListener onChildRowItemSelectedListener,
                                         OnDispatchItemSelectedListener onDispatchItemSelectedListener,
                                         boolean shadowEnabled,
                                         boolean selectEffectEnabled) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, shadowEnabled, selectEffectEnabled);
    }

    public ProgramDetailListRowPresenter(int focusZoomFactor,
                                         boolean useFocusDimmer,
                                         OnChildRowItemSelectedListener onChildRowItemSelectedListener,
                                         boolean shadowEnabled) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, shadowEnabled);
        // This constructor turns the select effect off itself; the others pass it through or leave
        // the superclass setting.
        setSelectEffectEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        ((NormalListRowView) vh.view).getRowTitleContainer().setVisibility(View.GONE);
    }

    @Override
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        super.onChildItemViewSelected(rowViewHolder, item);
        // Info updates apply only to NormalListRowView rows; items that CardViewUtils rejects
        // clear the info view with null instead.
        if ((rowViewHolder != null) && (rowViewHolder.view instanceof NormalListRowView)) {
            if (CardViewUtils.canShowInfoView(item)) {
                // The row view is registered with WatchListUtils only for items whose info object
                // has an id, while the focused item is recorded for any item that passes
                // canShowInfoView.
                if(item.getItemInfo()!=null && item.getItemInfo().getId()!=null){
                    WatchListUtils.getInstance().putCurrentListRowView(rowViewHolder.view, 0);
                }
                WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
                ((NormalListRowView) rowViewHolder.view).updateInfoView(item);
            }else{
                ((NormalListRowView)rowViewHolder.view).updateInfoView(null);
            }
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);

        RowHeaderPresenter.ViewHolder headerViewHolder = vh.getHeaderViewHolder();
        if (headerViewHolder != null) {
            // Both header views are looked up by id on each call, so the header layout must
            // contain them or the text reads below throw.
            mTitle = headerViewHolder.view.findViewById(R.id.n_tv_text_title);
            TextView mSubTitle = headerViewHolder.view.findViewById(R.id.tv_sub_header_title);
            boolean isShowTitle = selected || mIsKeepProgramName;
            if (!TextUtils.isEmpty(mTitle.getText())) {
                Log.d("ProgramDetailListRowPresenter", "isShowTitle: " + isShowTitle + "; title: " + mTitle.getText());
                // The expand animation runs whenever the title is non-empty and not visible,
                // before visibility is applied, including when isShowTitle is false.
                if (mTitle.getVisibility() != View.VISIBLE) {
                    AnimationUtils.expand(mTitle);
                }
                mTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
            }
            // The subtitle is only ever made visible here, never hidden, and an empty one is left
            // as it is.
            if (!TextUtils.isEmpty(mSubTitle.getText())) {
                mSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isKeepProgramName() {
        return mIsKeepProgramName;
    }

    public void setKeepProgramName(boolean keepProgramName) {
        mIsKeepProgramName = keepProgramName;
    }

    public void hideProgramName() {
        // Does nothing until onRowViewSelected has run once with a header present.
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }
}
