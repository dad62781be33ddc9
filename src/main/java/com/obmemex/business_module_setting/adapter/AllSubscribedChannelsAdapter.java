/*
 * Shows every subscribed channel as a row whose lock state the user can flip. It keeps three lists
 * held by the shared model in step: the all-subscribed list it displays, the locked list and the
 * restricted list. Binding reads each row's label and lock flag from the all-subscribed list and
 * sets directional focus targets. A click flips isLocked unless the channel has isAlwaysLock, adds
 * the entry to or drops it from the locked list, copies the flag onto restricted entries with the
 * same channelId, rebinds every row and then calls the listener. Every read goes through the
 * model's getters, so no rows are cached here.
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
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.SettingsChannelsListItemView;
import com.obmemex.librarywidget.utils.SettingUtils;

public class AllSubscribedChannelsAdapter
        extends RecyclerView.Adapter<AllSubscribedChannelsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Called after each lock change, once the lists and rows have been updated.
     */
    private OnToggleLockListener onToggleLockListener;
    /**
     * Shared model that owns all three channel lists and the page switcher; the adapter reads and
     * edits those lists in place.
     */
    private SettingContract.IModel   dm;
    private Context          mContext;

    public AllSubscribedChannelsAdapter(Context mContext, SettingContract.IModel dm, OnToggleLockListener onToggleLockListener) {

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
        // The first row sends up focus to btn_channel only while the locked list is empty;
        // otherwise its up target is set to 0.
        if (position == 0) {
            if(dm.getListLockedChannels().isEmpty()){
                holder.item_locked_channels.setNextFocusUpId(R.id.btn_channel);
            }else{
                holder.item_locked_channels.setNextFocusUpId(0);
            }
        }
        // Down focus from the last row targets its own id, so pressing down there does not move
        // on; right focus does the same for every row.
        if (position == getItemCount() - 1) {
            holder.item_locked_channels.setNextFocusDownId(holder.item_locked_channels.getId());
        }

        holder.item_locked_channels.setNextFocusRightId(holder.item_locked_channels.getId());
        // The label is the channel id passed through channelIdRepairZero, then a space, then the
        // channel name.
        holder.item_locked_channels.setText(SettingUtils.getInstance()
                                                        .channelIdRepairZero(dm.getListAllSubscribedChannels()
                                                                                     .get(position).channelId) +
                       " " + dm.getListAllSubscribedChannels().get(position).channelName);
        holder.item_locked_channels.setIsChannelLocked(dm.getListAllSubscribedChannels()
                                                               .get(position).isLocked);

        holder.item_locked_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Channels with isAlwaysLock only get a toast, and none of the lists change.
                if( dm.getListAllSubscribedChannels()
                              .get(position).isAlwaysLock){
                    ToastUtils.showToast(mContext,"this channel is not allowed to change the lock status",Toast.LENGTH_SHORT);
                }else{
                    // The new state is the opposite of what the row view shows; it is written into
                    // the model entry and then back to the view.
                    dm.getListAllSubscribedChannels()
                            .get(position).isLocked = !holder.item_locked_channels.getIsChannelLocked();//change isLocked
                    holder.item_locked_channels.setIsChannelLocked(dm.getListAllSubscribedChannels()
                            .get(position).isLocked);

                    // Locking appends the same entry object to the locked list; unlocking removes
                    // the locked entry whose channelId matches, the last match if there are
                    // several.
                    if(dm.getListAllSubscribedChannels()
                            .get(position).isLocked){
                        dm.getListLockedChannels().add(dm.getListAllSubscribedChannels().get(position));
                    }else{
                        int index = 0;
                        for (int i = 0; i < dm.getListLockedChannels().size(); i++) {

                            if(dm.getListLockedChannels().get(i).channelId == dm.getListAllSubscribedChannels().get(position).channelId) {
                                index = i;
                            }
                        }
                        dm.getListLockedChannels().remove(index);
                    }

                    // Restricted entries that share the channelId get the same flag, so the
                    // restricted list agrees with this one.
                    for (int i = 0; i < dm.getListRestrictedChannels().size(); i++) {

                        if(dm.getListRestrictedChannels().get(i).channelId == dm.getListAllSubscribedChannels().get(position).channelId) {
                            dm.getListRestrictedChannels().get(i).isLocked = dm.getListAllSubscribedChannels().get(position).isLocked;
                        }
                    }
                    // Every row is rebound, not just this one, because the first row's up focus
                    // depends on whether the locked list is empty.
                    notifyItemRangeChanged(0,getItemCount());
                    // The listener runs last, after all three lists have been updated.
                    onToggleLockListener.onToggleLock();

                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return dm.getListAllSubscribedChannels().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SettingsChannelsListItemView item_locked_channels;

        public ViewHolder(View itemView) {
            super(itemView);
            item_locked_channels = itemView.findViewById(R.id.item_locked_channels);
        }
    }

    /**
     * Takes no arguments, so the implementer reads the new lock state from the model.
     */
    public interface OnToggleLockListener {
        void onToggleLock();
    }
}
