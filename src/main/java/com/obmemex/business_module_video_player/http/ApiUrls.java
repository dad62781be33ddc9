/*
 * Exposes two base URLs for this module by delegating to the shared URL base built from a Context:
 * getWebTVUrl returns getNPXUrl and getBaseUrl returns getCatalogUrl.
 */
package com.obmemex.business_module_video_player.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class ApiUrls extends ApiUrlBase {

    @Inject
    public ApiUrls(Context context) {
        super(context);
    }

    public String getWebTVUrl() {
        return getNPXUrl();
    }

    public String getBaseUrl() {
        return getCatalogUrl();
    }
}
