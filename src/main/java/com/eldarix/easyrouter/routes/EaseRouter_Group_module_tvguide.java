/*
 * Registers one route, /module_tvguide/EPG, in the module_tvguide group. The path leads to
 * EPGActivity as an ACTIVITY entry.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_tvguide.view.EPGActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_tvguide
 */
public class EaseRouter_Group_module_tvguide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_tvguide/EPG", RouteMeta.build(RouteMeta.Type.ACTIVITY, EPGActivity.class, "/module_tvguide/EPG", "module_tvguide"));
  }
}
