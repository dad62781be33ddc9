package com.eldarix.easyrouter.routes;

import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;

import java.util.Map;

/** Test route root: found by EasyRouter's class-path scan of this package. */
public class EaseRouter_Root_router_test implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {
        map.put("router_test", EaseRouter_Group_router_test.class);
    }
}
