package com.obmemex.librarywidget.amino;

/**
 * DO NOT EDIT THIS CLASS.
 */
public interface TimeShiftAminoPlayer_GeneratedInjector {
  void injectTimeShiftAminoPlayer(TimeShiftAminoPlayer unused);
}
