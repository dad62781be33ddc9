package com.obmemex.nowtv.nmaf.npx.recommendationEngine;

import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;

import java.util.Random;

/**
 * Used for accessing recommendation.
 *
 */
public class NPXRecommendationEngine extends NMAFBaseModule {

    //region Sub Object

    /**
     * NPXRecommendationEngine callback interface.
     *
     * @param <T> The class of the expected data object.
     */
    public interface NPXRecommendationEngineCallback<T> {
        void onRequestSuccessful(T output);
        void onRequestFailed(int errorCode);
    }

    /**
     * Callback interface for [putVodTranx]
     */
    public interface NPXTAPutVodTranxCallback {
        void onRequestSuccessful(DataModels.NPXTAPutVodTranxOutputModel data);
        void onRequestFailed(int errorCode);
    }

    //endregion


    //region Constants

    /* Action constants */
    public static final String NPXTA_ACTION_RT_VOD_PURCHASE = "rt_vod_purchase";
    /**
     * These values are the action strings that putVodTranx places into the action query parameter.
     */
    public static final String NPXTA_ACTION_RT_VOD_WATCH = "rt_vod_watch";
    public static final String NPXTA_ACTION_RT_VOD_BOOKMARK = "rt_vod_bookmark";
    public static final String NPXTA_ACTION_RT_EPG_BOOKMARK = "rt_epg_bookmark";
    public static final String NPXTA_ACTION_GEN_PURCHASE = "gen_purchase";
    public static final String NPXTA_ACTION_GEN_WATCH = "gen_watch";
    public static final String NPXTA_ACTION_GEN_RECORD = "gen_record";
    public static final String NPXTA_ACTION_GEN_NPVR_RECORD = "npvr_record";
    public static final String NPXTA_ACTION_APP_WEB_VOD_WATCH = "app_web_vod_watch";
    public static final String NPXTA_ACTION_APP_WEB_EPG_WATCH = "app_web_epg_watch";
    public static final String NPXTA_ACTION_STB_VOD_WATCH = "stb_vod_watch";
    public static final String NPXTA_ACTION_STB_EPG_WATCH = "stb_epg_watch";

    //endregion


    //region Framework Constructor

    /** @exclude */
    public static Class[] _frameworkGetDependencies() {
        // These are the modules this class reaches through getSharedInstance when building
        // requests.
        return new Class[]{
                NMAFNetworking.class,
                NMAFnowID.class
        };
    }

    //endregion


    //region Initiation

    /**
     * To get the shared instance of NPXRecommendationEngine module.
     * @return The shared instance.
     */
    public static NPXRecommendationEngine getSharedInstance() {
        // The framework keeps one instance per module class. The cast holds because the lookup key
        // is this class.
        return NMAFFramework.getModuleInstance(NPXRecommendationEngine.class);
    }

    //endregion


    //region public API

    public void putVodTranx(String tranxSubType, String subject, NPXCatalog.NPXCatalogCallback<DataModels.NPXTAPutVodTranxOutputModel> callback) {
        // With no request id, tranxSubType is sent as the action query value and subject as the
        // pid value.
        this.putVodTranx(null, tranxSubType, subject, callback);
    }

