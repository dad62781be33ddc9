/*
 * Test route group for three screens, filled from the parallel arrays GROUPS and PATHS. For each
 * index i it registers PATHS[i] in group GROUPS[i] as an ACTIVITY route to Activity.
 */
package com.eldarix.easyrouter.routes;

import android.app.Activity;

import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

public class EaseRouter_Group_ga_test implements IRouteGroup {
    /**
     * Package-visible so the matching root can map each group to this class. It must be at least
     * as long as PATHS.
     */
    static final String[] GROUPS = {"module_landing", "module_video_player", "module_search_app"};
    private static final String[] PATHS = {"/module_landing/Landing", "/module_video_player/LivePlayer", "/module_search_app/SearchPageApp"};

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (int i = 0; i < PATHS.length; i++) {
            // putIfAbsent keeps an entry already in the atlas, so a table loaded earlier for the
            // same path wins.
            atlas.putIfAbsent(PATHS[i], RouteMeta.build(RouteMeta.Type.ACTIVITY, Activity.class, PATHS[i], GROUPS[i]));
        }
    }
}
