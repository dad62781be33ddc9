/*
 * Callback contract with a show query, a click carrying a channel id, video id and start time, and
 * a hide.
 */
package com.obmemex.librarywidget.amino;

public interface AminoComingUpListener {
    boolean isShowComingUp();

    void onClickComingUp(String channelId, String videoId, long startTime);

    void hideComingUp();
}
