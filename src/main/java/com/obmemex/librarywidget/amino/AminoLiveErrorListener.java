package com.obmemex.librarywidget.amino;

/**
 * Single no-argument callback raised for a player error.
 */
public interface AminoLiveErrorListener {
    void onPlayerError();
}
