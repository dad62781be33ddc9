/*
 * Supplies the base-URL value for the profile calls by returning ApiUrlBase's catalog URL,
 * resolved with the injected Context.
 */
package com.obmemex.business_module_mup.model.http;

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

}
