package com.obmemex.librarywidget.amino;

/**
 * DO NOT EDIT THIS CLASS.
 */
public interface VodAminoPlayer_GeneratedInjector {
  void injectVodAminoPlayer(VodAminoPlayer unused);
}
