/*
 * Declares one entry point that injects the fields of a given CardNpvrView.
 */
package com.obmemex.librarywidget.presenter.view;

public interface CardNpvrView_GeneratedInjector {
  void injectCardNpvrView(CardNpvrView cardNpvrView);
}
