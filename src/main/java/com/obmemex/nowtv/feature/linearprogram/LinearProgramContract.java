/*
 * Defines the view and presenter roles for the linear program detail screen. The presenter loads a
 * program, checks and changes its watchlist status, and reports back through the view's content,
 * toast and button callbacks.
 */
package com.obmemex.nowtv.feature.linearprogram;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.vo.EPGProgramVO;

public interface LinearProgramContract {
    interface IView {
        void showContent(EPGProgramVO epgProgramVO);

        void showToastMessage(String message);

        void updateButton(boolean hasOnList);
    }


    interface IPresenter {

        void attachView(IView mView);

        /**
         * The second overload also passes a Context along with the view.
         */
        void attachView(Context context, IView mView);

        void getEPGProgramDetail(String id, String type);

        void checkEpgProgramInWatchlist(EPGProgramVO epgProgramVO);

        void putWatchlist(EPGProgramVO epgProgramVO);

        void removeWatchList(EPGProgramVO epgProgramVO);

        LifecycleObserver getLifecycleObserver();

    }

}
