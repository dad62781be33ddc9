/*
 * Adds two group names, login and module_onboarding, to the caller's map, each paired with its own
 * IRouteGroup class, and an existing entry for either key is replaced.
 */
package com.eldarix.easyrouter.routes;

import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;

import java.util.Map;

public class EaseRouter_Root_login implements IRouteRoot {
    /**
     * 该方法为管理添加各个分组
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {

        map.put("login", EaseRouter_Group_login.class);
        map.put("module_onboarding", EaseRouter_Group_module_onboarding.class);
    }
}
