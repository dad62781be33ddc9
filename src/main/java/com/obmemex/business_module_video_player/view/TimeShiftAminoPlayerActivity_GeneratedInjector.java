/*
 * Hilt entry point through which the component injects TimeShiftAminoPlayerActivity.
 */
package com.obmemex.business_module_video_player.view;

public interface TimeShiftAminoPlayerActivity_GeneratedInjector {
  void injectTimeShiftAminoPlayerActivity(TimeShiftAminoPlayerActivity activity);
}
