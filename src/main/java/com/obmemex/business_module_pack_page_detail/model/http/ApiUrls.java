/*
 * Gives the pack page its two base addresses from ApiUrlBase: getBaseUrl for catalog calls, and
 * getWebTVUrl for plan and subscribe calls.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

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
        return getOTLUrl();
    }

}
