/*
 * Contract for handing a PandaActivity to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.panda;

public interface PandaActivity_GeneratedInjector {
    void injectPandaActivity(PandaActivity pandaActivity);
}
