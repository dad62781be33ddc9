/*
 * Rx error callback that turns any Throwable into an ApiException before passing it to the
 * subclass's error method.
 */
package com.obmemex.nowtv.restapi.exception;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable e) throws Exception {
        // An error that is already an ApiException is kept as is, so it is not converted a second
        // time.
        ApiException apiException = e instanceof ApiException ? (ApiException) e : ApiException.handleException(e);
        error(apiException);
    }

    protected abstract void error(ApiException e);
}
