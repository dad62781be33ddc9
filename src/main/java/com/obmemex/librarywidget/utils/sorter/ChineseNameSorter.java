/*
 * Orders movie items by name using the Collator rules for Locale.TRADITIONAL_CHINESE.
 */
package com.obmemex.librarywidget.utils.sorter;

import com.obmemex.librarywidget.model.MovieList;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ChineseNameSorter implements Comparator<MovieList.Item> {

    @Override
    public int compare(MovieList.Item first, MovieList.Item second) {
        // A new Collator for Locale.TRADITIONAL_CHINESE is fetched on every comparison.
        Collator zhCNCollator = Collator.getInstance(Locale.TRADITIONAL_CHINESE);
        return zhCNCollator.compare(first.getName(), second.getName());
    }


}
