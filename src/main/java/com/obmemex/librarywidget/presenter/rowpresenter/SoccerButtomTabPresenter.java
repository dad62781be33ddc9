/*
 * Leanback presenter for soccer schedule tab buttons: it inflates an action-button layout for each
 * holder and, on bind, shows a schedule detail's title with the background kept and the icon
 * visible. Unbinding does nothing.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;

public class SoccerButtomTabPresenter extends Presenter {
    private static final String TAG = "TabItemCardViewPresenter";
    private Context mContext;

    public SoccerButtomTabPresenter(){
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for its layout params but not attached; the layout's root
        // must be an ActionButtonView, since the bind casts to it.
        View v = inflater.inflate(R.layout.n_socceritem_tab_actionbuttom, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ActionButtonView tabMenuButtonView = (ActionButtonView) viewHolder.view;
        // Items must be ScheduleDetail instances; any other type fails with a ClassCastException.
        SoccerScheduleListResponse.ScheduleDetail detail = (SoccerScheduleListResponse.ScheduleDetail)item;
        tabMenuButtonView.setText(detail.getTitle());
        tabMenuButtonView.setKeepBackground(true);
        tabMenuButtonView.setIconVisible(View.VISIBLE);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

}
