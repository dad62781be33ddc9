/*
 * Adds five ACTIVITY routes of the module_on_demand group to the caller's map. Each key is
 * identical to the path handed to RouteMeta.build, and each entry names module_on_demand, its
 * first path segment, as the group.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_ondemand.view.OnDemandActivity;
import com.obmemex.business_module_ondemand.view.vod_category.AdultVodCategoryActivity;
import com.obmemex.business_module_ondemand.view.vod_category.KidVodCategoryActivity;
import com.obmemex.business_module_ondemand.view.vod_category.SingleVodListActivity;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_on_demand
 */
public class EaseRouter_Group_module_on_demand implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_on_demand/OnDemand", RouteMeta.build(RouteMeta.Type.ACTIVITY, OnDemandActivity.class, "/module_on_demand/OnDemand", "module_on_demand"));
    // AdultVodCategory and KidVodCategory are separate keys that lead to separate activity
    // classes.
    atlas.put("/module_on_demand/AdultVodCategory", RouteMeta.build(RouteMeta.Type.ACTIVITY, AdultVodCategoryActivity.class, "/module_on_demand/AdultVodCategory", "module_on_demand"));
    atlas.put("/module_on_demand/KidVodCategory", RouteMeta.build(RouteMeta.Type.ACTIVITY, KidVodCategoryActivity.class, "/module_on_demand/KidVodCategory", "module_on_demand"));
    // VodList leads to SingleVodListActivity, while VodCategory on the next line leads to
    // VodCategoryActivity; the two keys differ only in their last segment.
    atlas.put("/module_on_demand/VodList", RouteMeta.build(RouteMeta.Type.ACTIVITY, SingleVodListActivity.class, "/module_on_demand/VodList", "module_on_demand"));
    atlas.put("/module_on_demand/VodCategory", RouteMeta.build(RouteMeta.Type.ACTIVITY, VodCategoryActivity.class, "/module_on_demand/VodCategory", "module_on_demand"));
  }
}
