/*
 * Gives the landing module two base URLs from ApiUrlBase: getBaseUrl returns the catalog URL and
 * getWebTvUrl returns the NPX URL, both resolved by the base class from the injected Context.
 */
package com.obmemex.business_module_landing.model.http;

import android.content.Context;

import com.obmemex.common.util.ApiUrlBase;

import javax.inject.Inject;

/**
 * API地址封装类
 * 直接继承ApiUrlBase基类
 *
 */
public class ApiUrls extends ApiUrlBase {

    @Inject
    public ApiUrls(Context context) {
        super(context);
    }

    public String getBaseUrl() {
        return super.getCatalogUrl();
    }

    public String getWebTvUrl() {
        return super.getNPXUrl();
    }
}
