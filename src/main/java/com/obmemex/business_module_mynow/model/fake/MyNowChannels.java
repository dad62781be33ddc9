/*
 * Holds a list of MovieList.Item entries; setItem stores the given list reference and getItem
 * returns that same reference.
 */
package com.obmemex.business_module_mynow.model.fake;

import com.obmemex.librarywidget.model.MovieList;

import java.util.List;

public class MyNowChannels {
    private List<MovieList.Item> channels;
    public List<MovieList.Item> getItem() {
        return channels;
    }

    public void setItem(List<MovieList.Item> channels) {
        this.channels = channels;
    }
}
