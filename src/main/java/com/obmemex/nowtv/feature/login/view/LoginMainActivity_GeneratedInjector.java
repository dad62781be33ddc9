/*
 * Hilt entry point, installed in the activity component, whose one method injects the session and
 * navigation fields of a LoginMainActivity.
 */
package com.obmemex.nowtv.feature.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginMainActivity_GeneratedInjector {
  void injectLoginMainActivity(LoginMainActivity loginMainActivity);
}
