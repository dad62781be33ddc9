/*
 * Passes the injected Context to ApiUrlBase and returns its getCatalogUrl value, unchanged, as the
 * base URL.
 */
package com.obmemex.business_module_mynow.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class ATVCatalogEngineApiDomain extends ApiUrlBase {

    @Inject
    public ATVCatalogEngineApiDomain(Context context) {
        super(context);
    }

    public String getBaseUrl() {
        return getCatalogUrl();
    }
}
