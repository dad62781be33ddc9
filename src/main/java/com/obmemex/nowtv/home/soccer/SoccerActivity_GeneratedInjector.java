/*
 * Contract for handing a SoccerActivity to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.soccer;

public interface SoccerActivity_GeneratedInjector {
    void injectSoccerActivity(SoccerActivity soccerActivity);
}
