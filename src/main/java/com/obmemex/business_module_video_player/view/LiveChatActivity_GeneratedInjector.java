/*
 * Declares the member-injection method Hilt calls for LiveChatActivity.
 */
package com.obmemex.business_module_video_player.view;

public interface LiveChatActivity_GeneratedInjector {
  void injectLiveChatActivity(LiveChatActivity liveChatActivity);
}
