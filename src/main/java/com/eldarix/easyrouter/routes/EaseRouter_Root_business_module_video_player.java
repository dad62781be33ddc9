/*
 * Maps the group name module_video_player to EaseRouter_Group_module_video_player, whose loadInto
 * registers the four player activity paths under that group.
 */
package com.eldarix.easyrouter.routes;

import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;

import java.util.Map;

public class EaseRouter_Root_business_module_video_player implements IRouteRoot {
    /**
     * 该方法为管理添加各个分组
     */
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {

        map.put("module_video_player", EaseRouter_Group_module_video_player.class);
    }
}
