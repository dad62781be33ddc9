/*
 * Builds a SessionInitializer from a Session provider. get asks the provider for a Session each
 * time it is called and passes it to newInstance.
 */
package com.obmemex.nowtv.appinitializers;

import com.obmemex.nowtv.core.session.Session;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionInitializer_Factory implements Factory<SessionInitializer> {
  private final Provider<Session> sessionProvider;

  private SessionInitializer_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SessionInitializer get() {
    return newInstance(sessionProvider.get());
  }

  public static SessionInitializer_Factory create(Provider<Session> sessionProvider) {
    return new SessionInitializer_Factory(sessionProvider);
  }

  /**
   * Direct construction path for callers that already hold a Session; each call creates a new
   * SessionInitializer.
   */
  public static SessionInitializer newInstance(Session session) {
    return new SessionInitializer(session);
  }
}
