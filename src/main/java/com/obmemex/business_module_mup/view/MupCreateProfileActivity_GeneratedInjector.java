/*
 * Hilt entry point installed in the activity component, with one method that injects
 * MupCreateProfileActivity, which declares no injected fields of its own.
 */
package com.obmemex.business_module_mup.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MupCreateProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MupCreateProfileActivity_GeneratedInjector {
  void injectMupCreateProfileActivity(MupCreateProfileActivity mupCreateProfileActivity);
}
