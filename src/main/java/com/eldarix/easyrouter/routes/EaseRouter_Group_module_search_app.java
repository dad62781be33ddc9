/*
 * Registers one route, /module_search_app/SearchPageApp, in the module_search_app group. The path
 * leads to SearchActivity as an ACTIVITY entry.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_search.view.SearchActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_search_app
 */
public class EaseRouter_Group_module_search_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_search_app/SearchPageApp", RouteMeta.build(RouteMeta.Type.ACTIVITY, SearchActivity.class, "/module_search_app/SearchPageApp", "module_search_app"));
  }
}
