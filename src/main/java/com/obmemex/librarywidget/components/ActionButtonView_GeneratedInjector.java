/*
 * Declares the single method the dependency-injection component implements to fill an
 * ActionButtonView's injected fields.
 */
package com.obmemex.librarywidget.components;

public interface ActionButtonView_GeneratedInjector {
  void injectActionButtonView(ActionButtonView actionButtonView);
}
