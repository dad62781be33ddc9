/*
 * Builds an NmafSession from an Environment supplied by a provider. get asks the provider on each
 * call and passes the result to newInstance, so every call makes a new NmafSession; newInstance
 * also accepts an Environment passed in directly.
 */
package com.obmemex.nowtv.core.session.nmaf;

import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NmafSession_Factory implements Factory<NmafSession> {
  private final Provider<Environment> environmentProvider;

  private NmafSession_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public NmafSession get() {
    return newInstance(environmentProvider.get());
  }

  public static NmafSession_Factory create(Provider<Environment> environmentProvider) {
    return new NmafSession_Factory(environmentProvider);
  }

  public static NmafSession newInstance(Environment environment) {
    return new NmafSession(environment);
  }
}
