/*
 * Passes the injected Context to ApiUrlBase and returns its getNPXUrl value, unchanged, as the
 * base URL.
 */
package com.obmemex.business_module_mynow.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

public class ATVWebTVApiDomain extends ApiUrlBase {

    @Inject
    public ATVWebTVApiDomain(Context context) {
        super(context);
    }

    public String getBaseUrl() {
        return getNPXUrl();
    }
}
