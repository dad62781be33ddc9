/*
 * Resolves the base addresses of several remote services from Android string resources, using a
 * context supplied through the @Inject constructor.
 */
package com.obmemex.common.util;

import android.content.Context;

import com.obmemex.common.R;

import javax.inject.Inject;

public class ApiUrlBase{
    public Context context;

    @Inject
    public ApiUrlBase(Context context) {
        this.context = context;
    }

    /**
     * Each getter reads its resource on every call instead of caching it, so the value follows the
     * context's current resource configuration; a null context throws a NullPointerException here.
     */
    public String getCatalogUrl() {
        return context.getString(R.string.domain_catalog);
    }

    public String getNPXUrl() {
        return context.getString(R.string.domain_npx);
    }

    public String getContentQPAUrl() {
        return context.getString(R.string.domain_content_qpa);
    }

    public String getOTLUrl(){
        return context.getString(R.string.domain_otl);
    }

    public String getPopularSearchUrl() {
        return context.getString(R.string.domain_search_popular_history);
    }

    public String getStvAppUrl() {
        return context.getString(R.string.domain_stvapp);
    }

    public String getMatchTVUrl() {
        return context.getString(R.string.domain_setting_match);
    }

    public String getNowEConfigUrl(){
        return context.getString(R.string.domain_nowe_config);
    }

}
