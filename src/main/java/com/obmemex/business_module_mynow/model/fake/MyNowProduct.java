/*
 * Wraps one list of MovieList.Item entries; getItem returns exactly the reference last passed to
 * setItem, or null before any call.
 */
package com.obmemex.business_module_mynow.model.fake;

import com.obmemex.librarywidget.model.MovieList;

import java.util.List;

public class MyNowProduct {
    private List<MovieList.Item> productList;

    public List<MovieList.Item> getItem() {
        return productList;
    }

    public void setItem(List<MovieList.Item> productList) {
        this.productList = productList;
    }
}
