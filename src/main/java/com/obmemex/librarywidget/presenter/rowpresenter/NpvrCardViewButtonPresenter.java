/*
 * Builds the action buttons for one fixed movie item. Each bound item is a
 * MovieList.WatchBtnEntity whose action type picks the button's text and icon, and each click
 * passes the view, that entity and the movie item to the listener.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;

public class NpvrCardViewButtonPresenter extends Presenter {
    private static final String TAG = "NpvrCardViewButtonPresenter";
    private Context mContext;
    private final OnNpvrActionClickListener mOnLikeAndDisLikeClickListener;
    private final MovieList.Item mMovieItem;

    public NpvrCardViewButtonPresenter(MovieList.Item movieItem, OnNpvrActionClickListener listener) {
        mOnLikeAndDisLikeClickListener = listener;
        mMovieItem = movieItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Context is kept from the parent for use in onBindViewHolder, so bind needs a prior
        // create.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_npvr_view,parent,false);
        ActionButtonView btn = view.findViewById(R.id.abv);

        ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
        // Changes the height on the button's existing layout params, which the inflated layout
        // must supply.
        layoutParams.height = DpCovertToPxUtils.convertDpToPixel(mContext,100);
        // The holder's view is the ActionButtonView itself, which onBindViewHolder casts back.
        return new ViewHolder(btn);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final Object item) {
        final MovieList.WatchBtnEntity data = (MovieList.WatchBtnEntity) item;
        ActionButtonView btn = (ActionButtonView) viewHolder.view;
        btn.setVisibility(View.VISIBLE);
        if (data.getActionType() == FullViewActionType.watch || data.getActionType() == FullViewActionType.watch_resume){
            // The resume type gets the resume label, and the plain watch type gets the watch
            // label.
            String title = data.getActionType() == FullViewActionType.watch_resume ? mContext.getResources().getString(R.string.resume_watch)
                    : mContext.getResources().getString(R.string.program_watch);

            // A numeric title adds the episode number. For example, title "5" gives " 第5集" for
            // Chinese and " E5" otherwise, while a non-numeric title adds nothing.
            if (!TextUtils.isEmpty(data.getTitle()) && StringUtils.isNumeric(data.getTitle())) {
                title += CommonConstant.isZhLang() ? " "+ "第" + data.getTitle() + "集" : " "+ "E" + data.getTitle();
            }

            btn.setText(title);
            btn.setIconResource(R.drawable.ic_circle_play);
        } else if (data.getActionType() == FullViewActionType.add_watchlist){
            btn.setText(mContext.getString(R.string.player_btn_text_add_to_watchlist));
            btn.setIconResource(R.drawable.ic_video_controls_add_to_watchlist);
        } else if (data.getActionType() == FullViewActionType.exist_watchlist){
            btn.setText(mContext.getString(R.string.remove_from_list));
            btn.setIconResource(R.drawable.ic_add2watchlist_solid_white);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnLikeAndDisLikeClickListener.onClick(v,data,mMovieItem);
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
