/*
 * Runs playback checkout and related account calls against a web TV backend. A caller passes an
 * item and a type; the module picks a request model and an API version, posts the request through
 * the shared networking module, and answers through a callback with either checkout data or an
 * exception carrying a mapped error number. The version table is chosen once, by app id, in
 * _frameworkInitialize, so every request method needs the framework to have initialized this
 * module first. Bookmark, parental lock, product detail, device control, PVR, chapter and KOL
 * calls follow the same path: build an input, translate a URL pattern, post or get, then record
 * the last failed objects and turn a non-SUCCESS response code into an error.
 */
package com.obmemex.nowtv.nmaf.checkout;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.CheckoutKOLInputModels;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.CheckoutKOLOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.CheckoutMovieInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.CheckoutMovieOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetCheckoutUrlProtocol;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetLivePreviewURLInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetLiveURLInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetVideoURLBaseOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetVodURLInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.GetVrLiveURLInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFCheckoutDataImpl;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFGetBookmarkOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFGetDeviceControlStatusInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFGetDeviceControlStatusOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFGetPVRSubscriptionInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFParentalLockCheckInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFParentalLockVerifyIDInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFRemoveBookmarkDataModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFRemoveBookmarkInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFResumeDownloadURLInputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFResumeDownloadURLOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFSetBookmarkDataModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFTVPlusDataModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NMAFTVPlusOutputModel;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking.NetworkCallback;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;
import com.obmemex.nowtv.nmaf.utilities.NMAFUtilities;

import java.io.UnsupportedEncodingException;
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
 * Implements the download hooks of NMAFBaseModule, so a download can renew its URL through
 * resumeDownloadUrl; terminateDownloadSession does nothing in this module.
 */
public class NMAFBasicCheckout extends NMAFBaseModule implements NMAFBaseModule.CheckoutDownloadInterface {

	public static final String LOGTAG = NMAFBasicCheckout.class.getSimpleName();

	/**
	 * Used as a key inside allApiVersions and in every lookup of the checkout version.
	 * allApiVersions is concatenated during class initialization, so the table keeps the value
	 * this field had at that moment even if the field is reassigned later.
	 */
	public static String APIVERSION_CHECKOUT = "checkout";

	/**
	 * Version map for the running app id: for app id 03 it holds any=8 and checkout=8. It is null
	 * until _frameworkInitialize runs, and stays null afterwards if the app id has no entry in
	 * allApiVersions. Being static, it is shared by every instance and is replaced wholesale by
	 * _loadSnapshot.
	 */
	private static Map<String, String> apiVersions;

	/**
	 * Two-level JSON table mapping an app id to a map of API name to version. Lookups use the key
	 * any for general web TV calls and the checkout key for checkout-style calls.
	 */
	private static final String allApiVersions =
		"{" +
			"\"15\":{\"any\":\"8\", \"" + APIVERSION_CHECKOUT + "\":\"9\"}," +
			"\"03\":{\"any\":\"8\", \"" + APIVERSION_CHECKOUT + "\":\"8\"}," +
			"\"10\":{\"any\":\"7\", \"" + APIVERSION_CHECKOUT + "\":\"7\"}" +
		"}";

	/**
	 * Auto lets checkout infer the type from the item's class. VrVod is rejected with
	 * UnsupportedOperationException, SVod is handled exactly like Vod, and SpecialFeature has no
	 * branch in checkout.
	 */
	public enum ItemType {
		Auto, Live, Vod, SVod, VE, SpecialFeature, VrLive, VrVod, StartOver, LivePreview, KOL
	}

	/**
	 * Minimal live item: checkout sends channelNo as the product id and audioCode in the live URL
	 * request.
	 */
	public static class LiveCatalogItem {
		public String audioCode;
		public String channelNo;
	}

	/**
	 * Minimal VOD item whose contentId becomes the product id of a Vod or SVod checkout.
	 */
	public static class VodProductItem {
		public String contentId;
	}

	// ***********************
	// Module framework
	// ***********************
	

	public static Class[] _frameworkGetDependencies() {
		// Modules this one calls through getSharedInstance: networking for every request, nowID
		// for the npid, fsa and cookie values, and the app version data utilities.
		return new Class[]{
				NMAFNetworking.class,
				NMAFnowID.class,
				NMAFAppVersionDataUtils.class
		};
	}

	@Override
	protected boolean _frameworkInitialize(Map<String, String> moduleInitInfo) {
		//Set URLs
		NMAFNetworking networking = NMAFNetworking.getSharedInstance();
		// Bracketed tokens are expanded by NMAFNetworking.translatePattern. Callers here pass the
		// value for [version] as its second argument, and pass null where the path has no
		// [version].
		networking.addUrlPattern("prefix_webtvapi", "[webtvapi]/[appId]/[version]");
		networking.addUrlPattern("prefix_webtvapi_checkout", "[webtvapi_checkout]/[appId]/[version]");
		networking.addUrlPattern("prefix_filegateway", "https://images.example/shares");

		//Fetch API versions from compiled in settings
		apiVersions = new Gson().<Map<String, Map<String, String>>>fromJson(
				allApiVersions,
				new TypeToken<Map<String, Map<String, String>>>(){}.getType()
		).get(NMAFFramework.getSharedInstance().getAppId());

		return true;
	}

	/**
	 * Casts whatever the framework holds under this class to NMAFBasicCheckout.
	 */
	public static NMAFBasicCheckout getSharedInstance() {
		return (NMAFBasicCheckout) NMAFFramework.getModuleInstance(NMAFBasicCheckout.class);
	}

	// ***********************
	// Checkout Data
	// ***********************

	private static final HashMap<String, Integer> errorMappings = new HashMap<>();

	/**
	 * Each checkout call that does not throw ends in one of these. Complete carries the parsed
	 * data; failed carries either a networking error or an NMAFBasicCheckoutException.
	 */
	public interface CheckoutCallback {
		void onCheckoutComplete(NMAFCheckoutData checkoutData);
		void onCheckoutFailed(Throwable error);
	}

	/**
	 * Base type whose instance methods cast this to NMAFCheckoutDataImpl, so those methods work
	 * only on that subclass. The JSON hooks throw here and must be overridden by the concrete
	 * class named in _type.
	 */
	public static class NMAFCheckoutData {
		// Checkout Processing Data

		public boolean canResume() {
			// Resumable only when a response exists and its bookmark is positive; a bookmark of 0
			// or a missing response both give false.
			return ((NMAFCheckoutDataImpl) this).checkoutResponse != null && ((NMAFCheckoutDataImpl) this).checkoutResponse.bookmark > 0;
		}

		public void setBookmark(int bookmark) {
			// With no response there is nothing to update, so the call is silently ignored.
			if (((NMAFCheckoutDataImpl) this).checkoutResponse != null) {
				((NMAFCheckoutDataImpl) this).checkoutResponse.bookmark = bookmark;
			}
		}

