/*
 * Provides asynchronous account-level calls for the signed-in user: watch history, watchlists,
 * recordings, rentals, profiles, mature-content lock and sports match alerts. Most public methods
 * first check that a session value exists through hasFSA, or check the npid, then build a request
 * model and hand it to commonApiFlow. commonApiFlow posts the model and maps the server's response
 * code to either success or a numeric failure reason. The match-alert calls instead send
 * form-encoded bodies through cqpaApiFlow, or fetch static JSON with a GET. Every result comes
 * back only through the caller's callback, and failures also record the request and response
 * through NMAFNetworking.setLastFailedObjects.
 */
package com.obmemex.nowtv.nmaf.npx.mynow;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A framework module obtained through getSharedInstance. Each public call has an overload without
 * requestTag that passes null, and every result is reported to the caller's callback rather than
 * returned.
 */
public class NPXMyNow extends NMAFBaseModule {

    /**
     * Adds no members to the catalog callback, so any NPXMyNowCallback can be passed wherever an
     * NPXCatalog.NPXCatalogCallback is expected, including to commonApiFlow and cqpaApiFlow.
     */
    public interface NPXMyNowCallback<T> extends NPXCatalog.NPXCatalogCallback<T> {
    }

    /**
     * Names the two modules that the request paths here call into, NMAFNetworking for transport
     * and NMAFnowID for the session values; a new array is built on each call.
     */
    public static Class[] _frameworkGetDependencies() {
        return new Class[] {
                NMAFNetworking.class,
                NMAFnowID.class
        };
    }

    /**
     * Looks the module up through NMAFFramework, so the same instance is handed back wherever the
     * framework stores it, instead of being built here.
     */
    public static NPXMyNow getSharedInstance() {
        return NMAFFramework.getModuleInstance(NPXMyNow.class);
    }

    /* =================================================================== */
    /* Common API Flow                                                     */
    /* =================================================================== */

