/*
 * Contract for handing a PandaFragment to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.panda;

public interface PandaFragment_GeneratedInjector {
    void injectPandaFragment(PandaFragment pandaFragment);
}
