/*
 * Shows favourite-team checkboxes for match alerts and sends each user toggle to
 * setMatchAlertSelectTeam with the team id. Checked state is kept per adapter position in
 * mCheckedSet. The first bind of a position seeds it from the item's enabled value, later binds
 * only read it, and user toggles add or remove the position. The label is the team's short name
 * from the second language entry when the current language is zh_tw, and from the first entry
 * otherwise.
 */
package com.obmemex.business_module_setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.model.data.TeamsInfo;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatchSelectTeamsAdapter
        extends RecyclerView.Adapter<MatchSelectTeamsAdapter.ViewHolder> {

    private List<TeamsInfo.TeamInfo> favoriteTeams;
    private LayoutInflater mInflater;
    private Context          mContext;
    private SettingContract.IModel mDataManager;
    /**
     * Positions currently shown as checked; because it is keyed by position, it matches the data
     * only while the list order stays the same.
     */
    private Set<Integer> mCheckedSet = new HashSet<>();
    /**
     * Adapter positions whose checked state has already been taken from the data.
     */
    private Set<Integer> mSeededSet = new HashSet<>();

    public MatchSelectTeamsAdapter(Context context, List<TeamsInfo.TeamInfo> data, SettingContract.IModel mDataManager) {
        mInflater = LayoutInflater.from(context);
        this.favoriteTeams = data;
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.setting_item_team_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchSelectTeamsAdapter.ViewHolder holder, final int position) {

        mDataManager.getSettingPageSwitcher().setViewKeyBackPrev(holder.checkBox);
        // The set keeps each row's state across binds; the data only seeds it the first time a
        // position is bound.
        final TeamsInfo.TeamInfo dataInfo = favoriteTeams.get(position);
        if ("zh_tw".equals(CommonConstant.getCurrentLanguage())) {
            // For zh_tw the lang list must hold at least two entries, and at least one otherwise.
            holder.checkBox.setText(dataInfo.getTeam_name().getLang().get(1).getShort_name());
        } else {
            holder.checkBox.setText(dataInfo.getTeam_name().getLang().get(0).getShort_name());
        }

        // add returns true only on a position's first bind, so enabled == 1 seeds the set once.
        // For example, position 3 with enabled 1 is added on its first bind; if the user then
        // unchecks it, a later bind does not add it again.
        if (mSeededSet.add(position) && dataInfo.getEnabled() ==1) {
            mCheckedSet.add(position);
        }
        // Set before the setChecked call below; the focus check inside stops that call from
        // sending a request or editing the set, as long as the box is not focused while it binds.
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // only react to changes made by the user, not to programmatic setChecked calls
                if (holder.checkBox.isFocused()) {
                    // The request goes out first, then the set is updated; the set change does not
                    // wait for the reply.
                    setFavoriteTeamApi(isChecked, dataInfo.getId());
                    if (isChecked) {
                        mCheckedSet.add(position);
                    } else {
                        mCheckedSet.remove(position);
                    }
                }
            }
        });

        // Checked when this row's team was enabled in the data, unless the user has since changed
        // it.
        holder.checkBox.setChecked(mCheckedSet.contains(position));
    }

    /**
     * Sends 1 or 0 together with the team id. Success is ignored; on error the message, if any, is
     * shown in a dialog, while the checkbox and the set keep the user's choice.
     */
    private void setFavoriteTeamApi(boolean isChecked, int teamId) {

        mDataManager.setMatchAlertSelectTeam(isChecked ? 1: 0,teamId)
                .subscribe(response ->{
                },
                new ErrorConsumer() {
                    @Override
                    protected void error(final ApiException e) {
                        PccwLogger.e(e.toString());
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount () { return favoriteTeams.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_team);
        }
    }
}
