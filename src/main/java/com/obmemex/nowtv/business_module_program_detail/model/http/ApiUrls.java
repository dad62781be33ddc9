/*
 * Gives this module its two endpoints by delegating to ApiUrlBase: the catalog URL serves as the
 * base URL and the NPX URL as the web TV URL.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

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
