package com.obmemex.nowtv.restapi;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Call.Factory that hands every call to a delegate; subclasses may rewrite the request first.
 */
public abstract class CallFactoryProxy implements Call.Factory {
    protected final Call.Factory delegate;

    public CallFactoryProxy(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        return delegate.newCall(request);
    }
}
