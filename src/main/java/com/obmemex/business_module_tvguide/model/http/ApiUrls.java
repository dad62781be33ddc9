/*
 * Supplies the base URL for the TV guide requests by returning the catalog URL inherited from
 * ApiUrlBase.
 */
package com.obmemex.business_module_tvguide.model.http;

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
