/*
 * OkHttp interceptor that fills in a default User-Agent. If a request has no such header and an
 * injected agent is present, the request is rebuilt with that header. Every request, changed or
 * not, is then passed on down the chain.
 */
package com.obmemex.nowtv.restapi;

import android.text.TextUtils;

import com.obmemex.nowtv.restapi.constants.HttpConstants;
import com.obmemex.nowtv.restapi.qualifier.GlobalNetworkUserAgent;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the global user agent to requests that do not name their own.
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Set by injection. It stays null if the interceptor is constructed without injection, and
     * then no header is ever added.
     */
    @Inject
    @GlobalNetworkUserAgent
    String userAgent;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Both conditions are needed: TextUtils.isEmpty also treats null as empty, and a header
        // the caller already set is left as it is.
        if (!TextUtils.isEmpty(userAgent) && request.header(HttpConstants.COMMON_HEADER_OKHTTP_USER_AGENT_KEY) == null) {
            request = request.newBuilder()
                    .header(HttpConstants.COMMON_HEADER_OKHTTP_USER_AGENT_KEY, userAgent)
                    .build();
        }
        return chain.proceed(request);
    }
}
