/*
 * Event with no payload; getInstance builds a new object on each call.
 */
package com.obmemex.librarybase.event;

public class MsgSwitchUser {
    private MsgSwitchUser() {
    }

    public static MsgSwitchUser getInstance() {
        return new MsgSwitchUser();
    }
}
