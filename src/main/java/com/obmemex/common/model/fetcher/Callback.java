/*
 * Receives one fetch result: the response text or an ApiException.
 */
package com.obmemex.common.model.fetcher;

import com.obmemex.nowtv.restapi.exception.ApiException;

public interface Callback {
    void onSuccess(String result);

    void onError(ApiException error);
}
