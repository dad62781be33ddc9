/*
 * Registers one route, /module_onboarding/Main, in the module_onboarding group. The path leads to
 * OnboardingActivity as an ACTIVITY entry.
 */
package com.eldarix.easyrouter.routes;

import com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity;
import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.template.IRouteGroup;

import java.util.Map;

/**
 * A warehouse of routes for group module_onboarding
 */
public class EaseRouter_Group_module_onboarding implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_onboarding/Main", RouteMeta.build(RouteMeta.Type.ACTIVITY, OnboardingActivity.class, "/module_onboarding/Main", "module_onboarding"));
  }
}
