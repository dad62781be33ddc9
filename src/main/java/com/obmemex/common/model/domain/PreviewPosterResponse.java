/*
 * Holds one description string parsed by fastjson from the "channelpreviewDesc" key; it stays null
 * when that key is absent.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class PreviewPosterResponse {

    @JSONField(name = "channelpreviewDesc")
    private String channelpreviewDesc;

    public String getChannelpreviewDesc() {
        return channelpreviewDesc;
    }

    public void setChannelpreviewDesc(String channelpreviewDesc) {
        this.channelpreviewDesc = channelpreviewDesc;
    }

}
