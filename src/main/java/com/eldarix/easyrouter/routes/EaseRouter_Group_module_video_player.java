/*
 * Registers the routes of the module_video_player group. loadInto fills the caller's map with one
 * RouteMeta per path, and each RouteMeta pairs an activity class with that same path and the group
 * name. Each key is written again as the path argument, so a key and its RouteMeta path only match
 * while both strings are edited together.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.business_module_video_player.view.AminoMediaPlayActivity;
import com.obmemex.business_module_video_player.view.LiveChatActivity;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.obmemex.business_module_video_player.view.TimeShiftAminoPlayerActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * 分组实现类
 */
public class EaseRouter_Group_module_video_player implements IRouteGroup {
    /**
     * 组中存在 4个路由信息，都是Activity
     */
    @Override
    public void loadInto(Map<String, RouteMeta> map) {//具体需要管理 Path和Class映射关系的分组类
        // Calling put with a path that is already present replaces its entry, so the four paths
        // must stay distinct for all four routes to survive.
        map.put("/module_video_player/VideoPlayer", RouteMeta.build(RouteMeta.Type.ACTIVITY, AminoMediaPlayActivity.class, "/module_video_player/VideoPlayer", "module_video_player"));

        map.put("/module_video_player/LiveChatPlayer", RouteMeta.build(RouteMeta.Type.ACTIVITY, LiveChatActivity.class, "/module_video_player/LiveChatPlayer", "module_video_player"));

        map.put("/module_video_player/LivePlayer", RouteMeta.build(RouteMeta.Type.ACTIVITY, LivePlayActivity.class, "/module_video_player/LivePlayer", "module_video_player"));

        map.put("/module_video_player/TimeShiftPlayer", RouteMeta.build(RouteMeta.Type.ACTIVITY, TimeShiftAminoPlayerActivity.class, "/module_video_player/TimeShiftPlayer", "module_video_player"));

    }
}
