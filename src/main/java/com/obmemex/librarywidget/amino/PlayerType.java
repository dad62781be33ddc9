/*
 * Two player states; PlayerBGFragmentActivity skips building its player on black_screen.
 */
package com.obmemex.librarywidget.amino;

public enum PlayerType {
    playing,
    black_screen
}
