/*
 * Event object that carries a key code string passed to its public constructor.
 */
package com.obmemex.librarybase.event;

public class GlobalKeyPressEvent {
    public String keycode;

    private GlobalKeyPressEvent() {
    }

    public GlobalKeyPressEvent(String keycode) {
        this.keycode = keycode;
    }
}
