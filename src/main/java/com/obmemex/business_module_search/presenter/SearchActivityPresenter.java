/*
 * Drives the search screen. searchKeyword asks SearchDataManager for auto-search results limited
 * to the app's playable channel ids, parses the raw JSON string with fastjson, and passes the
 * result through dtoToVo. dtoToVo and its four converters turn the result into an ordered map from
 * rail title to display items, and the view receives that map. updateKeywordHistory sends the
 * keyword to the history endpoint. Both requests use the same error handling and register their
 * subscriptions through addDisposable from BasePresenter.
 */
package com.obmemex.business_module_search.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_search.R;
import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.model.SearchDataManager;
import com.obmemex.business_module_search.model.http.dto.AutoSearchResponse;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryPutResponse;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchActivityPresenter extends BasePresenter<SearchContract.SearchActivityContract.IView>
        implements SearchContract.SearchActivityContract.IPresenter {
    private static final String TAG = "SearchActivityPresenter";
    /**
     * The response code is compared with equals, so only an exact, case-sensitive "SUCCESS" counts
     * as success.
     */
    private static final String RESPONSE_CODE_SUCCESS = "SUCCESS";
    private static final String RESPONSE_HEADER_STATUS_OK = "OK";
    private static final String MMKV_SEARCH_HISTORY = "MMKV_SEARCH_HISTORY";
    @Inject SearchDataManager searchDataManager;

    /**
     * Stays null until the first searchKeyword call. From then on, the same list is reused for
     * every later search made by this presenter instance.
     */
    private List<String> channelList = null;

    @Inject
    SearchActivityPresenter() { }

    @Override
    public void searchKeyword(String keyword) {
        if(channelList == null){
            channelList = EntitledChannelListUtils.getAppPlayableChannelIdList();
        }
        // The subscriber receives the response as a raw string, not a parsed object, so each
        // handler parses it itself.
        addDisposable(searchDataManager.getAutoSearch(keyword,channelList).subscribe(result -> {
            AutoSearchResponse searchResponse = JSON.parseObject(result, AutoSearchResponse.class);
            // Both checks must pass before the view is updated. A null responseCode simply fails
            // the equals test, and a null result also leads to the "search fail" toast.
            if (RESPONSE_CODE_SUCCESS.equals(searchResponse.getResponseCode()) && searchResponse.getResult() != null) {
                LinkedHashMap<String , ArrayList<MovieList.Item>> map = dtoToVo(searchResponse.getResult());
                mView.updateSearchResult(map);
            } else {
                mView.showToastMessage("search fail");
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // Error code 1002, compared as the string "1002", opens the back-to-home dialog.
                // Any other error opens a message dialog only when the exception message is
                // non-empty. The toast with getErrorMsg follows in every case.
                if(e.getCode().equals(String.valueOf(1002))){
                    DialogUtils.showBack2HomeDialog(mContext);
                }else if(!TextUtils.isEmpty(e.getMessage())){
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                mView.showToastMessage(e.getErrorMsg());
            }
        }));
    }

    @Override
    public void updateKeywordHistory(String keyword){
        // Only failures change what the user sees. The success handler parses the reply but
        // updates nothing in the view.
        addDisposable(searchDataManager.updateSearchHistory(keyword).subscribe(result -> {
            SearchHistoryPutResponse response = JSON.parseObject(result,SearchHistoryPutResponse.class);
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
     * Insertion order in the LinkedHashMap fixes the order of the rails: on demand, on TV, channel
     * catalogs, then channels. A null or empty list adds no key, so no empty rail appears. For
     * example, a result with only epg and channel entries gives a map with two keys, the on-TV
     * title followed by the channels title.
     */
    private LinkedHashMap<String , ArrayList<MovieList.Item>> dtoToVo(AutoSearchResponse.ResultDTO dto){
        LinkedHashMap<String, ArrayList<MovieList.Item>> listLinkedHashMap = new LinkedHashMap<>();
        List<AutoSearchResponse.ResultDTO.VodDTO> vodDTOList = dto.getVod();
        if(vodDTOList != null && vodDTOList.size()>0){
            ArrayList<MovieList.Item> items = vod2MovieList(vodDTOList);
            listLinkedHashMap.put(mContext.getString(R.string.search_rail_title_on_demand),items);
        }

        List<AutoSearchResponse.ResultDTO.EpgDTO> epgDTOList = dto.getEpg();
        if(epgDTOList != null && epgDTOList.size()>0){
            ArrayList<MovieList.Item> items = epg2MovieList(epgDTOList);
            listLinkedHashMap.put(mContext.getString(R.string.search_rail_title_on_tv),items);
        }

        List<AutoSearchResponse.ResultDTO.CategoryDTO> categoryDTOList = dto.getCategory();
        if(categoryDTOList != null && categoryDTOList.size()>0){
            ArrayList<MovieList.Item> items = category2MovieList(categoryDTOList);
            listLinkedHashMap.put(mContext.getString(R.string.search_rail_title_channel_catalogs),items);
        }

        List<AutoSearchResponse.ResultDTO.ChannelDTO> channelDTOList = dto.getChannel();
        if(channelDTOList != null && channelDTOList.size()>0){
            ArrayList<MovieList.Item> items = channel2MovieList(channelDTOList);
            listLinkedHashMap.put(mContext.getString(R.string.search_rail_title_channels),items);
        }
        return listLinkedHashMap;
    }

    /**
     * Every field that identifies the item takes the channel id, including the name, the node id
     * and the item info id. The image is built by appending "ch" and the id to a fixed
     * channel-preview base, so channel id 101 gives a URL ending in "ch101".
     */
    private ArrayList<MovieList.Item> channel2MovieList (List<AutoSearchResponse.ResultDTO.ChannelDTO> list){
        ArrayList<MovieList.Item> itemArrayList = new ArrayList<>();
        for (AutoSearchResponse.ResultDTO.ChannelDTO channelDTO:list) {
            String imageUrl = "https://images.streaming.example/shares/channelPreview/img/en_us/color/ch" +channelDTO.getChannelId();
                MovieList.Item item = new MovieList.Item();
                item.setRailType(RailType.channel);
                item.setName(channelDTO.getChannelId());
                item.setNodeId(channelDTO.getChannelId());
                item.setType(channelDTO.getType());
                item.setImageUrl(imageUrl);
                MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                itemInfo.setId(channelDTO.getChannelId());
                itemInfo.setEdition("Edition");
                item.setItemInfo(itemInfo);
                itemArrayList.add(item);
                Log.d(TAG, "imageUrl="+imageUrl);


        }
        return itemArrayList;
    }
    /**
     * The portrait image feeds both the main image and the sub image, and the landscape image
     * feeds the background. Each image path goes through checkImageUrl with the same vod-images
     * base, so relative paths become full URLs.
     */
    private ArrayList<MovieList.Item> vod2MovieList (List<AutoSearchResponse.ResultDTO.VodDTO> list){
        ArrayList<MovieList.Item> itemArrayList = new ArrayList<>();
        for (AutoSearchResponse.ResultDTO.VodDTO vodDTO:list) {
            MovieList.Item item = new MovieList.Item();
            item.setRailType(RailType.vod_search);
            item.setImageUrl(checkImageUrl(vodDTO.getPortraitImage(), "https://images.streaming.example/shares/vod_images/"));
            item.setSubImageUrl(checkImageUrl(vodDTO.getPortraitImage(), "https://images.streaming.example/shares/vod_images/"));
            item.setBackgroundImage(checkImageUrl(vodDTO.getLandscapeImage(),"https://images.streaming.example/shares/vod_images/"));
            item.setName(vodDTO.getTitle());
            item.setType(vodDTO.getType());
            item.setBannerLabel(vodDTO.getBrandName());
            item.setLibraryLogo(checkImageUrl(vodDTO.getLogo(), "https://images.streaming.example/shares/vod_images/"));
            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
            itemInfo.setId(vodDTO.getId());
            itemInfo.setCp_name(vodDTO.getLibraryDisplayName());
            itemInfo.setClassification("");
            itemInfo.setCaption(vodDTO.getTitle());
            itemInfo.setEdition("Edition");
            item.setItemInfo(itemInfo);
            itemArrayList.add(item);
            Log.d(TAG, "vod image="+item.getImageUrl());
        }
        return itemArrayList;
    }
    /**
     * Resizing is switched off for category images. The node id serves both as the item's node id
     * and as its info id, so a click can find the category node.
     */
    private ArrayList<MovieList.Item> category2MovieList (List<AutoSearchResponse.ResultDTO.CategoryDTO> list){
        ArrayList<MovieList.Item> itemArrayList = new ArrayList<>();
        for (AutoSearchResponse.ResultDTO.CategoryDTO dto:list) {
            MovieList.Item item = new MovieList.Item();
            item.setNodeId(dto.getNodeId());
            item.setRailType(RailType.category_search);
            item.setImageUrl(checkImageUrl(dto.getImage(), "https://images.streaming.example/shares/vod_images/"));
            item.setSubImageUrl(checkImageUrl(dto.getImage(), "https://images.streaming.example/shares/vod_images/"));
            item.setName(dto.getDisplayName());
            item.setType(dto.getType());
            item.setNeedResizeImage(false);
            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
            itemInfo.setId(dto.getNodeId());
            itemInfo.setEdition("Edition");
            item.setItemInfo(itemInfo);
            itemArrayList.add(item);
            Log.d(TAG, "category image="+item.getImageUrl());
        }
        return itemArrayList;
    }
    /**
     * Programme entries reuse the channel-preview image of their channel. getId().toString()
     * requires a non-null id on every entry.
     */
    private ArrayList<MovieList.Item> epg2MovieList (List<AutoSearchResponse.ResultDTO.EpgDTO> list){
        ArrayList<MovieList.Item> itemArrayList = new ArrayList<>();
        for (AutoSearchResponse.ResultDTO.EpgDTO epgDTO:list) {
            String imageUrl = "https://images.streaming.example/shares/channelPreview/img/en_us/color/ch" +epgDTO.getChannelId();
            MovieList.Item item = new MovieList.Item();
            item.setNodeId(epgDTO.getId().toString());
            item.setRailType(RailType.on_tv);
            item.setImageUrl(imageUrl);
            item.setName(epgDTO.getTitle());
            item.setType(epgDTO.getType());
            item.setBannerLabel(epgDTO.getTitle());
            // A null channel id becomes an empty string. The start and end times below are turned
            // into text by string concatenation, so a null time becomes the text "null".
            item.setEpgChannel(epgDTO.getChannelId() == null ? "" : epgDTO.getChannelId()+"");
            item.setStartTime( epgDTO.getStartTime()+"");
            item.setEndTime(epgDTO.getEndTime()+"");
            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
            itemInfo.setId(epgDTO.getId().toString());
            itemInfo.setCaption(epgDTO.getTitle());
            itemInfo.setEdition("Edition");
            item.setItemInfo(itemInfo);

            itemArrayList.add(item);
        }
        return itemArrayList;
    }

    // Prefixes relative image paths with the given base URL; absolute URLs are returned unchanged.
    private String checkImageUrl(String src, String contactUrl){
        if(src == null) return null;
        if(src.startsWith("https") || src.startsWith("http")){
            return src;
        }else{
            return contactUrl +src;
        }
    }


    /**
     * The presenter itself is the observer, so whatever registers it with a lifecycle gets this
     * instance.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return SearchActivityPresenter.this;
    }

}
