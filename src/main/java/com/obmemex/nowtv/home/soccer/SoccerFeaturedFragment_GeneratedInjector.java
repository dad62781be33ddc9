/*
 * Contract for handing a SoccerFeaturedFragment to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.soccer;

public interface SoccerFeaturedFragment_GeneratedInjector {
  void injectSoccerFeaturedFragment(SoccerFeaturedFragment soccerFeaturedFragment);
}
