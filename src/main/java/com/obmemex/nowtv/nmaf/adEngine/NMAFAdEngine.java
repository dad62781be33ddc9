/*
 * Framework module that serves banner and splash ads. It builds each request URL from the fixed ad
 * endpoint plus the query string of prepared options; getOptions copies the caller's options, sets
 * the slot code, and fills region and language from app data when region is missing. It also keeps
 * a banner fade duration that is read from init parameters and saved to or restored from a JSON
 * snapshot, and it forwards custom actions to a registered handler.
 */
package com.obmemex.nowtv.nmaf.adEngine;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obmemex.android.ad.AdBannerView;
import com.obmemex.android.ad.AdSplashDialog;
import com.obmemex.nowtv.nmaf.adEngine.DataModels.NMAFAdEngineRequestOptions;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFAdEngine extends NMAFBaseModule {
	private static final String LOGTAG = "NMAFAdEngine";
	public static final String NMAFAEInitParam_BannerFadeDuration = "NMAFAEInitParam_BannerFadeDuration";

	private float adBannerFadeDuration;

	public float getAdBannerFadeDuration() {
		return adBannerFadeDuration;
	}

	public void setAdBannerFadeDuration(float adBannerFadeDuration) {
		this.adBannerFadeDuration = adBannerFadeDuration;
	}

	private NMAFAdEngineCustomAction customActions;

	public NMAFAdEngineCustomAction getCustomActions() {
		return customActions;
	}

	public void setCustomActions(NMAFAdEngineCustomAction customActions) {
		this.customActions = customActions;
	}

	/**
	 * Does nothing when no handler is registered.
	 */
	public void performCustomActions(String action, String destination, String data) {
		if (this.customActions != null) {
			this.customActions.performCustomActions(action, destination, data);
		}
	}
	
	public static interface NMAFAdEngineInAppUrlCallback {
	    public void adEngineOpenInAppUrl(String url);
    	public void adEngineLoaded(boolean isSuccess);
	    public void adEngineOnBannerAdClick(String url);
	    public void adEngineOnSplashAdClick(String url);
    }
	
	public static interface NMAFAdEngineCustomAction {
		public void performCustomActions(String action, String destination, String data);
	}

	/**
	 * Looks the module up in NMAFFramework rather than creating one.
	 */
	public static NMAFAdEngine getSharedInstance() {
		return NMAFFramework.getModuleInstance(NMAFAdEngine.class);
	}

	public void loadSplashAd(Activity activity, String slotCode, NMAFAdEngineRequestOptions options, Object additionalData) {

		// Closes any splash already showing before opening the new one; the close listener
		// dismisses it again when it closes.
		AdSplashDialog.dismissSplashDialog();

		AdSplashDialog.showSplashDialog(activity,this.getStringForAdEngineUrl() +
				getOptions(slotCode, options).getStringForQuery() ,
                 options == null?null:options.inAppUrlCallback,
                new AdSplashDialog.AdSplashDialogCloseListener() {
					@Override
					public void onClosed() {
						AdSplashDialog.dismissSplashDialog();
					}
				});

	}

	private String getStringForAdEngineUrl(){
		return  "https://adapi.example/ad/api/PL/ads.ashx";
	}

	public void loadBannerAd(Activity activity, String slotCode, NMAFAdEngineRequestOptions options, ViewGroup parent, Object additionalData) {
		AdBannerView adview = new AdBannerView(activity);
		// The banner is added to the parent before loading, at full width and with its height
		// fitted to its content.
		parent.addView(adview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adview.load(this.getStringForAdEngineUrl() +
				getOptions(slotCode, options).getStringForQuery() , options == null?null:options.inAppUrlCallback);
	}

	/**
	 * Never changes the options passed in, and the slotCode argument always overrides
	 * options.slotCode.
	 */
	private NMAFAdEngineRequestOptions getOptions(String slotCode, NMAFAdEngineRequestOptions options) {
		NMAFAdEngineRequestOptions new_options = null;
		if (options == null) {
			new_options = new NMAFAdEngineRequestOptions(slotCode);
		}
		else {
			new_options = options.copy();
			new_options.slotCode = slotCode;
		}

		// Language is replaced only together with region, so a caller who sets a region keeps
		// their own language. App language "en" gives EN and any other gives TC, so SC is never
		// chosen here.
		if (new_options.region == null) {
			new_options.region = NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().region;
			new_options.language = NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? NMAFAdEngineRequestOptions.LANG_ENGLISH : NMAFAdEngineRequestOptions.LANG_CHINESE_T;
		}

		return new_options;
	}

	/**
	 * Names NMAFAppVersionDataUtils as a dependency; getOptions reads the default region from it.
	 */
	public static Class[] _frameworkGetDependencies() {
		return new Class[] { NMAFAppVersionDataUtils.class };
	}
	@Override
	protected boolean _frameworkInitialize(Map<String, String> initParams) {

		if (initParams != null) {
			String fadeDuration = initParams.get(NMAFAEInitParam_BannerFadeDuration);
			// A missing or empty value keeps the current duration; non-numeric text makes
			// parseFloat throw NumberFormatException, which is not caught.
			if (fadeDuration != null && fadeDuration.length() > 0) {

				this.adBannerFadeDuration = Float.parseFloat(fadeDuration);
			}
		}


		return true;
	}

	@Override
	protected void _saveSnapshot(Gson gson, JSONObject targetJSONObject) throws JSONException {
		targetJSONObject.put("adBannerFadeDuration", this.adBannerFadeDuration);
	}

	@Override
	protected boolean _loadSnapshot(Gson gson, JSONObject sourceJSONObject) throws JSONException {

		// getDouble throws JSONException when the key is absent, so such a snapshot fails to load
		// instead of keeping the old value.
		this.adBannerFadeDuration = (float) sourceJSONObject.getDouble("adBannerFadeDuration");
		return true;
	}
}
