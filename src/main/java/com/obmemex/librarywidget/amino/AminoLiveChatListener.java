package com.obmemex.librarywidget.amino;

/**
 * Single no-argument callback for starting live chat.
 */
public interface AminoLiveChatListener {
    void onStartLiveChat();
}
