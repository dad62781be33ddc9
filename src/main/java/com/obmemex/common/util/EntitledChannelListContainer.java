/*
 * Holds one list of special channel items behind a getter and a setter.
 */
package com.obmemex.common.util;

import com.obmemex.common.model.domain.EntitledChannelListResponse;

import java.util.List;

/**
 * Holds the special channels of the entitled channel list.
 */
public class EntitledChannelListContainer {

    /**
     * Null until set; the setter stores the caller's list reference, and the getter returns that
     * same reference.
     */
    private List<EntitledChannelListResponse.ChannelItem> mSpecialChannels;

    public List<EntitledChannelListResponse.ChannelItem> getSpecialChannels() {
        return mSpecialChannels;
    }

    public void setSpecialChannels(List<EntitledChannelListResponse.ChannelItem> mSpecialChannels) {
        this.mSpecialChannels = mSpecialChannels;
    }
}
