/*
 * Supplies ChannelImageUtils to Dagger with no inputs; create() always hands back the single
 * factory that the holder class owns.
 */
package com.obmemex.nowotttv.core.media.livechannel;

import dagger.internal.Factory;

public final class ChannelImageUtils_Factory implements Factory<ChannelImageUtils> {
  /**
   * Builds a fresh ChannelImageUtils on every call; nothing is cached here.
   */
  @Override
  public ChannelImageUtils get() {
    return newInstance();
  }

  public static ChannelImageUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelImageUtils newInstance() {
    return new ChannelImageUtils();
  }

  private static final class InstanceHolder {
    static final ChannelImageUtils_Factory INSTANCE = new ChannelImageUtils_Factory();
  }
}
