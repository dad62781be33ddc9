package com.obmemex.librarywidget.amino;

/**
 * DO NOT EDIT THIS CLASS.
 */
public interface PureAminoPlayer_GeneratedInjector {
  void injectPureAminoPlayer(PureAminoPlayer unused);
}
