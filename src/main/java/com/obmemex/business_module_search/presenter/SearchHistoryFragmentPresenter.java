/*
 * Drives the search-history panel. getSearchHistory shows up to six of the user's distinct history
 * keys. When the history is empty or the request fails, it falls back to getPopularSearch.
 * deleteSearchHistory clears the history on the server, then calls getSearchHistory again, which
 * normally lands on the popular-search fallback. Every subscription is registered through
 * addDisposable, and errors use the same dialog and toast handling as the search screen.
 */
package com.obmemex.business_module_search.presenter;

import android.text.TextUtils;
import android.util.ArraySet;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.model.SearchDataManager;
import com.obmemex.business_module_search.model.http.dto.PopularSearchHistoryResponse;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryRemoveResponse;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryResponse;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

public class SearchHistoryFragmentPresenter extends BasePresenter<SearchContract.SearchHistoryFragmentContract.IView>
        implements SearchContract.SearchHistoryFragmentContract.IPresenter {
    private static final String TAG = "SearchHistoryFragmentPresenter";
    private static final String RESPONSE_CODE_SUCCESS = "SUCCESS";
    private static final String RESPONSE_HEADER_STATUS_OK = "OK";
    private static final String MMKV_SEARCH_HISTORY = "MMKV_SEARCH_HISTORY";
    @Inject SearchDataManager searchDataManager;

    @Inject
    SearchHistoryFragmentPresenter() {

    }

    @Override
    public void getSearchHistory() {
        addDisposable(searchDataManager.getSearchHistory().subscribe(result -> {
            SearchHistoryResponse searchHistoryResponse = JSON.parseObject(result, SearchHistoryResponse.class);
            // All three conditions must hold: a success code, a non-null list and at least one
            // entry. Anything else clears the view and loads popular searches instead.
            if (RESPONSE_CODE_SUCCESS.equals(searchHistoryResponse.getResponseCode()) && searchHistoryResponse.getResponse() != null && searchHistoryResponse.getResponse().size() > 0) {
                Set<String> resultSet = new LinkedHashSet<>();
                // keep at most six history entries
                for (SearchHistoryResponse.ResponseDTO responseDTO : searchHistoryResponse.getResponse()) {
                    // The size check runs before each add, and adding a duplicate does not grow
                    // the set. For example, the keys a, b, a, c, d, e, f, g end up as a, b, c, d,
                    // e, f, still in the server's order.
                    if (resultSet.size() == 6) {
                        break;
                    } else {
                        resultSet.add(responseDTO.getItemKey());
                    }
                }
                // History results pass true as the second argument. Popular results pass false.
                mView.updateSearchHistoryView(resultSet, true);
            } else {
                mView.updateSearchHistoryView(null, false);
                getPopularSearch();

            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if(e.getCode().equals(String.valueOf(1002))){
                    DialogUtils.showBack2HomeDialog(mContext);
                }else if(!TextUtils.isEmpty(e.getMessage())){
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                // A failed history request still fills the panel with popular searches, and the
                // fallback runs before the toast.
                getPopularSearch();
                mView.showToastMessage(e.getErrorMsg());
            }
        }));

    }

    @Override
    public void deleteSearchHistory() {
        addDisposable(searchDataManager.deleteSearchHistory().subscribe(result -> {
            SearchHistoryRemoveResponse searchHistoryRemoveResponse = JSON.parseObject(result, SearchHistoryRemoveResponse.class);
            // Any code other than "SUCCESS" is ignored and leaves the view unchanged. On success,
            // the view is cleared and informed, and the reload below fetches the now-empty
            // history, which then triggers the popular fallback.
            if (RESPONSE_CODE_SUCCESS.equals(searchHistoryRemoveResponse.getResponseCode())) {
                mView.updateSearchHistoryView(null, true);
                mView.showDeleteInfo();
                getSearchHistory();
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if(e.getCode().equals(String.valueOf(1002))){
                    DialogUtils.showBack2HomeDialog(mContext);
                }else if(!TextUtils.isEmpty(e.getMessage())){
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                mView.showToastMessage(e.getErrorMsg());
            }
        }));
    }

    private void getPopularSearch() {
        addDisposable(searchDataManager.getPopularSearch().subscribe(result -> {
            PopularSearchHistoryResponse popularSearchHistoryResponse = JSON.parseObject(result, PopularSearchHistoryResponse.class);
            // All five checks must pass, including an error code of exactly 0. Otherwise the view
            // is not updated and keeps whatever it showed before.
            if (popularSearchHistoryResponse.getStatus() != null &&
                    popularSearchHistoryResponse.getStatus().getErrorCode().intValue() == 0 &&
                    popularSearchHistoryResponse.getData() != null &&
                    popularSearchHistoryResponse.getData().getResult() != null &&
                    popularSearchHistoryResponse.getData().getResult().size() > 0) {
                // Unlike the LinkedHashSet used for history, ArraySet does not keep insertion
                // order. The number of titles is not capped.
                Set<String> resultSet = new ArraySet<>();
                for (PopularSearchHistoryResponse.DataDTO.ResultDTO resultDTO : popularSearchHistoryResponse.getData().getResult()) {
                    String title=resultDTO.getTitle();
                    // Duplicates are dropped without regard to case, and the first spelling wins.
                    // For example, "News", "news" and "Sport" become "News" and "Sport".
                    if (resultSet.stream().noneMatch(item -> item.equalsIgnoreCase(title))) {
                        resultSet.add(title);
                    }
                }
                mView.updateSearchHistoryView(resultSet, false);
            }

        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if(e.getCode().equals(String.valueOf(1002))){
                    DialogUtils.showBack2HomeDialog(mContext);
                }else if(!TextUtils.isEmpty(e.getMessage())){
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                mView.showToastMessage(e.getErrorMsg());
            }
        }));
    }

    /**
     * The presenter acts as its own lifecycle observer, just like SearchActivityPresenter.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return SearchHistoryFragmentPresenter.this;
    }

}
