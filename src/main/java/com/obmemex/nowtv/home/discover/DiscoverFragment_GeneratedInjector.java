/*
 * Declares the hook that injects a DiscoverFragment's fields.
 */
package com.obmemex.nowtv.home.discover;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
