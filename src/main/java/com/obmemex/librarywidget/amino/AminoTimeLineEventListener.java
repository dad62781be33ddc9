package com.obmemex.librarywidget.amino;

/**
 * Callback contract with a click that takes an event index, a dismiss, and a call to hide the
 * player view's controls.
 */
public interface AminoTimeLineEventListener {

    void onEventClick(int eventIndex);

    void onEventDismiss();

    void hideAminoMediaPlayerViewControls();
}
