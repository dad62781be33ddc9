/*
 * Base for presenters that hold a view, and optionally a Context, and gather RxJava subscriptions
 * in one CompositeDisposable. The presenter is a lifecycle observer: on ON_DESTROY it disposes
 * every collected subscription and drops the view. Subclasses register work through addDisposable,
 * which creates the container on demand, so presenters built with the no-arg constructor can still
 * collect work.
 */
package com.obmemex.librarybase.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obmemex.library_logger.PccwLogger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenter<T> implements LifecycleEventObserver {

    public T mView;
    public Context mContext;//需要Context的Presenter
    protected CompositeDisposable mDisposable;

    /**
     * Leaves mView and mDisposable null until attachView or addDisposable runs.
     */
    public BasePresenter() {
    }

    public BasePresenter(T view) {
        mView = view;
        // 解决Rx统一取消订阅问题
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    public void attachView(T view) {
        mView = view;
        // 解决Rx统一取消订阅问题
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    public void attachView(Context context, T view) {
        mContext = context;
        mView = view;
        // 解决Rx统一取消订阅问题
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    /**
     * Cleanup happens only if this presenter is added as an observer to a lifecycle; every event
     * is logged, and destruction first runs presenterOnDestroy.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            presenterOnDestroy();
        }
        PccwLogger.dd(getClass().getSimpleName(), "LifecycleEventObserver onStateChanged: " + event);
    }

    protected void presenterOnDestroy() {
        // Activity结束,解决Rx统一取消订阅问题
        mDisposable.dispose();
        mView = null;
    }

    public void addDisposable(Disposable d) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(d);
    }
}
