/*
 * Route group contract: loadInto adds this group's RouteMeta entries, keyed by path, to a caller's
 * map.
 */
package com.eldarix.easy.core.template;

import com.eldarix.easy.annotation.modle.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    /**
     * 把指定group下的所有RouteMeta注册到入参Map中
     */
    void loadInto(Map<String, RouteMeta> atlas);
}
