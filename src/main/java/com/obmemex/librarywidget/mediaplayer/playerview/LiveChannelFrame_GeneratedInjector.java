/*
 * Declares a single method that injects the fields of an already constructed LiveChannelFrame.
 */
package com.obmemex.librarywidget.mediaplayer.playerview;

public interface LiveChannelFrame_GeneratedInjector {
  void injectLiveChannelFrame(LiveChannelFrame liveChannelFrame);
}
