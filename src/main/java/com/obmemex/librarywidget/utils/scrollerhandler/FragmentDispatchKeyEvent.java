/*
 * Passes a KeyEvent to a fragment and returns a boolean result.
 */
package com.obmemex.librarywidget.utils.scrollerhandler;

import android.view.KeyEvent;

public interface FragmentDispatchKeyEvent {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
