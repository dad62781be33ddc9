/*
 * Supplies ChannelUtils to Dagger with no inputs, sharing one factory through a lazily loaded
 * holder class.
 */
package com.obmemex.nowotttv.core.media.livechannel;

import dagger.internal.Factory;

public final class ChannelUtils_Factory implements Factory<ChannelUtils> {
  @Override
  public ChannelUtils get() {
    return newInstance();
  }

  public static ChannelUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds ChannelUtils directly, without needing a factory instance.
   */
  public static ChannelUtils newInstance() {
    return new ChannelUtils();
  }

  private static final class InstanceHolder {
    static final ChannelUtils_Factory INSTANCE = new ChannelUtils_Factory();
  }
}
