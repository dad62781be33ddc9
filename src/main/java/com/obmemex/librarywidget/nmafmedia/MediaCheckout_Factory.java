/*
 * Builds MediaCheckout instances for Dagger. Each get() asks the Session provider for a value and
 * passes it to the constructor, then asks the GuestProfileUpdater provider and sets that field
 * through MediaCheckout_MembersInjector. Construction always comes first, because the field is
 * written onto the object that construction returns.
 */
package com.obmemex.librarywidget.nmafmedia;

import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.nowtv.core.session.Session;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaCheckout_Factory implements Factory<MediaCheckout> {
  private final Provider<Session> sessionProvider;

  private final Provider<GuestProfileUpdater> guestProfileUpdaterProvider;

  private MediaCheckout_Factory(Provider<Session> sessionProvider,
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider) {
    this.sessionProvider = sessionProvider;
    this.guestProfileUpdaterProvider = guestProfileUpdaterProvider;
  }

  @Override
  public MediaCheckout get() {
    MediaCheckout instance = newInstance(sessionProvider.get());
    MediaCheckout_MembersInjector.injectGuestProfileUpdater(instance, guestProfileUpdaterProvider.get());
    return instance;
  }

  public static MediaCheckout_Factory create(Provider<Session> sessionProvider,
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider) {
    return new MediaCheckout_Factory(sessionProvider, guestProfileUpdaterProvider);
  }

  /**
   * This only runs the constructor, so the returned object still has guestProfileUpdater unset
   * until the members injector is applied.
   */
  public static MediaCheckout newInstance(Session session) {
    return new MediaCheckout(session);
  }
}
