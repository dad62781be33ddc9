/*
 * Presents SportsData items as ActionButtonView tabs inflated from a layout. Each tab is labelled
 * in English or Chinese according to CommonConstant.isEnglishLang() and shows an icon looked up by
 * drawable name.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.SportsData;

public class ActionButtomTabPresenter extends Presenter {
    private static final String TAG = "TabItemCardViewPresenter";
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context is captured here and used in onBindViewHolder for resources and colours, so
        // bind relies on create having run first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n_item_tab_actionbuttom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        SportsData data = (SportsData) item;
        ActionButtonView view = (ActionButtonView) viewHolder.view;
        view.setNeedSelectedHighLight(false);
        view.requestFocus();
        view.setText(CommonConstant.isEnglishLang() ? data.getEngName() : data.getChiName());
        view.setIconVisible(View.VISIBLE);
        // getIdentifier finds the drawable named by getEngIcon in this app's package and returns 0
        // when no such drawable exists.
        view.setIconResource(mContext.getResources().getIdentifier(data.getEngIcon(), "drawable", mContext.getPackageName()));
        // Only the "all" tab gets grey500 text; putting the constant first keeps a null sport type
        // from throwing.
        if ("all".equals(data.getSportType())) {
            view.setTextColor(mContext.getColor(R.color.grey500));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
