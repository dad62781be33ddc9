/*
 * Adds five ACTIVITY routes of the module_setting group to the caller's map. Each key is the same
 * string as the path passed to RouteMeta.build, and every entry uses module_setting, its first
 * path segment, as the group.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_setting.view.AdultZoneRegistrationActivity;
import com.obmemex.business_module_setting.view.DttChannelTuningActivity;
import com.obmemex.business_module_setting.view.NowDollarActivity;
import com.obmemex.business_module_setting.view.SettingActivity;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_setting
 */
public class EaseRouter_Group_module_setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_setting/Adult_Zone_Registration", RouteMeta.build(RouteMeta.Type.ACTIVITY, AdultZoneRegistrationActivity.class, "/module_setting/Adult_Zone_Registration", "module_setting"));
    // The lower-case key bill_latest_transactions leads to BillsNLatestTransactionsActivity,
    // imported from the bills subpackage; keys are matched as exact strings, so case matters.
    atlas.put("/module_setting/bill_latest_transactions", RouteMeta.build(RouteMeta.Type.ACTIVITY, BillsNLatestTransactionsActivity.class, "/module_setting/bill_latest_transactions", "module_setting"));
    atlas.put("/module_setting/Dtt", RouteMeta.build(RouteMeta.Type.ACTIVITY, DttChannelTuningActivity.class, "/module_setting/Dtt", "module_setting"));
    // The key Nowdollar leads to NowDollarActivity; the two spellings differ only in case.
    atlas.put("/module_setting/Nowdollar", RouteMeta.build(RouteMeta.Type.ACTIVITY, NowDollarActivity.class, "/module_setting/Nowdollar", "module_setting"));
    atlas.put("/module_setting/Setting", RouteMeta.build(RouteMeta.Type.ACTIVITY, SettingActivity.class, "/module_setting/Setting", "module_setting"));
  }
}
