package com.obmemex.librarywidget.amino;

/**
 * DO NOT EDIT THIS CLASS.
 */
public interface LiveAminoPlayer_GeneratedInjector {
  void injectLiveAminoPlayer(LiveAminoPlayer unused);
}
