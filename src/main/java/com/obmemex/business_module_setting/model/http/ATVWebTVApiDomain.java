/*
 * Gets a base URL from the domain_atv_webtv string resource of the injected Context on every
 * getBaseUrl call.
 */
package com.obmemex.business_module_setting.model.http;

import android.content.Context;

import com.obmemex.business_module_setting.R;

import javax.inject.Inject;

public class ATVWebTVApiDomain {

    public Context context;

    @Inject
    public ATVWebTVApiDomain(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return context.getString(R.string.domain_atv_webtv);
    }
}
