/*
 * Shows the on-demand entries from the shared model as a single-choice list. Each row's text, lock
 * icon and selected mark come from the model entry at its position. A click on an unselected row
 * rewrites every entry's flag so that only that row is selected, redraws all rows and passes the
 * row's itemId to the listener. The adapter keeps no list of its own: every call reads
 * dm.getListOnDemand(), so the row count and contents always follow that list.
 */
package com.obmemex.business_module_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.model.data.ItemSelectedModel;
import com.obmemex.librarywidget.components.SettingsChannelsListItemView;

public class OnDemandAdapter extends RecyclerView.Adapter<OnDemandAdapter.ViewHolder> {

    /**
     * Called after a click has changed the selection, with the itemId of the newly selected entry;
     * it is not called when the already selected row is clicked again.
     */
    public interface OnToggleLockListener {
        void onToggleLock(int itemId);
    }

    private LayoutInflater mInflater;
    private OnToggleLockListener onToggleLockListener;
    private SettingContract.IModel dm;

    public OnDemandAdapter(Context context, SettingContract.IModel dm, OnToggleLockListener onToggleLockListener) {
        this.mInflater = LayoutInflater.from(context);
        this.onToggleLockListener = onToggleLockListener;
        this.dm = dm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_locked_channels, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Registers each bound row with the page switcher for back-key handling, and is skipped
        // when the model has no switcher.
        if (dm.getSettingPageSwitcher() != null) {
            dm.getSettingPageSwitcher().setViewKeyBackPrev(holder.item_select);
        }

        // Pointing right-focus at the row itself keeps D-pad right presses on that row.
        holder.item_select.setNextFocusRightId(holder.item_select.getId());

        holder.item_select.setText(dm.getListOnDemand().get(position).itemName);
        holder.item_select.setIsItemSelectMode(true);

        // Ids 1000, 1001 and 1002 each pick a lock icon. The 1000 row also sends up-focus to the
        // on-demand button, and the 1002 row keeps down-focus on itself. Other ids get no icon or
        // focus rule here.
        if (dm.getListOnDemand().get(position).itemId==1000){
            holder.item_select.setNextFocusUpId(R.id.btn_on_demand);
            holder.item_select.setIconTwoRes(com.obmemex.librarywidget.R.drawable.icon_locked_unselect);
        }else if(dm.getListOnDemand().get(position).itemId==1001){
            holder.item_select.setIconTwoRes(com.obmemex.librarywidget.R.drawable.icon_locked_r18_unselect);
        }else if(dm.getListOnDemand().get(position).itemId==1002){
            holder.item_select.setNextFocusDownId(holder.item_select.getId());
            holder.item_select.setIconTwoRes(com.obmemex.librarywidget.R.drawable.icon_unlock_unselect);
        }

        holder.item_select.setIsItemSelected(dm.getListOnDemand().get(position).isSelected);

        holder.item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the entry that is already selected changes nothing and skips the
                // listener.
                if (dm.getListOnDemand().get(position).isSelected)return;

                // Make this item the only selected one
                for (int i=0;i<dm.getListOnDemand().size();i++){
                    if (dm.getListOnDemand().get(position).itemId != dm.getListOnDemand().get(i).itemId){
                        // Because of the early return, this row's view was bound with false, so
                        // every other entry is cleared here; entries sharing the clicked itemId
                        // are left unchanged.
                        dm.getListOnDemand().get(i).isSelected = holder.item_select.getIsItemSelected();
                    }
                }
                // Inverting that false marks the clicked entry as selected.
                dm.getListOnDemand().get(position).isSelected = !holder.item_select.getIsItemSelected();

                // Every row is rebound, since any of them may have lost its mark.
                notifyItemRangeChanged(0,getItemCount());

                onToggleLockListener.onToggleLock(dm.getListOnDemand().get(position).itemId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dm.getListOnDemand().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public SettingsChannelsListItemView item_select;
        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a SettingsChannelsListItemView with this id, or the cast
            // fails.
            item_select = (SettingsChannelsListItemView) itemView.findViewById(R.id.item_locked_channels);
        }
    }

}
