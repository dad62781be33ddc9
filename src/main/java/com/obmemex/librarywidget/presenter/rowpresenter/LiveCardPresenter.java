/*
 * Shows each MovieList.Item as a LiveCardView sized by the width and height given at construction.
 * It redraws the card's time info whenever focus changes and forwards row clicks to an optional
 * listener.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.LiveCardView;

public class LiveCardPresenter extends AbstractCardPresenter<LiveCardView> {

    private int mWidth;
    private int mHeight;
    private OnCardViewClickListener<BaseCardView> mOnCarViewClickListener;


    public LiveCardPresenter(Context context, int widthNoti, int heightNoti) {
        super(context);
        mWidth = widthNoti;
        mHeight = heightNoti;
    }

    /**
     * With this constructor a click listener is set; the shorter one leaves it null, so clicks do
     * nothing.
     */
    public LiveCardPresenter(Context context, int widthNoti, int heightNoti, OnCardViewClickListener<BaseCardView> onCarViewClickListener) {
        this(context, widthNoti, heightNoti);
        this.mOnCarViewClickListener = onCarViewClickListener;
    }

    @Override
    protected LiveCardView onCreateView() {
        return new LiveCardView(getContext());
    }

    @Override
    public void onBindViewHolder(final MovieList.Item item, final LiveCardView cardView) {
        // The listener is reset on every bind, so a recycled card redraws the time info of the
        // item it now shows.
        cardView.setOnViewFocusChangeListener((v, hasFocus) -> cardView.updateTimeInfo(item,hasFocus));
        cardView.updateUi(item, mWidth, mHeight);
        // Time info starts in its unfocused form until the card gets focus.
        cardView.updateTimeInfo(item,false);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, LiveCardView cardView) {
        if (mOnCarViewClickListener != null){
            mOnCarViewClickListener.onCardViewClick(item,cardView);
        }
    }
}
