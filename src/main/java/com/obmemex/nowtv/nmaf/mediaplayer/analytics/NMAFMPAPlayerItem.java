package com.obmemex.nowtv.nmaf.mediaplayer.analytics;

import com.bitmovin.analytics.api.CustomData;

/**
 * The item being played, as reported to playback analytics: content id (channel id for live,
 * else episode id), title and the custom data slots.
 */
public class NMAFMPAPlayerItem {
    public final String contentID;
    public final String title;
    public final CustomData customData;

    public NMAFMPAPlayerItem(String contentID, String title, CustomData customData) {
        this.contentID = contentID;
        this.title = title;
        this.customData = customData;
    }
}
