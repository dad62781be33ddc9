/*
 * Declares the member-injection method Hilt calls for LivePlayActivity.
 */
package com.obmemex.business_module_video_player.view;

public interface LivePlayActivity_GeneratedInjector {
  void injectLivePlayActivity(LivePlayActivity livePlayActivity);
}
