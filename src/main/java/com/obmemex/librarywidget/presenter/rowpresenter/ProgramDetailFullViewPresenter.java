/*
 * Binds the main program detail card: it sets the four click listeners from the constructor on the
 * card view and then fills it with updateUi. When the card's context is a Hilt
 * FragmentContextWrapper, binding also registers the card with a context that implements
 * FullCardSupportInterface, and remembers the card in mSetCardView. Clicking the description asks
 * the watch listener to show a popup, but only when the item has a non-empty description. It also
 * logs a page view with the screen id from setCurrentScreenId. Row clicks do nothing.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnAddWatchListClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnButtonItemClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnWatchViewClickListener;
import com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.HashMap;

public class ProgramDetailFullViewPresenter extends AbstractCardPresenter<ProgramDetailFullCardView> {
    private static final String TAG = "ProgramDetailFullViewPresenter";

    private OnWatchViewClickListener mOnWatchViewClickListener;
    private OnAddWatchListClickListener mOnAddWatchListClickListener;
    private OnButtonItemClickListener mOnButtonItemClickListener;
    private OnLikeAndDisLikeClickListener mOnLikeAndDisLikeClickListener;

    /**
     * The card most recently registered with a FullCardSupportInterface. It decides which context
     * the next bind checks.
     */
    private ProgramDetailFullCardView mSetCardView;

    private String mCurrentScreenId = "";

    public ProgramDetailFullViewPresenter(Context context,
                                          OnWatchViewClickListener onWatchViewClickListener,
                                          OnAddWatchListClickListener onAddWatchListClickListener,
                                          OnButtonItemClickListener onButtonItemClickListener,
                                          OnLikeAndDisLikeClickListener onLikeAndDisLikeClickListener) {
        super(context);
        mOnWatchViewClickListener = onWatchViewClickListener;
        mOnAddWatchListClickListener = onAddWatchListClickListener;
        mOnButtonItemClickListener = onButtonItemClickListener;
        mOnLikeAndDisLikeClickListener = onLikeAndDisLikeClickListener;
    }

    @Override
    protected ProgramDetailFullCardView onCreateView() {
        return new ProgramDetailFullCardView(getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, ProgramDetailFullCardView cardView) {
        // Only cards inside a Hilt fragment context wrapper are registered. Cards with other
        // contexts go straight to setting the listeners.
        if (cardView.getContext() instanceof ViewComponentManager.FragmentContextWrapper) {
            ViewComponentManager.FragmentContextWrapper contextWrapper = (ViewComponentManager.FragmentContextWrapper) cardView.getContext();
            // Trace: on the first bind mSetCardView is null, so the else branch registers the card
            // with the wrapper's base context, if that context implements the interface. Rebinding
            // the same card takes the first branch, which checks the wrapper itself instead. If
            // the wrapper does not implement the interface, nothing is called and mSetCardView
            // stays as it was.
            if (mSetCardView != null && mSetCardView.equals(cardView)) {
                if (cardView.getContext() instanceof ProgramDetailFullCardView.FullCardSupportInterface) {
                    ((ProgramDetailFullCardView.FullCardSupportInterface) cardView.getContext()).setFullCardView(cardView);
                    mSetCardView = cardView;
                }
            } else {
                if (contextWrapper.getBaseContext() instanceof ProgramDetailFullCardView.FullCardSupportInterface) {
                    ((ProgramDetailFullCardView.FullCardSupportInterface) contextWrapper.getBaseContext()).setFullCardView(cardView);
                    mSetCardView = cardView;
                }
            }
        }

        // The item is checked at click time, so a null item info or an empty description makes the
        // click do nothing.
        cardView.setOnDescriptionViewClickListener(v -> {
            if (item.getItemInfo() != null && !TextUtils.isEmpty(item.getItemInfo().getDescription())) {
                showDescriptionPopup(cardView, item);
            }
        });
        // The same four listeners from the constructor are set again on every bind. Any of them is
        // null if the caller passed null.
        cardView.setOnWatchButtonClickListener(mOnWatchViewClickListener);
        cardView.setOnAddWatchListClickListener(mOnAddWatchListClickListener);
        cardView.setOnButtonItemClickListener(mOnButtonItemClickListener);
        cardView.setOnLikeAndDisLikeClickListener(mOnLikeAndDisLikeClickListener);
        cardView.updateUi(item);
    }

    private void showDescriptionPopup(ProgramDetailFullCardView view, MovieList.Item item) {
        // The popup request comes first. The logging after it is wrapped, so a logging failure is
        // only logged and does not reach the caller.
        mOnWatchViewClickListener.onDescriptionViewClickListener(view, item);
        try {
            HashMap<String, String> logs = new HashMap<>();
            logs.put("ref", mCurrentScreenId);
            logs.put("rcu", "KEY_SELECT");
            // "scr" is always the fixed "VOD_06", while "ref" carries the screen id given to
            // setCurrentScreenId.
            logs.put("scr", "VOD_06");
            DataLogging.INSTANCE.logPageView(logs);
        }catch (Exception e){
            PccwLogger.e(TAG,e.getMessage(), e);
        }
    }

    /**
     * Selecting the card as a row item does nothing. Clicks are handled only through the listeners
     * set in onBindViewHolder.
     */
    @Override
    public void onRowItemClick(MovieList.Item item, ProgramDetailFullCardView cardView) {
    }

    /**
     * Read when the description is clicked, so a later call changes the "ref" of later logs.
     */
    public void setCurrentScreenId(String mCurrentScreenId) {
        this.mCurrentScreenId = mCurrentScreenId;
    }

}
