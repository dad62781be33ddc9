/*
 * Declares the interfaces that split search into a data layer and three view/presenter pairs: the
 * search screen, the home fragment and the history fragment. Each presenter receives its view
 * through attachView and exposes a LifecycleObserver so a host can tie it to a lifecycle. The
 * history presenter also needs a Context. IModel is the single data interface, mixing local
 * key-value storage with Observables for remote calls.
 */
package com.obmemex.business_module_search;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.librarywidget.model.MovieList;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public interface SearchContract {

    interface IModel {
        void saveStringToMMKV(String key,String value);
        String getStringFromMMKV(String key);
        void saveObjectToMMKV(String key, Object json);
        Object getObjectFromMMKV(String key);
        /**
         * getSearchList emits whole lists, while the remote calls below emit raw Strings and leave
         * parsing to the caller.
         */
        Observable<List<String>> getSearchList();
        Observable<String> getAutoSearch(String keyword, List<String> channels);
        Observable<String> getPopularSearch();
        Observable<String> getTopSearch();
        Observable<String> getSearchHistory();
        Observable<String> updateSearchHistory(String keyword);
        Observable<String> deleteSearchHistory();
    }

    interface SearchActivityContract {
        interface IView {
            void showNotification(int type, String content);
            void showToastMessage(String message);
            void updateSearchResult(LinkedHashMap<String, ArrayList<MovieList.Item>> list);
        }
        interface IPresenter {
            void attachView(IView view);
            LifecycleObserver getLifecycleObserver();
            void searchKeyword(String keyword);
            void updateKeywordHistory(String keyword);
        }
    }
    interface SearchHomeFragmentContract {
        /**
         * This view interface is empty, so the home fragment presenter has nothing to push back to
         * its view.
         */
        interface IView {
        }
        interface IPresenter {
            void attachView(IView view);
            LifecycleObserver getLifecycleObserver();
        }
    }

    interface SearchHistoryFragmentContract {
        interface IView {

            void updateSearchHistoryView(Set<String> list,boolean isPopular);
            void showToastMessage(String message);
            void showDeleteInfo();
        }
        interface IPresenter {
            void attachView(Context context,IView view);
            LifecycleObserver getLifecycleObserver();
            void getSearchHistory();
            void deleteSearchHistory();
        }
    }
}
