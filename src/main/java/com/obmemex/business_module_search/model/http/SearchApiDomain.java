/*
 * Supplies the search module with three base URLs, each taken from a different ApiUrlBase getter,
 * and is built by dependency injection from an Android Context.
 */
package com.obmemex.business_module_search.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class SearchApiDomain extends ApiUrlBase {

    @Inject
    public SearchApiDomain(Context context) {
        super(context);
    }

    public String getBaseUrlSearch() {
        return getCatalogUrl();
    }

    public String getBaseUrlPopular() {
        return getPopularSearchUrl();
    }

    public String getBaseUrlTopSearch() {
        return getStvAppUrl();
    }
}
