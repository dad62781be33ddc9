/*
 * Single no-argument callback for the other-times action.
 */
package com.obmemex.librarywidget.amino;

public interface AminoOtherTimesListener {
    void onOtherTimes();
}
