/*
 * Sends checkout and related account requests for the playback service through the shared
 * NMAFNetworking module, and reports each result through a callback. _frameworkInitialize must run
 * before the request methods, because it registers the URL prefixes and fills the static
 * apiVersions map that most requests read their version string from. The central checkout method
 * resolves an item type, builds a request model for it, posts it, and wraps a SUCCESS response in
 * an NMAFCheckoutDataImpl. The other request methods share one shape: build a URL and an input
 * model, post, then map null responses, non-SUCCESS codes and transport errors to NMAFException
 * codes. Failed responses are usually recorded with NMAFNetworking.setLastFailedObjects, and the
 * snapshot methods save and restore apiVersions and the last* fields.
 */
package com.obmemex.nowtv.nmaf.npx.checkout;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;
import com.obmemex.nowtv.nmaf.utilities.NMAFUtilities;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout module.
 */
public class NPXCheckout extends NMAFBaseModule implements NMAFBaseModule.CheckoutDownloadInterface  {
    /**
     * Bracketed parts are placeholders resolved by NMAFNetworking.translatePattern.
     * _frameworkInitialize also registers this template under the name prefix_webtvapi, which
     * parentLockVerifyID and parentLockCheck use as [prefix_webtvapi].
     */
    protected static final String SPECIFIC_REQUEST_API_PREFIX = "[webtvapi]/[appId]/[version]";
    /**
     * The checkout request URL comes from the input model's getCheckoutUrl, not from this
     * constant. Within this class the constant is used only to register prefix_webtvapi_checkout
     * during initialization.
     */
    protected static final String CHECKOUT_REQUEST_API_PREFIX = "[webtvapi_checkout]/[appId]/[version]";

    public static final String CHECKOUT_VE_MOVIE_FORMAT_SD = "SD";
    public static final String CHECKOUT_VE_MOVIE_FORMAT_HD = "HD";

    /**
     * Key used to look up the checkout API version in apiVersions. The same value is spliced into
     * allApiVersions, so changing it changes both the lookup key and the JSON key.
     */
    private static String APIVERSION_CHECKOUT = "checkout";

    /**
     * Per-app-id table of API versions as JSON, parsed in _frameworkInitialize. Each app id maps
     * "any" to the version for general requests and "checkout" to the version for checkout-related
     * requests; for app id "15" that gives any=8 and checkout=9.
     */
    private static final String allApiVersions = "{" +
            "\"15\":{\"any\":\"8\", \"" + APIVERSION_CHECKOUT + "\":\"9\"}," +
            "\"03\":{\"any\":\"8\", \"" + APIVERSION_CHECKOUT + "\":\"8\"}," +
            "\"10\":{\"any\":\"7\", \"" + APIVERSION_CHECKOUT + "\":\"7\"}" +
            "}";
    /**
     * Version map for the running app id, chosen in _frameworkInitialize and replaced by
     * _loadSnapshot. Being static, it is shared by every instance, and it is null when the app id
     * has no entry in allApiVersions.
     */
    private static Map<String, String> apiVersions;
    public static final String LOGTAG = "NPXCheckout";
    private static final HashMap<String, Integer> errorMappings = new HashMap<>();
    /**
     * Within this file these three values are written only by _loadSnapshot and read only by
     * _saveSnapshot.
     */
    private String lastIP = null;
    private String lastSessionId = null;
    private String lastToken = null;
    public static final String NMAFBCPaymentType_Free = "FREE";
    public static final String NMAFBCPaymentType_Prepaid = "PREPAID";
    public static final String NMAFBCPaymentType_Postpaid = "POSTPAID";

    /**
     * Input for Live checkout that Auto detection recognises; audioCode may be null and is passed
     * unchanged into GetLiveURLInputModel.
     */
    static public class LiveCatalogItem {
        public String channelNo;
        public String audioCode;
    }

    /**
     * Input for Vod or SVod checkout; only contentId is read from it.
     */
    static public class VodProductItem {
        public String contentId;
    }

    /**
     * checkout reports its outcome through these methods. An unknown item type, the VrVod type or
     * a null request model instead throws from the checkout call itself.
     */
    public interface CheckoutCallback {
        /**
         * Called when checkout is completed successfully.
         * @param data The checkout data.
         */
        void onCheckoutComplete(NMAFBasicCheckout.NMAFCheckoutData data);

        /**
         * Called when checkout is failed.
         * @param error Can be {@link NMAFBasicCheckoutException}.
         */
        void onCheckoutFailed(Throwable error);
    }

    public interface GetMachineNameCallback {
        /**
         * Called when the machine name request fails.
         * @param error The error.
         */
        void onGetMachineNameFailed(Throwable error);

        /**
         * Called when the machine name is received.
         * @param machineName The machine name, or null if none is set.
         */
        void onGetMachineNameSuccess(String machineName);
    }

    /**
     * Failures arrive as NMAFException: code 2 for a JsonParseException, 1 for other transport
     * errors or a null response, and 3 for a non-SUCCESS reply, with the server response code as
     * the message.
     */
    public interface GetVEProductDetailCallback {
        void onGetVEProductDetailFailed(Throwable error);
        void onGetVEProductDetailSuccess(WebTVAPIModels.GetProductDetailOutputModel model);
    }

    /**
     * Uses the same failure codes as GetVEProductDetailCallback: 2 for JSON parse errors, 1 for
     * other errors or a null model, 3 for a non-SUCCESS response code.
     */
    public interface GetDeviceControlStatusCallback {
        void onGetDeviceControlStatusFailed(Throwable error);
        void onGetDeviceControlStatusSuccess(BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel model);

    }

    public static class VEProductDetail {
        public String productId;
        public String priceHD;
        public String priceSD;
        public String cashPointPriceHD;
        public String cashPointPriceSD;
    }

    /**
     * Raised for checkout failures. The checkout path passes the number from getErrorNumber and
     * the raw server response code string to NMAFException.
     */
    public static class NMAFBasicCheckoutException extends NMAFException {
        private int errorCode;

        public NMAFBasicCheckoutException(int generalError, String error_msg) {
            super(generalError, error_msg);
        }
    }