		// JSON types
		public String toJSON() {
			throw new RuntimeException(new IllegalArgumentException("You cannot serialize a pure checkout object!"));
		}

		/**
		 * Rebuilds a checkout object whose concrete class is named by the _type field, using that
		 * class's no-argument constructor and then its importFromJSON override. A missing field,
		 * an unknown class or an import failure is rethrown wrapped in RuntimeException.
		 */
		public static NMAFCheckoutData fromJSON(String json) {
			try {
				JSONObject jobj = new JSONObject(json);
				NMAFCheckoutData row = (NMAFCheckoutData) Class.forName(jobj.getString("_type")).newInstance();
				row.importFromJSON(jobj);
				return row;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		protected void importFromJSON(JSONObject jobj) throws JSONException, ClassNotFoundException {
			throw new RuntimeException(new IllegalArgumentException("You cannot import to a pure checkout object!"));
		}
	}

	/**
	 * Carries the mapped error number as its code and the raw response code as its message.
	 * subscribeChannel is filled only for failed video URL responses that include it.
	 */
	public static class NMAFBasicCheckoutException extends NMAFBaseModule.NMAFException {
		private int errorCode;
		public String subscribeChannel;

		public NMAFBasicCheckoutException(int errorCode, String message) {
			super(errorCode, message);
		}
	}

	/**
	 * Read and written only by the snapshot methods shown: _saveSnapshot stores these values as
	 * they are and _loadSnapshot restores them.
	 */
	private String lastIP = null, lastSessionId = null, lastToken = null;

	public NMAFBasicCheckout() {
	}

	/**
	 * Convenience overloads that default continueWatching and needsDownload to false; both flags
	 * only affect Vod and SVod requests.
	 */
	public void checkout(Object itemObject, ItemType type, final String initFrom, final CheckoutCallback callback) {
		checkout(itemObject, type, initFrom, false, callback);
	}

	public void checkout(Object itemObject, ItemType type, final String initFrom, boolean continueWatching, final CheckoutCallback callback) {
		checkout(itemObject, type, initFrom, continueWatching, false, callback);
	}

	/**
	 * Resolves the type, then picks an input model, output class and product id for that type,
	 * then posts the request. Problems with the item (an unknown Auto class, VrVod, a null input
	 * or output class) surface as thrown exceptions on the calling thread. Network and server
	 * failures arrive through the callback.
	 */
	public void checkout(Object itemObject, ItemType autoType, final String initFrom, boolean continueWatching, boolean needsDownload, final CheckoutCallback callback) {
		GetCheckoutUrlProtocol input;
		String productId;
		Class outputClass;
		String apiVersion;

		ItemType type = autoType;

		// Auto detection checks the model classes first, then two landing data classes matched by
		// simple class name rather than by type. Any other class, including a plain String, throws
		// IllegalArgumentException wrapped in RuntimeException.
		if (type == ItemType.Auto) {
			if (itemObject instanceof BasicCheckoutModels.CheckoutKOLInputModels) {
				type = ItemType.KOL;
			} else if (itemObject instanceof LiveCatalogItem) {
				type = ItemType.Live;
			} else if (itemObject instanceof BasicCheckoutModels.GetStartOverUrlInputModel) {
				type = ItemType.StartOver;
			} else if (itemObject instanceof BasicCheckoutModels.GetLivePreviewURLInputModel) {
				type = ItemType.LivePreview;
			} else if (itemObject instanceof VodProductItem) {
				type = ItemType.Vod;
			} else if (itemObject instanceof BasicCheckoutModels.CheckoutMovieInputModel) {
				type = ItemType.VE;
			} else if (itemObject.getClass().getSimpleName().equals("NPXGetLandingDataDataLive")) {
				type = ItemType.Live;
			} else if (itemObject.getClass().getSimpleName().equals("NPXGetLandingDataData")) {
				type = ItemType.Vod;
			} else {
				throw new RuntimeException(new IllegalArgumentException("Unknown item type: " + itemObject.getClass().getName()));
			}
		}

		// Roaming stops the call before any request is made. The GEO_CHECK_FAIL error (20007 from
		// getErrorNumber) is posted to the networking handler, so the callback runs later rather
		// than inside this call.
		if (NMAFUtilities.isRoaming()) {
			NMAFNetworking.getSharedInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					callback.onCheckoutFailed(new NMAFBasicCheckoutException(getErrorNumber("GEO_CHECK_FAIL"), "GEO_CHECK_FAIL"));
				}
			});

			return;
		}

		switch (type) {
			case Live:
				String channelNo;
				// A plain String is taken as the channel number, but only when Live was passed
				// explicitly, because Auto never maps a String to Live.
				if (itemObject instanceof String) {
					apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
					channelNo = (String) itemObject;

					input = new GetLiveURLInputModel(channelNo, null, initFrom);
					productId = channelNo;
					outputClass = GetVideoURLBaseOutputModel.class;
					break;
				}
				// LiveCatalogItem path: its channel number becomes the product id and its audio
				// code goes into the request.
				if (!itemObject.getClass().getSimpleName().equals("NPXGetLandingDataData")
						&& !itemObject.getClass().getSimpleName().equals("NPXGetLandingDataDataLive")) {
					channelNo = ((LiveCatalogItem) itemObject).channelNo;

					input = new GetLiveURLInputModel(channelNo, ((LiveCatalogItem) itemObject).audioCode, initFrom);
					productId = channelNo;
				} else {
					String newPid = null;
					try {
						// getDeclaredField finds only a field declared on the landing class
						// itself. If the field is absent or inaccessible, input becomes null and
						// the sanity check below throws.
						newPid = (String) itemObject.getClass().getDeclaredField("id").get(itemObject);
						input = new GetLiveURLInputModel(newPid, null, initFrom);
					} catch (NoSuchFieldException | IllegalAccessException e) {
						input = null;
					}
					productId = newPid;
				}
				outputClass = GetVideoURLBaseOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				break;
			case VrLive:
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				// VrLive expects itemObject to be the channel number as a String; any other object
				// fails the cast.
				channelNo = (String) itemObject;

				input = new GetVrLiveURLInputModel(channelNo, null, initFrom);
				productId = channelNo;
				outputClass = GetVideoURLBaseOutputModel.class;
				break;
			case VrVod:
				throw new RuntimeException(new UnsupportedOperationException(type + " checkout type is not yet supported"));
			// The start-over model is sent unchanged as the request, and its contentId is reported
			// as the product id.
			case StartOver:
				BasicCheckoutModels.GetStartOverUrlInputModel in = ((BasicCheckoutModels.GetStartOverUrlInputModel) itemObject);
				input = in;
				outputClass = GetVideoURLBaseOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				productId = in.contentId;
				break;
			case LivePreview:
				// Only the channel number is taken from the preview model; a new preview request
				// is built with no audio code.
				channelNo = ((BasicCheckoutModels.GetLivePreviewURLInputModel) itemObject).channelNo;
				input = new GetLivePreviewURLInputModel(channelNo, null, initFrom);
				productId = channelNo;
				outputClass = GetVideoURLBaseOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				break;
			case Vod:
			case SVod:
				String contentId;
				// The content id comes from a String, from the landing data id field, or from a
				// VodProductItem. A null id leaves input null, so the sanity check throws instead
				// of an empty request being sent.
				if (itemObject instanceof String) {
					contentId = (String) itemObject;
				} else if (itemObject.getClass().getSimpleName().equals("NPXGetLandingDataData")) {
					try {
						contentId = (String) itemObject.getClass().getDeclaredField("id").get(itemObject);
					} catch (NoSuchFieldException | IllegalAccessException e) {
						contentId = null;
					}
				} else {
					contentId = ((VodProductItem) itemObject).contentId;
				}
				if (contentId != null) {
					input = new GetVodURLInputModel(contentId, initFrom, needsDownload, continueWatching, false);
				} else {
					input = null;
				}
				productId = contentId;
				outputClass = GetVideoURLBaseOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				break;
			case VE:
				// The VE item is itself the request model, and its productId is kept as the
				// checkout's product id.
				input = (CheckoutMovieInputModel) itemObject;
				productId = ((CheckoutMovieInputModel) itemObject).productId;
				outputClass = CheckoutMovieOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				break;
			case KOL:
				// KOL requests use the channel number as the product id and are parsed into
				// CheckoutKOLOutputModel.
				CheckoutKOLInputModels rmInput = (CheckoutKOLInputModels) itemObject;
				input = rmInput;
				productId = rmInput.channelNo;
				outputClass = CheckoutKOLOutputModel.class;
				apiVersion = apiVersions.get(APIVERSION_CHECKOUT);
				break;
			default:
				// SpecialFeature has no case and lands here. These nulls make requireNonNull throw
				// NullPointerException.
				input = null;
				productId = null;
				outputClass = null;
				apiVersion = null;
				break;
		}

