/*
 * Implements the search data layer. Four methods hand key-value storage to MmkvManager's static
 * calls, one emits a fixed list of titles, and the rest build a request and call a SearchApis
 * endpoint at a base URL taken from SearchApiDomain. Every network call is piped through
 * ResponseTransformer.obtain and returns a String stream. The injected fields are filled only
 * after the empty constructor has run, so the network methods need injection to be complete; the
 * storage methods do not use those fields.
 */
package com.obmemex.business_module_search.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.model.http.SearchApiDomain;
import com.obmemex.business_module_search.model.http.SearchApis;
import com.obmemex.business_module_search.model.http.dto.AutoSearchRequest;
import com.obmemex.business_module_search.model.http.dto.PopularSearchHistoryRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryPutRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryRemoveRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryRequest;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * With singleton scope, a component of that scope keeps one instance, which holds one set of API,
 * domain and environment objects.
 */
@Singleton
public class SearchDataManager implements SearchContract.IModel {
    @Inject
    SearchApis searchApis;
    @Inject
    SearchApiDomain searchApiDomain;

    @Inject
    Environment mEnvironment;
    @Inject
    public SearchDataManager() {}
    @Override
    public void saveStringToMMKV(String key,String value) {
        MmkvManager.Companion.saveValueToPrefs(key,value);
    }

    @Override
    public String getStringFromMMKV(String key) {
        return MmkvManager.Companion.getValueFromPrefs(key);
    }

    @Override
    public void saveObjectToMMKV(String key,Object json) {
        MmkvManager.Companion.saveObjectToPrefs(key,json);
    }

    @Override
    public Object getObjectFromMMKV(String key) {
        return MmkvManager.Companion.getObjectToPrefs(key);
    }

    @Override
    public Observable<List<String>> getSearchList() {
        // Observable.create runs this body on every subscription, so each subscriber gets its own
        // new list of the same six titles, followed by completion. Nothing is fetched.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Throwable {
                List<String> results = new ArrayList<>();
                results.add("Paw Portal");
                results.add("Wonder Woman");
                results.add("Bad Man");
                results.add("Euro");
                results.add("Premier League");
                results.add("God God God God God God");

                emitter.onNext(results);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<String> getAutoSearch(String keyword, List<String> channels) {
        AutoSearchRequest request = new AutoSearchRequest();
        request.setItemKey(keyword);
        // Only an exact match of "KID" sets the screen; any other value, including null, leaves it
        // unset. Putting the constant first in equals keeps a null type from throwing.
        if("KID".equals(CommonConstant.getMupType())){
            request.setScreen("kid");
        }
        request.setPlatform(mEnvironment.getPlatform());
        // Channel ids go out as JSON text, each parsed to an int. For example, channels ["12",
        // "7"] produce {"data":[{"id":12},{"id":7}]}. When the list is reported empty, no channel
        // list is set.
        if(CollectionsUtils.isNotEmptyList(channels)){
            try {
                JSONArray jsonArray = new JSONArray();
                channels.forEach(item ->{
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("id",Integer.parseInt(item));
                    jsonArray.add(itemJson);
                });
                JSONObject channelJson = new JSONObject();
                channelJson.put("data",jsonArray);
                request.setChannelList(channelJson.toString());

            } catch (JSONException e) {

            }
        }
        return searchApis.getAutoSearch(searchApiDomain.getBaseUrlSearch(), request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getSearchHistory() {
        SearchHistoryRequest request = new SearchHistoryRequest();
        // The history request is sent as constructed; no fields are set here.
        return searchApis.getSearchHistory(searchApiDomain.getBaseUrlSearch(), request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> updateSearchHistory(String keyword) {
        SearchHistoryPutRequest request = new SearchHistoryPutRequest();
        // The put request carries a one-element list wrapping the keyword, so each call adds a
        // single term.
        List<SearchHistoryPutRequest.ItemKeyDTO> list = new ArrayList<>();
        SearchHistoryPutRequest.ItemKeyDTO itemKeyDTO = new SearchHistoryPutRequest.ItemKeyDTO();
        itemKeyDTO.setItemKey(keyword);
        list.add(itemKeyDTO);
        request.setData(list);
        return searchApis.updateSearchHistory(searchApiDomain.getBaseUrlSearch(), request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> deleteSearchHistory() {
        // No keyword is passed here, unlike in the update call.
        SearchHistoryRemoveRequest request = new SearchHistoryRemoveRequest();
        return searchApis.deleteSearchHistory(searchApiDomain.getBaseUrlSearch(), request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getPopularSearch() {
        PopularSearchHistoryRequest request = new PopularSearchHistoryRequest();
        // Unlike the other endpoints, popular search uses its own base URL and takes six separate
        // request values as arguments. Nothing is set on the request here, so those values are
        // whatever the new request object holds.
        return searchApis.getPopularSearch(
                        searchApiDomain.getBaseUrlPopular(),
                        request.getFsa(),
                        request.getSubCustCat(),
                        request.getStart(),
                        request.getRows(),
                        request.getLang(),
                        request.getCallerReferenceNo()).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getTopSearch() {
        // Top search sends no request object at all, only its own base URL.
        return searchApis.getTopSearch(searchApiDomain.getBaseUrlTopSearch())
                .compose(ResponseTransformer.obtain());
    }
}
