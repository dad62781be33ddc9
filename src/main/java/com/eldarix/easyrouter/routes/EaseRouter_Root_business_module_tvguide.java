/*
 * Adds the group name module_tvguide to the caller's map and points it at that group's IRouteGroup
 * class; an existing entry with that key is replaced.
 */
package com.eldarix.easyrouter.routes;

import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;

import java.util.Map;

public class EaseRouter_Root_business_module_tvguide implements IRouteRoot {
    /**
     * 该方法为管理添加各个分组
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {

        map.put("module_tvguide", EaseRouter_Group_module_tvguide.class);
    }
}
