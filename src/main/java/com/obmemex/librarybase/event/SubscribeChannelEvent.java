/*
 * Event with no payload; the private constructor routes creation through getInstance, which
 * allocates anew.
 */
package com.obmemex.librarybase.event;

public class SubscribeChannelEvent {
    private SubscribeChannelEvent() {
    }

    public static SubscribeChannelEvent getInstance() {
        return new SubscribeChannelEvent();
    }
}
