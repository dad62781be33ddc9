/*
 * Test route group that maps a single path, "/router_test/Target", to Activity in group
 * "router_test". EasyRouterTest navigates to this path and checks for this target class.
 */
package com.eldarix.easyrouter.routes;

import android.app.Activity;

import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

public class EaseRouter_Group_router_test implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // put replaces any earlier entry for this path.
        atlas.put("/router_test/Target", RouteMeta.build(RouteMeta.Type.ACTIVITY, Activity.class, "/router_test/Target", "router_test"));
    }
}
