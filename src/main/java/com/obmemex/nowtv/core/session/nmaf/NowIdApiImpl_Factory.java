/*
 * Supplies NowIdApiImpl objects with no dependencies. create returns one shared factory held by a
 * holder class, initialised on first use, while get builds a new NowIdApiImpl on every call.
 */
package com.obmemex.nowtv.core.session.nmaf;

import dagger.internal.Factory;

public final class NowIdApiImpl_Factory implements Factory<NowIdApiImpl> {
  @Override
  public NowIdApiImpl get() {
    return newInstance();
  }

  public static NowIdApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NowIdApiImpl newInstance() {
    return new NowIdApiImpl();
  }

  private static final class InstanceHolder {
    static final NowIdApiImpl_Factory INSTANCE = new NowIdApiImpl_Factory();
  }
}
