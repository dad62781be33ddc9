/*
 * Hilt entry point in the view component that exposes field injection for MenuButtonView.
 */
package com.obmemex.librarywidget.components;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface MenuButtonView_GeneratedInjector {
    void injectMenuButtonView(MenuButtonView menuButtonView);
}
