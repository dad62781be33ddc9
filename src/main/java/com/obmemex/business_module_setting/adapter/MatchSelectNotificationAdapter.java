/*
 * Shows one checkbox per platform for match-alert notifications, checked when the item's enabled
 * value is 1. Toggling a box stores 1 or 0 back on the item and sends the same value, with the
 * platform, to the model's setMatchAlertNotification call. A failure is logged and, when it
 * carries a message, shown in a dialog. The stored value is not rolled back when the call fails.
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
import com.obmemex.business_module_setting.model.data.TeamNotificationInfo;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.List;

public class MatchSelectNotificationAdapter
        extends RecyclerView.Adapter<MatchSelectNotificationAdapter.ViewHolder> {

    private List<TeamNotificationInfo> favoriteTeams;
    private LayoutInflater mInflater;
    private Context          mContext;
    private SettingContract.IModel mDataManager;


    public MatchSelectNotificationAdapter(Context context,List<TeamNotificationInfo> data, SettingContract.IModel mDataManager) {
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
    public void onBindViewHolder(@NonNull MatchSelectNotificationAdapter.ViewHolder holder, int position) {

        mDataManager.getSettingPageSwitcher().setViewKeyBackPrev(holder.checkBox);
        final TeamNotificationInfo dataInfo = favoriteTeams.get(position);
        holder.checkBox.setText(dataInfo.getPlatformName());
        // The old listener is removed before setChecked; otherwise a recycled box would fire it
        // and send a request for the item it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Only 1 counts as enabled; any other value shows the box unchecked.
        holder.checkBox.setChecked(dataInfo.getEnabled() ==1);

        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // dataInfo keeps the new enabled value, so a rebound row shows it, and the request is sent.
                dataInfo.setEnabled(isChecked ? 1 : 0);
                setFavoriteNotificationApi(isChecked,dataInfo.getPlatform());
            }
        });
    }

    /**
     * Sends 1 or 0 together with the platform; the success handler does nothing, because the box
     * and item already show the new value.
     */
    private void setFavoriteNotificationApi(boolean isChecked, String platform) {

        mDataManager.setMatchAlertNotification(isChecked ? 1: 0, platform)
                .subscribe(response ->{
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(final ApiException e) {
                                PccwLogger.e(e.toString());
                                // The dialog is skipped when the exception has no message, but the
                                // error is logged either way.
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
