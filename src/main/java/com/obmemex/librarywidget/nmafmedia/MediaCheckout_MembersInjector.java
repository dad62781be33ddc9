/*
 * Sets the guestProfileUpdater field of MediaCheckout. injectMembers does this for an instance
 * that already exists, taking a value from the stored provider. The static
 * injectGuestProfileUpdater takes the value directly, and MediaCheckout_Factory calls it after
 * construction.
 */
package com.obmemex.librarywidget.nmafmedia;

import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MediaCheckout_MembersInjector implements MembersInjector<MediaCheckout> {
  private final Provider<GuestProfileUpdater> guestProfileUpdaterProvider;

  private MediaCheckout_MembersInjector(
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider) {
    this.guestProfileUpdaterProvider = guestProfileUpdaterProvider;
  }

  public static MembersInjector<MediaCheckout> create(
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider) {
    return new MediaCheckout_MembersInjector(guestProfileUpdaterProvider);
  }

  @Override
  public void injectMembers(MediaCheckout instance) {
    injectGuestProfileUpdater(instance, guestProfileUpdaterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible within this package. A null argument
   * is stored as given.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.nmafmedia.MediaCheckout.guestProfileUpdater")
  public static void injectGuestProfileUpdater(MediaCheckout instance,
      GuestProfileUpdater guestProfileUpdater) {
    instance.guestProfileUpdater = guestProfileUpdater;
  }
}
