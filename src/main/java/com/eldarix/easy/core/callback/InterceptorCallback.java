/*
 * Lets an interceptor continue with a Postcard or interrupt with a message.
 */
package com.eldarix.easy.core.callback;

import com.eldarix.easy.core.Postcard;

/**
 * 拦截器的回调
 */
public interface InterceptorCallback {
    void onNext(Postcard postcard);
    void onInterrupt(String msg);
}
