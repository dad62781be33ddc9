/*
 * Routes asynchronous fetch results to one Callback per string key. Subclasses register a callback
 * through getCallbackMap and keep their RxJava subscriptions with addDisposable. They then report
 * under the same key through onSuccessCallback or onErrorCallback. removeCallback detaches a
 * caller without touching the subscription.
 */
package com.obmemex.common.model.fetcher;

import com.obmemex.nowtv.restapi.exception.ApiException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

public abstract class AbstractFetcher {
    private CompositeDisposable mDisposable;
    private HashMap<String, Callback> mCallbackMap;

    /**
     * The CompositeDisposable is created on first use, so a fetcher that never subscribes
     * allocates none.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }

        mDisposable.add(disposable);
    }

    protected HashMap<String, Callback> getCallbackMap() {
        if (mCallbackMap == null) {
            mCallbackMap = new HashMap<>();
        }

        return mCallbackMap;
    }

    /**
     * Removes the entry only when the stored callback equals the given one, so a stale caller
     * cannot drop a newer registration. The callback must be non-null once the key exists.
     */
    protected void removeCallback(String string, Callback callback) {
        if (mCallbackMap != null && mCallbackMap.containsKey(string) && callback.equals(mCallbackMap.get(string))) {
            mCallbackMap.remove(string);
        }
    }

    /**
     * The callback stays registered after firing, so a later result under the same key reaches it
     * again.
     */
    protected void onSuccessCallback(String string, String result) {
        if (mCallbackMap != null && mCallbackMap.containsKey(string)) {
            Callback temp = mCallbackMap.get(string);
            if (temp != null) {
                temp.onSuccess(result);
            }
        }
    }

    protected void onErrorCallback(String string, ApiException error) {
        if (mCallbackMap != null && mCallbackMap.containsKey(string)) {
            Callback temp = mCallbackMap.get(string);
            if (temp != null) {
                temp.onError(error);
            }
        }
    }
}
