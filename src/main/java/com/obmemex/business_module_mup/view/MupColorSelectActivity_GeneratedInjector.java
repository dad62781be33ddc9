/*
 * Hilt entry point installed in the activity component; its single method injects
 * MupColorSelectActivity's fields, here the mDpUtils converter.
 */
package com.obmemex.business_module_mup.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MupColorSelectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MupColorSelectActivity_GeneratedInjector {
  void injectMupColorSelectActivity(MupColorSelectActivity mupColorSelectActivity);
}
