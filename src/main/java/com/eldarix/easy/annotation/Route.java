package com.eldarix.easy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个页面的路由地址，形如 "/group/name"。路由表（com.eldarix.easyrouter.routes）按此地址登记页面。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    /**
     * 路由地址，第一段为分组名
     */
    String path();
}
