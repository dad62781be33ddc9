/*
 * Declares the call a component uses to inject ActionButtonItemView's fields.
 */
package com.obmemex.librarywidget.components;

public interface ActionButtonItemView_GeneratedInjector {
   void injectActionButtonItemView(ActionButtonItemView actionButtonItemView);
}