    public void commonApiFlow(Object requestTag,
                              final WebTVAPIModels.InputModelWithUrlInterface inputModel,
                              Class outputClass,
                              final NPXCatalog.NPXCatalogCallback callback) {
        // Shared path for the WebTV-style calls: it resolves the model's URL pattern, posts the
        // model, and routes the reply to exactly one of the callback's two methods. SUCCESS and
        // CONFLICT both count as success; any other response code, or a transport or parse error,
        // ends in onRequestFailed.
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();

        // The model holds a URL pattern rather than a final URL; translatePattern fills it in
        // using the API version that NMAFBasicCheckout reports for the "any" key.
        String url = networking.translatePattern(
                inputModel.getUntranslatedUrl(),
                NMAFBasicCheckout.getSharedInstance().getApiVersion("any")
                );

        // The input model itself is the request body, and outputClass tells the networking layer
        // which model type to deserialize the reply into before restOperationCompleted receives
        // it.
        networking.postRest(requestTag, url, inputModel, outputClass, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel aOutputModel) {
                // A CONFLICT reply is passed to onRequestSuccessful, so callers that must tell it
                // apart from SUCCESS have to check responseCode on the output model themselves.
                if("SUCCESS".equals(aOutputModel.responseCode) || "CONFLICT".equals(aOutputModel.responseCode)) {
                    // Models that implement NPXPatchImageUrlInterface get their image URLs
                    // rewritten before the callback sees them, so callers receive models that have
                    // already been patched.
                    if (aOutputModel instanceof WebTVAPIModels.NPXPatchImageUrlInterface) {
                        ((WebTVAPIModels.NPXPatchImageUrlInterface)aOutputModel).patchImageUrl();
                    }
                    callback.onRequestSuccessful(aOutputModel);
                } else {
                    // Stores this request and its reply as the last failed pair, so the failing
                    // exchange can be looked up through NMAFNetworking after the callback runs.
                    NMAFNetworking.setLastFailedObjects(inputModel,aOutputModel);
                    // The textual response code is turned into a number by NMAFBasicCheckout; that
                    // number goes to the caller as the failure reason, together with the full
                    // output model.
                    int statusCode = NMAFBasicCheckout.getErrorNumber(aOutputModel.responseCode);
                    // error number 29999 is reported as a plain request failure
                    statusCode = statusCode == 29999? 3: statusCode;
                    callback.onRequestFailed(statusCode, aOutputModel);
                }
            }

            // Covers failures where no usable reply model exists. The failed pair is still
            // recorded, but with a null output, and the exception is logged.
            @Override
            public void operationFailed(Throwable e) {
                NMAFNetworking.setLastFailedObjects(inputModel,null);
                Log.w(NPXMyNow.class.getSimpleName(), "commonApiFlow exception", e);
                // Parse failures report reason 2 and every other throwable reports reason 1;
                // neither passes a model, so callers must handle a null second argument.
                if(e instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Posts a preformatted form body to a full URL and treats the reply as a success only when
     * responseHeader.status is "OK". Unlike commonApiFlow it neither translates the URL nor logs
     * throwables.
     */
    private void cqpaApiFlow(Object requestTag,
                             String url,
                             String postData,
                             Class outputClass,
                             final NPXCatalog.NPXCatalogCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();

        // Headers are sent explicitly because this path does not use the WebTV input models. The
        // session cookie is what ties the request to the signed-in user.
        String userAgent = NMAFNetworking.getDefaultUserAgent();

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", userAgent);
        // The value from NMAFnowID.getSecureCookie is inserted as-is into the NOWSESSIONID cookie
        // through String.format; a null value would be written out as the text "null".
        headerMap.put("Cookie",String.format("NOWSESSIONID=%s", NMAFnowID.getSharedInstance().getSecureCookie()));

        // The typed callback expects the CQPA output model, so outputClass must be that model or a
        // subclass of it for the cast to hold.
        networking.postRest(requestTag, url, headerMap, postData, outputClass, new NMAFNetworking.NetworkCallback<DataModels.NPXMyNowCQPAOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXMyNowCQPAOutputModel outputModel) {
                // A reply that deserializes to nothing is reported as reason 1, the same reason
                // used for a non-parse transport error below.
                if (outputModel == null) {
                    callback.onRequestFailed(1, null);
                } else if (outputModel.responseHeader.status.equals("OK")){
                    // Any status other than exactly "OK" goes to the else branch; the comparison
                    // is case-sensitive.
                    callback.onRequestSuccessful(outputModel);
                } else {
                    // No input model exists on this path, so only the output is recorded as the
                    // last failed object, and the caller receives reason 3 together with the
                    // model.
                    NMAFNetworking.setLastFailedObjects(null,outputModel);
                    callback.onRequestFailed(3, outputModel);
                }
            }

            // Unlike commonApiFlow, this handler neither records the failed objects nor logs the
            // exception, so the last-failed state still holds whatever an earlier request left
            // there.
            @Override
            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    /**
     * Guard used at the start of most public calls. When NMAFnowID has no FSA it reports reason 5
     * to the callback synchronously and returns false, so the caller must stop at once to avoid
     * also sending the request.
     */
    private boolean hasFSA(NPXCatalog.NPXCatalogCallback callback) {
        NMAFnowID nowid = NMAFnowID.getSharedInstance();
        if (nowid.getFsa() == null) {
            // The failure is delivered on the calling thread before any network work starts, with
            // a null model.
            callback.onRequestFailed(5, null);
            return false;
        }

        return true;
    }


    /* =================================================================== */
    /* Public-Facing API                                                   */
    /* =================================================================== */

    public void addHistoryItems(List<DataModels.NPXMyNowAddWatchlistItemDataModel> dataModels, final NPXMyNowCallback<DataModels.NPXMyNowAddWatchlistItemOutputModel> callback) {
        // Overload that passes a null request tag.
        addHistoryItems(null, dataModels, callback);
    }

    /**
     * Records a single item in watch history by turning its type into the form that setU3History
     * expects, then turning that reply back into the watchlist output model. The FSA check runs
     * first, so without an FSA the callback fails with 5 even when the list itself would be
     * rejected.
     */
    public void addHistoryItems(Object requestTag, List<DataModels.NPXMyNowAddWatchlistItemDataModel> dataModels, final NPXMyNowCallback<DataModels.NPXMyNowAddWatchlistItemOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        // A null list, an empty list or a list with two or more items throws at once, instead of
        // reporting through the callback.
        if(dataModels==null||dataModels.size()!=1)
            throw new RuntimeException(new IllegalArgumentException("addHistoryItems: Must be exactly one item"));

        // The item taken from the caller's list is changed in place: its itemType field is
        // overwritten before the request is sent.
        DataModels.NPXMyNowAddWatchlistItemDataModel watchDataModel = dataModels.get(0);
        // Exact, case-sensitive matches only: "vod" becomes "product" and "vodSeries" becomes
        // "series"; for example an item typed "vodSeries" is sent as "series". Any other value
        // throws.
        if(watchDataModel.itemType.equals("vod")) {
            watchDataModel.itemType="product";
        } else if (watchDataModel.itemType.equals("vodSeries")) {
            watchDataModel.itemType="series";
        } else {
            throw new RuntimeException(new IllegalArgumentException("addHistoryItems: Now only accepts items of type vod or vodseries"));
        }

        // The history item is stored through setU3History; its result is mapped back to the watchlist output model.
        this.setU3History(requestTag, watchDataModel.itemId, watchDataModel.itemType, new NPXMyNowCallback<DataModels.NPXMyNowSetU3HistoryOutputModel>() {
            // Only callerReferenceNo, serverReferenceNo and responseCode are copied into the new
            // watchlist output model; any other fields of the history reply are dropped.
            @Override
            public void onRequestSuccessful(DataModels.NPXMyNowSetU3HistoryOutputModel outputModel) {
                DataModels.NPXMyNowAddWatchlistItemOutputModel trueOutputModel = new DataModels.NPXMyNowAddWatchlistItemOutputModel();
                trueOutputModel.callerReferenceNo = outputModel.callerReferenceNo;
                trueOutputModel.serverReferenceNo = outputModel.serverReferenceNo;
                trueOutputModel.responseCode = outputModel.responseCode;
                callback.onRequestSuccessful(trueOutputModel);
            }

            @Override
            public void onRequestFailed(int statusCode, DataModels.NPXMyNowSetU3HistoryOutputModel outputModel) {
                // The status code is passed through unchanged. A model is built only when the
                // inner call supplied one, so transport and parse failures still arrive with a
                // null model.
                DataModels.NPXMyNowAddWatchlistItemOutputModel trueOutputModel = null;
                if (outputModel != null) {
                    trueOutputModel = new DataModels.NPXMyNowAddWatchlistItemOutputModel();
                    trueOutputModel.callerReferenceNo = outputModel.callerReferenceNo;
                    trueOutputModel.serverReferenceNo = outputModel.serverReferenceNo;
                    trueOutputModel.responseCode = outputModel.responseCode;
                }
                callback.onRequestFailed(statusCode, trueOutputModel);
            }
        });
    }

    /**
     * Overload that passes a null request tag.
     */
    public void getPVRItems(String deviceId, final NPXMyNowCallback<DataModels.NPXMyNowGetPVRItemsOutputModel> callback) {
        getPVRItems(null, deviceId, callback);
    }

    /**
     * Fetches the recordings list for one device after the FSA check; deviceId is passed straight
     * into the input model.
     */
    public void getPVRItems(Object requestTag, String deviceId, final NPXMyNowCallback<DataModels.NPXMyNowGetPVRItemsOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        // The input model carries its own URL pattern, which commonApiFlow resolves before
        // posting.
        DataModels.NPXMyNowGetPVRItemsInputModel inputModel = new DataModels.NPXMyNowGetPVRItemsInputModel(deviceId);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetPVRItemsOutputModel.class, callback);
    }

    /**
     * Overload that passes a null request tag and forwards all twenty-one item fields in the same
     * order.
     */
    public void addPVRItem(String deviceElementID,
                                String title,
                                String episodeTitle,
                                String seriesTitle,
                                String startTime,
                                String endTime,
                                String sourceUri,
                                String thumbnailUri,
                                String thumbnailWidth,
                                String thumbnailHeight,
                                String uniqueID,
                                String description,
                                Integer usercode,
                                String customisedKey1,
                                String customisedKey2,
                                String customisedKey3,
                                String customisedKey4,
                                String customisedKey5,
                                String matchingKey1,
                                String matchingKey2,
                                String matchingKey3,
                                final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowAddPVRItemOutputModel> callback) {
        addPVRItem(null, deviceElementID, title, episodeTitle, seriesTitle, startTime, endTime, sourceUri, thumbnailUri, thumbnailWidth, thumbnailHeight, uniqueID, description, usercode, customisedKey1, customisedKey2, customisedKey3, customisedKey4, customisedKey5, matchingKey1, matchingKey2, matchingKey3, callback);
    }

    /**
     * Adds one recording entry to a device. The descriptive fields are packed into a
     * response-shaped model, which is then wrapped in the add request together with the device
     * element ID.
     */
    public void addPVRItem(Object requestTag,
                                String deviceElementID,
                                String title,
                                String episodeTitle,
                                String seriesTitle,
                                String startTime,
                                String endTime,
                                String sourceUri,
                                String thumbnailUri,
                                String thumbnailWidth,
                                String thumbnailHeight,
                                String uniqueID,
                                String description,
                                Integer usercode,
                                String customisedKey1,
                                String customisedKey2,
                                String customisedKey3,
                                String customisedKey4,
                                String customisedKey5,
                                String matchingKey1,
                                String matchingKey2,
                                String matchingKey3,
                                final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowAddPVRItemOutputModel> callback) {
        // Nothing is built or sent when the FSA is missing; the callback has already received
        // reason 5.
        if(!hasFSA(callback))
            return;

        // Argument order has to match the model's constructor exactly, because most of the
        // parameters are Strings and a swap would not be caught at compile time.
        DataModels.NPXMyNowGetPVRItemsResponseModel responseModel = new DataModels.NPXMyNowGetPVRItemsResponseModel(title, episodeTitle, seriesTitle, startTime, endTime, sourceUri, thumbnailUri, thumbnailWidth, thumbnailHeight, uniqueID, description, usercode, customisedKey1, customisedKey2, customisedKey3, customisedKey4, customisedKey5, matchingKey1, matchingKey2, matchingKey3);
        // The packed item sits inside the add input model next to the device element ID, which
        // identifies the target device.
        DataModels.NPXMyNowAddPVRItemInputModel inputModel = new DataModels.NPXMyNowAddPVRItemInputModel(deviceElementID, responseModel);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowAddPVRItemOutputModel.class, callback);
    }

    /**
     * Overload that passes a null request tag.
     */
    public void forceAddPVRItem(String deviceElementID,
                                String title,
                                String episodeTitle,
                                String seriesTitle,
                                String startTime,
                                String endTime,
                                String sourceUri,
                                String thumbnailUri,
                                String thumbnailWidth,
                                String thumbnailHeight,
                                String uniqueID,
                                String description,
                                Integer usercode,
                                String customisedKey1,
                                String customisedKey2,
                                String customisedKey3,
                                String customisedKey4,
                                String customisedKey5,
                                String matchingKey1,
                                String matchingKey2,
                                String matchingKey3,
                                final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowAddPVRItemOutputModel> callback) {
        forceAddPVRItem(null, deviceElementID, title, episodeTitle, seriesTitle, startTime, endTime, sourceUri, thumbnailUri, thumbnailWidth, thumbnailHeight, uniqueID, description, usercode, customisedKey1, customisedKey2, customisedKey3, customisedKey4, customisedKey5, matchingKey1, matchingKey2, matchingKey3, callback);
    }

    /**
     * Same packing as addPVRItem, but wrapped in the force-add input model; the reply uses the
     * same output model as a plain add.
     */
    public void forceAddPVRItem(Object requestTag,
                                String deviceElementID,
                                String title,
                                String episodeTitle,
                                String seriesTitle,
                                String startTime,
                                String endTime,
                                String sourceUri,
                                String thumbnailUri,
                                String thumbnailWidth,
                                String thumbnailHeight,
                                String uniqueID,
                                String description,
                                Integer usercode,
                                String customisedKey1,
                                String customisedKey2,
                                String customisedKey3,
                                String customisedKey4,
                                String customisedKey5,
                                String matchingKey1,
                                String matchingKey2,
                                String matchingKey3,
                                final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowAddPVRItemOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetPVRItemsResponseModel responseModel = new DataModels.NPXMyNowGetPVRItemsResponseModel(title, episodeTitle, seriesTitle, startTime, endTime, sourceUri, thumbnailUri, thumbnailWidth, thumbnailHeight, uniqueID, description, usercode, customisedKey1, customisedKey2, customisedKey3, customisedKey4, customisedKey5, matchingKey1, matchingKey2, matchingKey3);
        // Only the input model type differs from addPVRItem, so any change to the packing above
        // should be made in both methods.
        DataModels.NPXMyNowForceAddPVRItemInputModel inputModel = new DataModels.NPXMyNowForceAddPVRItemInputModel(deviceElementID, responseModel);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowAddPVRItemOutputModel.class, callback);
    }


    /**
     * Overload that passes a null request tag.
     */
    public void getPPVItems(final NPXMyNowCallback<DataModels.NPXMyNowGetPPVRentedListItemsOutputModel> callback) {
        getPPVItems(null,callback);
    }

    /**
     * Fetches the rented pay-per-view list after the FSA check; the input model takes no
     * arguments.
     */
    public void getPPVItems(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetPPVRentedListItemsOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetPPVRentedListItemsInputModel inputModel = new DataModels.NPXMyNowGetPPVRentedListItemsInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetPPVRentedListItemsOutputModel.class, callback);
    }

