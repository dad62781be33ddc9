/*
 * Adds five ACTIVITY routes of the module_mup group to the caller's map. Each key repeats the path
 * given to RouteMeta.build, and every entry names module_mup, the first path segment, as its
 * group.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_mup.view.MupColorSelectActivity;
import com.obmemex.business_module_mup.view.MupCreateProfileActivity;
import com.obmemex.business_module_mup.view.MupEnterNameActivity;
import com.obmemex.business_module_mup.view.MupPageActivity;
import com.obmemex.business_module_mup.view.MupWelcomeActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_mup
 */
public class EaseRouter_Group_module_mup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last segment, ColorPage, maps to MupColorSelectActivity, so route paths do not have to
    // follow class names.
    atlas.put("/module_mup/ColorPage", RouteMeta.build(RouteMeta.Type.ACTIVITY, MupColorSelectActivity.class, "/module_mup/ColorPage", "module_mup"));
    atlas.put("/module_mup/MupCreateProfile", RouteMeta.build(RouteMeta.Type.ACTIVITY, MupCreateProfileActivity.class, "/module_mup/MupCreateProfile", "module_mup"));
    atlas.put("/module_mup/EnterName", RouteMeta.build(RouteMeta.Type.ACTIVITY, MupEnterNameActivity.class, "/module_mup/EnterName", "module_mup"));
    atlas.put("/module_mup/MupPage", RouteMeta.build(RouteMeta.Type.ACTIVITY, MupPageActivity.class, "/module_mup/MupPage", "module_mup"));
    // Five distinct keys, so none of these puts replaces another within this group.
    atlas.put("/module_mup/MupWelcome", RouteMeta.build(RouteMeta.Type.ACTIVITY, MupWelcomeActivity.class, "/module_mup/MupWelcome", "module_mup"));
  }
}
