/*
 * Hilt entry point installed in the activity component; its single method lets that component fill
 * AdultVodCategoryActivity's injected fields, here its presenter.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AdultVodCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AdultVodCategoryActivity_GeneratedInjector {
  void injectAdultVodCategoryActivity(AdultVodCategoryActivity adultVodCategoryActivity);
}
