/*
 * Hilt entry point in the activity component whose single method fills the injected fields of a
 * WatchListActivity instance.
 */
package com.obmemex.business_module_mynow.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WatchListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WatchListActivity_GeneratedInjector {
  void injectWatchListActivity(WatchListActivity watchListActivity);
}
