/*
 * Callback contract for activity setup: creation hooks, view and event setup, immersion bar.
 */
package com.obmemex.librarybase.impl;

public interface IAcView {
    void beforeOnCreate();

    void afterOnCreate();

    void initViews();

    void initEvents();

    void initImmersionBar();
}
