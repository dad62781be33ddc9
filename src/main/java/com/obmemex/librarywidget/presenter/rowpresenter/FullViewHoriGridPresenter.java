/*
 * Binds MovieList.WatchBtnEntity objects into ActionButtonItemView buttons with an icon, a title
 * and a subtitle, laid out in a horizontal grid. onCreateViewHolder inflates the layout and stores
 * the context that handleGuestModeButton uses for strings. onBindViewHolder resets the button,
 * then picks an icon and visibility from the action type. For subscribe and pay_charges it can
 * instead switch to a how-to text with no icon for guest or OTT users. This presenter attaches no
 * click handling of its own.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonItemView;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;

public class FullViewHoriGridPresenter extends Presenter {
    private static final String TAG = "zyzy";
    /**
     * Set by onCreateViewHolder and read by handleGuestModeButton when it loads its label.
     */
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.n_item_full_view_btn_hori_grid, null);
        view.setFocusable(false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item == null) {
            return;
        }
        // A non-WatchBtnEntity item throws ClassCastException here, which is printed, leaving the
        // view unchanged.
        try {
            MovieList.WatchBtnEntity entity = (MovieList.WatchBtnEntity) item;
            ActionButtonItemView itemView = viewHolder.view.findViewById(R.id.item_btn_full_view);
            // Visibility, texts and icon visibility are reset on every bind because
            // handleGuestModeButton may have hidden the icon and cleared the subtitle on this
            // recycled view.
            itemView.setVisibility(View.VISIBLE);
            itemView.setText(entity.getTitle());
            itemView.setSubText(entity.getSubTitle());
            itemView.setIconVisible(View.VISIBLE);
            switch (entity.getActionType()) {
                case subscribe:
                    // Guest or OTT subscribe buttons become how-to-watch text and stay visible
                    // regardless of isShow.
                    if (entity.isGuestMode() || entity.isOTTUser()) {
                        handleGuestModeButton(itemView, entity.getActionType());
                    } else {
                        itemView.setIconResource(R.drawable.ic_subscribe);
                        if (entity.isShow()) {
                            itemView.setVisibility(View.VISIBLE);
                        } else {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case pay_charges:
                    // OTT users may only rent when direct carrier billing is allowed
                    if (entity.isGuestMode() || (entity.isOTTUser() && !entity.isAllowDCB())) {
                        // Example: an OTT user with DCB allowed falls to the else branch and gets
                        // the rent icon, while a guest always gets the how-to-rent text whatever
                        // the DCB flag is.
                        handleGuestModeButton(itemView, entity.getActionType());
                    } else {
                        itemView.setIconResource(R.drawable.ic_rent);
                        if (entity.isShow()) {
                            itemView.setVisibility(View.VISIBLE);
                        } else {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case add_watchlist:
                    // Add-to-watchlist is never hidden; only its icon changes, solid when the item
                    // is already in the list.
                    if (entity.isWatchListIn()) {
                        itemView.setIconResource(R.drawable.ic_add2watchlist_solid_white);
                    } else {
                        itemView.setIconResource(R.drawable.ic_video_controls_add_to_watchlist);
                    }
                    break;
                // All four playback types share one play icon and follow isShow.
                case watch_resume:
                case watch_free_episode:
                case watch_earliest_episode:
                case watch_latest_episode:
                    itemView.setIconResource(R.drawable.ic_circle_play);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                case watch_trailer:
                    itemView.setIconResource(R.drawable.ic_trailer);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                // Other types keep the reset title, subtitle, visible icon and whatever icon
                // resource the view already had.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the icon and clears the subtitle, then chooses the label from the type: subscribe
     * gives how-to-watch, and any other type, here only pay_charges, gives how-to-rent.
     */
    private void handleGuestModeButton(ActionButtonItemView itemView, FullViewActionType type) {
        itemView.setIconResource(android.R.color.transparent);
        itemView.setIconVisible(View.GONE);
        itemView.setText(mContext.getString(FullViewActionType.subscribe.equals(type) ? R.string.btn_how_to_watch : R.string.btn_how_to_rent));
        itemView.setSubText("");
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
