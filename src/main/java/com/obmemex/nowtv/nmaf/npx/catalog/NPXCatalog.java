/*
 * Provides asynchronous client calls for catalog, EPG, search, favourite-channel, bookmark and
 * page data, plus static helpers that turn image paths into sized URLs. _frameworkInitialize
 * registers the URL patterns that request URLs later resolve through
 * NMAFNetworking.translatePattern, so it has to run before any request. Most request methods build
 * an input model and hand it to commonApiFlow, which POSTs it and checks the response code; the
 * EPG keyword searches instead build a full URL for nowTVApiFlow, which GETs it and checks
 * api_status. Wrapper callbacks then validate a required field, reshape the reply into older
 * map-based models, or filter and patch it before calling the caller's NPXCatalogCallback. Several
 * failure paths also record the request and reply through NMAFNetworking.setLastFailedObjects.
 */
package com.obmemex.nowtv.nmaf.npx.catalog;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.npx.contentwise.DataModels.NPXContentWiseHomeMenuGetLandingOutputModel;
import com.obmemex.nowtv.nmaf.npx.recommendationEngine.DataModels.NPXYouMayAlsoLikeInputModel;
import com.obmemex.nowtv.nmaf.npx.recommendationEngine.DataModels.NPXYouMayAlsoLikeOutputModel;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every request method returns void and delivers its result through the callback; for the FSA,
 * npid and empty-product guards that callback is invoked before the method returns.
 */
public class NPXCatalog extends NMAFBaseModule {

    // module control
    public static final String NPXCatalogInitParam_ApiPrefix = "NPXCatalogInitParam_ApiPrefix";

    // more option types
    public static final String NPXGetVodMoreOptionsTypeEpg = "epg";
    public static final String NPXGetVodMoreOptionsTypeEpgSeries = "epgSeries";
    public static final String NPXGetVodMoreOptionsTypeNpvr = "npvr";
    public static final String NPXGetVodMoreOptionsTypeNpvrSeries = "npvrSeries";
    public static final String NPXGetVodMoreOptionsTypeProduct = "product";
    public static final String NPXGetVodMoreOptionsTypeSeries = "series";

    public static final List<String> THIRD_PARTY_LIB_ID = Arrays.asList("L50001","L00455");

    // api list
    public static Class[] _frameworkGetDependencies()
    {
        // Both modules listed are ones this class calls: NMAFNetworking for every request and URL
        // pattern, NMAFnowID for the FSA and npid guards.
        Class[] module_list = new Class[]{NMAFNetworking.class, NMAFnowID.class};
        return module_list;
    }

    /**
     * Registers three URL patterns and always returns true. initParams must be non-null, because
     * it is read without a check. Only the NPX_CATENGINE pattern can be redirected, through the
     * NPXCatalogInitParam_ApiPrefix parameter; the EPG patterns are fixed.
     */
    protected boolean _frameworkInitialize(Map<String, String> initParams)
    {
        NMAFNetworking netModule = NMAFNetworking.getSharedInstance();


        // EPG REST API
        netModule.addUrlPattern("EPG_API","http://epg.streaming-provider.example");
        // Refers to EPG_API with the same bracket syntax the request URLs use, so the search
        // engine URL follows whatever EPG_API is registered as.
        netModule.addUrlPattern("EPG_SEARCH_ENGINE","[EPG_API]/epg-api/search-engine");

        // alternative domain
        String apiPrefix = initParams.get(NPXCatalogInitParam_ApiPrefix);
        // Only an absent (null) prefix selects the default host; an empty string is not null and
        // would be registered as the pattern unchanged.
        if (apiPrefix != null) {
            netModule.addUrlPattern("NPX_CATENGINE", apiPrefix);
        } else {
            netModule.addUrlPattern("NPX_CATENGINE", "https://catalog.streaming-provider.example");
        }
        return true;
    }

    /**
     * Returns the instance the framework registered for this class; all request methods are
     * instance methods, so callers reach them through this.
     */
    public static NPXCatalog getSharedInstance()
    {
        return NMAFFramework.getModuleInstance(NPXCatalog.class);
    }

    // api list
    public interface NPXCatalogCallback<T> {
        /**
         * Receives the decoded reply, or in some paths a reshaped or unwrapped part of it; a few
         * paths pass null, such as the bookmark methods given an empty product id and single-item
         * lookups that find no entries.
         */
        void onRequestSuccessful(T dataModels);

        /**
         * Codes produced in this class: 1 for a transport failure or null reply, 2 for a JSON
         * parse failure, 3 for a server-reported error or a missing required field, 4 when no npid
         * is held, 5 when no FSA is held; other codes come from NMAFBasicCheckout.getErrorNumber.
         * errorModel is null on transport failures and on every path whose wrapper drops it.
         */
        void onRequestFailed(int errorCode, T errorModel);
    }

