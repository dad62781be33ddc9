/*
 * Supplies ChannelVideoListRowManager objects through a no-argument factory, and get() builds a
 * new manager on every call.
 */
package com.obmemex.librarywidget.mediaplayer;

import dagger.internal.Factory;

public final class ChannelVideoListRowManager_Factory implements Factory<ChannelVideoListRowManager> {
  @Override
  public ChannelVideoListRowManager get() {
    return newInstance();
  }

  public static ChannelVideoListRowManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelVideoListRowManager newInstance() {
    return new ChannelVideoListRowManager();
  }

  /**
   * The nested holder class delays building the one shared factory until create() first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    static final ChannelVideoListRowManager_Factory INSTANCE = new ChannelVideoListRowManager_Factory();
  }
}