		//Do sanity check for input
		final GetCheckoutUrlProtocol finalInputModel = Objects.requireNonNull(input);
		// Both the input model and the output class are required. A null in either throws
		// NullPointerException on the caller's thread before any request, so the callback is never
		// reached for such items.
		final Class finalOutputClass = Objects.requireNonNull(outputClass);

		// Final copies let the anonymous classes below capture the values chosen in the switch.
		final String finalApiVersion = apiVersion;
		final GetCheckoutUrlProtocol inputModel = input;
		final ItemType finalType = type;
		final String productId2 = productId;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The request URL comes from the input model itself, given the checkout version;
				// the response is parsed into the output class picked for the type.
				NMAFNetworking.getSharedInstance().postRest(
						null,
						finalInputModel.getCheckoutUrl(finalApiVersion),
						finalInputModel,
						finalOutputClass,
						new NMAFNetworking.NetworkCallback<WebTVAPIOutputModel>() {
							@Override
							public void operationFailed(Throwable t) {
								callback.onCheckoutFailed(t);
							}

							@Override
							public void restOperationCompleted(WebTVAPIOutputModel o) {
								// Only the exact code SUCCESS counts as success; a null
								// responseCode falls to the failure branch.
								if ("SUCCESS".equals(o.responseCode)) {
									NMAFCheckoutDataImpl impl = new NMAFCheckoutDataImpl();
									impl.checkoutRequest = inputModel;
									impl.checkoutResponse = (GetVideoURLBaseOutputModel) o;
									impl.checkoutType = finalType;
									impl.productId = productId2;
									// patchAsset2 adjusts the stored response before the callback,
									// so callers receive only the patched form.
									impl.checkoutResponse.patchAsset2();

									//VE checkouts are always encrypted
									if (impl.checkoutType == ItemType.VE) {
										impl.encrypted = true;
									}

									callback.onCheckoutComplete(impl);
								} else {
									// Records the failed request and response in NMAFNetworking
									// before reporting the failure.
									NMAFNetworking.setLastFailedObjects(finalInputModel, o);

									// The raw code becomes the message and its mapped number the
									// error code. For example, CONCURRENT_PLAYING gives 20019 and
									// an unlisted code gives 29999.
									NMAFBasicCheckoutException exception = new NMAFBasicCheckoutException(getErrorNumber(o.responseCode), o.responseCode);
									if (o instanceof GetVideoURLBaseOutputModel) {
										exception.subscribeChannel = ((GetVideoURLBaseOutputModel) o).subscribeChannel;
									}

									callback.onCheckoutFailed(exception);
								}
							}
						}
				);
			}
		};
		// The runnable runs directly on the current thread, so postRest is issued during this
		// call.
		runnable.run();
	}

	public interface GetVEProductDetailCallback {
		void onGetVEProductDetailFailed(Throwable t);
		void onGetVEProductDetailSuccess(WebTVAPIModels.GetProductDetailOutputModel o);
	}

	public static class VEProductDetail {
		public String productId;
		public String priceHD;
		public String priceSD;
		public String cashPointPriceHD;
		public String cashPointPriceSD;
	}

	/**
	 * Fetches details for several products in one request, using the general any version.
	 * Transport failures become code 2 for JSON parse errors and 1 otherwise. A null response
	 * gives 1, and a non-SUCCESS code gives 3 with the raw code as the message.
	 */
	public void getVEProductDetail(List<String> productIds, final GetVEProductDetailCallback callback) {
		final String apiVersion = apiVersions.get("any");

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
				String.format("[webtvapi]/[appId]/[version]/getProductDetail"), apiVersion
		);
		// Copies the list into a presized array; an empty list sends an empty product id array.
		final WebTVAPIModels.GetProductDetailInputModel input = new WebTVAPIModels.GetProductDetailInputModel(productIds.toArray(new String[productIds.size()]));
		client.postRest(null, url, input, WebTVAPIModels.GetProductDetailOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetProductDetailOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.onGetVEProductDetailFailed(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.onGetVEProductDetailFailed(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(WebTVAPIModels.GetProductDetailOutputModel o) {
				if (o == null) {
					callback.onGetVEProductDetailFailed(new NMAFException(1, null));

				} else if ("SUCCESS".equals(o.responseCode)) {
					callback.onGetVEProductDetailSuccess(o);

				} else {
					NMAFNetworking.setLastFailedObjects(input, o);

					callback.onGetVEProductDetailFailed(new NMAFException(3, o.responseCode));
				}
			}
		});
	}
	
	/**
	 * Single-product variant that also names the episode to start from; it uses the same error
	 * codes as the list variant.
	 */
	public void getVEProductDetail(String productId, final String initialEpisodePid, final GetVEProductDetailCallback callback) {
		final String apiVersion = apiVersions.get("any");

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
				String.format("[webtvapi]/[appId]/[version]/getProductDetail"), apiVersion
		);
		final WebTVAPIModels.GetProductDetailInputModel input = new WebTVAPIModels.GetProductDetailInputModel(productId, initialEpisodePid);
		client.postRest(null, url, input, WebTVAPIModels.GetProductDetailOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetProductDetailOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.onGetVEProductDetailFailed(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.onGetVEProductDetailFailed(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(WebTVAPIModels.GetProductDetailOutputModel o) {
				if (o == null) {
					callback.onGetVEProductDetailFailed(new NMAFException(1, null));

				} else if ("SUCCESS".equals(o.responseCode)) {
					// On success, the series detail, when present, gets its productId replaced by
					// initialEpisodePid before the callback runs.
					if (o.seriesDetail != null)
						o.seriesDetail.productId = initialEpisodePid;
					callback.onGetVEProductDetailSuccess(o);

				} else {
					callback.onGetVEProductDetailFailed(new NMAFException(3, o.responseCode));
				}
			}
		});
	}

	/**
	 * Requires an fsa from nowID; without one it fails at once with code 5 and sends nothing.
	 * initFrom travels inside the movie input model rather than through checkout's own initFrom
	 * argument, which is null here.
	 */
	public void checkoutVE(WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel productDetailModel, String initFrom, String audioLangCode, String tvFormatIgnored, String checkoutPassword, CheckoutCallback callback) {
		if (NMAFnowID.getSharedInstance().getFsa() == null) {
			callback.onCheckoutFailed(new NMAFException(5, null));
			return;
		}
		checkout(new CheckoutMovieInputModel(productDetailModel, audioLangCode, initFrom, tvFormatIgnored, checkoutPassword), ItemType.VE, null, callback);
	}
	
	public interface GetMachineNameCallback {
		void onGetMachineNameFailed(Throwable t);
		void onGetMachineNameSuccess(String machineName);
	}

	/**
	 * Looks up the machine name stored for this device, with the same fsa requirement and code 5
	 * as checkoutVE.
	 */
	public void getMachineName(final GetMachineNameCallback callback) {
		if (NMAFnowID.getSharedInstance().getFsa() == null) {
			callback.onGetMachineNameFailed(new NMAFException(5, null));
			return;
		}

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
				String.format("[webtvapi]/[appId]/[version]/getMachineNameByUUID"), apiVersions.get("any")
		);

		final WebTVAPIModels.GetMachineNameByUUIDInputModel input = new WebTVAPIModels.GetMachineNameByUUIDInputModel();
		client.postRest(null, url, input, WebTVAPIModels.GetMachineNameByUUIDOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.GetMachineNameByUUIDOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.onGetMachineNameFailed(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.onGetMachineNameFailed(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(WebTVAPIModels.GetMachineNameByUUIDOutputModel o) {
				// Records the input with a null response so the failed request can still be
				// inspected.
				if (o == null) {
					NMAFNetworking.setLastFailedObjects(input, null);
					callback.onGetMachineNameFailed(new NMAFException(1, null));

				} else if ("SUCCESS".equals(o.responseCode)) {
					callback.onGetMachineNameSuccess(o.machineName);

				} else if ("NO_MACHINE_NAME".equals(o.responseCode)) {
					// NO_MACHINE_NAME is an expected answer and is reported as success with a null
					// name, not as an error.
					callback.onGetMachineNameSuccess(null);

				} else {
					callback.onGetMachineNameFailed(new NMAFException(3, o.responseCode));
				}
			}
		});
	}

	/**
	 * Verifies a PIN for an npid using the general any version. A null error passed to the
	 * ErrorCallback means success.
	 */
	public void parentLockVerifyID(String npid, String initFrom, String pin, final NMAFBaseModule.ErrorCallback callback) {
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
			String.format("[prefix_webtvapi]/verifyID"), apiVersions.get("any")
		);
		final NMAFParentalLockVerifyIDInputModel input = new NMAFParentalLockVerifyIDInputModel(initFrom, npid, pin);

		client.postRest(null, url, input, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.operationComplete(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.operationComplete(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel o) {
				if (o == null) {
					callback.operationComplete(new NMAFException(1, null));
				} else if ("SUCCESS".equals(o.responseCode)) {
					callback.operationComplete(null);
				} else {
					NMAFNetworking.setLastFailedObjects(input, o);

					callback.operationComplete(new NMAFException(3, o.responseCode));
				}
			}
		});
	}

	/**
	 * Uses the checkout version instead of any. Unlike verifyID, it maps a non-SUCCESS code
	 * through getErrorNumber: INVALID_PIN becomes 20015 and NO_PIN becomes 20014.
	 */
	public void parentLockCheck(String npid, String initFrom, String pin, final NMAFBaseModule.ErrorCallback callback) {
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
				String.format("[prefix_webtvapi]/checkParentalLock"), apiVersions.get(APIVERSION_CHECKOUT)
		);
		final NMAFParentalLockCheckInputModel input = new NMAFParentalLockCheckInputModel(npid, initFrom, pin);
		client.postRest(null, url, input, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.operationComplete(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.operationComplete(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel o) {
				if (o == null) {
					callback.operationComplete(new NMAFException(1, null));

				} else if ("SUCCESS".equals(o.responseCode)) {
					callback.operationComplete(null);

				} else {
					NMAFNetworking.setLastFailedObjects(input, o);

					callback.operationComplete(new NMAFException(getErrorNumber(o.responseCode), o.responseCode));
				}
			}
		});
	}

	@Override
	public void setBookmark(final String pid, final int bookmark, final String initFrom, final String format, boolean addBulkMode, final NMAFBaseModule.ErrorCallback callback) {
		// A user without an npid gets code 4 and no request is sent.
		String npid = NMAFnowID.getSharedInstance().getNpid();
		if (TextUtils.isEmpty(npid)) {
			callback.operationComplete(new NMAFException(4, null));
			return;
		}

		// An empty pid is logged and reported as success, so callers cannot tell it apart from a
		// saved bookmark.
		if (TextUtils.isEmpty(pid)) {
			Log.e(LOGTAG, "setBookmark: pid==null!");
			callback.operationComplete(null);
			return;
		}

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		WebTVAPIModels.InputModelWithUrlInterface inputModel = null;
		try {
			// The catalog input class is loaded by name and built through its (String, List,
			// boolean) constructor, so this module has no compile-time link to it. If reflection
			// fails, the error is logged and a null model is passed on to postRest.
			@SuppressWarnings("unchecked")
			Class<WebTVAPIModels.InputModelWithUrlInterface> c = (Class<WebTVAPIModels.InputModelWithUrlInterface>)Class.forName(
				"com.obmemex.nowtv.nmaf.npx.catalog.DataModels$NPXSetBookmarkInputModel"
			);
			inputModel = c
				.getConstructor(String.class, List.class, boolean.class)
				.newInstance(
					null,
					Collections.singletonList(new NMAFSetBookmarkDataModel(pid, bookmark, initFrom, format)),
					addBulkMode
				);
		} catch(ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			Log.e(getClass().getSimpleName(), "Reflection exception", e);
		}

		final WebTVAPIModels.InputModelWithUrlInterface input = inputModel;
		// The catalog engine path has no [version] token, hence the null version.
		client.postRest(
			null,
			client.translatePattern("[NPX_CATENGINE]/ContentQPA/setBookmark", null),
			inputModel,
			WebTVAPIModels.WebTVAPIOutputModel.class,
			new NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
				@Override
				public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel o) {
					if(o == null) {
						callback.operationComplete(new NMAFException(1, null));
					} else if("SUCCESS".equals(o.responseCode)) {
						callback.operationComplete(null);
					} else {
						NMAFNetworking.setLastFailedObjects(input, o);

						callback.operationComplete(new NMAFException(3, o.responseCode));
					}
				}

				@Override
				public void operationFailed(Throwable t) {
					if(t instanceof JsonParseException)
						callback.operationComplete(
							new NMAFException(2, t.getMessage(), t)
						);
					else
						callback.operationComplete(
							new NMAFException(1, t.getMessage(), t)
						);
				}
			}
		);
	}

	/**
	 * Mirrors setBookmark with the remove input class and a single pid; the npid and empty pid
	 * rules are the same.
	 */
	@Override
	public void removeBookmark(final String pid, boolean addBulkMode, final NMAFBaseModule.ErrorCallback callback) {
		String npid = NMAFnowID.getSharedInstance().getNpid();
		if (TextUtils.isEmpty(npid)) {
			callback.operationComplete(new NMAFException(4, null));
			return;
		}

		if (TextUtils.isEmpty(pid)) {
			Log.e(LOGTAG, "removeBookmark: pid==null!");
			callback.operationComplete(null);
			return;
		}

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		WebTVAPIModels.InputModelWithUrlInterface inputModel = null;
		try {
			@SuppressWarnings("unchecked")
			Class<WebTVAPIModels.InputModelWithUrlInterface> c = (Class<WebTVAPIModels.InputModelWithUrlInterface>)Class.forName(
				"com.obmemex.nowtv.nmaf.npx.catalog.DataModels$NPXRemoveBookmarkInputModel"
			);
			inputModel = c
				.getConstructor(String.class, List.class, boolean.class)
				.newInstance(
					null,
					Collections.singletonList(new NMAFRemoveBookmarkDataModel(pid)),
					addBulkMode
				);
		} catch(ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			Log.e(getClass().getSimpleName(), "Reflection exception", e);
		}

		final WebTVAPIModels.InputModelWithUrlInterface input = inputModel;
		client.postRest(
			null,
			client.translatePattern("[NPX_CATENGINE]/ContentQPA/removeBookmark", null),
			inputModel,
			WebTVAPIModels.WebTVAPIOutputModel.class,
			new NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
				@Override
				public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel o) {
					if(o == null) {
						callback.operationComplete(new NMAFException(1, null));
					} else if("SUCCESS".equals(o.responseCode)) {
						callback.operationComplete(null);
					} else {
						NMAFNetworking.setLastFailedObjects(input, o);

						callback.operationComplete(new NMAFException(3, o.responseCode));
					}
				}

				@Override
				public void operationFailed(Throwable t) {
					if(t instanceof JsonParseException)
						callback.operationComplete(
							new NMAFException(2, t.getMessage(), t)
						);
					else
						callback.operationComplete(
							new NMAFException(1, t.getMessage(), t)
						);
				}
			}
		);
	}

	/**
	 * Single-pid wrapper over getBookmarks.
	 */
	public void getBookmark(final String pid, boolean addBulkMode, final NetworkCallback<NMAFGetBookmarkOutputModel> callback) {
		getBookmarks(Collections.singletonList(pid), addBulkMode, callback);
	}

	/**
	 * Every error goes to the NetworkCallback's operationFailed: 4 without an npid, 1 for a null
	 * response or a non-JSON transport error, 2 for a JSON parse error, and 3 for a non-SUCCESS
	 * code.
	 */
	public void getBookmarks(final List<String> pids, boolean addBulkMode, final NetworkCallback<NMAFGetBookmarkOutputModel> callback) {
		String npid = NMAFnowID.getSharedInstance().getNpid();
		if (TextUtils.isEmpty(npid)) {
			callback.operationFailed(new NMAFException(4, null));
			return;
		}

		// The remove bookmark data model is reused to carry each pid being queried. An empty list
		// still sends a request with no items.
		ArrayList<NMAFRemoveBookmarkDataModel> input = new ArrayList<>();
		for (String pid : pids) {
			input.add(new NMAFRemoveBookmarkDataModel(pid));
		}

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern("[NPX_CATENGINE]/ContentQPA/getBookmark", null);
		final NMAFRemoveBookmarkInputModel inputModel = new NMAFRemoveBookmarkInputModel(input, addBulkMode);
		client.postRest(null, url, inputModel,
				NMAFGetBookmarkOutputModel.class, new NetworkCallback<NMAFGetBookmarkOutputModel>() {
					@Override
					public void restOperationCompleted(NMAFGetBookmarkOutputModel output) {
						if (output == null) {
							callback.operationFailed(new NMAFException(1, null));

						} else if ("SUCCESS".equals(output.responseCode)) {
							callback.restOperationCompleted(output);

						} else {
							NMAFNetworking.setLastFailedObjects(inputModel, output);

							callback.operationFailed(new NMAFException(3, output.responseCode));
						}
					}

					@Override
					public void operationFailed(Throwable t) {
						if (t instanceof JsonParseException) {
							callback.operationFailed(new NMAFException(2, t.getMessage(), t));
						} else {
							callback.operationFailed(new NMAFException(1, t.getMessage(), t));
						}
					}
				});
	}

	/**
	 * Loads the device registration page in the given WebView by posting a form body. Before that
	 * it enables JavaScript, turns off password saving and sets the networking module's default
	 * user agent.
	 */
	public void setDeviceControlRequest(WebView webView, String adbUrl, String streamUrl, String token) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		WebSettings settings = webView.getSettings();
		settings.setUserAgentString(NMAFNetworking.getDefaultUserAgent());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		try {
			// Each value is URL-encoded as UTF-8 before it goes into the form. In the mapping,
			// streamUrl goes out as playURL, token as closeURL and adbUrl as apiResponse.
			String postData = String.format("nowID=%s&deviceID=%s&platform=%s&playURL=%s&closeURL=%s&cookie=%s&fsa=%s&version=%s&apiResponse=%s&lang=%s",
					URLEncoder.encode(NMAFnowID.getSharedInstance().getNowId(), "UTF-8"),
					URLEncoder.encode(NMAFUUID.getDeviceUUID(), "UTF-8"),
					URLEncoder.encode("android", "UTF-8"),
					URLEncoder.encode(streamUrl, "UTF-8"),
					URLEncoder.encode(token, "UTF-8"),
					URLEncoder.encode(NMAFnowID.getSharedInstance().getSecureCookie(), "UTF-8"),
					URLEncoder.encode(NMAFnowID.getSharedInstance().getFsa(), "UTF-8"),
					URLEncoder.encode("1.0", "UTF-8"),
					URLEncoder.encode(adbUrl, "UTF-8"),
					URLEncoder.encode(NMAFLanguageUtils.getSharedInstance().getLanguage(), "UTF-8"));
			webView.postUrl("https://player.example/Device/register", postData.getBytes());
		} catch (UnsupportedEncodingException e) {
			// URLEncoder raises this checked exception only for an unknown charset name. It is
			// printed and the page is not loaded.
			e.printStackTrace();
		}
	}

	public interface GetDeviceControlStatusCallback {
		void onGetDeviceControlStatusFailed(Throwable t);
		void onGetDeviceControlStatusSuccess(NMAFGetDeviceControlStatusOutputModel o);
	}

	/**
	 * Uses a fixed version 1 on a DeviceControl path instead of the app id path. A null response
	 * records the input before failing with code 1.
	 */
	public void getDeviceControlStatus(final GetDeviceControlStatusCallback callback) {
		String apiVersion = "1";

		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern(
			String.format("[webtvapi]/DeviceControl/[version]/getAllDeviceAndQuota"), apiVersion
		);
		final NMAFGetDeviceControlStatusInputModel input = new NMAFGetDeviceControlStatusInputModel();
		client.postRest(null, url, input, NMAFGetDeviceControlStatusOutputModel.class, new NetworkCallback<NMAFGetDeviceControlStatusOutputModel>() {
			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException) {
					callback.onGetDeviceControlStatusFailed(new NMAFException(2, t.getMessage(), t));
				} else {
					callback.onGetDeviceControlStatusFailed(new NMAFException(1, t.getMessage(), t));
				}
			}

			@Override
			public void restOperationCompleted(NMAFGetDeviceControlStatusOutputModel o) {
				if (o == null) {
					NMAFNetworking.setLastFailedObjects(input, null);
					callback.onGetDeviceControlStatusFailed(new NMAFException(1, null));

				} else if ("SUCCESS".equals(o.responseCode)) {
					callback.onGetDeviceControlStatusSuccess(o);

				} else {
					callback.onGetDeviceControlStatusFailed(new NMAFException(3, o.responseCode));
				}
			}
		});
	}

	/**
	 * Maps a server response code to an error number. SUCCESS maps to 0 and a null or unlisted
	 * code maps to 29999; for example, DEVICE_PROHIBITED gives 20055 and an unknown code ABC gives
	 * 29999.
	 */
	static public int getErrorNumber(String responseCode) {
		// The static table is empty only before the first call, because nothing removes entries;
		// the first call fills it and later calls reuse it.
		if (errorMappings.size() == 0) {
			errorMappings.put("SUCCESS", 0);
			errorMappings.put("MISSING_INPUT", 20001);
			errorMappings.put("INVALID_PROFILE_TYPE", 20004);

			errorMappings.put("NOT_LOGIN", 20005);
			errorMappings.put("NOT_ACTIVATED", 20006);
			errorMappings.put("BINDING_NOT_FOUND", 20008);
			errorMappings.put("NEED_SUB", 20009);
			errorMappings.put("INTERNAL_ERROR", 3);

			errorMappings.put("ACCOUNT_NOT_REGISTER", 20011);
			errorMappings.put("DEVICE_NOT_REGISTER", 20012);
			errorMappings.put("FIRST_TIME_SETUP", 20013);
			errorMappings.put("INVALID_PIN", 20015);
			errorMappings.put("NO_PIN", 20014);
			errorMappings.put("INVALID_SERVER_SIDE_APP_CONFIG", 20017);
			errorMappings.put("GENERATE_TOKEN_ERROR", 20016);
			errorMappings.put("INVALID_FSA", 20018);
			errorMappings.put("GEO_CHECK_FAIL", 20007);
			errorMappings.put("CONCURRENT_PLAYING", 20019);
			errorMappings.put("CONCURRENT_PURCHASE", 20020);

			errorMappings.put("DUPLICATE_MACHINE_NAME", 20022);
			errorMappings.put("WALLET_NOT_FOUND", 20024);
			errorMappings.put("PRODUCT_INFORMATION_INCOMPLETE", 20025);
			errorMappings.put("ASSET_FORMAT_INCORRECT", 20002);
			errorMappings.put("SYSTEM_MAINTENANCE", 20003);
			errorMappings.put("INVALID_INPUT", 20044);
			errorMappings.put("EXTERNAL_CALL_ERROR", 20026);
			errorMappings.put("ACCOUNT_NOT_ACTIVE", 20027);
			errorMappings.put("PRODUCT_NOT_FOUND", 20023);

			errorMappings.put("PURCHASE_TYPE_EXPIRED", 20028);
			errorMappings.put("SD_PROFILE_PLAY_HD", 20029);
			errorMappings.put("PERMIT_EXPIRED", 20030);
			errorMappings.put("PURCHASE_ON_OTHER_MACHINE", 20031);
			errorMappings.put("PRICE_EXPIRED", 20032);
			errorMappings.put("PRODUCT_OFFAIR", 20033);
			errorMappings.put("PURCHASE_FAIL", 20034);
			errorMappings.put("ALREADY_PURCHASED_BOTH_FORMAT", 20035);
			errorMappings.put("ALREADY_PURCHASED_ONE_OF_TWO_FORMAT", 20036);
			errorMappings.put("ALREADY_PURCHASED_ONLY_SINGLE_FORMAT", 20037);
			errorMappings.put("PURCHASED_OTHER_FORMAT", 20038);
			errorMappings.put("TITLE_PRICE_STALED", 20039);
			errorMappings.put("PRICE_COMBINATION_NOT_FOUND", 20040);
			errorMappings.put("CASH_POINT_NOT_ENOUGH", 20041);
			errorMappings.put("FREE_VIEWABLE_PERIOD", 20042);
			errorMappings.put("CASH_POINT_BALANCE_STALED", 20043);

			errorMappings.put("INVALID_CHECKOUT_PASSWORD", 20045);
			errorMappings.put("INVALID_ID", 20046);
			errorMappings.put("INVALID_ID_TYPE", 20047);

			errorMappings.put("NO_MACHINE_NAME", 20021);
			errorMappings.put("EXCEED_CONCURRENT_LIMIT", 20048);
			errorMappings.put("DRM_TOKEN_ERROR", 20049);
			errorMappings.put("CONVOY_ERROR", 20050);
			errorMappings.put("VPN_DETECTED", 20051);
			errorMappings.put("ASSET_MISSING", 20052);
			errorMappings.put("CONTENTQPA_ERROR", 100);
			errorMappings.put("PVR_API_ERROR", 101);
			errorMappings.put("RECOMMENDATION_ENGINE_ERROR", 102);
			errorMappings.put("U3API_ERROR", 103);
			errorMappings.put("UPS_ERROR", 104);
			errorMappings.put("MUPAPI_ERROR", 105);
			errorMappings.put("CONTENTWISE_API_ERROR", 106);
			errorMappings.put("PROFILE_NOT_FOUND", 20053);
			errorMappings.put("NOT_4K_PROFILE", 20054);
			errorMappings.put("DEVICE_PROHIBITED", 20055);
			errorMappings.put("SUSPICIOUS_NPID", 20056);
		}
		Integer response = null;
		if (responseCode != null) {
			response = errorMappings.get(responseCode);
		}
		if (response == null) {
			return 29999;
		} else {
			return response;
		}
	}

	public static final String NMAFBCPaymentType_Postpaid = "POSTPAID";
	public static final String NMAFBCPaymentType_Prepaid = "PREPAID";
	public static final String NMAFBCPaymentType_Free = "FREE";

	public static final String CHECKOUT_VE_MOVIE_FORMAT_HD = "HD";
	public static final String CHECKOUT_VE_MOVIE_FORMAT_SD = "SD";

	// ***********************
	// CheckoutDownloadInterface
	// ***********************

	@Override
	public void resumeDownloadUrl(String downloadId, final NetworkCallback<GetVideoURLBaseOutputModel> callback) {
		// Renews a download's playback URL using the checkout version. On SUCCESS the response is
		// patched with patchAsset2, as checkout does, before it is handed on.
		final String apiversion = apiVersions.get(APIVERSION_CHECKOUT);

		final NMAFNetworking networking = NMAFNetworking.getSharedInstance();
		String url = networking.translatePattern(
				"[webtvapi]/[appId]/[version]/resumeDownloadURL", apiversion
		);

		final NMAFResumeDownloadURLInputModel input = new NMAFResumeDownloadURLInputModel(downloadId);
		networking.postRest(
			null,
			url,
			input,
			NMAFResumeDownloadURLOutputModel.class,
			new NetworkCallback<NMAFResumeDownloadURLOutputModel>() {
				@Override
				public void restOperationCompleted(NMAFResumeDownloadURLOutputModel o) {
					if("SUCCESS".equals(o.responseCode)) {
						o.patchAsset2();
						callback.restOperationCompleted(o);
					} else {
						NMAFNetworking.setLastFailedObjects(input, o);
						// Failures map the response code through getErrorNumber, so download
						// callers get the same numbers as checkout callers.
						callback.operationFailed(
							new NMAFException(NMAFBasicCheckout.getErrorNumber(o.responseCode), o.responseCode)
						);
					}
				}

				@Override
				public void operationFailed(Throwable t) {
					if(t instanceof JsonParseException)
						callback.operationFailed(
							new NMAFException(2, t.getMessage(), t)
						);
					else
						callback.operationFailed(
							new NMAFException(1, t.getMessage(), t)
						);
				}
			}
		);
	}

	/**
	 * Makes no request and changes no state in this module.
	 */
	@Override
	public void terminateDownloadSession(GetVideoURLBaseOutputModel output) {
		//Do Nothing
	}

	// ***********************
	//PVR
	// ***********************
	public void getPVRSubscription(final NMAFBaseModule.ErrorCallback callback) {
		// Success means the ErrorCallback receives null. Any other code is mapped with
		// getErrorNumber; for example, PVR_API_ERROR gives 101.
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String url = client.translatePattern("[NPX_CATENGINE]/PVR/getPVRSubscription", null);
		final NMAFGetPVRSubscriptionInputModel input = new NMAFGetPVRSubscriptionInputModel();
		client.postRest(
			null,
			url,
			input,
			WebTVAPIOutputModel.class,
			new NetworkCallback<WebTVAPIOutputModel>() {
				@Override
				public void restOperationCompleted(WebTVAPIOutputModel o) {
					if ("SUCCESS".equals(o.responseCode)) {
						callback.operationComplete(null);
					} else {
						NMAFNetworking.setLastFailedObjects(input, o);
						callback.operationComplete(
								new NMAFException(NMAFBasicCheckout.getErrorNumber(o.responseCode), o.responseCode)
						);
					}
				}

			@Override
			public void operationFailed(Throwable t) {
				if (t instanceof JsonParseException)
					callback.operationComplete(
						new NMAFException(2, t.getMessage(), t)
					);
				else
					callback.operationComplete(
						new NMAFException(1, t.getMessage(), t)
					);
				}
			}
		);
	}

	// ***********************
	//Vod & Program
	// ***********************

	public void getTVPlusEvents(final String pid, String assetName, final NetworkCallback<NMAFTVPlusDataModel> callback) {
		// Downloads the chapter events file for a VOD from the file gateway. The folder is the
		// first six characters of pid, so pid needs at least six characters or substring throws.
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		String assetVersion = "";
		if (!TextUtils.isEmpty(assetName)) {
			// Looks for a marker such as _MBTS_2_15 in the asset name. Splitting the match on
			// underscores yields an empty first element, so index 2 holds the first number.
			Matcher imageMatch = Pattern.compile("_MBTS_[0-9]{1,3}_[0-9]{1,3}").matcher(assetName);
			if (imageMatch.find()) {
				String resString = assetName.substring(imageMatch.start(), imageMatch.end());
				if (!TextUtils.isEmpty(resString)) {
					String[] sizeContainer = resString.split("_");
					if (sizeContainer.length > 2) {
						// Trace: asset name X_MBTS_2_15.jpg matches _MBTS_2_15, which splits into
						// empty, MBTS, 2 and 15, so assetVersion becomes 2. A first number of 0
						// leaves assetVersion empty.
						assetVersion = TextUtils.isDigitsOnly(sizeContainer[2]) && Integer.parseInt(sizeContainer[2]) > 0 ? sizeContainer[2] : "";
					}
				}
			}
		}
		Log.d(LOGTAG, "assetVersion:" + assetVersion);
		// With no version the file is pid_language.json; otherwise it is
		// pid_language_version.json. Both sit under the first six characters of pid.
		client.getRest(null,
			TextUtils.isEmpty(assetVersion)
				?String.format(
					client.translatePattern("[prefix_filegateway]/chapters/vod/%s/%s_%s.json", null),
					pid.substring(0,6),
					pid,
					NMAFLanguageUtils.getSharedInstance().getLanguage()
				)
				:String.format(
					client.translatePattern("[prefix_filegateway]/chapters/vod/%s/%s_%s_%s.json", null),
					pid.substring(0,6),
					pid,
					NMAFLanguageUtils.getSharedInstance().getLanguage(),
					assetVersion
				),
			NMAFTVPlusOutputModel.class,
			new NetworkCallback<NMAFTVPlusOutputModel>() {
				@Override
				public void restOperationCompleted(NMAFTVPlusOutputModel o) {
					// Success needs both data and its events list; anything else records the
					// response and fails with code 3 and an empty message.
					if (o != null && o.data != null && o.data.events != null) {
						callback.restOperationCompleted(o.data);
					} else {
						NMAFNetworking.setLastFailedObjects(null, o);
						callback.operationFailed(new NMAFException(3, ""));
					}
				}
				@Override
				public void operationFailed(Throwable t) {
					callback.operationFailed(t);
				}
			});
	}

	/**
	 * Returns the version for a name such as any or checkout, or null for an unknown name.
	 */
	public String getApiVersion(String name) {
		return apiVersions.get(name);
	}

	// ***********************
	//KOL
	// ***********************

	public void getKOLRoomList(String url, final NetworkCallback<NPXGetKOLRoomDetailOutputModel> callback) {
		// Appends the url argument to a fixed room list endpoint and fetches it with GET. A
		// response without room_list fails with code 3 and records the full URL in place of an
		// input model.
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		Class<NPXGetKOLRoomDetailOutputModel> c = NPXGetKOLRoomDetailOutputModel.class;
		String tempUrl = "https://watchparty.example/KOL/GetRoomList/" + url;
		client.getRest(null, tempUrl, c,
				new NetworkCallback<NPXGetKOLRoomDetailOutputModel>() {
					@Override
					public void restOperationCompleted(NPXGetKOLRoomDetailOutputModel o) {
						if (o != null && o.room_list != null) {
							callback.restOperationCompleted(o);
						} else {
							NMAFNetworking.setLastFailedObjects(tempUrl, o);
							callback.operationFailed(new NMAFException(3, ""));
						}
					}

					@Override
					public void operationFailed(Throwable t) {
						callback.operationFailed(t);
					}
				});
	}

	/**
	 * Direct KOL checkout: any non-null response reaches restOperationCompleted whatever its
	 * responseCode. Checkout with ItemType.KOL, by contrast, checks for SUCCESS.
	 */
	@Deprecated
	public void kolCheckout(String channelNo, String code, String initfrom, String pid, final NetworkCallback<CheckoutKOLOutputModel> callback) {
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		Class<CheckoutKOLOutputModel> c = CheckoutKOLOutputModel.class;
		final CheckoutKOLInputModels rmInput = new CheckoutKOLInputModels(channelNo, code, initfrom, pid);
		String url = rmInput.getCheckoutUrl(apiVersions.get(APIVERSION_CHECKOUT));
		client.postRest(null, url, rmInput, c,
				new NetworkCallback<CheckoutKOLOutputModel>() {
					@Override
					public void restOperationCompleted(CheckoutKOLOutputModel o) {
						if (o != null) {
							callback.restOperationCompleted(o);
						} else {
							NMAFNetworking.setLastFailedObjects(url, o);
							callback.operationFailed(new NMAFException(3, ""));
						}
					}

					@Override
					public void operationFailed(Throwable t) {
						callback.operationFailed(t);
					}
				});
	}

	public void checkoutAIAssistant(final NetworkCallback<BasicCheckoutModels.CheckoutKOLOutputModel> callback) {
		// Posts a bare web TV input to the checkout prefix. A null response fails with 3;
		// otherwise getErrorNumber decides, so only SUCCESS (0) succeeds and, for example,
		// NOT_LOGIN fails with 20005.
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		Class<BasicCheckoutModels.CheckoutKOLOutputModel> c = BasicCheckoutModels.CheckoutKOLOutputModel.class;
		String url = NMAFNetworking.getSharedInstance().translatePattern("[prefix_webtvapi_checkout]/checkoutAIAssistant", apiVersions.get(APIVERSION_CHECKOUT));
		final WebTVAPIModels.WebTVAPIInputModel rmInput = new WebTVAPIModels.WebTVAPIInputModel();
		client.postRest(null, url, rmInput, c,
				new NetworkCallback<BasicCheckoutModels.CheckoutKOLOutputModel>() {
					@Override
					public void restOperationCompleted(BasicCheckoutModels.CheckoutKOLOutputModel o) {
						int code = 3;
						if (o != null) {
							code = getErrorNumber(o.responseCode);
							if (code == 0) {
								callback.restOperationCompleted(o);
								return;
							}
						}
						NMAFNetworking.setLastFailedObjects(url, o);
						// The failure goes through this listener's own operationFailed, which
						// forwards it to the caller's callback.
						operationFailed(new NMAFException(code, ""));
					}

					@Override
					public void operationFailed(Throwable t) {
						callback.operationFailed(t);
					}
				});
	}

	//Check if a member has entitlement to play a particular product ID
	public void checkLibraryEntitlement(String productId, final NetworkCallback<BasicCheckoutModels.CheckLibraryEntitlementOutputModel> callback) {
		// Follows the same success rule as checkoutAIAssistant, with the URL supplied by the input
		// model for the checkout version.
		NMAFNetworking client = NMAFNetworking.getSharedInstance();
		Class<BasicCheckoutModels.CheckLibraryEntitlementOutputModel> c = BasicCheckoutModels.CheckLibraryEntitlementOutputModel.class;
		final BasicCheckoutModels.CheckLibraryEntitlementInputModels rmInput = new BasicCheckoutModels.CheckLibraryEntitlementInputModels(productId);
		String url = rmInput.getCheckoutUrl(apiVersions.get(APIVERSION_CHECKOUT));
		client.postRest(null, url, rmInput, c,
				new NetworkCallback<BasicCheckoutModels.CheckLibraryEntitlementOutputModel>() {
					@Override
					public void restOperationCompleted(BasicCheckoutModels.CheckLibraryEntitlementOutputModel o) {
						int code = 3;
						if (o != null) {
							code = getErrorNumber(o.responseCode);
							if (code == 0) {
								callback.restOperationCompleted(o);
								return;
							}
						}
						NMAFNetworking.setLastFailedObjects(url, o);
						operationFailed(new NMAFException(code, ""));
					}

					@Override
					public void operationFailed(Throwable t) {
						callback.operationFailed(t);
					}
				});
	}

	// ***********************
	//Snapshot
	// ***********************

	@Override
	public int getCapabilities() {
		return 8;
	}

	@Override
	protected void _saveSnapshot(Gson gson, JSONObject jobj) throws JSONException {
		// apiVersions is stored as a JSON string inside the snapshot, not as a nested object, and
		// is read back with getString.
		jobj.put("apiVersions", gson.toJson(apiVersions));
		// org.json drops a key when put receives null, so unset strings are simply absent from the
		// snapshot.
		jobj.put("lastIP", lastIP);
		jobj.put("lastSessionId", lastSessionId);
		jobj.put("lastToken", lastToken);
	}

	@Override
	protected boolean _loadSnapshot(Gson gson, JSONObject jobj) throws JSONException {
		// Replaces the shared static version table, so every instance sees the restored versions.
		// A missing apiVersions key throws JSONException.
		apiVersions = gson.fromJson(jobj.getString("apiVersions"), new TypeToken<Map<String, String>>(){}.getType());
		// optString yields an empty string for an absent key, so values that were null when saved
		// come back as empty strings.
		lastIP = jobj.optString("lastIP");
		lastSessionId = jobj.optString("lastSessionId");
		lastToken = jobj.optString("lastToken");
		return true;
	}
}
