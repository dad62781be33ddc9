/*
 * Declares the hook that injects a DiscoverActivity's fields.
 */
package com.obmemex.nowtv.home.discover;

public interface DiscoverActivity_GeneratedInjector {
  void injectDiscoverActivity(DiscoverActivity discoverActivity);
}