    /**
     * Shared POST path: the input model supplies its own untranslated URL, which is expanded with
     * the API version NMAFBasicCheckout reports, and the reply is decoded as inputClass. Replies
     * whose responseCode is SUCCESS, CONFLICT or CONFLICT_SAME_CHANNEL count as success, so a
     * caller that must tell a conflict apart has to read the code itself. Any other code,
     * including a null one, is a failure. Output models implementing NPXPatchImageUrlInterface are
     * patched before the callback sees them.
     */
    public void commonApiFlow(Object tag, final WebTVAPIModels.InputModelWithUrlInterface inputModel, final Class inputClass, final NPXCatalogCallback callback) {
        // get shared module
        NMAFNetworking netModule = NMAFNetworking.getSharedInstance();

        netModule.postRest(tag, netModule.translatePattern(inputModel.getUntranslatedUrl(), NMAFBasicCheckout.getSharedInstance().getApiVersion("any") ), inputModel, inputClass, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel webTVAPIOutputModel)
            {
                // check for error
                if (!"SUCCESS".equals(webTVAPIOutputModel.responseCode) && !"CONFLICT".equals(webTVAPIOutputModel.responseCode) && !"CONFLICT_SAME_CHANNEL".equals(webTVAPIOutputModel.responseCode) )
                {
                    // save the model by default
                    NMAFNetworking.setLastFailedObjects(inputModel, webTVAPIOutputModel);
                    // The textual responseCode is turned into a number by NMAFBasicCheckout before
                    // the single remap below.
                    int errorCode = NMAFBasicCheckout.getErrorNumber(webTVAPIOutputModel.responseCode);
                    // unknown server error is reported as server error
                    if (errorCode == 29999 ) {
                        // Example: a code that getErrorNumber turns into 29999 reaches the caller
                        // as 3, the same number the wrappers in this class use for a reply missing
                        // its required data.
                        errorCode = 3;
                    }
                    // Returning here skips the image patch and the success callback, so a failed
                    // reply is passed on unpatched.
                    callback.onRequestFailed(errorCode, webTVAPIOutputModel);
                    return;
                }

                // check if need patch
                if (  webTVAPIOutputModel instanceof WebTVAPIModels.NPXPatchImageUrlInterface ) {
                    ((WebTVAPIModels.NPXPatchImageUrlInterface) webTVAPIOutputModel).patchImageUrl();
                }

                // success
                callback.onRequestSuccessful(webTVAPIOutputModel);
            }

            public void operationFailed(Throwable throwable)
            {
                // No reply model exists on a transport failure, so only the input is recorded.
                NMAFNetworking.setLastFailedObjects(inputModel, null);

                // A JsonParseException means a body arrived but could not be decoded into
                // inputClass and is reported as 2; every other throwable becomes 1.
                if (throwable instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    public void nowTVApiFlow(String apiUrl, Class dataModelClass, final NPXCatalogCallback callback) {
        nowTVApiFlow(null, apiUrl, dataModelClass, callback);

    }

    /**
     * Shared GET path for fully built URLs: nothing is translated here, so the caller must pass a
     * URL already expanded with translatePattern. Success requires a non-null model whose
     * api_status.status_code is 0; the model class is expected to always carry api_status, since
     * it is read without a null check. Unlike commonApiFlow, transport failures on this path do
     * not record last failed objects.
     */
    public void nowTVApiFlow(Object tag, String apiUrl, Class dataModelClass, final NPXCatalogCallback callback) {
        // get shared module
        NMAFNetworking netModule = NMAFNetworking.getSharedInstance();

        netModule.getRest(tag, apiUrl, dataModelClass, new NMAFNetworking.NetworkCallback<DataModels.NowTVApiOutputModel>() {
            public void restOperationCompleted(DataModels.NowTVApiOutputModel nowTVApiOutputModel)
            {

                // check for error
                if ( null== nowTVApiOutputModel )
                {
                    // null return
                    callback.onRequestFailed(1, null);
                } else if ( 0 != nowTVApiOutputModel.api_status.status_code) {

                    // There is no input model on this path, only a URL, so null is stored in its
                    // place.
                    NMAFNetworking.setLastFailedObjects(null, nowTVApiOutputModel);

                    // server report error
                    callback.onRequestFailed(3, nowTVApiOutputModel);
                }else
                {

                    // check if need patch
                    if (  nowTVApiOutputModel instanceof WebTVAPIModels.NPXPatchImageUrlInterface) {
                        ((WebTVAPIModels.NPXPatchImageUrlInterface) nowTVApiOutputModel).patchImageUrl();
                    }

                    // success
                    callback.onRequestSuccessful(nowTVApiOutputModel);
                }
            }

            public void operationFailed(Throwable throwable)
            {
                // Same mapping as commonApiFlow: a parse failure is 2 and anything else is 1.
                if (throwable instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Guard used by the favourite-channel methods: when NMAFnowID holds no FSA it reports code 5
     * to the callback itself, so callers only need to return on false and must not call the
     * callback again.
     */
    private boolean hasFSA(NPXCatalogCallback outputCallback)
    {
        if(NMAFnowID.getSharedInstance().getFsa() == null)
        {
            outputCallback.onRequestFailed(5, null);
            return false;
        }
        return true;
    }

    /**
     * Guard used by the bookmark methods: an empty or null npid in NMAFnowID reports code 4 and
     * returns false. It checks the npid held by NMAFnowID; the npid argument of the bookmark
     * methods is sent as given.
     */
    private boolean hasNpid(NPXCatalogCallback outputCallback)
    {
        if(!TextUtils.isEmpty(NMAFnowID.getSharedInstance().getNpid()))
        {
            return true;
        }

        outputCallback.onRequestFailed(4, null);
        return false;
    }

    // APIs

    // Get channel genre list
    public void epgGetChannelGenre(NPXCatalogCallback<DataModels.NPXEpgGetChannelGenreOutputModel> callback) {
        epgGetChannelGenre(null, callback);
    }

    /**
     * Passes the caller's callback straight to commonApiFlow, so the raw genre reply arrives
     * unchanged; epgGenreToChannelList and epgGenreList reuse this request and reshape its genres
     * list.
     */
    public void epgGetChannelGenre(Object tag, NPXCatalogCallback<DataModels.NPXEpgGetChannelGenreOutputModel> callback) {

        commonApiFlow(tag, new DataModels.NPXEpgGetChannelGenreInputModel(), DataModels.NPXEpgGetChannelGenreOutputModel.class, callback);
    }

    // Get CH and program search result in string
    public void epgAutocompleteSearch(String keyword, NPXCatalogCallback<DataModels.NPXEpgAutocompleteSearchDataModel> callback) {
        epgAutocompleteSearch(null, keyword, callback);
    }

    /**
     * GETs autocomplete suggestions from the EPG search engine through nowTVApiFlow and hands the
     * caller only the data part of the reply. The keyword is URL-encoded as UTF-8, so "a b" goes
     * out as "a+b"; a null keyword would make URLEncoder throw before any request. The lang
     * parameter is "en" only when the language utility returns exactly "en", and "zh" for any
     * other value. Failures drop the error model and keep only the code.
     */
    public void epgAutocompleteSearch(Object tag, String keyword, final NPXCatalogCallback<DataModels.NPXEpgAutocompleteSearchDataModel> callback) {

        // get url with encoding
        try {
            // Only the [EPG_SEARCH_ENGINE] part is expanded; the two %s slots are then filled by
            // String.format with the encoded keyword and the language.
            nowTVApiFlow(tag, String.format(NMAFNetworking.getSharedInstance().translatePattern("[EPG_SEARCH_ENGINE]/epgAutoComplete?wt=json&nowtvapi_v=3.00&nowtvapi_key=YOUR_API_KEY&q=%s&lang=%s&appId=TV&region=RES", null),
                    URLEncoder.encode(keyword, "UTF-8"), NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh"), DataModels.NPXEpgAutocompleteSearchOutputModel.class, new NPXCatalogCallback<DataModels.NPXEpgAutocompleteSearchOutputModel>() {
                @Override
                public void onRequestSuccessful(DataModels.NPXEpgAutocompleteSearchOutputModel outputModel) {
                    // data is passed through as is, so the caller receives null when the reply has
                    // no data block.
                    callback.onRequestSuccessful(outputModel.data);
                }

                @Override
                public void onRequestFailed(int errorCode, DataModels.NPXEpgAutocompleteSearchOutputModel errorModel) {
                    callback.onRequestFailed(errorCode, null);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
    }

    /**
     * maxSize is ignored; the request is the same as the two-argument form, with no tag.
     */
    @Deprecated
    public void epgAutocompleteSearch(String keyword, int maxSize, final NPXCatalogCallback<DataModels.NPXEpgAutocompleteSearchDataModel> callback) {
        epgAutocompleteSearch(keyword, callback);
    }

    // Get program search suggestion from server
    public void epgTopSearchProgram(NPXCatalogCallback<DataModels.NPXEpgTopSearchResponseModel> callback) {
        epgTopSearchProgram(null, callback);
    }

    /**
     * Unlike most requests here, this one POSTs directly instead of going through commonApiFlow,
     * so no responseCode is checked: any decoded reply, even null, is reported as success. Only
     * transport and parse failures reach onRequestFailed, with 2 for parse errors and 1 otherwise.
     */
    public void epgTopSearchProgram(Object tag, final NPXCatalogCallback<DataModels.NPXEpgTopSearchResponseModel> callback) {
        final DataModels.NPXGetPopularSearchInputModel inputModel = new DataModels.NPXGetPopularSearchInputModel();

        // get shared module
        NMAFNetworking netModule = NMAFNetworking.getSharedInstance();

        // The URL is translated with a null API version rather than the checkout version
        // commonApiFlow uses.
        netModule.postRest(tag, netModule.translatePattern(inputModel.getUntranslatedUrl(), null), inputModel, DataModels.NPXEpgTopSearchResponseModel.class, new NMAFNetworking.NetworkCallback<DataModels.NPXEpgTopSearchResponseModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXEpgTopSearchResponseModel epgTopSearchOutputModel) {

                // call patch
                if (epgTopSearchOutputModel != null)
                epgTopSearchOutputModel.patchImageUrl();

                // patchImageUrl runs only on a non-null reply; a null one is still passed on as
                // success.
                callback.onRequestSuccessful(epgTopSearchOutputModel);
            }

            @Override
            public void operationFailed(Throwable throwable) {
                NMAFNetworking.setLastFailedObjects(inputModel, null);
                if (throwable instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    //keyword search: TV Programmme and CH name in String[]
    public void epgContentKeywordSearch(String keyword, NPXCatalogCallback<DataModels.NPXEpgTopSearchResponseModel> callback) {
        epgContentKeywordSearch(null, keyword, callback);
    }

    /**
     * Makes two chained GET requests: a keyword search, then an autocomplete search for the same
     * keyword. The caller gets the first reply's response object with the channel field copied in
     * from the second. A failure in either step reports its code with no model. The tag applies
     * only to the first request; the second uses the no-tag overload.
     */
    public void epgContentKeywordSearch(Object tag, String keyword, final NPXCatalogCallback<DataModels.NPXEpgTopSearchResponseModel> callback) {

        try {
            // The query asks for rows from start=0 with rows=20, and uses the same UTF-8 encoding
            // and en/zh language choice as epgAutocompleteSearch.
            nowTVApiFlow(tag, String.format(NMAFNetworking.getSharedInstance().translatePattern("[EPG_SEARCH_ENGINE]/contentKeywordSearch?wt=json&nowtvapi_v=1.00&nowtvapi_key=YOUR_API_KEY&start=0&rows=20&q=%s&lang=%s&appId=TV&region=RES", null),
                    URLEncoder.encode(keyword, "UTF-8"), NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh"), DataModels.NPXEpgTopSearchOutputModel.class, new NPXCatalogCallback<DataModels.NPXEpgTopSearchOutputModel>() {
                @Override
                public void onRequestSuccessful(final DataModels.NPXEpgTopSearchOutputModel epgTopSearchOutputModel) {
                    //since no channel info so we need the second call to getAutocomplete to get ch info
                    epgAutocompleteSearch(keyword, new NPXCatalogCallback<DataModels.NPXEpgAutocompleteSearchDataModel>() {
                        @Override
                        public void onRequestSuccessful(DataModels.NPXEpgAutocompleteSearchDataModel epgAutocompleteSearchDataModel) {
                            // put into old code
                            epgTopSearchOutputModel.data.response.channel = epgAutocompleteSearchDataModel.channel;

                            // data.response of the first reply is both the object written to and
                            // the value delivered, so the caller sees the autocomplete channels
                            // inside it.
                            callback.onRequestSuccessful(epgTopSearchOutputModel.data.response);
                        }

                        @Override
                        public void onRequestFailed(int errorCode, DataModels.NPXEpgAutocompleteSearchDataModel errorModel) {
                            callback.onRequestFailed(errorCode, null);
                        }
                    });
                }

                @Override
                public void onRequestFailed(int errorCode, DataModels.NPXEpgTopSearchOutputModel errorModel) {
                    callback.onRequestFailed(errorCode, null);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
    }


    // Get all CH information
    public void epgChannelList(NPXCatalogCallback<DataModels.NPXEpgChannelListDataModel> callback) {
        epgChannelList(null, callback);
    }

    public void epgChannelList(Object tag, final NPXCatalogCallback<DataModels.NPXEpgChannelListDataModel> callback) {
        // Requests the channel list and converts it into a map keyed by channel id, the older
        // shape callers receive.
        commonApiFlow(tag, new DataModels.NPXEpgChannelListInputModel(), DataModels.NPXEpgChannelListOutputModel.class, new NPXCatalogCallback<DataModels.NPXEpgChannelListOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXEpgChannelListOutputModel dataModel) {

                // Values are stored as Object; each one is an NPXEpgChannelListChannelModel. With
                // duplicate ids HashMap.put keeps the later entry, so the map can hold fewer
                // channels than the list.
                HashMap<String, Object> channelMap = new HashMap<String, Object>();
                for (DataModels.NPXEpgChannelListChannelModel model : dataModel.channelList) {
                    channelMap.put(model.id, model);
                }

                //put into old structure
                DataModels.NPXEpgChannelListDataModel newModel = new DataModels.NPXEpgChannelListDataModel();
                newModel.channel = channelMap;

                callback.onRequestSuccessful(newModel);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXEpgChannelListOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    //Get all channel under 1 genre
    public void epgGenreToChannelList(NPXCatalogCallback<DataModels.NPXEpgGenreToChannelListDataModel> callback) {
        epgGenreToChannelList(null, callback);
    }

    /**
     * Reuses the channel-genre request and builds a map from genreId to the ids of that genre's
     * channels. Example: a genre "G1" with channels 101 and 102 becomes "G1" -> ["101", "102"]. A
     * repeated genreId replaces the earlier list rather than merging with it. Failures drop the
     * error model.
     */
    public void epgGenreToChannelList(Object tag, final NPXCatalogCallback<DataModels.NPXEpgGenreToChannelListDataModel> callback) {
        epgGetChannelGenre(tag, new NPXCatalogCallback<DataModels.NPXEpgGetChannelGenreOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXEpgGetChannelGenreOutputModel dataModel) {
                //put into old data structure
                DataModels.NPXEpgGenreToChannelListDataModel model = new DataModels.NPXEpgGenreToChannelListDataModel();
                HashMap<String, List<String>> tempGenreMap = new HashMap<String, List<String>>();
                for (DataModels.NPXEpgGetChannelGenreGenresModel genre : dataModel.genres) {
                    ArrayList<String> newList = new ArrayList<String>();

                    // create table
                    for (DataModels.NPXEpgGetChannelGenreChannelsModel genreChannel : genre.channels) {
                        // channelId is an int, so Integer.toString gives plain decimal text with
                        // no padding.
                        newList.add(Integer.toString(genreChannel.channelId));
                    }

                    // add to main table
                    tempGenreMap.put(genre.genreId, newList);
                }
                model.genreToCh = tempGenreMap;

                callback.onRequestSuccessful(model);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXEpgGetChannelGenreOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);

            }
        });
    }


    //Get all TV genre
    public void epgGenreList(NPXCatalogCallback<DataModels.NPXEpgGenreListDataModel> callback) {
        epgGenreList(null, callback);
    }

    /**
     * Reuses the channel-genre request and builds a map from genreId to a genre model whose
     * genreIdx records the order the server listed it in; genreKey and id both take the genreId.
     * Example: genres A, B, C arrive as A -> 0, B -> 1, C -> 2. A repeated genreId overwrites the
     * earlier entry while idx still advances, so the stored indices can have gaps.
     */
    public void epgGenreList(Object tag, final NPXCatalogCallback<DataModels.NPXEpgGenreListDataModel> callback) {
        epgGetChannelGenre(tag, new NPXCatalogCallback<DataModels.NPXEpgGetChannelGenreOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXEpgGetChannelGenreOutputModel dataModel) {
                //put into old data structure
                DataModels.NPXEpgGenreListDataModel dataModels = new DataModels.NPXEpgGenreListDataModel();
                HashMap<String, DataModels.NPXEpgGenreListGenreModel> tempGenreMap = new HashMap<String, DataModels.NPXEpgGenreListGenreModel>();

                int idx = 0;
                for (DataModels.NPXEpgGetChannelGenreGenresModel model : dataModel.genres) {

                    DataModels.NPXEpgGenreListGenreModel newModel = new DataModels.NPXEpgGenreListGenreModel();
                    newModel.genreIdx = idx++;
                    newModel.genreKey = model.genreId;
                    newModel.id = model.genreId;
                    newModel.name = model.genreName;

                    // add to main table
                    tempGenreMap.put(model.genreId, newModel);
                }
                dataModels.genre = tempGenreMap;

                callback.onRequestSuccessful(dataModels);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXEpgGetChannelGenreOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);

            }
        });
    }

    // Get VOD Landing page data
    public void getVodLandingCatalogs(NPXCatalogCallback<DataModels.NPXGetVodLandingPageOutputModel> callback) {
        getVodLandingCatalogs(null, callback);
    }

    public void getVodLandingCatalogs(Object tag, NPXCatalogCallback<DataModels.NPXGetVodLandingPageOutputModel> callback) {
        // Defaults: all three filters off and no hidden list.
        getVodLandingCatalogs(tag, false, false,false, null, callback);
    }

    public void getVodLandingCatalogs(boolean isFilterExclusive, boolean isFilterBlocked, boolean isFilterPurchasable, List<String> hiddenVoDLandingList, NPXCatalogCallback<DataModels.NPXGetVodLandingPageOutputModel> callback)
    {
        getVodLandingCatalogs(null, isFilterExclusive, isFilterBlocked, isFilterPurchasable, hiddenVoDLandingList, callback);
    }

    /**
     * Requests the VOD landing page with the given filters and hidden list, then treats a reply
     * with no vodLandingList as failure 3 even when the server reported success. That failure
     * records the request and reply and forwards the reply as errorModel.
     */
    public void getVodLandingCatalogs(Object tag, final boolean isFilterExclusive, final boolean isFilterBlocked, final boolean isFilterPurchasable, final List<String> hiddenVoDLandingList, final NPXCatalogCallback<DataModels.NPXGetVodLandingPageOutputModel> callback) {
        final DataModels.NPXGetVodLandingListInputModel inputModel = new DataModels.NPXGetVodLandingListInputModel(isFilterExclusive, isFilterBlocked,isFilterPurchasable, hiddenVoDLandingList);

        commonApiFlow(tag, inputModel, DataModels.NPXGetVodLandingPageOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetVodLandingPageOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodLandingPageOutputModel dataModel) {

                if (dataModel.vodLandingList == null) {
                    // save last failed model
                    NMAFNetworking.setLastFailedObjects(inputModel, dataModel);

                    // Calls this wrapper's own onRequestFailed so that server failures and this
                    // missing-data case reach the caller through the same forwarding code.
                    onRequestFailed(3, dataModel);

                } else {
                    callback.onRequestSuccessful(dataModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodLandingPageOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);

            }
        });
    }

    // Get EPG detail
    public void getEpgDetails(List<String> idList, int channelIdx, int numCh, NPXCatalogCallback<DataModels.NPXGetEpgDetailsOutputModel> callback) {
        getEpgDetails(null, idList, channelIdx, numCh, callback);
    }

    /**
     * Same validation pattern as the landing page: a reply without epgDetail becomes failure 3
     * with the reply kept as errorModel. idList, channelIdx and numCh go unchanged into the input
     * model.
     */
    public void getEpgDetails(Object tag, List<String> idList, int channelIdx, int numCh, NPXCatalogCallback<DataModels.NPXGetEpgDetailsOutputModel> callback) {
        final DataModels.NPXGetEpgDetailsInputModel inputModel = new DataModels.NPXGetEpgDetailsInputModel(idList, channelIdx, numCh);

        commonApiFlow(tag, inputModel, DataModels.NPXGetEpgDetailsOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetEpgDetailsOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetEpgDetailsOutputModel getEpgDetailsOutputModel) {

                if (getEpgDetailsOutputModel.epgDetail == null) {
                    // save last failed model
                    NMAFNetworking.setLastFailedObjects(inputModel, getEpgDetailsOutputModel);

                    onRequestFailed(3, getEpgDetailsOutputModel);

                } else {
                    callback.onRequestSuccessful(getEpgDetailsOutputModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetEpgDetailsOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    // Add 1 favorite CH to server
    public void setFavoriteChannel(String channelId, boolean favorite, NPXCatalogCallback<DataModels.NPXAddFavoriteChannelOutputModel> callback) {
        setFavoriteChannel(null, channelId, favorite, callback);
    }

    /**
     * Sends a single channel change as a one-element list. Without an FSA in NMAFnowID the guard
     * reports code 5 and no request is sent. The reply is passed to the caller unchanged.
     */
    public void setFavoriteChannel(Object tag, String channelId, boolean favorite, NPXCatalogCallback<DataModels.NPXAddFavoriteChannelOutputModel> callback) {

        if(!hasFSA(callback))
            return;

        DataModels.NPXSetFavoriteChannelDataModel setData = new DataModels.NPXSetFavoriteChannelDataModel(channelId, favorite);

        commonApiFlow(tag, new DataModels.NPXSetFavoriteChannelInputModel( Collections.singletonList(setData) ), DataModels.NPXAddFavoriteChannelOutputModel.class, callback);
    }


    //Delete 1 favorite CH to server
    public void removeFavoriteChannel(String channelId, NPXCatalogCallback<DataModels.NPXAddFavoriteChannelOutputModel> callback) {
        removeFavoriteChannel(null, channelId, callback);
    }

    /**
     * Mirrors setFavoriteChannel, including the FSA guard, and decodes into the same output model
     * type.
     */
    public void removeFavoriteChannel(Object tag, String channelId, NPXCatalogCallback<DataModels.NPXAddFavoriteChannelOutputModel> callback) {

        if(!hasFSA(callback))
            return;

        DataModels.NPXRemoveFavoriteChannelDataModel setData = new DataModels.NPXRemoveFavoriteChannelDataModel(channelId);

        commonApiFlow(tag, new DataModels.NPXRemoveFavoriteChannelInputModel(Collections.singletonList(setData)), DataModels.NPXAddFavoriteChannelOutputModel.class, callback);
    }

    //Get favorite CH list from server
    public void getFavoriteChannel(NPXCatalogCallback<DataModels.NPXGetFavoriteChannelOutputModel> callback) {
        getFavoriteChannel(null, callback);
    }

    /**
     * Fetches favourite channels behind the FSA guard and sorts the reply's response entries by
     * channelId before handing over the same model; the error model is forwarded on failure.
     */
    public void getFavoriteChannel(Object tag, final NPXCatalogCallback<DataModels.NPXGetFavoriteChannelOutputModel> callback) {

        if(!hasFSA(callback))
            return;

        commonApiFlow(tag, new DataModels.NPXGetFavoriteChannelInputModel(), DataModels.NPXGetFavoriteChannelOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetFavoriteChannelOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetFavoriteChannelOutputModel getFavoriteChannelOutputModel) {

                // put into a sorted list
                List<DataModels.NPXGetFavoriteChannelResponseModel> sortList = Arrays.asList(getFavoriteChannelOutputModel.response);

                // sort by channel id
                Collections.sort(sortList, new Comparator<DataModels.NPXGetFavoriteChannelResponseModel>() {
                    @Override
                    public int compare(DataModels.NPXGetFavoriteChannelResponseModel lhs, DataModels.NPXGetFavoriteChannelResponseModel rhs)
                    {
                        // Compares as Integer values, so channel 9 sorts before 10, which text
                        // comparison would reverse. Arrays.asList is backed by the response array,
                        // so the sort reorders that array; the toArray step then stores a fresh
                        // copy of the sorted order.
                        return Integer.valueOf(lhs.channelId).compareTo(Integer.valueOf(rhs.channelId));
                    }
                });

                // convert back to array
                getFavoriteChannelOutputModel.response = sortList.toArray(new DataModels.NPXGetFavoriteChannelResponseModel[sortList.size()]);

                callback.onRequestSuccessful(getFavoriteChannelOutputModel);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetFavoriteChannelOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    // Get more option for program
    public void getVodMoreOptions(String moreOptionType, String moreOptionId, NPXCatalogCallback<DataModels.NPXGetVodMoreOptionResultModel> callback) {
        getVodMoreOptions(null, moreOptionType, moreOptionId, callback);
    }

    /**
     * Unwraps the reply to its result part for the caller; a reply without result becomes failure
     * 3. Error models are never forwarded here: the missing-result path passes null and the
     * failure override drops whatever it receives.
     */
    public void getVodMoreOptions(Object tag, String moreOptionType, String moreOptionId, final NPXCatalogCallback<DataModels.NPXGetVodMoreOptionResultModel> callback) {
        final DataModels.NPXGetVodMoreOptionInputModel inputModel = new DataModels.NPXGetVodMoreOptionInputModel(moreOptionType, moreOptionId);

        commonApiFlow(tag, inputModel, DataModels.NPXGetVodMoreOptionOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetVodMoreOptionOutputModel>() {
            @Override
            public void onRequestSuccessful(final DataModels.NPXGetVodMoreOptionOutputModel outputModel) {
                if (outputModel.result == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel, outputModel);
                    onRequestFailed(3, null);
                } else {
                    callback.onRequestSuccessful(outputModel.result);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodMoreOptionOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // Get epg program other time for program
    public void getEpgProgramOtherTime(String programId, NPXCatalogCallback<DataModels.NPXGetEpgProgramOtherTimeOutputModel> callback) {
        getEpgProgramOtherTime(null, programId, callback);
    }


    /**
     * Requires epgProgram in the reply; without it the request and reply are recorded and failure
     * 3 is reported with the reply as errorModel.
     */
    public void getEpgProgramOtherTime(Object tag, String programId, final NPXCatalogCallback<DataModels.NPXGetEpgProgramOtherTimeOutputModel> callback) {
        final DataModels.NPXGetEpgProgramOtherTimeInputModel inputModel = new DataModels.NPXGetEpgProgramOtherTimeInputModel(programId);

        commonApiFlow(tag, inputModel, DataModels.NPXGetEpgProgramOtherTimeOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetEpgProgramOtherTimeOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetEpgProgramOtherTimeOutputModel outputModel) {
                if (outputModel.epgProgram == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel, outputModel);
                    onRequestFailed(3, outputModel);
                } else {
                    callback.onRequestSuccessful(outputModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetEpgProgramOtherTimeOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    // get 1 program details
    public void getEpgProgramDetail(String programId, NPXCatalogCallback<DataModels.NPXEpgProgramDetailDataModel> callback) {
        getEpgProgramDetail(null, programId, callback);
    }

    /**
     * Looks up one programme through getEpgProgramDetails with a one-element id list and delivers
     * only the first entry. The inner call already turns a null list into failure 3, so the else
     * branch here is reached for an empty list and the caller gets success with null. Error models
     * are dropped.
     */
    public void getEpgProgramDetail(Object tag, String programId, final NPXCatalogCallback<DataModels.NPXEpgProgramDetailDataModel> callback) {

        // Translate
        getEpgProgramDetails(tag, Collections.singletonList(programId), new NPXCatalogCallback<DataModels.NPXEpgProgramDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXEpgProgramDetailOutputModel epgDetailOutputModel) {
                if (null!= epgDetailOutputModel.epgProgramList && epgDetailOutputModel.epgProgramList.length > 0) {
                    callback.onRequestSuccessful(epgDetailOutputModel.epgProgramList[0]);
                }else
                {
                    // should be zero so return nulls
                    callback.onRequestSuccessful(null);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXEpgProgramDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // get details of several programs
    public void getEpgProgramDetails(List<String> programIds, NPXCatalogCallback<DataModels.NPXEpgProgramDetailOutputModel> callback) {
        getEpgProgramDetails(null, programIds, callback);
    }

    /**
     * Requires epgProgramList in the reply; a missing list is recorded and reported as failure 3
     * with the reply attached. An empty list passes as success.
     */
    public void getEpgProgramDetails(Object tag, List<String> programIds, final NPXCatalogCallback<DataModels.NPXEpgProgramDetailOutputModel> callback) {
        final DataModels.NPXEpgProgramDetailInputModel inputModel = new DataModels.NPXEpgProgramDetailInputModel(programIds);

        commonApiFlow(tag, inputModel, DataModels.NPXEpgProgramDetailOutputModel.class, new NPXCatalogCallback<DataModels.NPXEpgProgramDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXEpgProgramDetailOutputModel outputModel) {
                if (outputModel.epgProgramList == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel, outputModel);
                    onRequestFailed(3, outputModel);
                } else {
                    callback.onRequestSuccessful(outputModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXEpgProgramDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    //Get catalog detail
    public void getVodCategoryNode(String categoryNodeId, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback){
        getVodCategoryNode(null, categoryNodeId, callback);
    }

    public void getVodCategoryNode(Object tag, String categoryNodeId, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback){
        // Resolves to the overload taking showProgramType and two filters, all false, which in
        // turn fixes isWebTV to false.
        getVodCategoryNode(tag, categoryNodeId, false, false, false, null, callback);
    }

    public void getVodCategoryNode(String categoryNodeId, boolean showProgramType, boolean isFilterBlocked, boolean isFilterPurchasable, List<String> hiddenVoDCategoryList, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback)
    {
        getVodCategoryNode(null, categoryNodeId, showProgramType, isFilterBlocked, isFilterPurchasable, hiddenVoDCategoryList, callback);
    }

    public void getVodCategoryNode(Object tag, String categoryNodeId, boolean showProgramType, boolean isFilterBlocked, boolean isFilterPurchasable, List<String> hiddenVoDCategoryList, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback){
        getVodCategoryNode(null, categoryNodeId, false, showProgramType, isFilterBlocked, isFilterPurchasable, hiddenVoDCategoryList, callback);
    }

    public void getVodCategoryNode(String categoryNodeId, boolean isWebTV, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback)
    {
        getVodCategoryNode(null, categoryNodeId, isWebTV, callback);
    }

    public void getVodCategoryNode(Object tag, String categoryNodeId, boolean isWebTV, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback){
        // Keeps the given isWebTV and turns every other flag off, with no hidden list.
        getVodCategoryNode(tag, categoryNodeId, isWebTV, false, false, false, null, callback);
    }

    public void getVodCategoryNode(String categoryNodeId, boolean isWebTV, boolean showProgramType, boolean isFilterBlocked, boolean isFilterPurchasable, List<String> hiddenVoDCategoryList, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback)
    {
        getVodCategoryNode(null, categoryNodeId, isWebTV, showProgramType, isFilterBlocked, isFilterPurchasable, hiddenVoDCategoryList, callback);
    }

    /**
     * All overloads end here. The reply counts as usable when it has a categoryList or a
     * productList; only when both are null is it recorded and reported as failure 3 with the reply
     * attached.
     */
    public void getVodCategoryNode(Object tag, String categoryNodeId, boolean isWebTV, boolean showProgramType, boolean isFilterBlocked, boolean isFilterPurchasable, List<String> hiddenVoDCategoryList, NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel> callback){
        final WebTVAPIModels.InputModelWithUrlInterface inputModel = new DataModels.NPXGetVodCategoryNodeInputModel(categoryNodeId, isWebTV, showProgramType, isFilterBlocked, isFilterPurchasable, hiddenVoDCategoryList);

        commonApiFlow(tag, inputModel, DataModels.NPXGetVodCategoryNodeOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetVodCategoryNodeOutputModel>(){

            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodCategoryNodeOutputModel outputModel) {
                if (outputModel.categoryList == null && outputModel.productList == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel, outputModel);
                    onRequestFailed(3, outputModel);
                } else {
                    callback.onRequestSuccessful(outputModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodCategoryNodeOutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    /**
     * Truncates webClassification to the text before its first underscore and repeats this for
     * every trailer and episode, so nested models are normalised too. A value without an
     * underscore is left unchanged, because split returns it whole; that also makes a second pass
     * over an already patched model change nothing. Product-detail and series models are passed in
     * as well, so both are subtypes of the more-option model this method takes.
     */
    private void patchWebClassification(DataModels.NPXGetVodMoreOptionVodModel vodModel)
    {
        // keep only the classification code, e.g.
        // CLS00222_v001_1st release
        // CLS00296_v002_1st release
        if (!TextUtils.isEmpty(vodModel.webClassification)) {
            // Example: "_x" splits into an empty first part, so the value would become the empty
            // string.
            String[] list = vodModel.webClassification.split("_");

            vodModel.webClassification = list[0];
        }

        // recursively for trailer or episode
        if (null!= vodModel.trailers) {
            for (DataModels.NPXGetVodMoreOptionVodModel iteratorModel : vodModel.trailers)
            {
                patchWebClassification(iteratorModel);
            }
        }
        if (null!= vodModel.episode) {
            for (DataModels.NPXGetVodProductDetailU3DataModel iteratorModel : vodModel.episode)
            {
                patchWebClassification(iteratorModel);
            }
        }
    }

    // Get VOD detail
    public void getVodProductDetailU3(String productId, NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3DataModel> callback) {
        getVodProductDetailU3(null, productId, callback);
    }

    /**
     * Single-product form of getVodProductDetailsU3. The entries arrive already patched by that
     * method, and the repeated patch leaves them unchanged. The caller gets the first entry, or
     * null when the list is empty; the error model is dropped.
     */
    public void getVodProductDetailU3(Object tag, String productId, final NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3DataModel> callback) {
        getVodProductDetailsU3(tag, Collections.singletonList(productId), new NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3OutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodProductDetailU3OutputModel outputModel) {

                // need patch
                if (null!= outputModel.productDetailList) {
                    for (DataModels.NPXGetVodProductDetailU3DataModel iteratorModel : outputModel.productDetailList) {
                        patchWebClassification(iteratorModel);
                    }
                }
                callback.onRequestSuccessful((null!=outputModel.productDetailList && outputModel.productDetailList.length > 0) ? outputModel.productDetailList[0] : null);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodProductDetailU3OutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // get details of several products
    public void getVodProductDetailsU3(List<String> productIds, final NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3OutputModel> callback) {
        getVodProductDetailsU3(null, productIds, callback);
    }

    /**
     * Requires productDetailList; without it the request and reply are recorded and failure 3 is
     * reported with the reply. Every returned product, with its trailers and episodes, has its
     * classification truncated before success.
     */
    public void getVodProductDetailsU3(Object tag, List<String> productIds, final NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3OutputModel> callback) {
        final DataModels.NPXGetVodProductDetailU3InputModel inputModel = new DataModels.NPXGetVodProductDetailU3InputModel(productIds);

        commonApiFlow(tag, inputModel, DataModels.NPXGetVodProductDetailU3OutputModel.class, new NPXCatalogCallback<DataModels.NPXGetVodProductDetailU3OutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodProductDetailU3OutputModel outputModel) {
                if (outputModel.productDetailList == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel, outputModel);
                    onRequestFailed(3, outputModel);
                } else {

                    // need patch
                    for (DataModels.NPXGetVodProductDetailU3DataModel iteratorModel : outputModel.productDetailList) {
                        patchWebClassification(iteratorModel);
                    }
                    callback.onRequestSuccessful(outputModel);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodProductDetailU3OutputModel errorModel) {
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    //Get VOD series detail
    public void getVodSeriesDetailU3(String brandId, String nodeId, NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailDataModel> callback) {
        getVodSeriesDetailU3(null, brandId, nodeId, callback);
    }

    /**
     * Single-brand form of getVodSeriesDetailsU3, keeping nodeId for the episode schedule filter.
     * Delivers the first series, or null for an empty list; entries arrive already patched by the
     * inner call, so the extra pass changes nothing. The error model is dropped.
     */
    public void getVodSeriesDetailU3(Object tag, String brandId, final String nodeId, final NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailDataModel> callback) {
        getVodSeriesDetailsU3(tag, Collections.singletonList(brandId), nodeId, new NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodSeriesDetailOutputModel outputModel) {

                // need patch
                if (null!= outputModel.seriesDetailList) {
                    for (DataModels.NPXGetVodSeriesDetailDataModel iteratorModel : outputModel.seriesDetailList) {
                        patchWebClassification(iteratorModel);
                    }
                }
                callback.onRequestSuccessful((null!=outputModel.seriesDetailList && outputModel.seriesDetailList.length > 0) ? outputModel.seriesDetailList[0] : null);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodSeriesDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    //Get VOD series details
    public void getVodSeriesDetailsU3(List<String> brandIds, String nodeId, NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailOutputModel> callback) {
        getVodSeriesDetailsU3(null, brandIds, nodeId, callback);
    }

    /**
     * Fetches series details, removes episodes outside their schedule window for nodeId, then
     * truncates classification codes. The current time is read for each matching schedule entry
     * inside the callback, so episodes are judged against the moment the reply is handled, not the
     * moment of the request. Error models are dropped on failure.
     */
    public void getVodSeriesDetailsU3(Object tag, List<String> brandIds, String nodeId, final NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailOutputModel> callback) {

        // remove episodes whose schedule for this node is outside the current time

        commonApiFlow(tag, new DataModels.NPXGetVodSeriesDetailInputModel(brandIds), DataModels.NPXGetVodSeriesDetailOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetVodSeriesDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetVodSeriesDetailOutputModel model) {

                if (null== model.seriesDetailList) return;

                for (DataModels.NPXGetVodSeriesDetailDataModel serialModel : model.seriesDetailList) {

                    if (serialModel.episode!=null) {
                        ArrayList<DataModels.NPXGetVodProductDetailU3DataModel> removeList = new ArrayList<DataModels.NPXGetVodProductDetailU3DataModel>();
                        for (DataModels.NPXGetVodProductDetailU3DataModel episode : serialModel.episode) {
                            if (episode.scheduleStartEndDate != null) {


                                // schedule format: nodeId_startMillis_endMillis
                                for (String schdule : episode.scheduleStartEndDate) {
                                    String[] scheduleContent = schdule.split("_");
                                    // An entry matches when its first part equals nodeId; with a
                                    // null nodeId, an episode with exactly one entry uses it
                                    // whatever its node. Example: nodeId "N1", entry
                                    // "N1_1000_2000" and a current time of 3000 ms is after the
                                    // end, so the episode is removed. Start and end are inclusive,
                                    // because before and after are strict. A matching entry must
                                    // have at least three parts with numeric times, or parsing
                                    // throws.
                                    if (scheduleContent[0].equals(nodeId) || (null == nodeId && episode.scheduleStartEndDate.length == 1)) {
                                        Date startDate = new Date(Long.parseLong(scheduleContent[1]));
                                        Date endDate = new Date(Long.parseLong(scheduleContent[2]));
                                        Date today = new Date();
                                        if (today.before(startDate) || today.after(endDate)) {
                                            removeList.add(episode);
                                        }

                                        // Only the first matching entry decides; later entries for
                                        // the same node are not checked, and episodes with no
                                        // matching entry or no schedule are kept.
                                        break;
                                    }
                                }
                            }
                        }

                        // Logs the removal count for each series that has episodes, including
                        // zero.
                        Log.i("NPXCatalog", "Node to remove: " + removeList.size());
                        // Copied into an ArrayList because the list from Arrays.asList is
                        // fixed-size, and removeAll on it would throw
                        // UnsupportedOperationException as soon as something had to be removed.
                        ArrayList<DataModels.NPXGetVodProductDetailU3DataModel> newList = new ArrayList<DataModels.NPXGetVodProductDetailU3DataModel>(Arrays.asList(serialModel.episode));
                        newList.removeAll(removeList);

                        // re-write
                        serialModel.episode = newList.toArray(new DataModels.NPXGetVodProductDetailU3DataModel[newList.size()]);
                    }
                }

                // Patching runs after filtering, so only the episodes kept are normalised along
                // with their series.
                for (DataModels.NPXGetVodSeriesDetailDataModel serialModel : model.seriesDetailList) {
                    // need patch
                    patchWebClassification(serialModel);
                }
                callback.onRequestSuccessful(model);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetVodSeriesDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // Get Disney VOD3 Series Detail
    public void getDisneySeriesDetail(Object tag, String seriesId, NPXCatalogCallback<DataModels.NPXGetDisneySeriesDetailOutputModel> callback) {
        getDisneySeriesDetail(tag, Collections.singletonList(seriesId), callback);
    }

    // Get Disney VOD3 Series Details
    public void getDisneySeriesDetail(Object tag, List<String> seriesIds, NPXCatalogCallback<DataModels.NPXGetDisneySeriesDetailOutputModel> callback) {

        // Requests details for a list of series ids and patches image URLs on the reply before
        // success; no required field is checked. Error models are dropped. The single-id overload
        // above wraps its id in a one-element list.
        commonApiFlow(tag, new DataModels.NPXGetDisneySeriesDetailInputModel(seriesIds), DataModels.NPXGetDisneySeriesDetailOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetDisneySeriesDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetDisneySeriesDetailOutputModel xHeaderModel) {

                // need パッチ
                xHeaderModel.patchImageUrl();
                callback.onRequestSuccessful(xHeaderModel);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetDisneySeriesDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // Get Disney VOD3 Product Detail
    public void getDisneyProductDetail(Object tag, String productId, NPXCatalogCallback<DataModels.NPXGetDisneyProductDetailOutputModel> callback) {
        getDisneyProductDetail(tag, Collections.singletonList(productId), callback);
    }

    // Get Disney VOD3 Product Details
    public void getDisneyProductDetail(Object tag, List<String> productIds, NPXCatalogCallback<DataModels.NPXGetDisneyProductDetailOutputModel> callback) {

        // Same shape as the series request above, for a list of product ids.
        commonApiFlow(tag, new DataModels.NPXGetDisneyProductDetailInputModel(productIds), DataModels.NPXGetDisneyProductDetailOutputModel.class, new NPXCatalogCallback<DataModels.NPXGetDisneyProductDetailOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXGetDisneyProductDetailOutputModel xHeaderModel) {

                xHeaderModel.patchImageUrl();
                callback.onRequestSuccessful(xHeaderModel);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXGetDisneyProductDetailOutputModel errorModel) {
                callback.onRequestFailed(errorCode, null);
            }
        });
    }

    // Get VOD search
    // Parameter: keyword
    // Return type: NPXGetVODSearchOutputModel
    public void getVODSearch(String keyword, NPXCatalogCallback<DataModels.NPXGetVODSearchOutputModel> callback) {
        getVODSearch(null, keyword, callback);
    }

    public void getVODSearch(Object tag, String keyword, NPXCatalogCallback<DataModels.NPXGetVODSearchOutputModel> callback) {

        // Passes the caller's callback straight through, so the raw search reply and any error
        // model arrive unchanged; the other search methods below follow the same pattern.
        commonApiFlow(tag, new DataModels.NPXGetVODSearchInputModel(keyword), DataModels.NPXGetVODSearchOutputModel.class, callback);
    }

    // Get EPG search
    // Parameter: keyword
    // Return type: NPXGetEPGSearchOutputModel
    public void getEPGSearch(String keyword, NPXCatalogCallback<DataModels.NPXGetEPGSearchOutputModel> callback) {
        getEPGSearch(null, keyword, callback);
    }

    public void getEPGSearch(Object tag, String keyword, NPXCatalogCallback<DataModels.NPXGetEPGSearchOutputModel> callback) {
        getEPGSearch( null, keyword, null, callback);
    }

    public void getEPGSearch(String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetEPGSearchOutputModel> callback)
    {
        getEPGSearch(null, keyword, hiddenChannels, callback);
    }

    public void getEPGSearch(Object tag, String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetEPGSearchOutputModel> callback) {

        // hiddenChannels goes into the input model as given; null is what the shorter overloads
        // pass.
        commonApiFlow(tag, new DataModels.NPXGetEPGSearchInputModel(keyword, hiddenChannels), DataModels.NPXGetEPGSearchOutputModel.class, callback);
    }

    // Get Category Search
    // Parameter: keyword
    // Return type: NPXGetCategorySearchOutputModel
    public void getCategorySearch(String keyword, NPXCatalogCallback<DataModels.NPXGetCategorySearchOutputModel> callback) {
        getCategorySearch(null, keyword, callback);
    }

    public void getCategorySearch(Object tag, String keyword, NPXCatalogCallback<DataModels.NPXGetCategorySearchOutputModel> callback) {

        commonApiFlow(tag, new DataModels.NPXGetCategorySearchInputModel(keyword), DataModels.NPXGetCategorySearchOutputModel.class, callback);
    }

    // Get Channel Search
    // Parameter: keyword
    // Return type: NPXGetChannelSearchOutputModel
    public void getChannelSearch(String keyword, NPXCatalogCallback<DataModels.NPXGetChannelSearchOutputModel> callback) {
        getChannelSearch(null, keyword, callback);
    }

    public void getChannelSearch(Object tag, String keyword, NPXCatalogCallback<DataModels.NPXGetChannelSearchOutputModel> callback) {
        getChannelSearch(null, keyword, null, callback);
    }
    public void getChannelSearch(String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetChannelSearchOutputModel> callback)
    {
        getChannelSearch(null, keyword, hiddenChannels, callback);
    }

    public void getChannelSearch(Object tag, String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetChannelSearchOutputModel> callback) {

        commonApiFlow(tag, new DataModels.NPXGetChannelSearchInputModel(keyword, hiddenChannels), DataModels.NPXGetChannelSearchOutputModel.class, callback);
    }

    // Get Search Term
    // Parameter: keyword
    // Return type: NPXGetAutoSearchOutputModel
    public void getAutoSearch(String keyword, NPXCatalogCallback<DataModels.NPXGetAutoSearchOutputModel> callback) {
        getAutoSearch(null, keyword, callback);
    }

    public void getAutoSearch(Object tag, String keyword, NPXCatalogCallback<DataModels.NPXGetAutoSearchOutputModel> callback) {
        getAutoSearch(null, keyword, null, callback);
    }

    public void getAutoSearch(String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetAutoSearchOutputModel> callback)
    {
        getAutoSearch(null, keyword, hiddenChannels, callback);
    }

    public void getAutoSearch(Object tag, String keyword, List<String> hiddenChannels, NPXCatalogCallback<DataModels.NPXGetAutoSearchOutputModel> callback) {

        commonApiFlow(tag, new DataModels.NPXGetAutoSearchInputModel(keyword, hiddenChannels), DataModels.NPXGetAutoSearchOutputModel.class, callback);
    }

    //Get VR live availability
    public void getVrLiveAvailable(String vrProgramId, NPXCatalogCallback<DataModels.NPXGetVrLiveAvailableOutputModel> callback) {
        getVrLiveAvailable(null, vrProgramId, callback);
    }

    public void getVrLiveAvailable(Object tag, String vrProgramId, NPXCatalogCallback<DataModels.NPXGetVrLiveAvailableOutputModel> callback) {
        commonApiFlow(tag, new DataModels.NPXGetVrLiveAvailableInputModel(vrProgramId), DataModels.NPXGetVrLiveAvailableOutputModel.class, callback);
    }


    // Util
    // Return the image url with resizing
    public static String getScaledImage(String imageUrl, int width, int height) {

        // careful of null and empty
        if (imageUrl == null || imageUrl.length() == 0) return imageUrl;

        // if start with http, then do not intercept
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {

        } else if (imageUrl.startsWith("vi_vod") || imageUrl.startsWith("vi_role")) {
            // Paths are classified by prefix and given an image base before any scaling; null or
            // empty input has already been returned unchanged, and absolute http or https URLs
            // skip this chain with their text intact. Example: "vi_vod/a.jpg" becomes the
            // vod_images base followed by that path.
            imageUrl = "https://img.streaming-provider.example/shares/vod_images/" + imageUrl;
        } else if (imageUrl.startsWith("20")) {
            // Paths starting with "20" go under the epg_images base, which the extension-aware
            // suffix below checks for.
            imageUrl = "https://img.streaming-provider.example/shares/epg_images/" + imageUrl;
        } else if (imageUrl.startsWith("ams/") || imageUrl.startsWith("tent") || imageUrl.startsWith("app_icon")) {
            // Paths starting with ams/, tent or app_icon go directly under the shares base.
            imageUrl = "https://img.streaming-provider.example/shares/" + imageUrl;

            // On this branch resizing is kept only when the URL contains "clubshop"; zeroing both
            // sizes makes the zero check below return the URL unsized.
            if (!imageUrl.contains("clubshop" )) {
                width = 0;
                height = 0;
            }

        } else {
            // unknown relative path, leave as is
            return imageUrl;
        }

        // use this to disable image scaling for debug
        if (disableImageScaling) return imageUrl;

        // Absolute URLs from other hosts end here unsized; only URLs on the image host, over http
        // or https, get a size suffix.
        if (!imageUrl.startsWith("http://img.streaming-provider.example") && !imageUrl.startsWith("https://img.streaming-provider.example")) {
            return imageUrl;
        }

        // do not resize if either 0
        if (width == 0 || height == 0) return imageUrl;

        // A zero width or height was already returned above, so both sizes are non-zero from here
        // on.
        if (imageUrl.contains("/epg_images/")) {
            // epg image, size goes before the extension
            int dotIndex = imageUrl.lastIndexOf('.');
            if (dotIndex == -1) return imageUrl;

            // Example: an epg_images URL ending "20x.jpg" at 600 by 450 ends "20x_600_450.jpg".
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            return imageUrl.substring(0, dotIndex) + String.format(Locale.ENGLISH, "_%d_%d", width, height) + imageUrl.substring(dotIndex);
        } else {
            // Other images take the suffix after the full name: a vod_images URL ending "a.jpg" at
            // 244 by 368 ends "a.jpg_244_368".
            return imageUrl + String.format(Locale.ENGLISH, "_%d_%d", width, height);
        }
    }

    /**
     * Builds the logo URL directly with no prefix or scaling rules: zh_tw or en_hk folder by
     * isChinese, color or black folder by isColor, then "ch" plus channelIdx and the two sizes.
     * Example: "101", English, color, 244 by 158 ends "en_hk/color/ch101_244_158".
     * disableImageScaling is not consulted.
     */
    public static String getChannelLogoPath(String channelIdx, boolean isChinese, boolean isColor, int width, int height) {
        return String.format(Locale.ENGLISH, "https://img.streaming-provider.example/shares/channelPreview/img/%s/%s/ch%s_%d_%d", isChinese ? "zh_tw" : "en_hk", isColor ? "color" : "black", channelIdx, width, height);
    }

    /**
     * Static switch read by getScaledImage after prefixing: when true, relative paths still become
     * full URLs but no size suffix is added. The flag is shared by every caller in the process.
     */
    public static boolean disableImageScaling = false;

    // image sizes
    public static final int NPX_IMAGE_SIZE_CATALOG_POSTER_WIDTH = 244;
    /**
     * Width and height constants come in pairs sharing a prefix; all values are non-zero, so a
     * pair passed to getScaledImage adds a suffix to image-host URLs other than the unscaled
     * shares paths.
     */
    public static final int NPX_IMAGE_SIZE_CATALOG_POSTER_HEIGHT = 368;

    public static final int NPX_IMAGE_SIZE_CATALOG_CHANNEL_WIDTH = 244;
    public static final int NPX_IMAGE_SIZE_CATALOG_CHANNEL_HEIGHT = 158;

    public static final int NPX_IMAGE_SIZE_SPORT_POSTER_WIDTH = 600;
    public static final int NPX_IMAGE_SIZE_SPORT_POSTER_HEIGHT = 450;

    public static final int NPX_IMAGE_SIZE_SPORT_TAB_POSTER_WIDTH = 1920;
    public static final int NPX_IMAGE_SIZE_SPORT_TAB_POSTER_HEIGHT = 640;

    public static final int NPX_IMAGE_SIZE_DETAILS_POSTER_WIDTH = 256;
    public static final int NPX_IMAGE_SIZE_DETAILS_POSTER_HEIGHT = 386;

    public static final int NPX_IMAGE_SIZE_DETAILS_LIBRARY_WIDTH = 176;
    public static final int NPX_IMAGE_SIZE_DETAILS_LIBRARY_HEIGHT = 168;

    //Set Bookmark
    public void setBookmark(String npid, String productID, int duration, String tokenStr, String tokenEncrypt, boolean mobileOnly, NPXCatalogCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        setBookmark(null, npid, productID, duration, tokenStr, tokenEncrypt, mobileOnly, callback);
    }

    /**
     * Checks the npid held by NMAFnowID first, reporting code 4 if it is missing. An empty or null
     * productID is logged and reported as success with a null model, without sending anything, so
     * callers must accept null on success. Otherwise a one-item bookmark list with duration and
     * both token values is POSTed through commonApiFlow.
     */
    public void setBookmark(Object tag, String npid, String productID, int duration, String tokenStr, String tokenEncrypt, boolean mobileOnly, final NPXCatalogCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        if(!hasNpid(callback))
            return;
        if (TextUtils.isEmpty(productID)) {
            Log.e("NPXCatalog", "setBookmark: pid==null!");
            callback.onRequestSuccessful(null);
            return;
        }
        commonApiFlow(tag, new DataModels.NPXSetBookmarkInputModel(npid, Collections.singletonList(new BasicCheckoutModels.NMAFSetBookmarkDataModel(productID, duration, tokenStr, tokenEncrypt)), mobileOnly), WebTVAPIModels.WebTVAPIOutputModel.class, callback);
    }

    //Remove Bookmark
    public void removeBookmark(String npid, String productId, boolean mobileOnly, NPXCatalogCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        removeBookmark(null, npid, productId, mobileOnly, callback);
    }

    /**
     * Same guards as setBookmark: code 4 without an npid, and success with null and no request for
     * an empty productId. Otherwise sends a one-item removal list.
     */
    public void removeBookmark(Object tag, String npid, String productId, boolean mobileOnly, final NPXCatalogCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        if(!hasNpid(callback))
            return;

        if (TextUtils.isEmpty(productId)) {
            Log.e("NPXCatalog", "setBookmark: pid==null!");
            callback.onRequestSuccessful(null);
            return;
        }
        commonApiFlow(tag, new DataModels.NPXRemoveBookmarkInputModel(npid, Collections.singletonList(new BasicCheckoutModels.NMAFRemoveBookmarkDataModel(productId)), mobileOnly), WebTVAPIModels.WebTVAPIOutputModel.class, callback);
    }

    //Get Multi-View OR live video URL
    public void getMultiviewLiveUrl(String qualityGear, String channelID, NPXCatalogCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel> callback) {
        getMultiviewLiveUrl(null, qualityGear, channelID, callback);
    }

    /**
     * Raw pass-through to commonApiFlow; the reply is decoded as the checkout module's video URL
     * model and not validated further.
     */
    public void getMultiviewLiveUrl(Object tag, String qualityGear, String channelID, NPXCatalogCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel> callback) {

        commonApiFlow(tag, new DataModels.NPXGetMultiviewLiveUrlInputModel(qualityGear, channelID), BasicCheckoutModels.GetVideoURLBaseOutputModel.class, callback);
    }

    //get all selection from given branID
    public void getBrandIdSeries(Object tag, String brandId, NPXCatalogCallback<DataModels.NPXGetBrandIdSeriesOutputModel> callback) {
        commonApiFlow(tag, new DataModels.NPXGetBrandIdSeriesInputModel(brandId), DataModels.NPXGetBrandIdSeriesOutputModel.class, callback);
    }

    /**
     * channelIdArray goes into the input model unchanged; the reply and any error model reach the
     * caller as decoded.
     */
    public void getCurrentEpgProgramsInputModel(Object tag, String[] channelIdArray, NPXCatalogCallback<DataModels.NPXGetCurrentEpgProgramsOutputModel> callback) {
        commonApiFlow(tag, new DataModels.NPXGetCurrentEpgProgramsInputModel(channelIdArray), DataModels.NPXGetCurrentEpgProgramsOutputModel.class, callback);
    }

    public void getPandaChannelStatus(Object tag, NPXCatalogCallback<DataModels.NPXGetPandaChannelStatusOutputModel> callback) {
        commonApiFlow(tag, new DataModels.NPXGetPandaChannelStatusInputModel(), DataModels.NPXGetPandaChannelStatusOutputModel.class, callback);
    }

    public void getPandaLiveChannel(Object tag, NPXCatalogCallback<DataModels.NPXGetPandaLiveChannelOutputModel> callback) {
        commonApiFlow(tag, new DataModels.NPXGetPandaLiveChannelInputModel(), DataModels.NPXGetPandaLiveChannelOutputModel.class, callback);
    }

    /**
     * Requests recommendations for a programme and product, with includingPurchased sent as given.
     * When the reply has a data part its image URLs are patched before success; the error model is
     * forwarded on failure.
     */
    public void youMayAlsoLike(Object tag, String programId, String productId, boolean includingPurchased, final NPXCatalogCallback<NPXYouMayAlsoLikeOutputModel> callback) {
        commonApiFlow(tag, new NPXYouMayAlsoLikeInputModel(programId, productId, includingPurchased), NPXYouMayAlsoLikeOutputModel.class, new NPXCatalogCallback<NPXYouMayAlsoLikeOutputModel>() {
            @Override
            public void onRequestSuccessful(NPXYouMayAlsoLikeOutputModel outputModel) {
                if (outputModel != null && outputModel.data != null)
                    outputModel.data.patchImageUrl();
                callback.onRequestSuccessful(outputModel);
            }

            @Override
            public void onRequestFailed(int errorCode, NPXYouMayAlsoLikeOutputModel errorModel){
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }

    /**
     * getPage uses a page input model, while getPageDetails and getPageDetail share a detail input
     * model that differs by its boolean flag, false for a list of ids and true for the single-id
     * form. All three end in the private helper below.
     */
    public void getPage(Object tag, String pageId, final NPXCatalogCallback<NPXContentWiseHomeMenuGetLandingOutputModel> callback) {
        getPageDetails(tag, new DataModels.NPXGetPageInputModel(pageId), callback);
    }

    public void getPageDetails(Object tag, String[] pageIds, final NPXCatalogCallback<NPXContentWiseHomeMenuGetLandingOutputModel> callback) {
        getPageDetails(tag, new DataModels.NPXGetPageDetailInputModel(pageIds, false), callback);
    }

    public void getPageDetail(Object tag, String pageId, final NPXCatalogCallback<NPXContentWiseHomeMenuGetLandingOutputModel> callback) {
        getPageDetails(tag, new DataModels.NPXGetPageDetailInputModel(new String[]{pageId}, true), callback);
    }

    /**
     * Forwards success and failure unchanged, including the error model; any image patching comes
     * only from the generic interface check in commonApiFlow.
     */
    private void getPageDetails(Object tag, WebTVAPIModels.InputModelWithUrlInterface inputModelWithUrlInterface, final NPXCatalogCallback<NPXContentWiseHomeMenuGetLandingOutputModel> callback) {
        commonApiFlow(tag, inputModelWithUrlInterface, NPXContentWiseHomeMenuGetLandingOutputModel.class, new NPXCatalogCallback<NPXContentWiseHomeMenuGetLandingOutputModel>() {
            @Override
            public void onRequestSuccessful(NPXContentWiseHomeMenuGetLandingOutputModel npxPageGetLandingOutputModel) {
                callback.onRequestSuccessful(npxPageGetLandingOutputModel);
            }

            @Override
            public void onRequestFailed(int errorCode, NPXContentWiseHomeMenuGetLandingOutputModel errorModel){
                callback.onRequestFailed(errorCode, errorModel);
            }
        });
    }
}
