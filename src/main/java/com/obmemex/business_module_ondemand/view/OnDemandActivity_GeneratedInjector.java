/*
 * Hilt entry point installed in the activity component; its single method lets that component fill
 * OnDemandActivity's injected fields.
 */
package com.obmemex.business_module_ondemand.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnDemandActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnDemandActivity_GeneratedInjector {
  void injectOnDemandActivity(OnDemandActivity onDemandActivity);
}
