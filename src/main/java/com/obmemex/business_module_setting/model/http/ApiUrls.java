/*
 * Exposes three URL accessors for the setting module. Each is a thin wrapper over an ApiUrlBase
 * getter, which receives the injected Context: catalog, NPX and match-TV.
 */
package com.obmemex.business_module_setting.model.http;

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

    /**
     * NPX domain
     */
    public String getWebTVUrl() {
        return getNPXUrl();
    }

    public String getSettingMatchTVUrl() {
        return getMatchTVUrl();
    }
}
