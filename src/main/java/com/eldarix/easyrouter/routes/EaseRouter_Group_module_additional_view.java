/*
 * Registers the single route /module_additional_view/COMING_UP, pointing to ComingUpActivity. The
 * RouteMeta repeats the path as its own path and uses module_additional_view as its group.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.nowtv.feature.comingup.ComingUpActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_additional_view
 */
public class EaseRouter_Group_module_additional_view implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_additional_view/COMING_UP", RouteMeta.build(RouteMeta.Type.ACTIVITY, ComingUpActivity.class, "/module_additional_view/COMING_UP", "module_additional_view"));
  }
}
