/*
 * Registers one route, /module_rental_flow_app/RentalApp, in the module_rental_flow_app group,
 * mapping that path to RentalActivity as an ACTIVITY entry.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_rental_flow.view.RentalActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_rental_flow_app
 */
public class EaseRouter_Group_module_rental_flow_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_rental_flow_app/RentalApp", RouteMeta.build(RouteMeta.Type.ACTIVITY, RentalActivity.class, "/module_rental_flow_app/RentalApp", "module_rental_flow_app"));
  }
}
