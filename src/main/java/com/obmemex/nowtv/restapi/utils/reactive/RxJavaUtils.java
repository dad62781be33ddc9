package com.obmemex.nowtv.restapi.utils.reactive;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Utility class for RxJava.
 */
public class RxJavaUtils {

    /**
     * Prevent any instantiation from outside.
     */
    private RxJavaUtils() {
    }

    /**
     * Set the observable to subscribe on IO thread, and observer receives data on UI thread.
     */
    public static <T> ObservableTransformer<T, T> toMainThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Take the body of the response and forward it to main thread; an empty body becomes an error
     * carrying the error body text.
     */
    public static <T> ObservableTransformer<Response<T>, T> toMainThreadUnpacking() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    // This runs after observeOn, so unpacking and reading the error body happen on
                    // the main thread.
                    T body = response.body();

                    // Retrofit gives a null body for non-2xx responses, and that case ends the
                    // stream with an error.
                    if (body != null) {
                        return Observable.just(body);
                    }

                    ResponseBody responseBody = response.errorBody();
                    // string() reads and closes the body, so it can be consumed only once.
                    return Observable.error(new Exception(responseBody != null
                            ? responseBody.string() : "HTTP " + response.code()));
                });
    }

}
