/*
 * Registers one route, /login/LoginMain, in the login group. It maps that path to
 * LoginMainActivity as an ACTIVITY RouteMeta with group name login.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.nowtv.feature.login.view.LoginMainActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group login
 */
public class EaseRouter_Group_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/LoginMain", RouteMeta.build(RouteMeta.Type.ACTIVITY, LoginMainActivity.class, "/login/LoginMain", "login"));
  }
}
