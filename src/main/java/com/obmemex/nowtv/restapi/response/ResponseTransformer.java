/*
 * Rx transformer for API calls that registers each subscription with an optional
 * CompositeDisposable, maps upstream errors to ApiException and checks each item by parsing its
 * toString() as JSON. An item whose responseCode is not SUCCESS or one of the three *_SUCCESS
 * codes, or a SUCCESS whose data holds a non-empty errorMsgCode, becomes an ApiException error.
 * Any other item passes through. Work is subscribed on the IO scheduler, and results are delivered
 * on the Android main thread, or on IO when built through obtainInIO.
 */
package com.obmemex.nowtv.restapi.response;

import android.text.TextUtils;
import android.util.Log;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.restapi.exception.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class ResponseTransformer<T> implements ObservableTransformer<T, T> {

    /**
     * Optional; when null, subscriptions are not tracked, so nothing here disposes them.
     */
    private CompositeDisposable compositeDisposable;
    private boolean needTransitThreadToMain = true;

    public ResponseTransformer() {
        this.needTransitThreadToMain = true;
    }

    public ResponseTransformer(CompositeDisposable compositeDisposable) {
        this.needTransitThreadToMain = true;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Passing false keeps delivery on the IO scheduler; compositeDisposable stays null with this
     * constructor.
     */
    public ResponseTransformer(boolean needTransit) {
        this.needTransitThreadToMain = needTransit;
    }

    public static <U> ResponseTransformer<U> obtain(CompositeDisposable compositeDisposable) {
        return new ResponseTransformer<U>(compositeDisposable);
    }

    public static <U> ResponseTransformer<U> obtain() {
        return new ResponseTransformer<U>();
    }

    public static <U> ResponseTransformer<U> obtainInIO() {
        return new ResponseTransformer<U>(false);
    }

    private static final String KEY_SUCCESS = "SUCCESS";
    private static final String KEY_NOT_LOGIN = "NOT_LOGIN";
    private static final String KEY_FORGETPIN_SUCCESS = "FORGETPIN_SUCCESS";
    private static final String KEY_HD_SUBSCRIPTION_SUCCESS = "HD_SUBSCRIPTION_SUCCESS";
    private static final String KEY_CASHPOINT_TOPUP_SUCCESS = "CASHPOINT_TOPUP_SUCCESS";

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Scheduler observeOnThread;

        if (needTransitThreadToMain) {
            observeOnThread = AndroidSchedulers.mainThread();
        } else {
            observeOnThread = Schedulers.io();
        }

        // Adding the Disposable on subscribe lets a later clear or dispose of the composite cancel
        // the running call.
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                // This step sits upstream of the flatMap, so errors raised inside the flatMap,
                // such as a JSONException or the ApiException it builds, are not passed through
                // handleException.
                return Observable.error(ApiException.handleException(throwable));
            }
        }).flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T t) throws Exception {
                // Assumes toString() yields the JSON text; if it is not valid JSON, the
                // constructor throws and the stream ends with that JSONException.
                String s = t.toString();
                JSONObject jsonObject = new JSONObject(s);

                // An item without a responseCode skips every check below and is emitted unchanged.
                if (jsonObject.has("responseCode")) {
                    String responseCode = jsonObject.getString("responseCode");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Stays empty when data is missing or has no errorMsgCode, and then the
                    // SUCCESS path below does not turn into an error.
                    String errorMsgCode = "";
                    String uiErrorMessage = "";
                    if (data != null) {
                        errorMsgCode = data.optString("errorMsgCode");
                    }

                    // NOT_LOGIN only adds a warning log here; it still counts as an error code
                    // below, like any other code not on the success list.
                    if (KEY_NOT_LOGIN.equals(responseCode)) {
                        Log.w("NowOTT-NotLogin", "Not login got.");
                    }

                    boolean isSuccess = KEY_SUCCESS.equals(responseCode);
                    boolean isErrorCode = false;
                    // For example, responseCode "X" is not SUCCESS and is not one of the three
                    // *_SUCCESS codes, so it is an error, while FORGETPIN_SUCCESS passes.
                    if (!isSuccess) {
                        if(!KEY_HD_SUBSCRIPTION_SUCCESS.equals(responseCode) ){
                            if(!KEY_FORGETPIN_SUCCESS.equals(responseCode)){
                                if(!KEY_CASHPOINT_TOPUP_SUCCESS.equals(responseCode)){
                                    isErrorCode = true;
                                }
                            }
                        }
                    }
                    // A SUCCESS response may still carry an error code in its data
                    boolean useErrorMsgCode = false;
                    if(KEY_SUCCESS.equals(responseCode)){
                        if(!TextUtils.isEmpty(errorMsgCode)){
                            useErrorMsgCode = true;
                        }
                    }
                    // For example, a SUCCESS item with data.errorMsgCode "E1" fails with code
                    // "E1", while a "X" item fails with code "X"; either way the message is the
                    // top-level uiErrorMessage.
                    if (isErrorCode || useErrorMsgCode) {
                        if (jsonObject.has("uiErrorMessage")) {
                            // uiErrorMessage is read from the top level, not from data; when it is
                            // absent the message stays empty.
                            uiErrorMessage = jsonObject.getString("uiErrorMessage");
                        }
                        String finalErrorCode = useErrorMsgCode ? errorMsgCode : responseCode;
                        return Observable.error(new ApiException(finalErrorCode, uiErrorMessage));
                    }
                }

                return Observable.just(t);
            }
        }).subscribeOn(Schedulers.io()).observeOn(observeOnThread);
    }

    private void handleNotLoginError() {
        PccwLogger.w("Received NOT_LOGIN error");
    }
}
