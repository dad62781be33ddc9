/*
 * Request and response models for the checkout and playback-URL web API calls, plus bookmark,
 * parental lock, device control, resume-download and room-detail models. Input models that
 * implement GetCheckoutUrlProtocol get their endpoint by passing a bracketed path pattern and the
 * caller's base URL to the shared NMAFNetworking instance's translatePattern. Most input
 * constructors fill identity fields from shared singletons (nowID session, device UUID helpers,
 * app version data), so those singletons must be set up before any input model is built. Video-URL
 * responses carry the stream list as a plain "asset" array, and patchAsset2 copies it into the
 * nested asset.hls.adaptive shape. NMAFCheckoutDataImpl saves a checkout's request and response to
 * JSON and rebuilds them later, recording their concrete class names so Gson can restore the right
 * subclasses.
 */
package com.obmemex.nowtv.nmaf.checkout;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFStreamDownloader;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicCheckoutModels {
    
    /**
     * Both prefixes are bracketed patterns; CHECKOUT_REQUEST_API_PREFIX is joined directly onto
     * "/checkoutMovie" in CheckoutMovieInputModel, while the other endpoints here use the
     * "[prefix_webtvapi_checkout]" token instead.
     */
    protected final static String CHECKOUT_REQUEST_API_PREFIX = "[webtvapi_checkout]/[appId]/[version]";
    protected final static String SPECIFIC_REQUEST_API_PREFIX = "[webtvapi]/[appId]/[version]";

    protected static final String GET_VOD_URL_API_VERSION_FOR_HKT_CSL = "";

    protected static final String GET_LIVE_URL_API_VERSION_FOR_HKT_CSL = "";

    /**
     * Version "4" lines up with the v4+ response shape that patchAsset2 adapts, where "asset"
     * arrives as a plain String array.
     */
    protected static final String GET_VOD_URL_API_VERSION = "4";
    protected static final String URL_NOWPLAYER_GET_VOD_URL = "[prefix_webtvapi_checkout]/getVodURL";

    protected static final String URL_NOWPLAYER_GET_VR_LIVE_URL = "[prefix_webtvapi_checkout]/getVrLiveURL";

    protected static final String GET_LIVE_URL_API_VERSION = "4";
    protected static final String URL_NOWPLAYER_GET_LIVE_URL = "[prefix_webtvapi_checkout]/getLiveURL";

    protected static final String URL_NOWPLAYER_GET_LIVE_PREVIEW_URL = "[prefix_webtvapi_checkout]/getLivePreviewURL";

    /**
     * Lets a caller holding any request model ask for its endpoint; every implementation here
     * returns translatePattern(pattern, baseUrl) with its own path pattern.
     */
    public interface GetCheckoutUrlProtocol {
        String getCheckoutUrl(String baseUrl);
    }


    /**
     * Persistable checkout record: the request is typed as the interface and the response as the
     * base output model, so the concrete class names are stored next to their JSON, because Gson
     * needs the concrete type to restore subclass fields.
     */
    public static class NMAFCheckoutDataImpl extends NMAFBasicCheckout.NMAFCheckoutData {
        /**
         * Saved by ordinal, so reordering the ItemType constants would change which type an
         * already-saved record loads as.
         */
        public NMAFBasicCheckout.ItemType checkoutType;

        public GetVideoURLBaseOutputModel checkoutResponse;

        public String productId;

        public boolean encrypted;

        public GetCheckoutUrlProtocol checkoutRequest;

        /**
         * Writes "_type" and the scalar fields, then Gson-serializes the request and response to
         * strings stored as string values (nested JSON text, not objects); a type key is written
         * only when its field is non-null. checkoutType must be non-null, or ordinal() throws.
         * Returns null if a put throws JSONException. Example: with a GetVodURLInputModel request,
         * "_checkoutRequestType" holds
         * "com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels$GetVodURLInputModel".
         */
        @Override
        public String toJSON() {
            try {
                JSONObject json = new JSONObject();
                Gson g = new Gson();


                // getClass() gives the runtime subclass, so a NMAFCheckoutLocalDataImpl writes its
                // own class name here.
                json.put("_type", getClass().getName());

                json.put("checkoutType", checkoutType.ordinal());
                json.put("productId", productId);

                json.put("encrypted", encrypted);

                if (null != checkoutRequest) {
                    // The class name is written beside the JSON so importFromJSON can pass it to
                    // Class.forName before Gson parses the string.
                    json.put("_checkoutRequestType", checkoutRequest.getClass().getName());
                    String checkoutRequestJson = g.toJson(checkoutRequest);
                    json.put("checkoutRequest", checkoutRequestJson);
                }

                if (null != checkoutResponse) {
                    json.put("_checkoutResponseType", checkoutResponse.getClass().getName());
                    String checkoutResponseJson = g.toJson(checkoutResponse);
                    json.put("checkoutResponse", checkoutResponseJson);
                }

                return json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reverses toJSON. A missing "checkoutType" makes getInt throw JSONException, and a stored
         * ordinal past the end of ItemType.values() throws ArrayIndexOutOfBoundsException. Request
         * and response are restored only when their type key is present and non-empty. A recorded
         * class name that no longer resolves throws ClassNotFoundException. getString is used
         * because toJSON stored them as strings.
         */
        @Override
        protected void importFromJSON(JSONObject json) throws JSONException, ClassNotFoundException {

            checkoutType = NMAFBasicCheckout.ItemType.values()[json.getInt("checkoutType")];
            productId = json.optString("productId");

            encrypted = json.optBoolean("encrypted", false);

            Gson g = new Gson();
            String checkoutReqTypeStr = json.optString("_checkoutRequestType");
            // optString gives an empty value for a missing key, so a record whose request was null
            // when saved is skipped here and checkoutRequest keeps its current value.
            if (!TextUtils.isEmpty(checkoutReqTypeStr)) {
                Class checkoutReqType = Class.forName(checkoutReqTypeStr);
                checkoutRequest = (GetCheckoutUrlProtocol)g.fromJson(json.getString("checkoutRequest"), checkoutReqType);
            }

            String checkoutResTypeStr = json.optString("_checkoutResponseType");
            if (!TextUtils.isEmpty(checkoutResTypeStr)) {
                Class checkoutResType = Class.forName(checkoutResTypeStr);
                checkoutResponse = (GetVideoURLBaseOutputModel)g.fromJson(json.getString("checkoutResponse"), checkoutResType);
            }

        }
    }

    /**
     * Adds a download item to the checkout record and inherits the JSON save and load methods
     * unchanged.
     */
    public static class NMAFCheckoutLocalDataImpl extends NMAFCheckoutDataImpl {
        public NMAFStreamDownloader.NMAFStreamDownloadItemImpl downloadItem;
    }


    /**
     * Sends one product id as libraryId to the "checkLibraryEntitlement" endpoint under the
     * checkout prefix.
     */
    public static class CheckLibraryEntitlementInputModels extends WebTVAPIModels.WebTVAPIInputModel implements GetCheckoutUrlProtocol {
        public String libraryId;

        public CheckLibraryEntitlementInputModels(String prodId) {
            libraryId = prodId;
        }
        
        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/checkLibraryEntitlement", baseUrl);        
        }
    }

    /**
     * Reuses the live-URL request fields (contentType "Channel", channelNo, audioCode) and adds
     * mupName. serviceTicket goes into the parent's pin parameter, so it ends up in both pin and
     * PIN. Example: ("101", "", t, n) gives channelNo "101", audioCode left null and pin = PIN =
     * t.
     */
    public static class CheckoutKOLInputModels extends GetLiveURLInputModel {
        public String mupName;

        public CheckoutKOLInputModels(String contentId, String audioCode, String serviceTicket,String mupName) {
            super(contentId, audioCode, serviceTicket);
            this.mupName = mupName;
        }

        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/checkoutKol", baseUrl);

        }
    }

    public static class CheckLibraryEntitlementOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public String[] entitled;
    }

    /**
     * Video-URL response with an extra jwtToken, so patchAsset2 and every base field apply to it
     * too.
     */
    public static class CheckoutKOLOutputModel extends GetVideoURLBaseOutputModel {
        public String jwtToken;
    }


    /**
     * Common base for playback-URL requests: the constructor fills profile, device and client
     * identity, while the subclasses set contentType and the endpoint.
     */
    public static class GetVideoURLBaseInputModel extends WebTVAPIModels.WebTVAPIInputModel implements GetCheckoutUrlProtocol {

        public String mode;
        public String pin;
        public String format;
        public String key;
        public String contentId;
        public String cookie;
        public String mobileId;
        public String operator;

        public String contentType;
        public String profileId;
        public String profileType;
        public String profileVersion;
        public String profileDeviceId;

        public String deviceType;
        public String clientId;
        public String deviceName;
        public String rd;

        /**
         * Set from the same argument as pin, so the request carries the value under both field
         * names.
         */
        public String PIN;

        /**
         * NMAFnowID.getSharedInstance() must be non-null, or requireNonNull throws
         * NullPointerException. profileId and cookie both take the secure cookie, while key,
         * mobileId and operator are left null on purpose.
         */
        public GetVideoURLBaseInputModel(String contentId, String contentType, String pin) {
            mode = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
            this.pin = pin;
            PIN = pin;
            // Fixed at "HLS"; no subclass in this file changes it.
            format = "HLS";

            key = null;
            this.contentId = contentId;
            this.contentType = contentType;
            profileId = cookie = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie();
            profileType = "NOW";
            mobileId = null;
            operator = null;
            profileVersion = "2";
            profileDeviceId = NMAFUUID.getDeviceUUID();
            cookie = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie();

            clientId = NMAFUUID.getVerimatrixUUID();
            deviceType = NMAFUUID.getDeviceTypeName();
            deviceName = NMAFUUID.getDeviceName();
            rd = Build.BRAND;


        }

        /**
         * The base has no endpoint of its own, so a subclass that forgets to override this fails
         * when the URL is requested, not when it is built.
         */
        @Override
        public String getCheckoutUrl(String baseUrl) {
            throw new RuntimeException(new IllegalAccessException("getCheckoutUrl() must be implemented"));
        }
    }

    /**
     * One entry of a response's subtitles array, with url2 and url2Position as a second URL and
     * its position string.
     */
    public class GetVodURLSubtitleModel {
        public String name;
        public String language;
        public String url;
        public String url2;
        public String url2Position;
    }

    /**
     * Element of a response's targetVideo array, with its own asset, HLS and DRM token fields.
     */
    public class GetVodURLTargetVideoModel {
        public String asset;
        public GetVodURLHLSModel hls;
        public String drmToken;
        public String productNameEn;
        public String productNameZh;
        public int duration;
        public String url;
        public int skipTime;
    }

    public class GetVodURLAssetModel {
        public GetLiveURLHLSModel hls;
    }

    public class GetVodURLHLSModel {
        public String adaptive;
    }

    /**
     * Gson maps the response's "asset" key into asset2 (a String array). The nested asset field is
     * bound to "asset_disabled", so it stays null after parsing until patchAsset2 builds it.
     */
    public static class GetVideoURLBaseOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public String ticket;

        @SerializedName("asset_disabled")
        public GetLiveURLAssetModel asset;
        @SerializedName("asset")
        String[] asset2;
        public String[] asset4K;

        public String drmToken;

        /**
         * Always replaces asset with new objects. Example: asset2 ["a"] gives adaptive ["a"];
         * asset2 null and asset4K ["b"] gives ["b"]; both null leaves asset and hls non-null with
         * adaptive null.
         */
        public void patchAsset2() {
            // for v4+ of /getxxxURL api, "asset" is retrieved differently (in a plain String[] now), 
            // we copy the String[] asset array into asset.hls.adaptive
            // so that existing code downstream don't need to be changed.
            this.asset = new GetLiveURLAssetModel();
            this.asset.hls = new GetLiveURLHLSModel();
            this.asset.hls.adaptive = this.asset2;

            // The 4K list is used only when the standard list is absent; when both arrive, the
            // standard list wins.
            if (this.asset4K != null && this.asset2 == null) {
                this.asset.hls.adaptive = this.asset4K;
            }
        }

        public boolean isChromeCast;
        public boolean isAirPlay;
        public GetVodURLSubtitleModel[] subtitles;
        public String pool;
        public String subscribeChannel;
        public String channelId;
        public String serviceName;
        public String programNameEn;
        public String programNameZh;
        public long jumpstart;
        public String ccPoolType;
        public String ccCustId;
        public String ccDomain;
        public int keepAliveInterval;
        public long expiry;
        public long bookmark;
        public String subtitle;
        public String programTime;
        public boolean isWatermark;
        public boolean isPPV;
        public boolean isVod;
        public String token;
        public boolean isStartOver;
        public String preferAudioLanguage;
        public String vast;
        public GetVodURLTargetVideoModel[] targetVideo;
    }

    /**
     * Nested shape that patchAsset2 fills, so code reading asset.hls.adaptive works whichever
     * array the server sent.
     */
    public static class GetLiveURLAssetModel {
        public GetLiveURLHLSModel hls;
    }

    public static class GetLiveURLHLSModel {
        public String[] adaptive;
    }


    /**
     * contentType is "NPVR" or "SVOD", taken from isNPVR. The constructor reaches
     * NPXContentWiseTrackIdManager.forceAllocateTracker by reflection, so that class need not be
     * on the classpath; any lookup or invoke failure is only logged as a warning and the request
     * is still built.
     */
    public static class GetVodURLInputModel extends GetVideoURLBaseInputModel {
        public String productId;
        public boolean removeSlate;
        public String trackId;
        public String sessionId;
        public boolean isDownload;

        public GetVodURLInputModel(String productId, String pin, boolean isDownload, boolean isNPVR) {
            super(productId, isNPVR ? "NPVR" : "SVOD", pin);
            this.productId = productId;
            this.isDownload = isDownload;


            try {
                Class c = Class.forName("com.obmemex.nowtv.nmaf.npx.contentwise.NPXContentWiseTrackIdManager");
                Method m = c.getDeclaredMethod("forceAllocateTracker", WebTVAPIModels.WebTVAPIInputModel.class, String.class, String.class);
                // null is the receiver because forceAllocateTracker is looked up as a static
                // method; this request, "generic" and the product id are its arguments.
                m.invoke(null, this, "generic", productId);
            }
            catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
                Log.w(getClass().getSimpleName(), "NPXContentWiseTrackIdManager invoke failed - " + ex.getMessage());
            }
        }

        /**
         * Delegates first, so the tracker call has already run before removeSlate is set.
         */
        public GetVodURLInputModel(String productId, String pin, boolean isDownload, boolean removeSlate, boolean isNPVR) {
            this(productId, pin, isDownload, isNPVR);
            this.removeSlate = removeSlate;
        }

        /**
         * Shorthand for a streaming request: isDownload false and isNPVR false, giving contentType
         * "SVOD".
         */
        public GetVodURLInputModel(String productId, String pin) {
            this(productId, pin, false, false);
        }

        /**
         * isDownload picks "getDownloadURL"; otherwise the shared getVodURL pattern is used.
         */
        @Override
        public String getCheckoutUrl(String baseUrl) {
            if (isDownload) {
                return NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/getDownloadURL", baseUrl);
            } else {
                return NMAFNetworking.getSharedInstance().translatePattern(URL_NOWPLAYER_GET_VOD_URL, baseUrl);
            }
        }
    }

    /**
     * Channel-type request sent to the getVrLiveURL endpoint.
     */
    @Deprecated
	public static class GetVrLiveURLInputModel extends GetVideoURLBaseInputModel {
		
		public GetVrLiveURLInputModel(String contentId, String audioCode, String pin) {
			super(contentId, "Channel", pin);
		}
		
		@Override
		public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern(URL_NOWPLAYER_GET_VR_LIVE_URL, baseUrl);
        }
	}

    /**
     * startTime is sent as the string the caller passes; contentType is "Channel".
     */
    public static class GetStartOverUrlInputModel extends GetVideoURLBaseInputModel {

        public String startTime;

        public GetStartOverUrlInputModel(String contentId, String startTime, String pin) {
            super(contentId, "Channel",pin);
            this.startTime = startTime;
        }

        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/getStartoverURL", baseUrl);
        }
    }

    /**
     * channelNo repeats contentId. Example: audioCode "" or null leaves the field null, while
     * "eng" is stored as given.
     */
    public static class GetLiveURLInputModel extends GetVideoURLBaseInputModel {
        public String channelNo;
        public String audioCode;

        public GetLiveURLInputModel(String contentId, String audioCode, String pin) {
            super(contentId, "Channel",pin);
            channelNo = contentId;
            if (audioCode != null && audioCode.length() > 0) {
                this.audioCode = audioCode;
            }
        }

        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern(URL_NOWPLAYER_GET_LIVE_URL, baseUrl);
        }
    }

    /**
     * Same fields as a live request; only the endpoint differs.
     */
    public static class GetLivePreviewURLInputModel extends GetLiveURLInputModel {

        public GetLivePreviewURLInputModel(String contentId, String audioCode, String pin) {
            super(contentId, audioCode,pin);
        }

        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern(URL_NOWPLAYER_GET_LIVE_PREVIEW_URL, baseUrl);
        }
    }

    /**
     * Purchase request for a movie product. Prices are copied from the product detail for the
     * chosen format, and the balance comes from the current session.
     */
    public static class CheckoutMovieInputModel extends WebTVAPIModels.WebTVAPIInputModel implements GetCheckoutUrlProtocol {
        public String cashPointBalance;

        public String cashPrice;
        public String seriesId;
        public String cashPointPrice;
        public String mupType;

        public String cookie;
        public String PIN;
        public String fsa;
        public String rd;
        public String profileDeviceId;
        /**
         * Field initializers run after the superclass constructor and before this constructor's
         * body, so the inherited secureCookie is read at that point and copied into both cookie
         * and profileId.
         */
        public String profileId = cookie = secureCookie; // cookie
        public String profileVersion = "2";
        public String profileType;  // "NOW"
        public String movieFormat;
        public String productId;
        public String pin;
        public String purchaseType; //Prepaid | Postpaid
        public String format;
        public String clientId;
        public String deviceType;
        public String deviceName;
        public String mupName;

        public CheckoutMovieInputModel(WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel productDetail, String movieFormat, String pin, String purchaseType, String checkoutId) {
            // "FREE" is sent as "POSTPAID", "PREPAID" and "POSTPAID" pass through unchanged, and
            // any other value throws. A null purchaseType throws NullPointerException, because
            // switching on a null String does.
            switch (purchaseType) {
                case "FREE":
                    this.purchaseType = "POSTPAID";
                    break;
                case "PREPAID":
                case "POSTPAID":
                    this.purchaseType = purchaseType;
                    break;
                default:
                    throw new RuntimeException(new IllegalArgumentException("purchaseType must be PREPAID, POSTPAID or FREE"));
            }

            // Only "HD" picks the HD prices; any other format string gets the SD ones, and a null
            // movieFormat throws. Example: an HD price of 38.0f is sent as "38.0".
            this.cashPointPrice = Float.toString((movieFormat.equals("HD")) ? productDetail.cashPointPriceHD : productDetail.cashPointPriceSD);
            // Needs both the nowID instance and its update-session model; the nowDollar balance is
            // sent as a string.
            this.cashPointBalance = Float.toString(Objects.requireNonNull(NMAFnowID.getSharedInstance()).getUpdateSessionOutputModel().nowDollar);
            this.cashPrice = Float.toString((movieFormat.equals("HD")) ? productDetail.priceHD : productDetail.priceSD);
            this.seriesId = productDetail.seriesId;

            this.profileDeviceId = this.cookie = NMAFUUID.getDeviceUUID();
            this.profileType = "NOW";
            this.fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
            this.PIN = this.pin = pin;
            this.productId = productDetail.productId;
            this.movieFormat = movieFormat; // "HD" || "SD"
            this.deviceName = NMAFUUID.getDeviceName();

            clientId = NMAFUUID.getVerimatrixUUID();
            deviceType = NMAFUUID.getDeviceTypeName();
            this.format = "HLS";
            rd = Build.BRAND;

            // With no current profile, mupName and mupType stay null.
            WebTVAPIModels.NPXMupProfileModel currentMupProfile = NMAFnowID.getSharedInstance().getCurrentProfile();
            if (currentMupProfile != null) {
                mupName = currentMupProfile.name;
                mupType = currentMupProfile.type;
            }
        }

        @Override
        public String getCheckoutUrl(String baseUrl) {
            return NMAFNetworking.getSharedInstance().translatePattern(
            CHECKOUT_REQUEST_API_PREFIX + "/checkoutMovie", baseUrl);
        }
    }

    /**
     * Adds assetFileNameList beside the inherited asset field.
     */
    public static class CheckoutMovieOutputModel extends GetVideoURLBaseOutputModel {
        public GetLiveURLAssetModel assetFileNameList;

        /**
         * asset is pointed at the same object as assetFileNameList, so the 4K fallback written
         * through asset shows up in both fields.
         */
        @Override
        public void patchAsset2() {
            this.assetFileNameList = new GetLiveURLAssetModel();
            this.assetFileNameList.hls = new GetLiveURLHLSModel();
            this.assetFileNameList.hls.adaptive = this.asset2;
            this.asset = this.assetFileNameList;

            if (this.asset4K != null && this.asset2 == null) {
                this.asset.hls.adaptive = this.asset4K;
            }
        }
    }

    /**
     * Parental-lock verification request; the constructor needs a non-null NMAFnowID instance for
     * nowID and copies the inherited secureCookie into profileId and cookie.
     */
    public static class NMAFParentalLockVerifyIDInputModel extends WebTVAPIModels.WebTVAPIInputModel {


        public String type;
        public String id;
        public String PIN;
        
        public String nowID;
        public String cookie;
        public String profileId;
        public String profileType;
        public String profileDeviceId;
        public String profileVersion;

        public NMAFParentalLockVerifyIDInputModel(String type, String id, String PIN) {
            this.type = type;
            this.id = id;
            this.PIN = PIN;
            this.nowID = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNowId();
            profileId = cookie = secureCookie;
            profileType = "NOW";
            profileVersion = "2";
            profileDeviceId = NMAFUUID.getDeviceUUID();
        }
    }

    /**
     * Checks a product against the parental lock: contentType is fixed at "SVOD" and contentId
     * mirrors productId.
     */
    public static class NMAFParentalLockCheckInputModel extends WebTVAPIModels.WebTVAPIInputModel {

        public String seriesId;
        public String contentType;
        public String contentId;
        public String productId;
        public String ParentalLockPIN;
        public String fsa;
        public String cookie;
        public String profileId;
        public String profileType;
        public String profileVersion;
        public String profileDeviceId;

        public NMAFParentalLockCheckInputModel(String productId, String seriesId, String ParentalLockPIN) {
            this.productId = productId;
            this.seriesId = seriesId;
            this.ParentalLockPIN = ParentalLockPIN;
            this.fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
            profileId = cookie = secureCookie;
            profileType = "NOW";
            profileVersion = "2";
            profileDeviceId = NMAFUUID.getDeviceUUID();
            contentType = "SVOD";
            this.contentId = productId;
        }
    }
    
    /**
     * Null audio or subtitle become empty strings, so both keys are always filled; the int time is
     * widened to long.
     */
    public static class NMAFSetBookmarkDataModel {
        public String pid;
        public long time;
        public String audio;
        public String subtitle;
        public NMAFSetBookmarkDataModel(String pid, int time, String audio, String subtitle) {
            this.pid = pid;
            this.time = time;
            this.audio = (audio == null) ? "" : audio;
            this.subtitle = (subtitle == null) ? "" : subtitle;
        }
    }

    /**
     * Adds the last-modified value as UPDATEDATE.
     */
    public static class NMAFGetBookmarkDataModel extends NMAFSetBookmarkDataModel {
        public long UPDATEDATE;
        public NMAFGetBookmarkDataModel(String pid, int time, String audio, String subtitle, long lastModified) {
            super(pid, time, audio, subtitle);
            this.UPDATEDATE = lastModified;
        }
    }

    public static class NMAFRemoveBookmarkDataModel {
        public String pid;
        public NMAFRemoveBookmarkDataModel(String pid) {
            this.pid = pid;
        }
    }

    /**
     * Copies the list into an array; type is "npvr" or "product". A null list throws
     * NullPointerException at data.size().
     */
    public static class NMAFSetBookmarkInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String fsa;
        public String type;
        public NMAFSetBookmarkDataModel[] data;

        public NMAFSetBookmarkInputModel(List<NMAFSetBookmarkDataModel> data, boolean isNPVR) {
            this.fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
            this.data = data.toArray(new NMAFSetBookmarkDataModel[data.size()]);
            this.type = (isNPVR) ? "npvr" : "product";
        }
    }

    /**
     * Same shape as the set request, but each entry carries only a pid.
     */
    public static class NMAFRemoveBookmarkInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String fsa;
        public String type;
        public NMAFRemoveBookmarkDataModel[] data;

        public NMAFRemoveBookmarkInputModel(List<NMAFRemoveBookmarkDataModel> data, boolean isNPVR) {
            this.fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
            this.data = data.toArray(new NMAFRemoveBookmarkDataModel[data.size()]);
            this.type = (isNPVR) ? "npvr" : "product";
        }
    }

    /**
     * Bookmark list returned in response, one entry per bookmark.
     */
    public static class NMAFGetBookmarkOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public NMAFGetBookmarkDataModel[] response;
    }

    /**
     * Every field is filled by an initializer, so building one calls NMAFFramework, NMAFUUID and
     * the app version data singletons. secureCookie is read after the superclass constructor has
     * run.
     */
    public static class NMAFGetDeviceControlStatusInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String version = "1";
        public String appId = NMAFFramework.getSharedInstance().getAppId();
        public String profileType = "NOW"; // NOW
        public String profileId = secureCookie; // cookie
        public String profileVersion = "2";
        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        public String mode = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
    }

    /**
     * Device quota and limit status, with one entry per device in device.
     */
    public static class NMAFGetDeviceControlStatusOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public int resetInterval;
        public int quota;
        public long quotaResetDate;
        public NMAFGetDeviceControlStatusDeviceModel[] device;
        public int deviceLimit;
        public int remainQuota;
        public int remainDeviceLimit;
    }

    public static class NMAFGetDeviceControlStatusDeviceModel {
        public String deviceId;
        public String deviceName;
        public String deviceType;
    }

    /**
     * Resumes a download with a ticket from an earlier response; contentType is fixed at "SVOD".
     */
    public static class NMAFResumeDownloadURLInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String profileType;         // "NOW"
        public String profileId; //cookie
        public String profileVersion;
        public String profileDeviceId;
        public String deviceType;
        public String contentType;         // "SVOD"
        public String rd;
        public String mode;
        public String ticket;

        public NMAFResumeDownloadURLInputModel(String ticket) {
            this.profileType = "NOW";
            this.profileId = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie();
            this.profileVersion = "2";
            this.profileDeviceId = NMAFUUID.getDeviceUUID();
            this.mode = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode;
            this.contentType = "SVOD";
            this.ticket = ticket;
            this.deviceType = NMAFUUID.getDeviceTypeName();
            this.rd = Build.BRAND;
        }
    }

    /**
     * Uses all base response fields, so its stream list also needs patchAsset2.
     */
    public static class NMAFResumeDownloadURLOutputModel extends GetVideoURLBaseOutputModel {
        
    }

    /**
     * Carries only the inherited base request fields.
     */
    public static class NMAFGetPVRSubscriptionInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        
    }

    /**
     * Not derived from WebTVAPIOutputModel, unlike most responses here, so it holds only data and
     * its events.
     */
    public static class NMAFTVPlusOutputModel {
        public NMAFTVPlusDataModel data;
    }

    public static class NMAFTVPlusDataModel {
        public NMAFTVPlusEventModel[] events;
    }

    public static class NMAFTVPlusEventModel {
        public String subTitleLine2;
        public String displayTextTime;
        public String productId;
        public String eventDateTime;
        public String titleLine2;
        public String source;
        public String chapterId;
        public String eventTypeName;
        public String eventTypeCode;
        public int progRelSeconds;
        public String refId;
        public String npvrId;
        public String subTitleLine1;
        public String eventMinute;
        public String titleLine1;
    }


    /**
     * One room entry; field names match snake_case response keys directly, with no SerializedName
     * mapping.
     */
    public static class NPXGetKOLRoomDetailModel {
        public String channel;
        public String epg_name;
        public String epg_name_en;
        public String head;

        public String room_name;
        public String room_name_en;
        public int online_num;
        public String room_url;

    }

    /**
     * FORCE_ENTRY, OPTIONAL_ENTRY and DISABLE are non-static instance fields, so Gson treats them
     * as ordinary fields with these strings as defaults.
     */
    public static class NPXGetKOLRoomDetailOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {

        public String ops;
        public NPXGetKOLRoomDetailModel[] room_list;

        public String FORCE_ENTRY = "forceEntry";
        public String OPTIONAL_ENTRY = "optEntry";
        public String DISABLE = "disable";
    }
}