    /**
     * Gets the dependencies of this module.
     */
    public static Class[] _frameworkGetDependencies() {
        // _frameworkInitialize and the request methods call NMAFNetworking.getSharedInstance(),
        // and several methods read NMAFnowID.getSharedInstance(), so those modules appear here.
        return new Class[]{NMAFNetworking.class, NMAFnowID.class, NMAFAppVersionDataUtils.class};
    }

    /**
     * Initializes the module.
     */
    @Override
    protected boolean _frameworkInitialize(Map<String, String> parameters) {
        // Registers the named URL prefixes before the version map is chosen; later calls refer to
        // them inside bracketed patterns, such as [prefix_filegateway] in getTVPlusEvents.
        NMAFNetworking netModule = NMAFNetworking.getSharedInstance();
        netModule.addUrlPattern("prefix_webtvapi", SPECIFIC_REQUEST_API_PREFIX);
        netModule.addUrlPattern("prefix_webtvapi_checkout", CHECKOUT_REQUEST_API_PREFIX);
        netModule.addUrlPattern("prefix_filegateway", "https://images.example/shares");

        // The TypeToken keeps the full nested generic type, so Gson builds each inner value as a
        // Map<String, String> rather than an untyped object map.
        Map<String, Map<String, String>> allVersions = new Gson().fromJson(allApiVersions, new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        // Example: app id "10" selects {any=7, checkout=7}. An app id missing from the table
        // leaves apiVersions null.
        apiVersions = allVersions.get(NMAFFramework.getSharedInstance().getAppId());
        return true;
    }

    /**
     * Gets the shared instance.
     * @return The shared instance of the module.
     */
    public static NPXCheckout getSharedInstance() {
        // Returns the instance the framework registered for this class; the cast assumes that
        // instance is an NPXCheckout.
        return (NPXCheckout) NMAFFramework.getModuleInstance(NPXCheckout.class);
    }

    /**
     * Requests checkout. The request is not owned.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param callback The callback for checkout result.
     */
    public void checkout(Object item, NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final CheckoutCallback callback) {
        // The shorter overloads all forward to the seven-argument checkout, defaulting owner to
        // null and isDownload and isResume to false.
        checkout(null, item, forcedType, forcePlayerType, false, false, callback);
    }

    /**
     * Requests checkout.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param callback The callback for checkout result.
     */
    public void checkout(Object owner, Object item, NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final CheckoutCallback callback) {
        checkout(owner, item, forcedType, forcePlayerType, false, false, callback);
    }

    /**
     * Requests checkout. The request is not owned.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param isDownload Whether it is a download request.
     * @param callback The callback for checkout result.
     */
    public void checkout(Object item, NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final boolean isDownload, final CheckoutCallback callback) {
        checkout(null, item, forcedType, forcePlayerType, isDownload, false, callback);
    }

    /**
     * Requests checkout.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param isDownload Whether it is a download request.
     * @param callback The callback for checkout result.
     */
    public void checkout(Object owner, Object item, NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final boolean isDownload, final CheckoutCallback callback) {
        checkout(owner, item, forcedType, forcePlayerType, isDownload, false, callback);
    }

    /**
     * Requests checkout. The request is not owned.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param isDownload Whether it is a download request.
     * @param isResume Whether it is a resume play request.
     * @param callback The callback for checkout result.
     */
    public void checkout(Object item, NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final boolean isDownload, final boolean isResume, final CheckoutCallback callback) {
        checkout(null, item, forcedType, forcePlayerType, isDownload, isResume, callback);
    }

    /**
     * Requests checkout.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param item The item to request checkout. Can be {@link String} or {@link LiveCatalogItem} or
     *             {@link VodProductItem}.
     * @param forcedType Set to force the type of item.
     * @param forcePlayerType The preferred player type.
     * @param isDownload Whether it is a download request.
     * @param isResume Whether it is a resume play request.
     * @param callback The callback for checkout result.
     */
    public void checkout(final Object owner, final Object item, final NMAFBasicCheckout.ItemType forcedType, String forcePlayerType, final boolean isDownload, final boolean isResume, final CheckoutCallback callback) {
        final NMAFBasicCheckout.ItemType checkoutType;
        // Auto resolves the type from the item's class. The landing-data classes are matched by
        // simple name only, so a class with that simple name in any package matches. With Auto, a
        // null item throws NullPointerException at getClass, and a String item reaches the last
        // branch and throws.
        if (forcedType == NMAFBasicCheckout.ItemType.Auto) {
            if (item instanceof LiveCatalogItem)
                checkoutType = NMAFBasicCheckout.ItemType.Live;
            else if (item instanceof VodProductItem)
                checkoutType = NMAFBasicCheckout.ItemType.Vod;
            else if (item instanceof BasicCheckoutModels.CheckoutMovieInputModel)
                checkoutType = NMAFBasicCheckout.ItemType.VE;
            else if (item.getClass().getSimpleName().equals("NPXGetLandingDataDataLive"))
                checkoutType = NMAFBasicCheckout.ItemType.Live;
            else if (item.getClass().getSimpleName().equals("NPXGetLandingDataData"))
                checkoutType = NMAFBasicCheckout.ItemType.Vod;
            else
                throw new RuntimeException(new IllegalArgumentException("Unknown item type: " + item.getClass().getName()));
        } else {
            // A forced type is used as is. The item must then match what the switch below casts it
            // to, for example a String for VrLive.
            checkoutType = forcedType;
        }

        // The roaming check runs after type resolution, so an unknown item type still throws
        // instead of reporting GEO_CHECK_FAIL. The failure is posted to the networking handler, so
        // the callback runs later, after checkout has returned.
        if(NMAFUtilities.isRoaming()){
            NMAFNetworking.getSharedInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCheckoutFailed(new NMAFBasicCheckoutException(getErrorNumber("GEO_CHECK_FAIL"), "GEO_CHECK_FAIL"));
                }
            });
            return;
        }

        final String productId;
        BasicCheckoutModels.GetCheckoutUrlProtocol inputModel;

        final String apiVersion;
        final Class<?> clazz;

        // Each case sets productId, inputModel, apiVersion and clazz. The final locals need
        // exactly one assignment on every path, which is why the default branch sets all four to
        // null; that branch then fails at requireNonNull below.
        switch (checkoutType) {
            case Live: {
                String channelNo;
                String audioCode;
                // A String is taken as the channel number, with no audio code.
                if (item instanceof String) {
                    channelNo = (String) item;
                    audioCode = null;
                    inputModel = new BasicCheckoutModels.GetLiveURLInputModel(channelNo,audioCode,forcePlayerType);
                } else if (item.getClass().getSimpleName().equals("NPXGetLandingDataDataLive")
                        || item.getClass().getSimpleName().equals("NPXGetLandingDataData")) { // landing data object, channel is read from its "id" field
                    channelNo = null;
                    audioCode = null;
                    try {
                        // getDeclaredField finds only the object's own declared field, not
                        // inherited ones. The field is not made accessible first, so a missing or
                        // non-public id leaves inputModel null and requireNonNull below throws.
                        Field channelId = item.getClass().getDeclaredField("id");
                        channelNo = (String) channelId.get(item);
                        inputModel = new BasicCheckoutModels.GetLiveURLInputModel(channelNo,audioCode,forcePlayerType);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        inputModel = null;
                    }
                } else {
                    // Any other item is cast to LiveCatalogItem; an item of a different class
                    // throws ClassCastException here.
                    channelNo = ((LiveCatalogItem) item).channelNo;
                    audioCode = ((LiveCatalogItem) item).audioCode;
                    inputModel = new BasicCheckoutModels.GetLiveURLInputModel(channelNo,audioCode,forcePlayerType);
                }

                // Live, VrLive, Vod, SVod and VE all use the checkout version from apiVersions;
                // for app id "15" that is "9".
                apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
                clazz = BasicCheckoutModels.GetVideoURLBaseOutputModel.class;
                // On the reflective path, a null id field still produces a model, so productId can
                // be null here.
                productId = channelNo;
                break;
            }
            case VrLive: {
                // VrLive accepts only a String channel number; any other item throws
                // ClassCastException.
                String channelNo = (String) item;
                inputModel = new BasicCheckoutModels.GetVrLiveURLInputModel(channelNo, null, forcePlayerType);
                apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
                clazz = BasicCheckoutModels.GetVideoURLBaseOutputModel.class;
                productId = channelNo;
                break;
            }
            case VrVod: {
                // VrVod throws at once and never reaches the callback.
                throw new RuntimeException(new UnsupportedOperationException("VrVod checkout type is not yet supported"));
            }
            // SVod builds the same request model as Vod; data.checkoutType still records which of
            // the two was resolved.
            case SVod:
            case Vod: {
                String contentId;
                // A content id can come from a plain String, a VodProductItem, or a landing-data
                // object whose declared id field is read reflectively.
                if (item instanceof String) {
                    contentId = (String) item;
                } else if (item instanceof VodProductItem) {
                    contentId = ((VodProductItem) item).contentId;
                } else if (item.getClass().getSimpleName().equals("NPXGetLandingDataData")) { //MovieData Object
                    contentId = null;
                    try {
                        // As in the Live case, only the object's own declared field is searched
                        // and no accessibility change is made, so a non-public id also leaves
                        // contentId null.
                        Field idField = item.getClass().getDeclaredField("id");
                        contentId = (String) idField.get(item);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // contentId stays null
                    }
                } else {
                    contentId = ((VodProductItem) item).contentId;
                }
                // no request model without a content id
                inputModel = contentId != null
                        ? new BasicCheckoutModels.GetVodURLInputModel(contentId,forcePlayerType, isDownload, isResume, false)
                        : null;

                apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
                clazz = BasicCheckoutModels.GetVideoURLBaseOutputModel.class;
                productId = contentId;
                break;
            }
            case VE: {
                // VE items must implement GetCheckoutUrlProtocol and also be
                // CheckoutMovieInputModel instances, because productId is read through that cast.
                // checkoutVE builds exactly such a model.
                BasicCheckoutModels.GetCheckoutUrlProtocol movieInputModel = (BasicCheckoutModels.GetCheckoutUrlProtocol) item;

                inputModel = movieInputModel;
                productId = ((BasicCheckoutModels.CheckoutMovieInputModel) movieInputModel).productId;
                apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
                // The success handler casts every response to GetVideoURLBaseOutputModel, so this
                // response class has to be assignable to that type.
                clazz = BasicCheckoutModels.CheckoutMovieOutputModel.class;
                break;
            }
            default: {
                inputModel = null;
                apiVersion = null;
                clazz = null;
                productId = null;
                break;
            }
        }

        // requireNonNull turns a null model or class into a NullPointerException thrown from
        // checkout, before any request is sent.
        final BasicCheckoutModels.GetCheckoutUrlProtocol finalInputModel = Objects.requireNonNull(inputModel);
        final Class finalClazz = Objects.requireNonNull(clazz);

        // The anonymous Runnable is run directly on the calling thread, so postRest is invoked
        // before checkout returns.
        new Runnable() {
            @Override
            public void run() {
                // The URL comes from the model's getCheckoutUrl with the checkout version. The
                // response is parsed into finalClazz and delivered as the common
                // WebTVAPIOutputModel type.
                NMAFNetworking.getSharedInstance().postRest(owner, finalInputModel.getCheckoutUrl(apiVersion), finalInputModel, finalClazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

                    @Override
                    public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel response) {
                        // Only the exact code SUCCESS counts. The constant is on the left, so a
                        // null responseCode falls to the failure branch instead of throwing.
                        if ("SUCCESS".equals(response.responseCode)) {
                            BasicCheckoutModels.NMAFCheckoutDataImpl data = new BasicCheckoutModels.NMAFCheckoutDataImpl();

                            // The result carries the original request, the parsed response, the
                            // resolved type and the product id worked out in the switch above.
                            data.checkoutRequest = finalInputModel;
                            data.checkoutResponse = (BasicCheckoutModels.GetVideoURLBaseOutputModel) response;
                            data.checkoutType = checkoutType;
                            data.productId = productId;

                            // patchAsset2 runs on the response before onCheckoutComplete, so the
                            // callback sees the patched data.
                            data.checkoutResponse.patchAsset2();

                            // Only VE checkouts set encrypted; the other types leave the field at
                            // whatever NMAFCheckoutDataImpl starts with.
                            if(data.checkoutType == NMAFBasicCheckout.ItemType.VE){
                                data.encrypted = true;
                            }

                            callback.onCheckoutComplete(data);

                        } else {
                            // The error number comes from getErrorNumber and the code string
                            // becomes the message. The request and response are recorded before
                            // the callback fires.
                            NMAFBasicCheckoutException error = new NMAFBasicCheckoutException(getErrorNumber(response.responseCode), response.responseCode);
                            NMAFNetworking.setLastFailedObjects(finalInputModel, response);

                            callback.onCheckoutFailed(error);
                        }
                    }

                    @Override
                    public void operationFailed(Throwable error) {
                        // Transport failures are passed through unchanged, unlike most request
                        // methods here, which wrap them in NMAFException code 1 or 2.
                        callback.onCheckoutFailed(error);
                    }
                });
            }
        }.run();
    }

    /**
     * Unowned form of checkoutVE.
     */
    public void checkoutVE(WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel selected, String productId, String resumePoint, String forcePreferredFormat, String targetPlayerType, CheckoutCallback callback) {
        checkoutVE(null, selected, productId, resumePoint, forcePreferredFormat, targetPlayerType, callback);
    }

    public void checkoutVE(Object owner, WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel selected, String productId, String resumePoint, String forcePreferredFormat, String targetPlayerType, CheckoutCallback callback) {
        NMAFnowID nowID = NMAFnowID.getSharedInstance();

        // A null fsa fails at once with code 5 on the calling thread, and no request is sent.
        if (Objects.requireNonNull(nowID).getFsa() == null) {
            callback.onCheckoutFailed(new NMAFException(5, null));
            return;
        }

        // The movie model carries the preferred format and target player type, so forcePlayerType
        // is null here. Forcing VE skips Auto detection.
        checkout(owner, new BasicCheckoutModels.CheckoutMovieInputModel(selected, resumePoint, productId, forcePreferredFormat, targetPlayerType), NMAFBasicCheckout.ItemType.VE, null, callback);
    }

    public void getVEProductDetail(List<String> productIds, GetVEProductDetailCallback callback) {
        getVEProductDetail(null, productIds, callback);
    }

    public void getVEProductDetail(Object owner, List<String> productIds, final GetVEProductDetailCallback callback) {
        final NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // Product detail lookups use the "any" version, for example "8" for app id "03".
        String url = networking.translatePattern(SPECIFIC_REQUEST_API_PREFIX + "/getProductDetail", apiVersions.get("any"));
        Class<WebTVAPIModels.GetProductDetailOutputModel> clazz = WebTVAPIModels.GetProductDetailOutputModel.class;
        // The id list is copied into an array; an empty list gives an empty array in the request
        // model.
        WebTVAPIModels.GetProductDetailInputModel inputModel = new WebTVAPIModels.GetProductDetailInputModel(productIds.toArray(new String[productIds.size()]));

        networking.postRest(owner , url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetProductDetailOutputModel>() {

            public void operationFailed(Throwable error) {
                // JsonParseException maps to code 2 and any other transport failure to code 1,
                // with the original error kept as the cause.
                if(error instanceof JsonParseException){
                    callback.onGetVEProductDetailFailed(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.onGetVEProductDetailFailed(new NMAFException(1, error.getMessage(), error));
                }
            }

            public void restOperationCompleted(WebTVAPIModels.GetProductDetailOutputModel model) {
                // A null parsed model counts as a failure with code 1 and no message.
                if(model == null){
                    callback.onGetVEProductDetailFailed(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        callback.onGetVEProductDetailSuccess(model);
                    } else {
                        // The request and failed response are recorded before the failure
                        // callback, which gets code 3 and the raw response code as its message.
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        callback.onGetVEProductDetailFailed(new NMAFException(3, model.responseCode));
                    }
                }
            }
        });
    }

    public void getVEProductDetail(String seriesProductId, String episodeId, final GetVEProductDetailCallback callback) {
        getVEProductDetail(null, seriesProductId, episodeId, callback);
    }

    public void getVEProductDetail(Object owner, String seriesProductId, final String episodeId, final GetVEProductDetailCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern(SPECIFIC_REQUEST_API_PREFIX + "/getProductDetail", apiVersions.get("any"));
        Class<WebTVAPIModels.GetProductDetailOutputModel> clazz = WebTVAPIModels.GetProductDetailOutputModel.class;
        // The request model is built from the series product id and the episode id instead of an
        // id list.
        WebTVAPIModels.GetProductDetailInputModel inputModel = new WebTVAPIModels.GetProductDetailInputModel(seriesProductId, episodeId);

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetProductDetailOutputModel>() {

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.onGetVEProductDetailFailed(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.onGetVEProductDetailFailed(new NMAFException(1, error.getMessage(), error));
                }
            }

            public void restOperationCompleted(WebTVAPIModels.GetProductDetailOutputModel model) {
                if(model == null){
                    callback.onGetVEProductDetailFailed(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        // On success, seriesDetail.productId is overwritten with the requested
                        // episodeId before the model is handed over. A null seriesDetail is passed
                        // through untouched.
                        if (model.seriesDetail != null) {
                            model.seriesDetail.productId = episodeId;
                        }

                        callback.onGetVEProductDetailSuccess(model);
                    } else {
                        callback.onGetVEProductDetailFailed(new NMAFException(3, model.responseCode));
                    }
                }
            }
        });
    }

    /**
     * Requests the machine name of this device by its UUID.
     * @param callback The callback for the request.
     */
    public void getMachineName(final GetMachineNameCallback callback) {
        getMachineName(null, callback);
    }

    /**
     * Requests the machine name of this device by its UUID.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param callback The callback for the request.
     */
    public void getMachineName(Object owner, final GetMachineNameCallback callback) {
        NMAFnowID nowID = NMAFnowID.getSharedInstance();
        // Needs a non-null fsa from the nowID module. Without it, the callback fails with code 5
        // on the calling thread and no request is sent.
        if (Objects.requireNonNull(nowID).getFsa() == null) {
            callback.onGetMachineNameFailed(new NMAFException(5, null));
            return;
        }
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern(SPECIFIC_REQUEST_API_PREFIX + "/getMachineNameByUUID",apiVersions.get("any"));
        Class<WebTVAPIModels.GetMachineNameByUUIDOutputModel> clazz = WebTVAPIModels.GetMachineNameByUUIDOutputModel.class;
        WebTVAPIModels.GetMachineNameByUUIDInputModel inputModel = new WebTVAPIModels.GetMachineNameByUUIDInputModel();

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetMachineNameByUUIDOutputModel>() {

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.onGetMachineNameFailed(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.onGetMachineNameFailed(new NMAFException(1, error.getMessage(), error));
                }
            }

            public void restOperationCompleted(WebTVAPIModels.GetMachineNameByUUIDOutputModel model) {
                if(model == null){
                    // A null model still records the request, with null as the response.
                    NMAFNetworking.setLastFailedObjects(inputModel, null);

                    callback.onGetMachineNameFailed(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        callback.onGetMachineNameSuccess(model.machineName);
                    } else if ("NO_MACHINE_NAME".equals(model.responseCode)) {
                        callback.onGetMachineNameSuccess(null);
                    } else {
                        // Every other code, including a null responseCode, fails with code 3.
                        callback.onGetMachineNameFailed(new NMAFException(3, model.responseCode));
                    }
                }
            }
        });
    }

    public void parentLockVerifyID(String password, String authToken, String apparentRating, final NMAFBaseModule.ErrorCallback callback) {
        parentLockVerifyID(null, password, authToken, apparentRating, callback);
    }

    public void parentLockVerifyID(Object owner, String password, String authToken, String apparentRating, final NMAFBaseModule.ErrorCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // Uses the prefix_webtvapi name registered in _frameworkInitialize, with the "any"
        // version.
        String url = networking.translatePattern("[prefix_webtvapi]/verifyID", apiVersions.get("any"));
        Class<WebTVAPIModels.WebTVAPIOutputModel> clazz = WebTVAPIModels.WebTVAPIOutputModel.class;
        // This model takes the auth token before the password, the reverse of the argument order
        // for the model in parentLockCheck.
        BasicCheckoutModels.NMAFParentalLockVerifyIDInputModel inputModel = new BasicCheckoutModels.NMAFParentalLockVerifyIDInputModel(authToken, password, apparentRating);

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.operationComplete(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.operationComplete(new NMAFException(1, error.getMessage(), error));
                }
            }

            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel model) {
                if(model == null){
                    callback.operationComplete(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        // ErrorCallback signals success with a null exception.
                        callback.operationComplete(null);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        callback.operationComplete(new NMAFException(3, model.responseCode));
                    }
                }
            }
        });
    }

    public void parentLockCheck(String password, String authToken, String apparentRating, final NMAFBaseModule.ErrorCallback callback) {
        parentLockCheck(null, password, authToken, apparentRating, callback);
    }

    public void parentLockCheck(Object owner, String password, String authToken, String apparentRating, final NMAFBaseModule.ErrorCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // Unlike parentLockVerifyID, this call uses the checkout version.
        String url = networking.translatePattern("[prefix_webtvapi]/checkParentalLock", apiVersions.get(APIVERSION_CHECKOUT));
        Class<WebTVAPIModels.WebTVAPIOutputModel> clazz = WebTVAPIModels.WebTVAPIOutputModel.class;
        BasicCheckoutModels.NMAFParentalLockCheckInputModel inputModel = new BasicCheckoutModels.NMAFParentalLockCheckInputModel(password, authToken, apparentRating);

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.operationComplete(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.operationComplete(new NMAFException(1, error.getMessage(), error));
                }
            }

            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel model) {
                if(model == null){
                    callback.operationComplete(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        callback.operationComplete(null);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        // Non-SUCCESS codes go through getErrorNumber rather than the fixed code 3
                        // that parentLockVerifyID uses.
                        callback.operationComplete(new NMAFException(getErrorNumber(model.responseCode), model.responseCode));
                    }
                }
            }
        });
    }

    /**
     * Requests a resuming download checkout.
     * @param context The download context to resume.
     * @param callback The callback for the request.
     */
    @Override
    public void resumeDownloadUrl(String context, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel> callback) {
        // Meets CheckoutDownloadInterface by forwarding with no owner.
        resumeDownloadUrl(null, context, callback);
    }

    /**
     * Requests a resuming download checkout.
     * @param owner The owner of the request.
     * @param context The download context to resume.
     * @param callback The callback for the request.
     */
    public void resumeDownloadUrl(Object owner, String context, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel> callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // Uses the general request prefix with the checkout version.
        String url = networking.translatePattern(SPECIFIC_REQUEST_API_PREFIX + "/resumeDownloadURL", apiVersions.get(APIVERSION_CHECKOUT));
        // This model is passed to a callback typed for GetVideoURLBaseOutputModel, so it is a
        // subclass of that model.
        Class<BasicCheckoutModels.NMAFResumeDownloadURLOutputModel> clazz = BasicCheckoutModels.NMAFResumeDownloadURLOutputModel.class;
        final BasicCheckoutModels.NMAFResumeDownloadURLInputModel inputModel = new BasicCheckoutModels.NMAFResumeDownloadURLInputModel(context);

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFResumeDownloadURLOutputModel>() {

            public void restOperationCompleted(BasicCheckoutModels.NMAFResumeDownloadURLOutputModel model) {
                // A null model is reported as code 1. patchAsset2
                // runs before the caller receives the model.
                if (model == null) {
                    callback.operationFailed(new NMAFException(1, null));
                } else if ("SUCCESS".equals(model.responseCode)) {
                    model.patchAsset2();
                    callback.restOperationCompleted(model);
                } else {
                    // The number comes from getErrorNumber, so resume failures share the numbering
                    // of checkout failures.
                    NMAFNetworking.setLastFailedObjects(inputModel, model);

                    callback.operationFailed(new NMAFException(getErrorNumber(model.responseCode), model.responseCode));
                }
            }

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.operationFailed(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.operationFailed(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }

    @Override
    public void terminateDownloadSession(BasicCheckoutModels.GetVideoURLBaseOutputModel model) {

    }

    /**
     * Requests to set bookmark. Requires sign-in.
     * @param productId The pid of the item to set bookmark.
     * @param actionType The action type for setting bookmark.
     * @param error The error callback for the request.
     * @param failureRecoveryEnabled Set false to disable failure recovery.
     */
    @Override
    public void setBookmark(String productId, int resumePoint, String mbtsId, String actionType, boolean failureRecoveryEnabled, final NMAFBaseModule.ErrorCallback error) {
        setBookmark(null, productId, resumePoint, mbtsId, actionType, failureRecoveryEnabled, error);
    }

    /**
     * Requests to set bookmark. Requires sign-in.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param productId The pid of the item to set bookmark.
     * @param actionType The action type for setting bookmark.
     * @param error The error callback for the request.
     * @param failureRecoveryEnabled Set false to disable failure recovery.
     */
    public void setBookmark(Object owner, String productId, int resumePoint, String mbtsId, String actionType, boolean failureRecoveryEnabled, final NMAFBaseModule.ErrorCallback error) {
        // A signed-in npid is required. An empty or null npid fails with code 4 and sends no
        // request.
        if(TextUtils.isEmpty(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid())){
            error.operationComplete(new NMAFException(4, null));
            return;
        }

        // An empty productId is logged and then reported as success through a null error, without
        // any request.
        if(TextUtils.isEmpty(productId)){
            Log.e(LOGTAG, "setBookmark: pid==null!");
            error.operationComplete(null);
            return;
        }

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        WebTVAPIModels.InputModelWithUrlInterface imwui;
        try {
            // The input model class is looked up by name at run time. It is built through its
            // (String, List, boolean) constructor, with null as the first argument and a
            // one-element bookmark list.
            Class<?> inputModelClazz = Class.forName("com.obmemex.nowtv.nmaf.npx.catalog.DataModels$NPXSetBookmarkInputModel");
            Constructor<?> inputModelConstructor = inputModelClazz.getConstructor(String.class, List.class, boolean.class);
            imwui = (WebTVAPIModels.InputModelWithUrlInterface) inputModelConstructor.newInstance(null, Collections.singletonList(new BasicCheckoutModels.NMAFSetBookmarkDataModel(productId, resumePoint, mbtsId, actionType)), failureRecoveryEnabled);
        } catch (ClassNotFoundException|NoSuchMethodException|InstantiationException|IllegalAccessException|InvocationTargetException e) {
            // Reflection failures are logged under this class's simple name and leave imwui null.
            Log.e(getClass().getSimpleName(), "Reflection exception", e);
            imwui = null;
        }
        // Final copy of imwui so the anonymous callback can capture it when recording a failed
        // response.
        final WebTVAPIModels.InputModelWithUrlInterface inputModel = imwui;
        // Bookmark URLs use the [NPX_CATENGINE] pattern with no version.
        networking.postRest(owner, networking.translatePattern("[NPX_CATENGINE]/ContentQPA/setBookmark", null), imwui, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel model) {
                if(model == null){
                    error.operationComplete(new NMAFException(1, null));
                }else {
                    // TextUtils.equals accepts a null responseCode, which then falls to the
                    // failure branch.
                    if (TextUtils.equals(model.responseCode, "SUCCESS")) {
                        error.operationComplete(null);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        error.operationComplete(new NMAFException(3, model.responseCode));
                    }
                }
            }

            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException){
                    error.operationComplete(new NMAFException(2, e.getMessage(), e));
                }else {
                    error.operationComplete(new NMAFException(1, e.getMessage(), e));
                }
            }
        });
    }

    /**
     * Requests to remove bookmark. Requires sign-in.
     * @param productId The pid of the item to remove bookmark.
     * @param failureRecoveryEnabled Set false to disable failure recovery.
     * @param error The error callback for the request.
     */
    @Override
    public void removeBookmark(String productId, boolean failureRecoveryEnabled, final NMAFBaseModule.ErrorCallback error) {
        removeBookmark(null, productId, failureRecoveryEnabled, error);
    }

    /**
     * Requests to remove bookmark. Requires sign-in.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param productId The pid of the item to remove bookmark.
     * @param failureRecoveryEnabled Set false to disable failure recovery.
     * @param error The error callback for the request.
     */
    public void removeBookmark(Object owner, String productId, boolean failureRecoveryEnabled, final NMAFBaseModule.ErrorCallback error) {
        // Same guards as setBookmark: code 4 without an npid, and reported success with no request
        // for an empty productId.
        if(TextUtils.isEmpty(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid())){
            error.operationComplete(new NMAFException(4, null));
            return;
        }

        if(TextUtils.isEmpty(productId)){
            Log.e(LOGTAG, "removeBookmark: pid==null!");
            error.operationComplete(null);
            return;
        }

        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        WebTVAPIModels.InputModelWithUrlInterface imwui;
        try {
            // Same reflective construction as setBookmark, with the remove-bookmark model class
            // and a single NMAFRemoveBookmarkDataModel.
            Class<?> inputModelClazz = Class.forName("com.obmemex.nowtv.nmaf.npx.catalog.DataModels$NPXRemoveBookmarkInputModel");
            Constructor<?> inputModelConstructor = inputModelClazz.getConstructor(String.class, List.class, boolean.class);
            imwui = (WebTVAPIModels.InputModelWithUrlInterface) inputModelConstructor.newInstance(null, Collections.singletonList(new BasicCheckoutModels.NMAFRemoveBookmarkDataModel(productId)), failureRecoveryEnabled);
        } catch (ClassNotFoundException |NoSuchMethodException |InstantiationException |IllegalAccessException |InvocationTargetException e) {
            Log.e(getClass().getSimpleName(), "Reflection exception", e);
            imwui = null;
        }
        final WebTVAPIModels.InputModelWithUrlInterface inputModel = imwui;
        networking.postRest(owner, networking.translatePattern("[NPX_CATENGINE]/ContentQPA/removeBookmark", null), imwui, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel model) {
                if(model == null){
                    error.operationComplete(new NMAFException(1, null));
                }else {
                    if (TextUtils.equals(model.responseCode, "SUCCESS")) {
                        error.operationComplete(null);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        error.operationComplete(new NMAFException(3, model.responseCode));
                    }
                }
            }

            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException){
                    error.operationComplete(new NMAFException(2, e.getMessage(), e));
                }else {
                    error.operationComplete(new NMAFException(1, e.getMessage(), e));
                }
            }
        });
    }

    /**
     * Requests to get bookmark. Requires sign-in.
     * @param productId The pid of the item to get bookmark.
     * @param callback The callback for the request.
     */
    public void getBookmark(String productId, boolean failureRecoveryEnabled, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel> callback) {
        getBookmark(null, productId, failureRecoveryEnabled, callback);
    }

    /**
     * Requests to get bookmark. Requires sign-in.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param productId The pid of the item to get bookmark.
     * @param callback The callback for the request.
     */
    public void getBookmark(Object owner, String productId, boolean failureRecoveryEnabled, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel> callback) {
        // A single id is wrapped in a one-element list and sent through getBookmarks.
        getBookmarks(owner, Collections.singletonList(productId), failureRecoveryEnabled, callback);
    }

    /**
     * Requests to get bookmark. Requires sign-in.
     * @param productIds The pids of the items to get bookmark.
     * @param callback The callback for the request.
     */
    public void getBookmarks(List<String> productIds, boolean failureRecoveryEnabled, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel> callback) {
        getBookmarks(null, productIds, failureRecoveryEnabled, callback);
    }

    /**
     * Requests to get bookmark. Requires sign-in.
     * @param owner The owner of the request. Set to null if the request is not owned by any object.
     * @param productIds The pids of the items to get bookmark.
     * @param callback The callback for the request.
     */
    public void getBookmarks(Object owner, List<String> productIds, boolean failureRecoveryEnabled, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel> callback) {
        // Requires an npid; without one, operationFailed gets code 4 and no request is sent.
        if(TextUtils.isEmpty(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid())){
            callback.operationFailed(new NMAFException(4, null));
            return;
        }
        // Each product id is wrapped in NMAFRemoveBookmarkDataModel, the same per-id model
        // removeBookmark uses. Duplicates are kept, and an empty list yields an empty request
        // list.
        ArrayList<BasicCheckoutModels.NMAFRemoveBookmarkDataModel> imList = new ArrayList<>();
        for (String productId: productIds) {
            imList.add(new BasicCheckoutModels.NMAFRemoveBookmarkDataModel(productId));
        }
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        String url = networking.translatePattern("[NPX_CATENGINE]/ContentQPA/getBookmark", null);
        Class<BasicCheckoutModels.NMAFGetBookmarkOutputModel> clazz = BasicCheckoutModels.NMAFGetBookmarkOutputModel.class;
        // Unlike set and remove, this input model is built directly rather than through
        // reflection.
        BasicCheckoutModels.NMAFRemoveBookmarkInputModel inputModel = new BasicCheckoutModels.NMAFRemoveBookmarkInputModel(imList, failureRecoveryEnabled);

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel>() {

            public void restOperationCompleted(BasicCheckoutModels.NMAFGetBookmarkOutputModel model) {
                if(model == null){
                    callback.operationFailed(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        // On SUCCESS the callback receives the parsed model itself.
                        callback.restOperationCompleted(model);
                    } else {
                        NMAFNetworking.setLastFailedObjects(inputModel, model);

                        callback.operationFailed(new NMAFException(3, model.responseCode));
                    }
                }
            }

            public void operationFailed(Throwable e) {
                if(e instanceof JsonParseException){
                    callback.operationFailed(new NMAFException(2, e.getMessage(), e));
                }else {
                    callback.operationFailed(new NMAFException(1, e.getMessage(), e));
                }
            }
        });
    }

    /**
     * Configures the WebView and POSTs a form to the device registration page. This method returns
     * no result and reports no failure to its caller.
     */
    public void setDeviceControlRequest(WebView webView, String URLString, String playerURL, String backURL){
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on and the networking module's default user agent is sent with the
        // page load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUserAgentString(NMAFNetworking.getDefaultUserAgent());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        String DEVICE_CONTROL_REQUESTURLString = "https://device.example/Device/register";
        try {
            // Ten fields are each URL-encoded as UTF-8 and joined as name=value pairs, with
            // URLString sent in the apiResponse field. URLEncoder.encode throws
            // NullPointerException on null, so nowId, the secure cookie, fsa, the language,
            // playerURL, backURL and URLString must all be non-null.
            String paramStr = String.format("nowID=%s&deviceID=%s&platform=%s&playURL=%s&closeURL=%s&cookie=%s&fsa=%s&version=%s&apiResponse=%s&lang=%s",
                    URLEncoder.encode(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNowId(),"UTF-8"),
                    URLEncoder.encode(NMAFUUID.getDeviceUUID(),"UTF-8"),
                    URLEncoder.encode("android","UTF-8"),
                    URLEncoder.encode(playerURL,"UTF-8"),
                    URLEncoder.encode(backURL,"UTF-8"),
                    URLEncoder.encode(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie(), "UTF-8"),
                    URLEncoder.encode(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa(),"UTF-8"),
                    URLEncoder.encode("1.0","UTF-8"),
                    URLEncoder.encode(URLString,"UTF-8"),
                    URLEncoder.encode(NMAFLanguageUtils.getSharedInstance().getLanguage(),"UTF-8")
            );
            // The encoded form contains only ASCII characters, so getBytes with the default
            // charset produces the same body under any ASCII-compatible charset.
            webView.postUrl(DEVICE_CONTROL_REQUESTURLString, paramStr.getBytes());
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked and must be caught, though Java platforms
            // are required to support UTF-8. Here the stack trace is printed and no page is
            // posted.
            e.printStackTrace();
        }
    }

    public void getDeviceControlStatus(final GetDeviceControlStatusCallback callback){
        getDeviceControlStatus(null, callback);
    }

    public void getDeviceControlStatus(Object owner, final GetDeviceControlStatusCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();

        // This endpoint uses its own path layout and a fixed version "1" instead of a value from
        // apiVersions.
        String url = networking.translatePattern("[webtvapi]/DeviceControl/[version]/getAllDeviceAndQuota", "1");

        Class<BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel> clazz = BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel.class;
        BasicCheckoutModels.NMAFGetDeviceControlStatusInputModel inputModel = new BasicCheckoutModels.NMAFGetDeviceControlStatusInputModel();

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel>() {

            public void restOperationCompleted(BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel model) {
                if(model == null){
                    // A null model is recorded with a null response before the callback fails with
                    // code 1.
                    NMAFNetworking.setLastFailedObjects(inputModel, null);

                    callback.onGetDeviceControlStatusFailed(new NMAFException(1, null));
                }else {
                    if ("SUCCESS".equals(model.responseCode)) {
                        callback.onGetDeviceControlStatusSuccess(model);
                    } else {
                        callback.onGetDeviceControlStatusFailed(new NMAFException(3, model.responseCode));
                    }
                }
            }

            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.onGetDeviceControlStatusFailed(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.onGetDeviceControlStatusFailed(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }

    public static int getErrorNumber(String responseCode) {
        // Delegates to NMAFBasicCheckout, so checkout, parental-lock check, resume and PVR
        // failures share one mapping from response codes to numbers.
        return NMAFBasicCheckout.getErrorNumber(responseCode);
    }

    @Override
    protected void _saveSnapshot(Gson gson, JSONObject projectDetails) throws JSONException {
        // apiVersions is stored as a JSON string inside the snapshot object, so _loadSnapshot
        // parses it back with Gson. org.json's put removes the key when the value is null, so null
        // last* fields are simply absent from the snapshot.
        projectDetails.put("apiVersions",gson.toJson(apiVersions));
        projectDetails.put("lastIP",lastIP);
        projectDetails.put("lastSessionId",lastSessionId);
        projectDetails.put("lastToken",lastToken);
    }

    @Override
    protected boolean _loadSnapshot(Gson gson, JSONObject projectDetails) throws JSONException {
        // getString throws JSONException when apiVersions is missing, while optString turns a
        // missing last* key into an empty string. A saved null therefore comes back as "" rather
        // than null.
        apiVersions = gson.fromJson(projectDetails.getString("apiVersions"), new com.google.gson.reflect.TypeToken<Map<String, String>>(){}.getType());
        lastIP=projectDetails.optString("lastIP");
        lastSessionId=projectDetails.optString("lastSessionId");
        lastToken=projectDetails.optString("lastToken");
        return true;
    }

    @Override
    public int getCapabilities() {
        return 8;
    }


    public void getPVRSubscription(ErrorCallback callback) {
        getPVRSubscription(null, callback);
    }


    public void getPVRSubscription(Object owner, final ErrorCallback callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // The PVR subscription request uses the [NPX_CATENGINE] pattern with no version and an
        // input model built without arguments.
        String url = networking.translatePattern("[NPX_CATENGINE]/PVR/getPVRSubscription", null);
        Class<WebTVAPIModels.WebTVAPIOutputModel> clazz = WebTVAPIModels.WebTVAPIOutputModel.class;
        BasicCheckoutModels.NMAFGetPVRSubscriptionInputModel inputModel = new BasicCheckoutModels.NMAFGetPVRSubscriptionInputModel();

        networking.postRest(owner, url, inputModel, clazz, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {

            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel model) {
                if (model == null) {
                    callback.operationComplete(new NMAFException(1, null));
                } else if ("SUCCESS".equals(model.responseCode)) {
                    callback.operationComplete(null);
                } else {
                    NMAFNetworking.setLastFailedObjects(inputModel, model);

                    // Non-SUCCESS codes are mapped through getErrorNumber, as in parentLockCheck.
                    callback.operationComplete(new NMAFException(getErrorNumber(model.responseCode), model.responseCode));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException){
                    callback.operationComplete(new NMAFException(2, error.getMessage(), error));
                }else {
                    callback.operationComplete(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }

    public void getTVPlusEvents(String assetId, String productId, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFTVPlusDataModel> callback) {
        getTVPlusEvents(null, assetId, productId, callback);
    }

    public void getTVPlusEvents(Object owner, String assetId, String productId, final NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFTVPlusDataModel> callback) {
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        // An empty mbts means the file name below gets no version suffix.
        String mbts = "";

        if(!TextUtils.isEmpty(productId)) {
            // Example: productId "X_MBTS_12_3" matches "_MBTS_12_3". Splitting on underscores
            // gives ["", "MBTS", "12", "3"], so mbts becomes "12". A first number of 0 leaves mbts
            // empty.
            Pattern pattern = Pattern.compile("_MBTS_[0-9]{1,3}_[0-9]{1,3}");
            Matcher matcher = pattern.matcher(productId);
            if (matcher.find()) {
                String mbtsString = productId.substring(matcher.start(), matcher.end());

                if (!TextUtils.isEmpty(mbtsString)) {
                    String[] mbtsComponents = mbtsString.split("_");

                    // The leading underscore makes the first split element empty, so the first
                    // number sits at index 2. The regex limits it to one to three digits, so
                    // parseInt cannot overflow.
                    if (mbtsComponents.length > 2) {
                        if (TextUtils.isDigitsOnly(mbtsComponents[2]) && Integer.parseInt(mbtsComponents[2]) > 0) {
                            mbts = mbtsComponents[2];
                        }
                    }
                }
            }
        }

        Log.d(LOGTAG, "assetVersion:"+ mbts);

        // Fetches a chapters JSON file with a GET, in a folder named after the first six
        // characters of assetId; an assetId shorter than six characters makes substring throw.
        // Example: assetId "ABCDEF01", language "en" and mbts "12" give
        // chapters/vod/ABCDEF/ABCDEF01_en_12.json.
        networking.getRest(owner,
                (TextUtils.isEmpty(mbts))
                        ? String.format(networking.translatePattern("[prefix_filegateway]/chapters/vod/%s/%s_%s.json", null), assetId.substring(0,6), assetId, NMAFLanguageUtils.getSharedInstance().getLanguage())
                        : String.format(networking.translatePattern("[prefix_filegateway]/chapters/vod/%s/%s_%s_%s.json", null), assetId.substring(0,6), assetId, NMAFLanguageUtils.getSharedInstance().getLanguage(), mbts),
                BasicCheckoutModels.NMAFTVPlusOutputModel.class, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFTVPlusOutputModel>() {

                    @Override
                    public void restOperationCompleted(BasicCheckoutModels.NMAFTVPlusOutputModel model) {
                        // Success requires model, model.data and data.events all to be non-null,
                        // and the caller then receives only model.data.
                        if((model !=null)&&(model.data !=null)&&(model.data.events!=null)){
                            callback.restOperationCompleted(model.data);
                        } else{
                            // This GET has no input model, so only the response, possibly null, is
                            // recorded. The failure uses code 3 with an empty message.
                            NMAFNetworking.setLastFailedObjects(null, model);

                            callback.operationFailed(new NMAFException(3, ""));
                        }
                    }

                    public void operationFailed(Throwable error) {
                        // Transport errors are forwarded unchanged, without the code 1 or 2
                        // wrapping that most other methods apply.
                        callback.operationFailed(error);
                    }
                });
    }
}
