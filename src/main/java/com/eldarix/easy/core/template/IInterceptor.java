package com.eldarix.easy.core.template;

import android.content.Context;

import com.eldarix.easy.core.Postcard;
import com.eldarix.easy.core.callback.InterceptorCallback;

/**
 * 映射拦截器文件对外提供的方法
 */
public interface IInterceptor {
    // 初始化方法
    void init(Context context);
    // 拦截器处理
    void process(Postcard postcard, InterceptorCallback callback);
}
