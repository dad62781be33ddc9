package com.obmemex.librarywidget.utils;

import com.obmemex.librarywidget.model.MovieList;

import java.util.List;

/**
 * Rental offers of pay-per-view items.
 */
public class RentalUtils {

    /**
     * One rentable item (a series, or a single product) with its offers, one module per service
     * type ("HD", "SD") in that order.
     */
    public static class PayTvRentItemInfo {
        private final String itemId;
        private final List<Module> module;

        public PayTvRentItemInfo(String itemId, List<Module> module) {
            this.itemId = itemId;
            this.module = module;
        }

        public List<Module> getModule() {
            return module;
        }
    }

    /** The offers of one service type: its rentals in HKD, then in cash points. */
    public static class Module {
        private final String serviceType;
        private final List<MovieList.RentEntity> rentals;

        public Module(String serviceType, List<MovieList.RentEntity> rentals) {
            this.serviceType = serviceType;
            this.rentals = rentals;
        }

        public List<MovieList.RentEntity> getRentals() {
            return rentals;
        }
    }
}
