/*
 * Callback contract with add and remove actions, each given a series id and a season id.
 */
package com.obmemex.librarywidget.amino;

public interface AminoAddToWatchListListener {
    void onAddToWatchList(String seriesId, String seasonId);

    void onRemoveWatchList(String seriesId, String seasonId);
}
