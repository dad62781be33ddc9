/*
 * Maps the rental flow's two URL getters onto inherited base getters, so the base URL is the
 * catalog URL and the web TV URL is NPX.
 */
package com.obmemex.business_module_rental_flow.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class ApiUrls extends ApiUrlBase {
    @Inject
    public ApiUrls(Context context) {
        super(context);
    }

    public String getBaseUrl() {
        return getCatalogUrl();
    }

    public String getWebTVUrl() {
        return getNPXUrl();
    }
}
