/*
 * Adds three ACTIVITY routes of the module_program_detail group to the caller's map. Each key
 * equals the path given to RouteMeta.build, and the group argument is module_program_detail for
 * all three.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.nowtv.business_module_program_detail.view.EpisodicDetailActivity;
import com.obmemex.nowtv.business_module_program_detail.view.NpvrActivtiy;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_program_detail
 */
public class EaseRouter_Group_module_program_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key Episodic leads to EpisodicDetailActivity, a different class from the one the
    // ProgramDetail key uses below.
    atlas.put("/module_program_detail/Episodic", RouteMeta.build(RouteMeta.Type.ACTIVITY, EpisodicDetailActivity.class, "/module_program_detail/Episodic", "module_program_detail"));
    atlas.put("/module_program_detail/Npvr", RouteMeta.build(RouteMeta.Type.ACTIVITY, NpvrActivtiy.class, "/module_program_detail/Npvr", "module_program_detail"));
    atlas.put("/module_program_detail/ProgramDetail", RouteMeta.build(RouteMeta.Type.ACTIVITY, ProgramDetailActivity.class, "/module_program_detail/ProgramDetail", "module_program_detail"));
  }
}
