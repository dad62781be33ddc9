/*
 * Declares one entry point that injects the fields of a given ChannelCardView.
 */
package com.obmemex.librarywidget.presenter.view;

public interface ChannelCardView_GeneratedInjector {
  void injectChannelCardView(ChannelCardView channelCardView);
}
