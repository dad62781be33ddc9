/*
 * Process-wide holder for shared watch-list and UI state: one watch list per id from
 * CommonConstant.getMupId(), the previous watch list, the focused movie item, the current list row
 * view and its type, the player item id, the coming-up data type and the timeline. Callers reach
 * it through getInstance and share every field, so a value set by one screen is seen by all
 * others.
 */
package com.obmemex.librarywidget.utils;

import android.text.TextUtils;
import android.view.View;

import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.MovieList;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WatchListUtils {

    public static final String DATA_TYPE_DTMB  = "dtmb";
    public static final String DATA_TYPE_IPTV  = "iptv";


    /**
     * Defaults to DATA_TYPE_IPTV until setCurrentComingUpDataType is called.
     */
    private String currentComingUpDataType = DATA_TYPE_IPTV;
    private static WatchListUtils instance;
    private TimeLineJson currTimeLineJson;


    /**
     * The outer key is the id from CommonConstant.getMupId() and the inner map goes from item id
     * to its WatchListResponse. Changing that id changes which list every method sees.
     */
    private Map<String, Map<String, WatchListResponse>> currentUserWatchList = new HashMap<>();


    private MovieList.Item mCurrentFocusMovieItem = new MovieList.Item();

    /**
     * A weak reference, so this holder does not keep the row view alive. It starts empty, so
     * getCurrentListRowView returns null until a view is put.
     */
    private WeakReference<View> mListRowView = new WeakReference<View>(null);

    private String mPlayerItemId = "";

    private Map<String, WatchListResponse> lastWatchList = new HashMap<>();




    private boolean needUpdateWatchList;

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_POSTER_GRIDVIEW = 1;
    public static final int VIEW_TYPE_SEE_ALL = 2;
    public static final int VIEW_TYPE_DISNEY = 3;

    private int mListRowViewType = VIEW_TYPE_NORMAL;

    /**
     * Created lazily on the first call, without synchronization.
     */
    public static WatchListUtils getInstance(){
        if(null==instance){
            instance = new WatchListUtils();
        }
        return instance;
    }

    public String getCurrentComingUpDataType() {
        return currentComingUpDataType;
    }

    public void setCurrentComingUpDataType(String currentComingUpDataType) {
        this.currentComingUpDataType = currentComingUpDataType;
    }

    public TimeLineJson getCurrTimeLineJson() {
        return currTimeLineJson;
    }

    public void setCurrTimeLineJson(TimeLineJson currTimeLineJson) {
        this.currTimeLineJson = currTimeLineJson;
    }

    /**
     * Stores the view and its VIEW_TYPE_* constant together; the int is kept as the row type
     * whatever its name.
     */
    public void putCurrentListRowView(View listRowView,int view_type_see_all) {
        this.mListRowView = new WeakReference<>(listRowView);
        mListRowViewType = view_type_see_all;
    }

    public View getCurrentListRowView() {
        // Returns null if no view was put or once the view has been garbage collected.
        return mListRowView.get();
    }

    public int getCurrentListRowViewType() {
        return mListRowViewType;
    }

    public void setPlayerItemId(String playerItemId){
        mPlayerItemId = playerItemId;
    }

    public String getPlayerItemId(){
        return mPlayerItemId;
    }




    public void putCurrentUserWatchList(Map<String, WatchListResponse> currentUserWatchList) {
        // Stores the map by reference under the current id and replaces any earlier list for that
        // id.
        this.currentUserWatchList.put(CommonConstant.getMupId(),currentUserWatchList);
    }

    public Map<String, WatchListResponse> getCurrentUserWatchList() {
        // On a miss an empty map is created and stored, so the result is never null. Callers that
        // add to it change the stored list for the current id.
        Map<String, WatchListResponse> currentUserWatchList = this.currentUserWatchList.get(CommonConstant.getMupId());
        if(null == currentUserWatchList){
            currentUserWatchList = new HashMap<>();
            this.currentUserWatchList.put(CommonConstant.getMupId(),currentUserWatchList);
        }
        return currentUserWatchList;
    }

    public void setCurrentFocusMovieItem(MovieList.Item focusMovieItem){
        // Changing focus resets the player item id to "", so the previous item's id is not carried
        // over.
        setPlayerItemId("");
        this.mCurrentFocusMovieItem = focusMovieItem;
    }

    public MovieList.Item getCurrentFocusMovieItem(){
        return mCurrentFocusMovieItem;
    }


    public boolean checkIdInWatchList(String id){
        if(TextUtils.isEmpty(id)){
            return false;
        }

        Map<String, WatchListResponse> currentUserWatchList = getCurrentUserWatchList();
        // The result is true only when id is non-empty and is a key in the current id's watch
        // list; the stored value is not checked.
        if(null==currentUserWatchList || currentUserWatchList.isEmpty()||!currentUserWatchList.containsKey(id)){
            return false;
        }

        return true;
    }

    public void setLastWatchList(Map<String, WatchListResponse> lastWatchList){
        this.lastWatchList = lastWatchList;
    }

    public Map<String, WatchListResponse> getLastUserWatchList(){
        return lastWatchList;
    }

    public void setWatchListUpdated(boolean isUpdated) {
        // A plain flag read back by isWatchListUpdated, and nothing here resets it.
        this.needUpdateWatchList = isUpdated;
    }

    public boolean isWatchListUpdated() {
        return needUpdateWatchList;
    }

}
