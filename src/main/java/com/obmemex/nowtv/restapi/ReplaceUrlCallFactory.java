package com.obmemex.nowtv.restapi;

import android.util.Log;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Replace Url according custom logic for retrofit2.
 */
public abstract class ReplaceUrlCallFactory extends CallFactoryProxy{

    private static final String BASE_URL_NAME = "BaseUrlName";

    public ReplaceUrlCallFactory(Call.Factory delegate) {
        super(delegate);
    }

    @Override
    public final Call newCall(Request request) {
        String baseUrlName = request.header(BASE_URL_NAME);
        if (baseUrlName != null) {
            HttpUrl newUrl = getNewUrl(baseUrlName, request);
            if (newUrl != null) {
                Request newReq = request.newBuilder()
                        .url(newUrl)
                        .build();
                return delegate.newCall(newReq);

            } else {
                Log.w("NOW-TV", "getNewUrl() return null when baseUrlName==" + baseUrlName);
            }
        }
        return delegate.newCall(request);
    }

    /**
     * Get new url according custom logic for prepare the request.
     *
     * @param baseUrlName: value of @Headers(BaseUrlName: baseUrlName)
     * @param request: the request
     * @return new url
     */
    protected abstract HttpUrl getNewUrl(String baseUrlName, Request request);
}
