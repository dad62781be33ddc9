/*
 * Loads the profile list through MupDataManager and hands the text, or the ApiException, to the
 * Callback stored under the key "getProfileList".
 */
package com.obmemex.common.model.fetcher;

import com.obmemex.common.model.http.MupDataManager;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import javax.inject.Inject;

public class MupFetcher extends AbstractFetcher {

    @Inject
    MupDataManager mDataManager;
    @Inject
    public MupFetcher() {
    }
    public void getProfileList(final Callback callback) {
        // There is only one key, so a second call replaces the earlier callback and both responses
        // reach the latest one.
        getCallbackMap().put("getProfileList", callback);
        addDisposable(mDataManager.loadProfileList().subscribe(muplist -> {
            PccwLogger.d("------Muplist : ", muplist);
            onSuccessCallback("getProfileList", muplist);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException error) {
                onErrorCallback("getProfileList",error);
            }
        }));
    }

    /**
     * Only detaches the callback. The request keeps running, and its result is dropped because no
     * entry remains.
     */
    public void cancelProfileList(final Callback callback) {
        removeCallback("getProfileList", callback);
    }
}
