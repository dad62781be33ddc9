package com.eldarix.easyrouter.routes;

import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;

import java.util.Map;

/** Test route root for the screens the assistant entry opens; the app's own table of a group wins when it is built. */
public class EaseRouter_Root_ga_test implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {
        for (String group : EaseRouter_Group_ga_test.GROUPS) {
            map.putIfAbsent(group, EaseRouter_Group_ga_test.class);
        }
    }
}
