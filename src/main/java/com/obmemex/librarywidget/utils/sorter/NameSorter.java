/*
 * Orders movie items by name ignoring case, so "apple" sorts before "Banana"; a null name throws.
 */
package com.obmemex.librarywidget.utils.sorter;

import com.obmemex.librarywidget.model.MovieList;

import java.util.Comparator;

public class NameSorter implements Comparator<MovieList.Item> {

    @Override
    public int compare(MovieList.Item first, MovieList.Item second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }


}
