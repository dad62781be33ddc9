package com.eldarix.easy.core.template;

import java.util.Map;

/**
 * 映射拦截器group文件对外提供的方法
 */
public interface IInterceptorGroup {
    // 拦截器数据
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
