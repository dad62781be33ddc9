/*
 * Root contract: loadInto fills a map from String keys to IRouteGroup classes.
 */
package com.eldarix.easy.core.template;

import java.util.Map;

/**
 * 映射root文件对外提供的方法
 */
public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> root);
}