    /*=====================================================================*/
    /* npvr series                                                         */
    /*=====================================================================*/

    public void getNpvrSeriesList(final String seriesId, final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetNpvrSeriesListDataModel> callback){
        getNpvrSeriesList(null, seriesId, callback);
    }

    /**
     * Single-series form of getNpvrSeriesLists. It reduces the list reply to its first entry and
     * runs without an FSA check.
     */
    public void getNpvrSeriesList(Object requestTag, final String seriesId, final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetNpvrSeriesListDataModel> callback){

        // Arrays.asList returns a fixed-size list with one element, so the request always asks for
        // exactly one series.
        List<String> series = Arrays.asList(seriesId);
        // The wrapper unpacks the list reply. For example, if the request is for "S1" and the
        // reply holds [a, b], the caller receives a; an empty array gives a successful null.
        getNpvrSeriesLists(requestTag, series, new NPXMyNowCallback<DataModels.NPXMyNowGetNpvrSeriesListOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXMyNowGetNpvrSeriesListOutputModel output) {
                // A null npvrSeriesList never reaches this point, because getNpvrSeriesLists has
                // already turned it into failure reason 3.
                if (output.npvrSeriesList != null && output.npvrSeriesList.length > 0) {
                    callback.onRequestSuccessful(output.npvrSeriesList[0]);
                } else {
                    // An empty result is reported as a success with a null value, so callers must
                    // check for null rather than relying on onRequestFailed.
                    callback.onRequestSuccessful(null);
                }
            }

            @Override
            public void onRequestFailed(int reason, DataModels.NPXMyNowGetNpvrSeriesListOutputModel outputModel) {
                // The reason is passed on, but the list-level output model is dropped, because its
                // type does not match the single-entry callback.
                callback.onRequestFailed(reason, null);
            }
        });
    }

    public void getNpvrSeriesLists(final List<String> seriesList, final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetNpvrSeriesListOutputModel> callback){
        getNpvrSeriesLists(null, seriesList, callback);
    }

    /**
     * Requests series recording data for several series IDs at once and has no FSA check. A reply
     * that succeeds but has no series array is turned into a failure here.
     */
    public void getNpvrSeriesLists(Object requestTag, final List<String> seriesList, final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetNpvrSeriesListOutputModel> callback){
        // Declared final so that the anonymous callback can pass it to setLastFailedObjects.
        final DataModels.NPXMyNowGetNpvrSeriesListInputModel inputModel =
                new DataModels.NPXMyNowGetNpvrSeriesListInputModel(seriesList);

        // The inner callback places a validation step between commonApiFlow and the caller's
        // callback.
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetNpvrSeriesListOutputModel.class,
                new NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetNpvrSeriesListOutputModel>() {
                @Override
                public void onRequestSuccessful(DataModels.NPXMyNowGetNpvrSeriesListOutputModel output) {
                    // A reply that commonApiFlow accepted (SUCCESS or CONFLICT) but that has a
                    // null series array is recorded as failed and downgraded to reason 3.
                    if (output.npvrSeriesList == null) {
                        NMAFNetworking.setLastFailedObjects(inputModel,output);
                        // Calls this anonymous class's own onRequestFailed, so the failure goes
                        // through the same forwarding as a server error and still carries the
                        // output model.
                        onRequestFailed(3, output);
                    } else {
                        callback.onRequestSuccessful(output);
                    }
                }

                @Override
                public void onRequestFailed(int iReason, DataModels.NPXMyNowGetNpvrSeriesListOutputModel output) {
                    callback.onRequestFailed(iReason, output);
                }
            });
    }

    // match alert - league
    public void matchAlertGetLeague(NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetLeagueModel[]> callback){
        matchAlertGetLeague(null, callback);
    }

    /**
     * Fetches the league list from a static JSON file with a GET request. It has no FSA check,
     * sends no session cookie, and does not use commonApiFlow.
     */
    public void matchAlertGetLeague(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetLeagueModel[]> callback){
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // A fixed absolute URL, so translatePattern and the API version play no part in this
        // request.
        final String api_url = "https://images.media-host.example/shares/sports/team/leagueIds.json";

        // The reply is expected to wrap the league array in a response field; only that array
        // reaches the caller.
        networking.getRest(requestTag, api_url, DataModels.NPXMyNowMatchAlertGetLeagueOutputModel.class, new NMAFNetworking.NetworkCallback<DataModels.NPXMyNowMatchAlertGetLeagueOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXMyNowMatchAlertGetLeagueOutputModel aOutputModel) {
                // A null reply is reported as reason 1, matching the non-parse transport failure
                // below.
                if (aOutputModel == null) {
                    callback.onRequestFailed(1, null);
                } else if (aOutputModel.response != null){
                    // An empty array still counts as success; only a missing response field is
                    // treated as a failure.
                    callback.onRequestSuccessful(aOutputModel.response);
                } else {
                    // Only the output is recorded, because no input model exists, and the caller
                    // receives reason 3 with a null model.
                    NMAFNetworking.setLastFailedObjects(null,aOutputModel);
                    callback.onRequestFailed(3, null);
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    // match alert - team list
    public void matchAlertGetTeamList(final String league_id, NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetTeamListDataModel> callback){
        matchAlertGetTeamList(null, league_id, callback);
    }

    /**
     * Fetches the team list for one league from a static JSON file, then looks for that league's
     * own model among the teams' league entries so it can be attached to the result.
     */
    public void matchAlertGetTeamList(Object requestTag, final String league_id, final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetTeamListDataModel> callback){
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // league_id is joined into the file path without encoding; for example "12" produces a
        // path ending in "/12.json".
        final String api_url = "https://images.media-host.example/shares/sports/team/" + league_id + ".json";

        networking.getRest(requestTag, api_url, DataModels.NPXMyNowMatchAlertGetTeamListOutputModel.class, new NMAFNetworking.NetworkCallback<DataModels.NPXMyNowMatchAlertGetTeamListOutputModel>() {
            @Override
            public void restOperationCompleted(DataModels.NPXMyNowMatchAlertGetTeamListOutputModel aOutputModel) {
                // A null reply is reported as reason 1; otherwise api_status.status_code decides
                // between success, for 0, and failure.
                if (aOutputModel == null) {
                    callback.onRequestFailed(1, null);
                } else if (aOutputModel.api_status.status_code == 0){
                    // The league lookup runs only when data and its teams holder both exist;
                    // without them, data is passed to the caller as it is, which may be null.
                    if((aOutputModel.data != null) && (aOutputModel.data.teams != null)){
                        // Teams are scanned in array order and the scan stops at the first league
                        // that matches, so when several teams list the same league, the first
                        // one's model is used.
                        for(DataModels.NPXMyNowMatchAlertGetTeamListTeamModel team : aOutputModel.data.teams.team){
                            if(team.leagues != null) {
                                // Reset for each team, so the flag reflects only whether the
                                // current team's leagues held a match.
                                boolean isCurrentLeagueId = false;
                                for (DataModels.NPXMyNowMatchAlertLeagueModel league : team.leagues.league) {
                                    if (league != null) {
                                        // league.id is turned into a string by concatenation so it
                                        // can be compared with the string league_id; for example
                                        // id 12 becomes "12".
                                        String league_id_temp = "" + league.id;
                                        // TextUtils.equals treats two nulls as equal and otherwise
                                        // compares the exact text, so "012" would not match id 12.
                                        if(TextUtils.equals(league_id_temp,league_id)){
                                            // Writes the matched league into the reply model so
                                            // the caller can show the league name; if nothing
                                            // matches, data.league keeps whatever the parser set.
                                            aOutputModel.data.league = league;
                                            isCurrentLeagueId = true;
                                            break;
                                        }
                                    }
                                }

                                // Finding the data model for displaying on the leage name
                                if(isCurrentLeagueId)
                                    break;
                            }
                        }
                    }

                    // Success is reported whether or not a league was matched; callers that need
                    // the league must check data.league.
                    callback.onRequestSuccessful(aOutputModel.data);
                } else {
                    // A nonzero status is recorded and reported as reason 3 with a null model, so
                    // the reply's status detail is available only through the last-failed record.
                    NMAFNetworking.setLastFailedObjects(null,aOutputModel);
                    callback.onRequestFailed(3, null);
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException) {
                    callback.onRequestFailed(2, null);
                } else {
                    callback.onRequestFailed(1, null);
                }
            }
        });
    }

    // match alert - get favorite list
    public void matchAlertGetFavoriteTeam(NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel> callback) {
        matchAlertGetFavoriteTeam(null, callback);
    }

    /**
     * Reads the favourite teams through the CQPA path, sending a form body with a version, a key
     * and this device's UUID.
     */
    public void matchAlertGetFavoriteTeam(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel> callback) {
        // A form-encoded body; the single %s receives the device UUID.
        String preURLEncode = "nowtvapi_v=1.00&nowtvapi_key=YOUR_API_KEY&deviceId=%s";
        String postURLEncode = String.format(preURLEncode, NMAFUUID.getDeviceUUID());

        // The body is built before this check, so getDeviceUUID runs even when the request is then
        // refused with reason 5.
        if (!hasFSA(callback))
            return;

        // getFavoriteTeam
        final String api_url = "https://contentqpa.api-host.example/ContentQPA/API/favoriteTeam/get";
        // Posts through cqpaApiFlow, so success depends on responseHeader.status being "OK"
        // instead of on responseCode.
        cqpaApiFlow(requestTag, api_url, postURLEncode, DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel.class, callback);
    }

    // match alert - set notification
    public void matchAlertSetNotification(String platform, boolean enabled, NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetNotificationOutputModel> callback){
        matchAlertSetNotification(null, platform, enabled, callback);
    }

    /**
     * Turns match alerts on or off for one platform by sending a JSON fragment as the data form
     * field. The reply is read into the notification-settings model.
     */
    public void matchAlertSetNotification(Object requestTag, String platform, boolean enabled, NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetNotificationOutputModel> callback) {

        // platform is placed directly into the JSON text. For example "android" with enabled true
        // gives data={"data":[{"platform":"android","enabled":1}]}&deviceId=<uuid>.
        String preEnableData = "nowtvapi_v=1.00&nowtvapi_key=YOUR_API_KEY&data=" +
                "{\"data\":[{\"platform\":\"" + platform + "\",\"enabled\":";
        String postEnableData = "}]}&deviceId=%s";

        // The flag is written as the number 1 or 0, not as a JSON boolean, and the remaining %s is
        // then filled with the device UUID.
        String postURLEncode = String.format(
                enabled ? preEnableData + "1" + postEnableData:
                          preEnableData + "0" + postEnableData,
                NMAFUUID.getDeviceUUID());

        // As with the other match-alert calls, the body is built first and the FSA check follows.
        if (!hasFSA(callback))
            return;

        final String api_url = "https://contentqpa.api-host.example/ContentQPA/API/favoriteTeam/setNotification";
        cqpaApiFlow(requestTag, api_url, postURLEncode, DataModels.NPXMyNowMatchAlertGetNotificationOutputModel.class, callback);
    }

    // match alert - get notification setting
    public void matchAlertGetNotification(final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetNotificationOutputModel> callback) {
        matchAlertGetNotification(null, callback);
    }

    /**
     * Reads the current match-alert notification settings for this device through the CQPA path.
     */
    public void matchAlertGetNotification(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetNotificationOutputModel> callback) {
        // getNotification
        String preURLEncode = "nowtvapi_v=1.00&nowtvapi_key=YOUR_API_KEY&deviceId=%s";
        String postURLEncode = String.format(preURLEncode, NMAFUUID.getDeviceUUID());
        final String api_url = "https://contentqpa.api-host.example/ContentQPA/API/favoriteTeam/getNotification";

        // When no FSA exists the callback receives reason 5 and nothing is posted.
        if (!hasFSA(callback))
            return;

        cqpaApiFlow(requestTag, api_url, postURLEncode, DataModels.NPXMyNowMatchAlertGetNotificationOutputModel.class, callback);
    }

    // match alert - set favorite list
    public void matchAlertSetFavoriteTeam(final List<DataModels.NPXMyNowMatchAlertGetFavoriteTeamResponseModel> favoriteTeamList,
                                          NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel> callback){
        matchAlertSetFavoriteTeam(null, favoriteTeamList, callback);
    }

    /**
     * Replaces the favourite-team list: the list is serialized as {"data":[...]} with Gson,
     * URL-encoded, and sent as the data form field together with the device UUID.
     */
    public void matchAlertSetFavoriteTeam(Object requestTag,
                                          final List<DataModels.NPXMyNowMatchAlertGetFavoriteTeamResponseModel> favoriteTeamList,
                                          final NPXMyNowCallback<DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel> callback){
        // Two %s slots: the first takes the encoded JSON and the second the device UUID.
        String preURLEncode = "nowtvapi_v=1.00&nowtvapi_key=YOUR_API_KEY&data=" +
                "%s&deviceId=%s";

        if (!hasFSA(callback))
            return;

        Object postURLEncode[] = new Object[2];
        // Wrapping the list in a map under "data" gives the JSON its outer object; a null list is
        // kept as the value of that key.
        Map<String,List<DataModels.NPXMyNowMatchAlertGetFavoriteTeamResponseModel>> temp = new HashMap<>();
        temp.put("data", favoriteTeamList);
        Gson gson = new Gson();

        try {
            // URL-encoding keeps characters such as &, = and quotes in the JSON from breaking the
            // form body; for example { becomes %7B.
            postURLEncode[0] = URLEncoder.encode(gson.toJson(temp),"UTF-8");
            postURLEncode[1] = NMAFUUID.getDeviceUUID();
            // The Object array is passed as the varargs array itself, so its two elements fill the
            // two %s slots in order.
            String urlEncode = String.format(preURLEncode, postURLEncode);

            final String api_url = "https://contentqpa.api-host.example/ContentQPA/API/favoriteTeam/set";
            // Sent through cqpaApiFlow, which adds the session cookie and user agent headers.
            cqpaApiFlow(requestTag, api_url, urlEncode, DataModels.NPXMyNowMatchAlertGetFavoriteTeamOutputModel.class, callback);
        } catch (UnsupportedEncodingException e) {
        }
    }

    /* =================================================================== */
    /* Authenticated APIs: NP&Web TV                                       */
    /* =================================================================== */

    public void getSavedList(final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetSavedListResponseModel> callback) {
        getSavedList(null, callback);
    }

    /**
     * Fetches the saved list without an FSA check and passes the caller only the inner response
     * model.
     */
    public void getSavedList(Object requestTag, final NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetSavedListResponseModel> callback) {
        final DataModels.NPXMyNowGetSavedListInputModel inputModel = new DataModels.NPXMyNowGetSavedListInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetSavedListOutputModel.class, new NPXCatalog.NPXCatalogCallback<DataModels.NPXMyNowGetSavedListOutputModel>() {
            @Override
            public void onRequestSuccessful(DataModels.NPXMyNowGetSavedListOutputModel output) {
                // A reply with no response, or with a response that has no products, is recorded
                // as failed and downgraded to reason 3; an empty products array still counts as
                // success.
                if (output.response == null || output.response.products == null) {
                    NMAFNetworking.setLastFailedObjects(inputModel,output);
                    // Goes through this class's own onRequestFailed, which passes null in place of
                    // the outer model.
                    onRequestFailed(3, null);
                } else {
                    callback.onRequestSuccessful(output.response);
                }
            }

            @Override
            public void onRequestFailed(int iReason, DataModels.NPXMyNowGetSavedListOutputModel output) {
                // Every failure reaches the caller with a null model, because the output model
                // type does not match the caller's response type.
                callback.onRequestFailed(iReason, null);
            }
        });
    }

    public void getVECurrentPlaylist(final NPXMyNowCallback<DataModels.NPXMyNowGetVECurrentPlaylistOutputModel> callback) {
        getVECurrentPlaylist(null,callback);
    }

    /**
     * Fetches the current playlist without an FSA check; the input model takes no arguments.
     */
    public void getVECurrentPlaylist(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetVECurrentPlaylistOutputModel> callback) {
        DataModels.NPXMyNowGetVECurrentPlaylistInputModel inputModel = new DataModels.NPXMyNowGetVECurrentPlaylistInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetVECurrentPlaylistOutputModel.class, callback);
    }

    public void getU3Watchlist(String npID, final NPXMyNowCallback<DataModels.NPXMyNowGetU3WatchlistOutputModel> callback) {
        getU3Watchlist(null, npID, callback);
    }

    /**
     * Fetches the watchlist for the given npID after the FSA check.
     */
    public void getU3Watchlist(Object requestTag, String npID, final NPXMyNowCallback<DataModels.NPXMyNowGetU3WatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetU3WatchlistInputModel inputModel = new DataModels.NPXMyNowGetU3WatchlistInputModel(npID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetU3WatchlistOutputModel.class, callback);
    }

    public void getU3ItemCaption(List<DataModels.NPXMyNowGetU3ItemCaptionDataModel> dataModels, final NPXMyNowCallback<DataModels.NPXMyNowGetU3ItemCaptionOutputModel> callback) {
        getU3ItemCaption(null, dataModels, callback);
    }

    /**
     * Requests captions for several items in one call after the FSA check.
     */
    public void getU3ItemCaption(Object requestTag, List<DataModels.NPXMyNowGetU3ItemCaptionDataModel> dataModels, final NPXMyNowCallback<DataModels.NPXMyNowGetU3ItemCaptionOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        // The list is copied into an array of exactly its own size before being passed to the
        // input model.
        DataModels.NPXMyNowGetU3ItemCaptionInputModel inputModel = new DataModels.NPXMyNowGetU3ItemCaptionInputModel(dataModels.toArray(new DataModels.NPXMyNowGetU3ItemCaptionDataModel[dataModels.size()]));
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetU3ItemCaptionOutputModel.class, callback);
    }

    public void getMyChannel(String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowGetMyChannelOutputModel> callback) {
        getMyChannel(null, channelNumber, callback);
    }

    /**
     * Fetches the given channel after the FSA check.
     */
    public void getMyChannel(Object requestTag, String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowGetMyChannelOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetMyChannelInputModel inputModel = new DataModels.NPXMyNowGetMyChannelInputModel(channelNumber);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetMyChannelOutputModel.class, callback);
    }

    public void getMyOnDemand(final NPXMyNowCallback<DataModels.NPXMyNowGetMyOnDemandOutputModel> callback) {
        getMyOnDemand(null, callback);
    }

    /**
     * Fetches the on-demand list after the FSA check; the input model takes no arguments.
     */
    public void getMyOnDemand(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetMyOnDemandOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetMyOnDemandInputModel inputModel = new DataModels.NPXMyNowGetMyOnDemandInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetMyOnDemandOutputModel.class, callback);
    }


    public void getMatureContentLock(final NPXMyNowCallback<DataModels.NPXMyNowGetMatureContentLockOutputModel> callback) {
        getMatureContentLock(null, callback);
    }

    /**
     * Gated on the npid rather than the FSA. A missing npid fails synchronously with reason 4, and
     * no request is sent.
     */
    public void getMatureContentLock(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetMatureContentLockOutputModel> callback) {
        // This checks only the npid, so the call can go ahead even when there is no FSA.
        if(NMAFnowID.getSharedInstance().getNpid() == null) {
            callback.onRequestFailed(4, null);
            return;
        }

        DataModels.NPXMyNowGetMatureContentLockInputModel inputModel = new DataModels.NPXMyNowGetMatureContentLockInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetMatureContentLockOutputModel.class, callback);
    }

    public void setMatureContentLock(boolean isLocked, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        setMatureContentLock(null, isLocked, callback);
    }

    /**
     * Sets the mature-content lock state, with the same npid gate and reason 4 as the read call;
     * the reply is read into the base output model.
     */
    public void setMatureContentLock(Object requestTag, boolean isLocked, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        if(NMAFnowID.getSharedInstance().getNpid() == null) {
            callback.onRequestFailed(4, null);
            return;
        }

        // The flag is handed to the input model unchanged, to be sent in the request body.
        DataModels.NPXMyNowSetMatureContentLockInputModel inputModel = new DataModels.NPXMyNowSetMatureContentLockInputModel(isLocked);
        commonApiFlow(requestTag, inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
    }

    public void getMupList(final NPXMyNowCallback<DataModels.NPXMyNowGetMupListOutputModel> callback) {
        getMupList(null, callback);
    }

    /**
     * Fetches the profile list after the FSA check.
     */
    public void getMupList(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetMupListOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetMupListInputModel inputModel = new DataModels.NPXMyNowGetMupListInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetMupListOutputModel.class, callback);
    }

    public void createMupProfile(String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        createMupProfile(null, fsa, fsaKey, profileName, pinKey, callback);
    }

    /**
     * Creates a profile from the given fsa, fsaKey, name and pinKey. Note that the fsa here is an
     * explicit argument, separate from the session FSA checked by hasFSA.
     */
    public void createMupProfile(Object requestTag, String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowCreateMupProfileInputModel inputModel = new DataModels.NPXMyNowCreateMupProfileInputModel(fsa, fsaKey, profileName, pinKey);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCreateMupProfileOutputModel.class, callback);
    }

    public void editMupProfile(String profileID, String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        editMupProfile(null, profileID, fsa, fsaKey, profileName, pinKey, callback);
    }

    /**
     * Edits the profile with the given ID using the same fields as create; the reply is read into
     * the base output model.
     */
    public void editMupProfile(Object requestTag, String profileID, String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowEditMupProfileInputModel inputModel = new DataModels.NPXMyNowEditMupProfileInputModel(profileID, fsa, fsaKey, profileName, pinKey);
        commonApiFlow(requestTag, inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
    }

    public void deleteMupProfile(String profileID, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        deleteMupProfile(null, profileID, callback);
    }

    /**
     * Deletes the profile with the given ID after the FSA check; the reply is read into the base
     * output model.
     */
    public void deleteMupProfile(Object requestTag, String profileID, final NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowDeleteMupProfileInputModel inputModel = new DataModels.NPXMyNowDeleteMupProfileInputModel(profileID);
        commonApiFlow(requestTag, inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
    }

    public void copyMupProfile(String profileID, String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        copyMupProfile(null, profileID, fsa, fsaKey, profileName, pinKey, callback);
    }

    /**
     * Copies a profile to a new one with the given fields; the reply uses the create-profile
     * output model.
     */
    public void copyMupProfile(Object requestTag, String profileID, String fsa, String fsaKey, String profileName, String pinKey, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowCopyMupProfileInputModel inputModel = new DataModels.NPXMyNowCopyMupProfileInputModel(profileID, fsa, fsaKey, profileName, pinKey);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCreateMupProfileOutputModel.class, callback);
    }


    public void getMupProfile(String profileID, final NPXMyNowCallback<DataModels.NPXMyNowGetMupProfileOutputModel> callback) {
        getMupProfile(null, profileID, callback);
    }

    /**
     * Fetches one profile by ID after the FSA check.
     */
    public void getMupProfile(Object requestTag, String profileID, final NPXMyNowCallback<DataModels.NPXMyNowGetMupProfileOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetMupProfileInputModel inputModel = new DataModels.NPXMyNowGetMupProfileInputModel(profileID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetMupProfileOutputModel.class, callback);
    }

    public void resetMupProfile(String profileID, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        resetMupProfile(null, profileID, callback);
    }

    /**
     * Resets the profile with the given ID; the reply uses the create-profile output model, as
     * copy does.
     */
    public void resetMupProfile(Object requestTag, String profileID, final NPXMyNowCallback<DataModels.NPXMyNowCreateMupProfileOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowResetMupProfileInputModel inputModel = new DataModels.NPXMyNowResetMupProfileInputModel(profileID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCreateMupProfileOutputModel.class, callback);
    }

    public void setU3ChannelHistory(String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowSetU3ChannelHistoryOutputModel> callback) {
        setU3ChannelHistory(null, channelNumber, callback);
    }

    /**
     * Adds a channel to history by its number after the FSA check.
     */
    public void setU3ChannelHistory(Object requestTag, String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowSetU3ChannelHistoryOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowSetU3ChannelHistoryInputModel inputModel = new DataModels.NPXMyNowSetU3ChannelHistoryInputModel(channelNumber);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowSetU3ChannelHistoryOutputModel.class, callback);
    }

    public void getU3History(final NPXMyNowCallback<DataModels.NPXMyNowGetU3HistoryOutputModel> callback) {
        getU3History(null, callback);
    }

    /**
     * Fetches the history list after the FSA check; the input model takes no arguments.
     */
    public void getU3History(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetU3HistoryOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetU3HistoryInputModel inputModel = new DataModels.NPXMyNowGetU3HistoryInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetU3HistoryOutputModel.class, callback);
    }

    public void setU3History(String itemId, String itemType, final NPXMyNowCallback<DataModels.NPXMyNowSetU3HistoryOutputModel> callback) {
        setU3History(null, itemId, itemType, callback);
    }

    /**
     * Records one item in history. addHistoryItems calls this after converting the item type, so a
     * change here affects both paths.
     */
    public void setU3History(Object requestTag, String itemId, String itemType, final NPXMyNowCallback<DataModels.NPXMyNowSetU3HistoryOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowSetU3HistoryInputModel inputModel = new DataModels.NPXMyNowSetU3HistoryInputModel(itemId, itemType);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowSetU3HistoryOutputModel.class, callback);
    }

    public void removeU3ChannelHistory(String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowRemoveU3ChannelHistoryOutputModel> callback) {
        removeU3ChannelHistory(null, channelNumber, callback);
    }

    /**
     * Removes a channel from history by its number after the FSA check.
     */
    public void removeU3ChannelHistory(Object requestTag, String channelNumber, final NPXMyNowCallback<DataModels.NPXMyNowRemoveU3ChannelHistoryOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowRemoveU3ChannelHistoryInputModel inputModel = new DataModels.NPXMyNowRemoveU3ChannelHistoryInputModel(channelNumber);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowRemoveU3ChannelHistoryOutputModel.class, callback);
    }

    public void removeU3History(List<DataModels.NPXMyNowRemoveU3HistoryDataModel> items, final NPXMyNowCallback<DataModels.NPXMyNowRemoveU3HistoryOutputModel> callback) {
        removeU3History(null, items, callback);
    }

    /**
     * Removes the listed history items; the list is handed to the input model as it is, without
     * being copied into an array.
     */
    public void removeU3History(Object requestTag, List<DataModels.NPXMyNowRemoveU3HistoryDataModel> items, final NPXMyNowCallback<DataModels.NPXMyNowRemoveU3HistoryOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowRemoveU3HistoryInputModel inputModel = new DataModels.NPXMyNowRemoveU3HistoryInputModel(items);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowRemoveU3HistoryOutputModel.class, callback);
    }

    public void setU3HistorySetting(boolean historyEnable, final NPXMyNowCallback<DataModels.NPXMyNowSetU3HistorySettingOutputModel> callback) {
        setU3HistorySetting(null, historyEnable, callback);
    }

    /**
     * Turns history recording on or off after the FSA check.
     */
    public void setU3HistorySetting(Object requestTag, boolean historyEnable, final NPXMyNowCallback<DataModels.NPXMyNowSetU3HistorySettingOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowSetU3HistorySettingInputModel inputModel = new DataModels.NPXMyNowSetU3HistorySettingInputModel(historyEnable);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowSetU3HistorySettingOutputModel.class, callback);
    }    

    public void getU3HistorySetting(final NPXMyNowCallback<DataModels.NPXMyNowGetU3HistorySettingOutputModel> callback) {
        getU3HistorySetting(null, callback);
    }

    /**
     * Reads the history on/off setting after the FSA check.
     */
    public void getU3HistorySetting(Object requestTag, final NPXMyNowCallback<DataModels.NPXMyNowGetU3HistorySettingOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowGetU3HistorySettingInputModel inputModel = new DataModels.NPXMyNowGetU3HistorySettingInputModel();
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowGetU3HistorySettingOutputModel.class, callback);
    }

    public void addEpgProgramToWatchlist(String itemID, String scheduleID, final NPXMyNowCallback<DataModels.NPXMyNowAddEpgProgramToWatchlistOutputModel> callback) {
        addEpgProgramToWatchlist(null, itemID, scheduleID, callback);
    }

    /**
     * Adds a scheduled programme to the watchlist by item ID and schedule ID.
     */
    public void addEpgProgramToWatchlist(Object requestTag, String itemID, String scheduleID, final NPXMyNowCallback<DataModels.NPXMyNowAddEpgProgramToWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowAddEpgProgramToWatchlistInputModel inputModel = new DataModels.NPXMyNowAddEpgProgramToWatchlistInputModel(itemID, scheduleID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowAddEpgProgramToWatchlistOutputModel.class, callback);
    }

    public void addVodToWatchlist(String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        addVodToWatchlist(null, productID, offerID, callback);
    }

    /**
     * Adds an on-demand product and offer to the watchlist; the reply uses the shared watchlist
     * output model.
     */
    public void addVodToWatchlist(Object requestTag, String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowAddVodToWatchlistInputModel inputModel = new DataModels.NPXMyNowAddVodToWatchlistInputModel(productID, offerID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowWatchlistOutputModel.class, callback);
    }

    public void removeEpgProgramFromWatchlist(String itemID, String scheduleID, int keepAsHistory, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        removeEpgProgramFromWatchlist(null, itemID, scheduleID, keepAsHistory, callback);
    }

    /**
     * Removes a scheduled programme from the watchlist; keepAsHistory is passed as an int,
     * unchecked, to the input model.
     */
    public void removeEpgProgramFromWatchlist(Object requestTag, String itemID, String scheduleID, int keepAsHistory, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowRemoveEpgProgramFromWatchlistInputModel inputModel = new DataModels.NPXMyNowRemoveEpgProgramFromWatchlistInputModel(itemID, scheduleID, keepAsHistory);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowWatchlistOutputModel.class, callback);
    }

    public void removeVodFromWatchlist(String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        removeVodFromWatchlist(null, productID, offerID, callback);
    }

    /**
     * Removes an on-demand product and offer from the watchlist after the FSA check.
     */
    public void removeVodFromWatchlist(Object requestTag, String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowRemoveVodFromWatchlistInputModel inputModel = new DataModels.NPXMyNowRemoveVodFromWatchlistInputModel(productID, offerID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowWatchlistOutputModel.class, callback);
    }    

    public void checkEpgProgramInWatchlist(List<String> itemID, String scheduleID, String startTime, final NPXMyNowCallback<DataModels.NPXMyNowCheckEpgProgramInWatchlistOutputModel> callback) {
        checkEpgProgramInWatchlist(null, itemID, scheduleID, startTime, callback);
    }

    /**
     * Checks whether scheduled programmes are in the watchlist for one schedule ID and start time.
     */
    public void checkEpgProgramInWatchlist(Object requestTag, List<String> itemID, String scheduleID, String startTime, final NPXMyNowCallback<DataModels.NPXMyNowCheckEpgProgramInWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        // The item ID list is copied into an array of its own size before it goes into the input
        // model.
        DataModels.NPXMyNowCheckEpgProgramInWatchlistInputModel inputModel = new DataModels.NPXMyNowCheckEpgProgramInWatchlistInputModel(itemID.toArray(new String[itemID.size()]), scheduleID, startTime);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCheckEpgProgramInWatchlistOutputModel.class, callback);
    }

    public void checkVodInWatchlist(String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowCheckVodInWatchlistOutputModel> callback) {
        checkVodInWatchlist(null, productID, offerID, callback);
    }

    /**
     * Single-product form: it wraps productID in a one-element list and builds the same input
     * model as the list overload below.
     */
    public void checkVodInWatchlist(Object requestTag, String productID, String offerID, final NPXMyNowCallback<DataModels.NPXMyNowCheckVodInWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        // Arrays.asList gives a fixed-size list, so the input model receives exactly one product
        // ID.
        List<String> idArrayList = Arrays.asList(productID);
        DataModels.NPXMyNowCheckVodInWatchlistInputModel inputModel = new DataModels.NPXMyNowCheckVodInWatchlistInputModel(idArrayList, offerID);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCheckVodInWatchlistOutputModel.class, callback);
    }

    public void checkVodInWatchlist(List<String> productIds, String offerIds, final NPXMyNowCallback<DataModels.NPXMyNowCheckVodInWatchlistOutputModel> callback) {
        checkVodInWatchlist(null, productIds, offerIds, callback);
    }

    /**
     * Checks several products against one offer ID string; the list is passed to the input model
     * as it is.
     */
    public void checkVodInWatchlist(Object requestTag, List<String> productIds, String offerIds, final NPXMyNowCallback<DataModels.NPXMyNowCheckVodInWatchlistOutputModel> callback) {
        if(!hasFSA(callback))
            return;

        DataModels.NPXMyNowCheckVodInWatchlistInputModel inputModel = new DataModels.NPXMyNowCheckVodInWatchlistInputModel(productIds, offerIds);
        commonApiFlow(requestTag, inputModel, DataModels.NPXMyNowCheckVodInWatchlistOutputModel.class, callback);
    }
}
