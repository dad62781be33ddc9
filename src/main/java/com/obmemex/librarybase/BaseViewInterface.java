/*
 * Contract for views that report a screen identifier through getScreenIdOfView.
 */
package com.obmemex.librarybase;

public interface BaseViewInterface {
    String getScreenIdOfView();
}
