/*
 * Declares the entry point that injects a ProgramDetailFullCardView's fields.
 */
package com.obmemex.librarywidget.presenter.view;

public interface ProgramDetailFullCardView_GeneratedInjector {
  void injectProgramDetailFullCardView(ProgramDetailFullCardView programDetailFullCardView);
}
