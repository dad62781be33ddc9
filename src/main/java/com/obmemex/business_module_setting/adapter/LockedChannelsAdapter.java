/*
 * Lists only the channels in the model's locked list, each drawn locked, and lets the user unlock
 * one by clicking it. An unlock sets isLocked to false on the clicked entry and on every entry
 * with the same channelId in the restricted and all-subscribed lists. It then drops all unlocked
 * entries from the locked list, rebinds everything and calls the listener. It edits the same
 * lists, through the same SettingContract.IModel getters, that AllSubscribedChannelsAdapter uses.
 */
package com.obmemex.business_module_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.SettingsChannelsListItemView;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.librarywidget.utils.SettingUtils;

import java.util.List;

public class LockedChannelsAdapter
        extends RecyclerView.Adapter<LockedChannelsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private OnToggleLockListener onToggleLockListener;
    private SettingContract.IModel   dm;
    private Context          mContext;

    public LockedChannelsAdapter(Context mContext, SettingContract.IModel dm, OnToggleLockListener onToggleLockListener) {

        mInflater = LayoutInflater.from(mContext);
        this.onToggleLockListener = onToggleLockListener;
        this.dm = dm;
        this.mContext = mContext;

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_locked_channels, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The page switcher may be absent, and then the back-key hookup is skipped.
        if (dm.getSettingPageSwitcher() != null) {
            dm.getSettingPageSwitcher().setViewKeyBackPrev(holder.item_locked_channels);
        }
        if (position == 0) {
            // The first row always sends up focus to btn_channel.
            holder.item_locked_channels.setNextFocusUpId(R.id.btn_channel);
        }

        // Right focus targets the row's own id, so pressing right does not leave the row.
        holder.item_locked_channels.setNextFocusRightId(holder.item_locked_channels.getId());
        holder.item_locked_channels.setText(SettingUtils.getInstance()
                                                    .channelIdRepairZero(dm.getListLockedChannels()
                                                                                 .get(position).channelId) +
                       " " + dm.getListLockedChannels().get(position).channelName);
        // Drawn locked whatever the entry's isLocked flag holds.
        holder.item_locked_channels.setIsChannelLocked(true);

        holder.item_locked_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Channels with isAlwaysLock only get a toast, and nothing is unlocked.
                if (dm.getListLockedChannels().get(position).isAlwaysLock) {
                    ToastUtils.showToast(mContext, "this channel is not allowed to change the lock status", Toast.LENGTH_SHORT);
                } else {
                    // The flag is cleared on the entry itself first, so the removal loop below
                    // finds it.
                    dm.getListLockedChannels().get(position).isLocked = false;

                    // Matching is by channelId, so the channel's entries in the other lists are
                    // unlocked even when they are different objects.
                    for (int i = 0; i < dm.getListRestrictedChannels().size(); i++) {

                        if (dm.getListRestrictedChannels().get(i).channelId == dm.getListLockedChannels().get(position).channelId) {
                            dm.getListRestrictedChannels().get(i).isLocked = false;
                        }
                    }

                    for (int i = 0; i < dm.getListAllSubscribedChannels().size(); i++) {

                        if (dm.getListAllSubscribedChannels().get(i).channelId == dm.getListLockedChannels().get(position).channelId) {
                            dm.getListAllSubscribedChannels().get(i).isLocked = false;
                        }
                    }

                    // Walks backwards so that removing index i does not shift the entries still to
                    // be checked; every unlocked entry is removed, not only the clicked one.
                    for (int i = dm.getListLockedChannels().size() - 1; i >= 0; i--) {

                        if (!dm.getListLockedChannels().get(i).isLocked) {
                            dm.getListLockedChannels().remove(i);
                        }
                    }
                    // The whole list is rebound because the positions after the removed row have
                    // shifted.
                    notifyDataSetChanged();
                    onToggleLockListener.onToggleLock();

                }
            }
        });

    }

    @Override
    public int getItemCount() {

        List<ChannelLockModel> lockedChannels = dm.getListLockedChannels();
        // Returns 0 whenever CollectionsUtils.isEmptyList reports the list as empty, and otherwise
        // the list size.
        return CollectionsUtils.isEmptyList(lockedChannels) ? 0 : lockedChannels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SettingsChannelsListItemView item_locked_channels;

        public ViewHolder(View itemView) {
            super(itemView);
            item_locked_channels = itemView.findViewById(R.id.item_locked_channels);
        }
    }

    public interface OnToggleLockListener {
        /**
         * Called after an unlock, once the lists and rows are updated; the new state has to be
         * read from the model.
         */
        void onToggleLock();
    }

}
