/*
 * Shows a live TV EPG card with a channel number, a program name, a duration and a channel logo.
 * The card also has a live button that reports the card's item to an OnLiveTvClickListener.
 * Binding looks up the child views and then calls updateData. updateData writes text and starts a
 * Glide logo load, and any failure there is logged rather than thrown. requestWatchTVBtnFocus
 * moves focus to the live button found in the latest bind.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

/**
 * Presenter for the live TV EPG card. The root view and item are kept in fields; the root view is
 * set to the bound holder's view, so updateData acts on the most recently bound view.
 */
public class PosterCardViewPresenter extends Presenter {

    /**
     * Set in onCreateViewHolder and used by Glide in updateData, so updateData needs a create to
     * have run first.
     */
    private Context mContext;
    private View mRootView;
    private TextView epgProgramName;
    private TextView epgChannel;
    private ImageView epgLogo;
    private TextView epgDuration;
    private ActionButtonView epgLiveButton;

    private MovieList.Item mMovieItem;

    public PosterCardViewPresenter() {
    }

    /**
     * The no-argument constructor leaves the listener null, so live button clicks then do nothing.
     */
    public PosterCardViewPresenter(OnLiveTvClickListener onLiveTvClickListener) {
        this.onLiveTvClickListener = onLiveTvClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Overwritten on every create and on every bind. updateData writes into this view.
        mRootView = inflater.inflate(R.layout.n_item_poster_card_view, null);
        return new ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item != null) {
            // Any item that is not a MovieList.Item throws here. onBindViewHolder has no try
            // block, so that exception is not caught.
            MovieList.Item movieItem = (MovieList.Item) item;
            epgLogo = viewHolder.view.findViewById(R.id.iv_rail_epg_logo);
            epgChannel = viewHolder.view.findViewById(R.id.tv_rail_epg_channel);
            epgProgramName = viewHolder.view.findViewById(R.id.tv_rail_epg_program_name);
            epgDuration = viewHolder.view.findViewById(R.id.tv_rail_epg_duration);
            // Kept so that requestWatchTVBtnFocus can focus the button of the most recently bound
            // card.
            epgLiveButton = viewHolder.view.findViewById(R.id.tv_rail_epg_liveTv);

            // Assigned before updateData because updateData reads its views through mRootView, not
            // through the holder.
            mRootView = viewHolder.view;
            updateData(movieItem);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public void updateData(MovieList.Item item) {
        if (item != null) {

            // When mRootView is null, the first findViewById below throws, and the catch block
            // logs the failure.
            PccwLogger.i("Update watch live tv epg program detail start : " + (mRootView == null ? "mRootView is null" : ""));
            try {
                // The "CH " prefix is always shown: a channel of "5" becomes "CH 5", and a null or
                // empty channel gives just "CH ".
                if (!TextUtils.isEmpty(item.getEpgChannel())) {
                    TextView textView = mRootView.findViewById(R.id.tv_rail_epg_channel);
                    String epgChannel = "CH " + item.getEpgChannel();
                    textView.setText(epgChannel);
                } else {
                    TextView textView = mRootView.findViewById(R.id.tv_rail_epg_channel);
                    textView.setText("CH ");
                }

                // A missing name is cleared to an empty string, so a reused view does not keep the
                // name of an earlier item.
                if (!TextUtils.isEmpty(item.getEpgProgramName())) {
                    TextView epgProgramName = mRootView.findViewById(R.id.tv_rail_epg_program_name);
                    epgProgramName.setText(item.getEpgProgramName());
                } else {
                    TextView epgProgramName = mRootView.findViewById(R.id.tv_rail_epg_program_name);
                    epgProgramName.setText("");
                }

                if (!TextUtils.isEmpty(item.getEpgProgramName())) {
                    TextView textView = mRootView.findViewById(R.id.tv_rail_epg_duration);
                    textView.setText(item.getEpgDuration());
                } else {
                    TextView textView = mRootView.findViewById(R.id.tv_rail_epg_duration);
                    textView.setText("");
                }

                // The logo loads at a fixed 150 x 75 size. The SignatureLongKey signature becomes
                // part of Glide's cache key for this load.
                Glide.with(mContext).load(item.getLibraryLogo())
                        .signature(new SignatureLongKey())
                        .override(150, 75)
                        .into((ImageView) mRootView.findViewById(R.id.iv_rail_epg_logo));

                // The click handler reports the item this view was updated with.
                mMovieItem = item;
                // The lambda captures item, so it reports the item of this update. The listener
                // field is read at click time, so a null listener makes the click do nothing.
                mRootView.findViewById(R.id.tv_rail_epg_liveTv).setOnClickListener(v -> {
                    if (onLiveTvClickListener != null) {
                        onLiveTvClickListener.onLiveTvClick(item);
                    }
                });
            } catch (Exception e) {
                // Any failure while filling the views is logged and swallowed. Views set before
                // the failure keep their new values, and the rest keep their old ones.
                e.printStackTrace();
                PccwLogger.i("Update watch live tv epg program fail : " + e.toString());
            }
            PccwLogger.i("Update watch live tv epg program detail end");
        }
    }

    /**
     * Set only by the one-argument constructor and null otherwise.
     */
    private OnLiveTvClickListener onLiveTvClickListener;

    /**
     * Does nothing before the first bind, because epgLiveButton is only set in onBindViewHolder.
     */
    public void requestWatchTVBtnFocus() {
        if (epgLiveButton != null) {
            epgLiveButton.requestFocus();
        }
    }

    /**
     * Callback for the live button. It receives the item passed to the updateData call that set
     * the click handler.
     */
    public interface OnLiveTvClickListener {
        void onLiveTvClick(MovieList.Item item);
    }
}
