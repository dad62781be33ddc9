/*
 * Hilt component hook for injecting the fields of an ActionButtonBothView.
 */
package com.obmemex.librarywidget.components;

public interface ActionButtonBothView_GeneratedInjector {
  void injectActionButtonBothView(ActionButtonBothView actionButtonBothView);
}
