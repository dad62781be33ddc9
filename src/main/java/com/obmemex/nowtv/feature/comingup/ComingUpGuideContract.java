/*
 * Defines the view and presenter roles of the coming-up guide: a presenter is attached to a
 * context and view, loads program detail by channel, program and cease time, and edits the
 * watchlist, while the view receives current-program, list-item, title and list updates and toast
 * messages.
 */
package com.obmemex.nowtv.feature.comingup;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.librarywidget.vo.ComingUpInfoItemVO;

import java.util.List;

public interface ComingUpGuideContract {
    interface IView {
        void updateCurrentProgramInfo(ComingUpInfoItemVO value, boolean isGone);
        void updateProgramListItem(ComingUpInfoItemVO value);
        void updateTitle();
        void updateProgramList(List<ComingUpInfoItemVO> data,int currentPos);
        void showToastMessage(String message);
    }

    interface IPresenter {

        void attachView(Context mContext,IView iView);
        LifecycleObserver getLifecycleObserver();

        void loadDetail(String channelId,String programId, long ceaseTime);

        void putWatchlist(ComingUpInfoItemVO vo);

        void removeWatchList(ComingUpInfoItemVO comingUpInfoItemVO);
        void loadDttDetail(String channelId,String programId, long ceaseTime);
        void mockData();
    }

    interface IModel {
    }
}
