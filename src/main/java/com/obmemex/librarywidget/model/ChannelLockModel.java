/*
 * Describes one channel's name, id, subscription and lock flags in public fields; compareTo orders
 * by ascending channelId and returns only -1, 0 or 1.
 */
package com.obmemex.librarywidget.model;

public class ChannelLockModel implements Comparable<ChannelLockModel> {

    @Override
    public int compareTo(ChannelLockModel channelModel) {
        int result = this.channelId - channelModel.channelId;
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return - 1;
        } else {
            return 0;
        }
    }

    public String  channelName;
    public int     channelId;
    public boolean isSubscribed;
    public boolean isLocked;
    public boolean isAlwaysLock;
}
