/*
 * Adds four ACTIVITY routes of the module_mynow_app group to the caller's map. Each key equals the
 * path passed to RouteMeta.build, and the group argument is module_mynow_app for all four.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_mynow.view.MyNowActivity;
import com.obmemex.business_module_mynow.view.MyNowFreeUserActivity;
import com.obmemex.business_module_mynow.view.WatchListActivity;
import com.obmemex.business_module_mynow.view.messagebox.U3MessageInboxActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_mynow_app
 */
public class EaseRouter_Group_module_mynow_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mynow_app/MyNowApp", RouteMeta.build(RouteMeta.Type.ACTIVITY, MyNowActivity.class, "/module_mynow_app/MyNowApp", "module_mynow_app"));
    // The key MyNowFreePage leads to MyNowFreeUserActivity.
    atlas.put("/module_mynow_app/MyNowFreePage", RouteMeta.build(RouteMeta.Type.ACTIVITY, MyNowFreeUserActivity.class, "/module_mynow_app/MyNowFreePage", "module_mynow_app"));
    atlas.put("/module_mynow_app/WatchList", RouteMeta.build(RouteMeta.Type.ACTIVITY, WatchListActivity.class, "/module_mynow_app/WatchList", "module_mynow_app"));
    // The key MessageInbox leads to U3MessageInboxActivity, imported from the messagebox
    // subpackage.
    atlas.put("/module_mynow_app/MessageInbox", RouteMeta.build(RouteMeta.Type.ACTIVITY, U3MessageInboxActivity.class, "/module_mynow_app/MessageInbox", "module_mynow_app"));
  }
}