    /**
     * requestIdObj is passed straight to getRest and may be null, as in the three-argument
     * overload.
     */
    public void putVodTranx(Object requestIdObj, String tranxSubType, String subject, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAPutVodTranxOutputModel> callback) {
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAPutVodTranxOutputModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // The millisecond clock value forms the leading part of transaction_id. It is read once
        // per call, so two calls in the same millisecond differ only by the marker.
        long transactionId1 = System.currentTimeMillis();
        // The marker is 0 to 998 and is printed right after the millisecond time with no padding
        // or separator. For example, time 1234567890123 with marker 7 gives transaction_id
        // "12345678901237", and with marker 870 gives "1234567890123870".
        int tranxMarker = (new Random()).nextInt(999);
        // The npid is read from NMAFnowID on every call, so a change of nowID session takes effect
        // on the next request.
        String nowid = NMAFnowID.getSharedInstance().getNpid();

        Class<DataModels.NPXTAPutVodTranxOutputModel> clz = DataModels.NPXTAPutVodTranxOutputModel.class;

        String url = String.format(networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/API/putVodTranx?nowtvapi_v=1.00&nowtvapi_key=nowplayer&transaction_id=%d%d&action=%s&npid=%s&pid=%s", null), transactionId1, tranxMarker, tranxSubType, nowid, subject);

        // The GET response is parsed into the putVodTranx output model class before
        // restOperationCompleted runs.
        networking.getRest(requestIdObj, url, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTAPutVodTranxOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTAPutVodTranxOutputModel data) {
                if (data == null) {
                    // A null parsed result is reported as code 1, the same code used for transport
                    // failures that are not JSON parse errors.
                    selfCallback.onRequestFailed(1, null);
                } else {
                    // This endpoint reports success through api_status.status_code equal to 0. It
                    // does not use the "SUCCESS" responseCode check that the POST endpoints below
                    // use.
                    if (data.api_status.status_code == 0) {
                        selfCallback.onRequestSuccessful(data);
                    } else {
                        // No input object is recorded here because every request value travels in
                        // the URL query rather than in a body.
                        NMAFNetworking.setLastFailedObjects(null, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        // A 29999 from getErrorNumber is always reported to the caller as 3. The
                        // same remapping is repeated in every endpoint of this class, so changing
                        // it in one place only makes them disagree.
                        if (errorCode == 29999)
                            errorCode = 3;
                        // Unlike the POST endpoints, this failure path hands the parsed response
                        // to the caller along with the code.
                        selfCallback.onRequestFailed(errorCode, data);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                // A JsonParseException is reported as 2 and every other Throwable as 1. Callers
                // can therefore tell an unreadable body apart from other request failures.
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    //endregion

    //region Public APIs
    /**
     * Obtain the VOD/EPG preference recommendation data.
     *
     * @param callback The callback for handling request result.
     */
    public void getTaVodEpgPreferenceParallelRecommendation(NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationDataModel> callback){
        // Passing a null request id leaves it to the networking layer to run the request without
        // one.
        this.getTaVodEpgPreferenceParallelRecommendation(null, callback);
    }

    /**
     * Obtain the VOD/EPG preference recommendation data.
     *
     * @param requestIdObj The object of the request id.
     * @param callback The callback for handling request result.
     */
    public void getTaVodEpgPreferenceParallelRecommendation(
            Object requestIdObj, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationDataModel> callback){
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationDataModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/getTaVodEpgPreferenceParallelRecommendation", null);

        Class<DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationOutputModel> clz = DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationOutputModel.class;

        // The request body has no caller-supplied fields; the same empty input model is posted on
        // every call.
        final DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationInputModel inputObj = new DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationInputModel();

        // The input model is posted as the request body, and the reply is parsed into the output
        // model class named above.
        networking.postRest(requestIdObj, url, inputObj, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTAGetTaVodEpgPreferenceParallelRecommendationOutputModel data) {
                if (data == null) {
                    selfCallback.onRequestFailed(1, null);
                } else {
                    // Success needs both the "SUCCESS" responseCode and a non-null response. A
                    // "SUCCESS" reply with a null response takes the failure branch and goes
                    // through getErrorNumber like any other code.
                    if ("SUCCESS".equals(data.responseCode) && data.response != null) {
                        // Only the inner response model reaches the caller. The wrapper with
                        // responseCode is dropped on success.
                        selfCallback.onRequestSuccessful(data.response);
                    } else {
                        // The request body is stored together with the failed reply for later
                        // inspection. The putVodTranx endpoint stores null in its place.
                        NMAFNetworking.setLastFailedObjects(inputObj, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        if (errorCode == 29999)
                            errorCode = 3;
                        // Failures from this endpoint never carry the response model; the second
                        // argument is always null.
                        selfCallback.onRequestFailed(errorCode, null);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Obtain the EPG preference recommendation data.
     *
     * @param callback The callback for handling request result.
     */
    @Deprecated
    public void getTaEpgPreferenceRecommendation(NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaEpgPreferenceRecommendationDataModel> callback){
        // This deprecated one-argument form delegates to the two-argument form, which is not
        // deprecated.
        this.getTaEpgPreferenceRecommendation(null, callback);
    }

    /**
     * Obtain the EPG preference recommendation data.
     *
     * @param requestIdObj The object of the request id.
     * @param callback The callback for handling request result.
     */
    public void getTaEpgPreferenceRecommendation(
            Object requestIdObj, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaEpgPreferenceRecommendationDataModel> callback){
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaEpgPreferenceRecommendationDataModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/getTaEpgPreferenceRecommendation", null);

        Class<DataModels.NPXTAGetTaEpgPreferenceRecommendationOutputModel> clz = DataModels.NPXTAGetTaEpgPreferenceRecommendationOutputModel.class;

        final DataModels.NPXTAGetTaEpgPreferenceRecommendationInputModel inputObj = new DataModels.NPXTAGetTaEpgPreferenceRecommendationInputModel();

        // This is the same flow as the VOD/EPG endpoint, with only the URL and model classes
        // changed.
        networking.postRest(requestIdObj, url, inputObj, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTAGetTaEpgPreferenceRecommendationOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTAGetTaEpgPreferenceRecommendationOutputModel data) {
                if (data == null) {
                    selfCallback.onRequestFailed(1, null);
                } else {
                    if ("SUCCESS".equals(data.responseCode) && data.response != null) {
                        selfCallback.onRequestSuccessful(data.response);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputObj, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        if (errorCode == 29999)
                            errorCode = 3;
                        selfCallback.onRequestFailed(errorCode, null);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Obtain the backup TA recommendation data.
     *
     * @param typeId The type of the category
     * @param callback The callback for handling request result.
     */
    public void getTaVodPreferenceTopListBackupRecommendation(String typeId, NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationDataModel> callback){
        // typeId is passed through unchanged into the input model. It is not checked here for null
        // or empty values.
        this.getTaVodPreferenceTopListBackupRecommendation(null, typeId, callback);
    }

    /**
     * Obtain the backup TA recommendation data.
     *
     * @param requestIdObj The object of the request id.
     * @param typeId The type of the category
     * @param callback The callback for handling request result.
     */
    public void getTaVodPreferenceTopListBackupRecommendation(
            Object requestIdObj, String typeId, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationDataModel> callback){
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationDataModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/getTaVodPreferenceTopListBackupRecommendation", null);

        Class<DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationOutputModel> clz = DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationOutputModel.class;

        final DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationInputModel inputObj = new DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationInputModel(typeId);

        networking.postRest(requestIdObj, url, inputObj, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTAGetTaVodPreferenceTopListBackupRecommendationOutputModel data) {
                if (data == null) {
                    selfCallback.onRequestFailed(1, null);
                } else {
                    if ("SUCCESS".equals(data.responseCode) && data.response != null) {
                        selfCallback.onRequestSuccessful(data.response);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputObj, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        if (errorCode == 29999)
                            errorCode = 3;
                        selfCallback.onRequestFailed(errorCode, null);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Obtain the co-la recommendation data.
     *
     * @param parentId The parent ID for filtering.
     * @param contentID The content ID of the content getting recommend.
     * @param callback The callback for handling request result.
     */
    public void getTaVodCollaReContentParallelRecommendationByGenreId(String parentId, String contentID, NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> callback){
        this.getTaVodCollaReContentParallelRecommendationByGenreId(null, parentId, contentID, callback);
    }

    /**
     * Obtain the co-la recommendation data.
     *
     * @param requestIdObj The object of the request id.
     * @param parentId The parent ID for filtering.
     * @param contentID The content ID of the content getting recommend.
     * @param callback The callback for handling request result.
     */
    public void getTaVodCollaReContentParallelRecommendationByGenreId(
            Object requestIdObj, String parentId, String contentID, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> callback){
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // The path for this endpoint has no "get" prefix, unlike the preference endpoints above.
        String url = networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/TaVodCollaReContentParallelRecommendationByGenreId", null);

        Class<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel> clz = DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel.class;

        final DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdInputModel inputObj = new DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdInputModel(parentId, contentID);

        networking.postRest(requestIdObj, url, inputObj, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel data) {
                if (data == null) {
                    selfCallback.onRequestFailed(1, null);
                } else {
                    if ("SUCCESS".equals(data.responseCode) && data.response != null) {
                        selfCallback.onRequestSuccessful(data.response);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputObj, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        if (errorCode == 29999)
                            errorCode = 3;
                        selfCallback.onRequestFailed(errorCode, null);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Obtain the co-la recommendation data.
     *
     * @param parentId The parent ID for filtering.
     * @param contentID The content ID of the content getting recommend.
     * @param callback The callback for handling request result.
     */
    public void getTaVodCollaReContentParallelRecommendationBySubGenreId(String parentId, String contentID, NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> callback){
        this.getTaVodCollaReContentParallelRecommendationBySubGenreId(null, parentId, contentID, callback);
    }

    /**
     * Obtain the co-la recommendation data.
     *
     * @param requestIdObj The object of the request id.
     * @param parentId The parent ID for filtering.
     * @param contentID The content ID of the content getting recommend.
     * @param callback The callback for handling request result.
     */
    public void getTaVodCollaReContentParallelRecommendationBySubGenreId(
            Object requestIdObj, String parentId, String contentID, final NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> callback){
        final NPXCatalog.NPXCatalogCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdDataModel> selfCallback = callback;

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern("[NPX_CATENGINE]/RecommendationEngine/TaVodCollaReContentParallelRecommendationBySubGenreId", null);

        // The sub-genre variant reuses the genre variant's output and data model types. Only the
        // URL and the input model class differ.
        Class<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel> clz = DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel.class;

        final DataModels.NPXTATaVodCollaReContentParallelRecommendationBySubGenreIdInputModel inputObj = new DataModels.NPXTATaVodCollaReContentParallelRecommendationBySubGenreIdInputModel(parentId, contentID);

        networking.postRest(requestIdObj, url, inputObj, clz, new NMAFNetworking.NetworkCallback<DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXTATaVodCollaReContentParallelRecommendationByGenreIdOutputModel data) {
                if (data == null) {
                    selfCallback.onRequestFailed(1, null);
                } else {
                    if ("SUCCESS".equals(data.responseCode) && data.response != null) {
                        selfCallback.onRequestSuccessful(data.response);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputObj, data);
                        int errorCode = NMAFBasicCheckout.getErrorNumber(data.responseCode);
                        if (errorCode == 29999)
                            errorCode = 3;
                        selfCallback.onRequestFailed(errorCode, null);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if (e instanceof JsonParseException) {
                    selfCallback.onRequestFailed(2, null); // is json
                } else {
                    selfCallback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Obtain the more like this data.
     *
     * @param subject The id of category.
     * @param subjectType The more like this subject type.
     * @param requestGetEpg True if you wish to get the data with EPG.
     * @param callback The callback for handling request result.
     */
    public void getMoreLikeThis(String subject, String subjectType, boolean requestGetEpg, NPXMyNow.NPXMyNowCallback<DataModels.NPXMoreLikeThisOutputModel> callback){
        this.getMoreLikeThis(null, subject, subjectType, requestGetEpg, callback);
    }

    /**
     * Obtain the more like this data.
     *
     * @param requestIdObj The object of the request id.
     * @param subject The id of category.
     * @param subjectType The more like this subject type.
     * @param requestGetEpg True if you wish to get the data with EPG.
     * @param callback The callback for handling request result.
     */
    public void getMoreLikeThis(Object requestIdObj, String subject, String subjectType, boolean requestGetEpg, final NPXMyNow.NPXMyNowCallback<DataModels.NPXMoreLikeThisOutputModel> callback){
        final NPXMyNow.NPXMyNowCallback<DataModels.NPXMoreLikeThisOutputModel> selfCallback = callback;

        // requestGetEpg is carried into the input model alongside subject and subjectType. This
        // method does not branch on it.
        DataModels.NPXMoreLikeThisInputModel inputObj = new DataModels.NPXMoreLikeThisInputModel(subject, subjectType, requestGetEpg);

        // Request building and result checking are handed to NPXMyNow.commonApiFlow. This method
        // only adds the patch step on success.
        NPXMyNow.getSharedInstance().commonApiFlow(requestIdObj, inputObj, DataModels.NPXMoreLikeThisOutputModel.class, new NPXMyNow.NPXMyNowCallback<DataModels.NPXMoreLikeThisOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXMoreLikeThisOutputModel output) {
                // Both patch calls are skipped when output or its data is null. The success
                // callback still fires in that case, so callers can receive a null output on
                // success.
                if(output != null && output.data != null){
                    // Both patch steps run before the caller sees the data, and their order is
                    // kept as shown.
                    output.data.patchSessionId();
                    output.data.patchImageUrl();
                }
                // The same output object that was patched in place is what the caller receives.
                selfCallback.onRequestSuccessful(output);
            }

            @Override
            public void onRequestFailed(int errorCode, DataModels.NPXMoreLikeThisOutputModel output) {
                // Failures are forwarded unchanged, including whatever output commonApiFlow
                // supplied.
                selfCallback.onRequestFailed(errorCode, output);
            }
        });
    }
    //endregion
}
