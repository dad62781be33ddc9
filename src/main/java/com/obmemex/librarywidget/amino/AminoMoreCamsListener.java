package com.obmemex.librarywidget.amino;

/**
 * Callback contract with a show query, a click carrying a video id, and a hide.
 */
public interface AminoMoreCamsListener {
    boolean isShowMoreCams();

    void onClickMoreCams(String videoId);

    void hideMoreCams();
}
