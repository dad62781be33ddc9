/*
 * Hook for a fragment to handle a key event, returning true when it consumed it.
 */
package com.obmemex.librarybase;

import android.view.KeyEvent;

public interface FragmentKeyEventListener {
    boolean onFragmentKeyEvent(KeyEvent event);
}
