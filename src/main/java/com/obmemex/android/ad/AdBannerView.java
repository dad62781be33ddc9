/*
 * Banner view that passes each non-empty ad URL to the inherited loadAdUrl, counting loads and
 * remembering the latest URL in static state shared by every instance.
 */
package com.obmemex.android.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.obmemex.android.ad.util.Logger;
import com.obmemex.android.ad.view.WebImageAdBannerView;
import com.obmemex.nowtv.nmaf.adEngine.NMAFAdEngine;

public class AdBannerView extends WebImageAdBannerView {
	

    private final static String TAG = AdBannerView.class.getSimpleName();
    /**
     * Static, so getLoadCount and resetLoadCount see one count across all banners, not one per
     * view.
     */
    private static int loadCount = 0;
    public static String API_AD_BANNER = null;

	public int getLoadCount() {
        return loadCount;
    }

    public void resetLoadCount() {
        loadCount = 0;
    }
	    
    public AdBannerView(Context context) {
        super(context);
    }

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public void load(String url, NMAFAdEngine.NMAFAdEngineInAppUrlCallback callback) {
        // Null or empty URLs return early without counting or changing API_AD_BANNER.
        if (url == null || url.length() == 0)
            return;
        loadCount++;
        Logger.d(TAG, "ad banner reload");
        API_AD_BANNER = url;
        loadAdUrl (url, callback);
	}
}
