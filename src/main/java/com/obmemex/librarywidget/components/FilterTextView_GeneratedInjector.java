/*
 * Hilt entry point whose single method injects the fields of a FilterTextView.
 */
package com.obmemex.librarywidget.components;

public interface FilterTextView_GeneratedInjector {
  void injectFilterTextView(FilterTextView filterTextView);
}
