/*
 * Registers one route, /module_pack_page_app/PackPageApp, in the module_pack_page_app group,
 * mapping that path to PackPageDetailActivity as an ACTIVITY entry.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_pack_page_app
 */
public class EaseRouter_Group_module_pack_page_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_pack_page_app/PackPageApp", RouteMeta.build(RouteMeta.Type.ACTIVITY, PackPageDetailActivity.class, "/module_pack_page_app/PackPageApp", "module_pack_page_app"));
  }
}
