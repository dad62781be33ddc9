/*
 * Supplies the base URL for catalog calls by returning ApiUrlBase's getCatalogUrl, and can be
 * built by injection from a Context.
 */
package com.obmemex.business_module_ondemand.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class ApiUrls extends ApiUrlBase{

    @Inject
    public ApiUrls(Context context) {
        super(context);
    }

    public String getBaseUrl() {
        return getCatalogUrl();
    }
}
