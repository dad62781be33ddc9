/*
 * Contract for handing a RentActivity to the injector that fills its fields.
 */
package com.obmemex.nowtv.home.rent;

public interface RentActivity_GeneratedInjector {
    void injectRentActivity(RentActivity rentActivity);
}
