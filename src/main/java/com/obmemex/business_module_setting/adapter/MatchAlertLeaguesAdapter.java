/*
 * Shows leagues as a single-choice radio list for match alerts. Selection is kept in each
 * LeagueIdInfo's isSelected flag. A click on an unselected league clears every flag, sets its own,
 * rebinds all rows so the old radio button unchecks, and passes the league id to the listener.
 */
package com.obmemex.business_module_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.model.domain.GetLeagueIdsResponse;

import java.util.List;

public class MatchAlertLeaguesAdapter
        extends RecyclerView.Adapter<MatchAlertLeaguesAdapter.ViewHolder> {

    private Context mContext;
    private SettingContract.IModel mDataManager;
    /**
     * Held by reference; clicks rewrite isSelected on these objects.
     */
    private List<GetLeagueIdsResponse.LeagueIdInfo> leagueIdInfoList;
    private LayoutInflater mInflater;
    private OnMatchItemClickListener onMatchItemClickListener;

    public MatchAlertLeaguesAdapter(Context context,SettingContract.IModel dataManager, List<GetLeagueIdsResponse.LeagueIdInfo> data,OnMatchItemClickListener onMatchItemClickListener) {

        mInflater = LayoutInflater.from(context);
        leagueIdInfoList = data;
        mContext = context;
        mDataManager = dataManager;
        this.onMatchItemClickListener = onMatchItemClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.setting_item_leagues_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchAlertLeaguesAdapter.ViewHolder holder, int position) {

        // The page switcher is used here without a null check, so the model must already hold one
        // when rows bind.
        mDataManager.getSettingPageSwitcher().setViewKeyBackPrev(holder.radioButton);
        final GetLeagueIdsResponse.LeagueIdInfo dataInfo = leagueIdInfoList.get(position);
        holder.radioButton.setText(dataInfo.getLeagueName());
        // The checked state is taken from the data on each bind, so a recycled row shows its own
        // league's state.
        holder.radioButton.setChecked(dataInfo.isSelected);

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the league that is already selected changes nothing and does not call
                // the listener.
                if (!dataInfo.isSelected){
                    for (int i = 0; i < leagueIdInfoList.size(); i++) {
                        leagueIdInfoList.get(i).isSelected = false;
                    }

                    dataInfo.isSelected=true;
                    notifyItemRangeChanged(0,getItemCount());
                    // Called after the flags are updated and the rows are scheduled to rebind,
                    // with the chosen league's id.
                    onMatchItemClickListener.onMatchItemClickListener(dataInfo.getLeague_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return leagueIdInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_leagues);
        }
    }
}
