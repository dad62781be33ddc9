/*
 * Entry point through which the activity component injects this screen's fields.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SingleVodListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SingleVodListActivity_GeneratedInjector {
  void injectSingleVodListActivity(SingleVodListActivity singleVodListActivity);
}
