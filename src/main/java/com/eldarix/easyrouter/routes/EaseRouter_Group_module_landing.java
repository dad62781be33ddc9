/*
 * Adds five ACTIVITY routes of the module_landing group to the caller's map. Each map key is the
 * same string as the path passed to RouteMeta.build, and the group argument always equals the
 * first path segment, module_landing.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.nowtv.home.discover.DiscoverActivity;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.panda.PandaActivity;
import com.obmemex.nowtv.home.rent.RentActivity;
import com.obmemex.nowtv.home.soccer.SoccerActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_landing
 */
public class EaseRouter_Group_module_landing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and RouteMeta path are the same string, so renaming this route means changing both.
    atlas.put("/module_landing/Discover", RouteMeta.build(RouteMeta.Type.ACTIVITY, DiscoverActivity.class, "/module_landing/Discover", "module_landing"));
    atlas.put("/module_landing/Landing", RouteMeta.build(RouteMeta.Type.ACTIVITY, LandingActivity.class, "/module_landing/Landing", "module_landing"));
    atlas.put("/module_landing/Panda", RouteMeta.build(RouteMeta.Type.ACTIVITY, PandaActivity.class, "/module_landing/Panda", "module_landing"));
    atlas.put("/module_landing/Rent", RouteMeta.build(RouteMeta.Type.ACTIVITY, RentActivity.class, "/module_landing/Rent", "module_landing"));
    // A lookup in the map finds this entry by the key SoccerHome, not by the class name
    // SoccerActivity.
    atlas.put("/module_landing/SoccerHome", RouteMeta.build(RouteMeta.Type.ACTIVITY, SoccerActivity.class, "/module_landing/SoccerHome", "module_landing"));
  }
}
