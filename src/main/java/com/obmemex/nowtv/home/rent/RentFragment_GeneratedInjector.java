/*
 * Contract for handing a RentFragment to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.rent;

public interface RentFragment_GeneratedInjector {
    void injectRentFragment(RentFragment rentFragment);
}
